/*
 * Confirms that a password-recovery email was sent and shows the address that FindPasswordActivity
 * passed in the Intent. The user can call customer service or open the login screen for a result.
 * A returned RESULT_OK leads to the main screen, but only if the stored login state is now true.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.elvito.caiyou.R;

/**
 * 邮件发送成功
 */
public class EmailSuccessActivity extends BaseLActivity {

    @BindView(R.id.tv_email_address)
    TextView emailTv;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    //email
    String emailStr;
    //名字
    String nameStr;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_findpsw_emailsuccess;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        // Without an Intent both strings stay null.
        if (intent != null) {
            emailStr = intent.getStringExtra(FindPasswordActivity.EMAIL_ADDRESS);
            nameStr = intent.getStringExtra(FindPasswordActivity.USER_NAME);
        }
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        // The email text is set in initView, after initParams has read the extras.
        topBarView.setTitleContent(R.string.fetch_password);
        emailTv.setText(emailStr);
    }

    @OnClick({R.id.tv_phone, R.id.btn_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                CallServicePhoneConfirm.phoneKefu(EmailSuccessActivity.this);
                break;
            case R.id.btn_login:
                Intent intent = new Intent(this, LoginActivity.class);
                // Request code 0 is used, but onActivityResult checks only the result code.
                startActivityForResult(intent, 0);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // RESULT_OK alone is not enough, because the stored login state must also be true
            // before the main screen opens and this one finishes.
            if (appSp.getLoginState()) {
                startAct(MainGroupActivity.class);
                finish();
            }
        }
    }
}
