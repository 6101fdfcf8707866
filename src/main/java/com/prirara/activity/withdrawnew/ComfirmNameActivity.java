/*
 * Collects the account holder's name for a withdrawal and submits it. The record id and amount
 * arrive as intent extras in initParams. A click on the confirm view checks the typed name and
 * those extras, then submitWithdraw posts the form with the stored app token as its cookie. The
 * response decides what follows: the success screen, the login screen when the session has
 * expired, or a toast with the server's description.
 */
package com.prirara.activity.withdrawnew;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.util.HashMap;

public class ComfirmNameActivity extends BaseLActivity {
    /**
     * Intent extra names read in initParams: TI_RID carries an int, TI_MONEY a string.
     */
    private static final String KEY_TI_RID = "TI_RID";
    private static final String KEY_TI_MONEY = "TI_MONEY";
    private String TAG = "comfirmnameactivity";


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.et_comfirm_name)
    EditText etComfirmName;


    @BindView(R.id.tv_comfirm_name)
    TextView tvComfirmName;
    /**
     * Stays -1 when the extra is missing; onViewClicked treats -1 as invalid and closes the
     * screen.
     */
    private int rid;
    private String strName;
    private String strMonty;

    @Override
    protected void initParams() {
        super.initParams();

        if (getIntent()!=null){
            rid = getIntent().getIntExtra(KEY_TI_RID,-1);
            strMonty = getIntent().getStringExtra(KEY_TI_MONEY);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the left control and shows the right one, which bindEvent wires to finish().
        topBarView.setLeftAndRightVisibility(false, true);
        topBarView.setRightContent("取消");
        topBarView.setTitleContent("本人验证");

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        topBarView.setRightClick(view -> finish());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comfirm_name;
    }


    /**
     * The name is checked first, so a blank name only shows a toast and keeps the screen open; a
     * missing amount or a rid of -1 shows an error toast and finishes, since nothing valid can be
     * submitted.
     */
    @OnClick(R.id.tv_comfirm_name)
    public void onViewClicked() {

        strName = etComfirmName.getText().toString();
        if (StringUtil.isEmpty(strName)) {
            showShortToast("请输入您的开户姓名~");
        } else {
            if (!StringUtil.isEmpty(strMonty)&&rid!=-1) {
                submitWithdraw(strName,strMonty,rid);
            } else {
                showShortToast("获取信息有误!");
                finish();
            }
        }
    }

    /**
     * Sends realName, tkMoney, tkType fixed at "0" and rid as form fields in a POST; the loading
     * dialog shown first is dismissed in both the success and error listeners.
     */
    private void submitWithdraw(String realName, String tkMoney, final int rId) {
        showLoading("信息提交中...");
        String drawMoneyPath = ProtocolConfig.getDrawMoneyPath();
        HashMap<String,String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("tkMoney", tkMoney);
        params.put("tkType","0");
        params.put("rid", rId+"");

        LogUtils.d(TAG,"Http请求链接:"+drawMoneyPath );
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, drawMoneyPath, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG,"Http请求成功:"+response );
                dismissLoading();

                // Only a success code moves on; the no-login branch opens LoginActivity without
                // finishing this screen, and exceptions while reading the result end in a
                // parse-failure toast.
                ResponseResult responseResult = new ResponseResult(response);
                try {
                    if (responseResult.isReqCodeSuccess()) {
                        dismissLoading();
                        startAct(ComfirmSuccessActivity.class);
                    } else if (responseResult.isReqCodeNoLogin()) {
                        showShortToast("登录信息已过期，请重新登录！");
                        Intent intent = new Intent(ComfirmNameActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        showShortToast(responseResult.getDesc());
                    }

                } catch (Exception e) {
                    showShortToast("数据解析失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path clears the loading indicator set in submitWithdraw and shows
                // the error message.
                dismissLoading();
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        });
        // Attaches the stored app token as the cookie before the request is queued under TAG; a
        // rejected session comes back through the no-login branch above.
        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(volleyRequest, TAG);
    }
}
