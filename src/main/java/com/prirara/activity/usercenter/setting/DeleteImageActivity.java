/*
 * Full-screen preview of one chosen image that can hand back a shorter image list. It reads the
 * image path and the current list from the launching intent and draws the file with Picasso. A
 * confirmed delete removes that path from the list and returns the list as the result under
 * "img_list"; the back button closes without setting a result.
 */
package com.prirara.activity.usercenter.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bridge.ButtonOnClickListener;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class DeleteImageActivity extends BaseLActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.tv_delete)
    TextView deleteTv;
    @BindView(R.id.picImg)
    ImageView picImg;

    private String path;
    private ArrayList<String> dragImages;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        dragImages = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
            // If the intent has no "img_list" extra, this call returns null and replaces the empty
            // list created above.
            dragImages = intent.getStringArrayListExtra("img_list");
        }
        // The "path" extra is required, because with none path stays null when the File is built.
        File file = new File(path);
        // fit() scales the decoded image to picImg's measured size, so Picasso waits until the
        // view has been laid out.
        Picasso.with(this).load(file).fit().into(picImg);
    }

    @Override
    protected void bindEvent() {
    }


    @OnClick({R.id.back_btn, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_delete:
                showXDialog("是否删除这张照片");
                // The listener runs only when the user confirms the dialog. remove(path) drops the
                // first equal entry, and the launching screen then receives the reduced list with
                // RESULT_OK.
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        dragImages.remove(path);
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("img_list", dragImages);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
        }
    }
}
