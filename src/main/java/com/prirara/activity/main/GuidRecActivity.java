/*
 * Shows six selectable interest options, each a check box paired with a label and an image, and
 * collects the chosen ones before moving on. Checking a box recolors its label, shows its image
 * and appends its index to chaseList, while unchecking reverts both and drops that index. The next
 * button joins the indices in selection order into one string and passes it to GuidSecondActivity.
 * The top bar's right action clears the first-guide flag and closes the screen without making a
 * choice.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.SystemConfig;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * desc    : 新手引导
 */

public class GuidRecActivity extends BaseLActivity {


    @BindView(R.id.guid_rec_next)
    TextView guidRecNext;
    @BindView(R.id.guid_rec_cb1)
    CheckBox guidRecCb1;
    @BindView(R.id.guid_rec_tv1)
    TextView guidRecTv1;
    @BindView(R.id.guid_rec_img1)
    ImageView guidRecImg1;
    @BindView(R.id.guid_rec_cb2)
    CheckBox guidRecCb2;
    @BindView(R.id.guid_rec_tv2)
    TextView guidRecTv2;
    @BindView(R.id.guid_rec_img2)
    ImageView guidRecImg2;
    @BindView(R.id.guid_rec_cb3)
    CheckBox guidRecCb3;
    @BindView(R.id.guid_rec_tv3)
    TextView guidRecTv3;
    @BindView(R.id.guid_rec_img3)
    ImageView guidRecImg3;
    @BindView(R.id.guid_rec_cb4)
    CheckBox guidRecCb4;
    @BindView(R.id.guid_rec_tv4)
    TextView guidRecTv4;
    @BindView(R.id.guid_rec_img4)
    ImageView guidRecImg4;
    @BindView(R.id.guid_rec_cb5)
    CheckBox guidRecCb5;
    @BindView(R.id.guid_rec_tv5)
    TextView guidRecTv5;
    @BindView(R.id.guid_rec_img5)
    ImageView guidRecImg5;
    @BindView(R.id.guid_rec_cb6)
    CheckBox guidRecCb6;
    @BindView(R.id.guid_rec_tv6)
    TextView guidRecTv6;
    @BindView(R.id.guid_rec_img6)
    ImageView guidRecImg6;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    private List choseList;
    /**
     * Holds the indices 0 to 5 of the checked boxes in the order they were checked; each index
     * appears at most once while its box stays checked, because unchecking removes every copy.
     */
    private List chaseList;
    private String chose;
    private HandlerThread mhand;
    /**
     * Parallel arrays: position i in each holds the check box, label and image of option i+1, and
     * the listeners rely on that alignment.
     */
    private CheckBox[] guidCheckbox;
    private TextView[] guidTv;
    private ImageView[] guidImg;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_guid_rec_fist;
    }

    @Override
    protected void initParams() {
        // Built from the bound view fields, so those fields must already be set when this runs or
        // the arrays hold nulls.
        guidCheckbox = new CheckBox[]{guidRecCb1, guidRecCb2, guidRecCb3, guidRecCb4, guidRecCb5, guidRecCb6};
        guidTv = new TextView[]{guidRecTv1, guidRecTv2, guidRecTv3, guidRecTv4, guidRecTv5, guidRecTv6};
        guidImg = new ImageView[]{guidRecImg1, guidRecImg2, guidRecImg3, guidRecImg4, guidRecImg5, guidRecImg6};
    }

    @Override
    protected void initView() {
        // Created here rather than at declaration, and both the check listeners and the next
        // button assume it exists.
        chaseList = new ArrayList();
        topBarView.setLeftAndRightVisibility(false, true);
        topBarView.setTitleContent("选择感兴趣的");
        topBarView.setRightContent(R.string.skip);
    }

    @Override
    protected void bindEvent() {
        for (int i = 0; i < guidCheckbox.length; i++) {
            // Copied to a final local so each listener captures its own index, not the loop
            // variable.
            final int finalI = i;
            guidCheckbox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        guidTv[finalI].setTextColor(getResources().getColor(com.keyboard.view.R.color.white));
                        guidImg[finalI].setVisibility(View.VISIBLE);
                        chaseList.add(finalI);
                    } else {
                        guidTv[finalI].setTextColor(getResources().getColor(R.color.tv_black_main));
                        guidImg[finalI].setVisibility(View.GONE);
                        // Removes every entry equal to this index through the iterator, which
                        // avoids a ConcurrentModificationException; equals on the boxed Integer
                        // compares values.
                        Iterator iterator = chaseList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().equals(finalI)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            });

        }
        topBarView.setRightClick(view -> {
            // Skipping records that the first guide has been handled and leaves without sending
            // any selection.
            appSp.putIsFirstGuid(false).apply();
            finish();
        });

    }


    @OnClick({R.id.guid_rec_next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.guid_rec_next:
                // An empty selection only shows a toast and keeps the user on this screen.
                if (chaseList.size() <= 0) {
                    showShortToast("至少选择一项");
                } else {
                    Iterator iterator = chaseList.iterator();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Indices are appended in check order with no separator; for example, checking
                    // boxes 1, 4 and 2 gives the list [0, 3, 1] and the string "031", with each
                    // index one digit because there are only six options.
                    while (iterator.hasNext()) {
                        stringBuilder.append(iterator.next());
                    }
                    chose = stringBuilder.toString();
                    Intent intent = new Intent(GuidRecActivity.this, GuidSecondActivity.class);
                    intent.putExtra(SystemConfig.CHOSE_CB, stringBuilder.toString());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Returns false for the back key and true for every other key, without passing the event to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用返回键
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

}
