/*
 * Shows an image view while the watched text is non-empty and hides it once the text is cleared.
 */
package com.prirara.util.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class LoginTextWatcher implements TextWatcher {

    ImageView imageView;
    EditText editText;
    public LoginTextWatcher(ImageView imageView,EditText editText) {
        this.imageView = imageView;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Length is checked on the untrimmed text, so a field holding only spaces still shows
            // the view.
            if (s.toString().length() > 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden view frees its layout space.
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
