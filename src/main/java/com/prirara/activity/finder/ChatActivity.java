/*
 * Extends the web screen for a chat page. The window resizes when the keyboard opens, the page
 * cache is used normally, media may play without a tap, and a page's file input opens the system
 * picker for images. The picker's answer returns through onActivityResult to the single callback
 * held in filePathCallback.
 */
package com.prirara.activity.finder;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirara.activity.common.WebActivity;

/**
 * Online customer service: the chat page given by the "title" and "url" extras. Unlike the plain
 * web screen it lets the page pick pictures to send and resizes above the keyboard.
 */
public class ChatActivity extends WebActivity {

    private static final int REQUEST_FILE_CHOOSER = 1;

    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void initView() {
        // The soft input mode is set on the window before the base class builds the views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.initView();
    }

    @Override
    protected void initWebViewSettings() {
        // The base settings run first, and then cache mode and the media gesture rule are
        // overridden, so the base values do not win.
        super.initWebViewSettings();
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    protected WebChromeClient createChromeClient() {
        return new TitleChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Only one pick can be pending at a time. An earlier callback is answered with
                // null first, because the web view expects every callback to be answered once.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_FILE_CHOOSER);
                } catch (Exception e) {
                    // If no picker app exists, the callback is dropped, and false tells the web
                    // view that no chooser opened.
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // A cancelled pick still answers the page, with null, so it can choose again.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared after answering so that a later result or a new chooser never reuses it.
            filePathCallback = null;
        }
    }
}
