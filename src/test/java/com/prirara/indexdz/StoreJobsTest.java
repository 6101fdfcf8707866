package com.prirara.indexdz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.StandIn;

import static com.prirara.indexdz.FinanceJobsTest.follow;
import static com.prirara.indexdz.FinanceJobsTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Logs in as the approved owner and opens the "me" tab; waits for the balance. */
    static Fragment meTab() {
        TestSupport.loginAsOwner();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.home_usercenter_item).performClick();
        // A one-element array lets the polling lambda hand the found fragment out, since a lambda
        // cannot assign a local variable.
        Fragment[] me = new Fragment[1];
        // Searches the fragments on every poll, because MeDzFragment appears only after the tab
        // click is processed. Waiting for both the balance prefix and a non-empty store name
        // ensures both loads have finished.
        TestSupport.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeDzFragment && f.getView() != null) me[0] = f;
            }
            return me[0] != null && ((TextView) me[0].getView().findViewById(R.id.tv_money)).getText().toString().startsWith("账户余额")
                    && ((TextView) me[0].getView().findViewById(R.id.tv_store_name)).length() > 0;
        });
        return me[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonObject owner() {
        return StandIn.store().storeOf("dzowner");
    }


    /**
     * Holds the adapter data list that clickRow last clicked in. It is compared by identity, so a
     * reload that swaps in a new list counts as new data, while changes made inside the same list
     * object do not.
     */
    private static Object shownData;

    /** Clicks the row showing the text, once the list shows new data since the last click. */
    static void clickRow(RecyclerView list, String label) {
        // Example: after "北京市" is clicked in the province list, that list is stored here. The next
        // clickRow("北京市") then waits until the city list replaces it, instead of clicking the
        // province row again.
        TestSupport.idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shownData
                && TestSupport.texts(laidOut(list)).contains(label));
        shownData = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Only the children that are currently laid out are searched, so a label that is off
        // screen ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(label)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static long noticePosts() {
        return StandIn.requests().stream().filter(r -> r.contains("fid=store_modi_info_base")).count();
    }

    @Test
    public void j29_ownerSeesTheStoreAndPostsANotice() {
        Fragment me = meTab();
        assertEquals("账户余额：5000.00", ((TextView) me.getView().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("dzowner", ((TextView) me.getView().findViewById(R.id.tv_store_name)).getText().toString());
        TestSupport.tapWord(me.getView(), "门店设置");
        Activity setting = follow(me.getActivity());
        TestSupport.idleUntil(() -> !text(setting, R.id.tv_mode).isEmpty());
        // The mode and review labels are read only after tv_mode is no longer empty.
        assertEquals("自营模式", text(setting, R.id.tv_mode));
        assertEquals("已审核", text(setting, R.id.tv_storeinfo));
        setting.findViewById(R.id.ll_gonggao).performClick();
        Activity notice = follow(setting);
        long before = noticePosts();
        ((EditText) notice.findViewById(R.id.et)).setText("   ");
        notice.findViewById(R.id.tv_commit).performClick();
        ((EditText) notice.findViewById(R.id.et)).setText("  本周六店庆，竞彩加奖  ");
        notice.findViewById(R.id.tv_commit).performClick();
        TestSupport.idleUntil(notice::isFinishing);
        assertTrue(ShadowToast.showedToast("更新成功"));
        assertEquals("本周六店庆，竞彩加奖", owner().get("cdesc").getAsString());
        assertEquals(before + 1, noticePosts());
    }

    @Test
    public void j30_ownerClosesTheStoreAndHandsFootballToJointIssuing() {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_czhl).performClick();
        Activity czgl = follow(me.getActivity());
        // All three conditions are polled together, because the business state and the game
        // settings load separately.
        TestSupport.idleUntil(() -> "营业中".equals(text(czgl, R.id.tv_yingye)) && "自营出票".equals(text(czgl, R.id.tv_jz))
                && czgl.findViewById(R.id.ll_jl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, czgl.findViewById(R.id.ll_jz).getVisibility());
        czgl.findViewById(R.id.ll_yingye).performClick();
        Activity yingye = follow(czgl);
        yingye.findViewById(R.id.ll_yingye_close).performClick();
        TestSupport.idleUntil(yingye::isFinishing);
        assertTrue(ShadowToast.showedToast("已设为停业"));
        TestSupport.idleUntil(() -> "已停业".equals(text(czgl, R.id.tv_yingye)));
        // Closing the store sets istop to "0" in the owner's record.
        assertEquals("0", owner().get("istop").getAsString());

        // The mode screen is built directly rather than reached by a click, and its commit sets
        // ilianyun to "1".
        Activity mode = Robolectric.buildActivity(ModeSettingActivity.class).setup().get();
        mode.findViewById(R.id.tv_lianying).performClick();
        mode.findViewById(R.id.tv_commit).performClick();
        TestSupport.idleUntil(() -> "1".equals(owner().get("ilianyun").getAsString()));

        // The games reload after the mode change; the row opens with the mode it has loaded.
        TestSupport.idleUntil(() -> {
            try {
                // The private jzFlag field is read by reflection. If the field cannot be found or
                // read, the test fails with an AssertionError.
                java.lang.reflect.Field f = CzglActivity.class.getDeclaredField("jzFlag");
                f.setAccessible(true);
                return f.getBoolean(czgl);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        czgl.findViewById(R.id.ll_jz).performClick();
        Activity jz = follow(czgl);
        assertEquals(View.VISIBLE, jz.findViewById(R.id.iv_ziying_check).getVisibility());
        jz.findViewById(R.id.ll_lianyin).performClick();
        // Choosing the joint option must set imode "1" on all six listed game ids, while game "50"
        // keeps "0".
        TestSupport.idleUntil(() -> {
            for (String gid : new String[]{"70", "72", "90", "91", "92", "93"}) {
                if (!"1".equals(StandIn.store().find("storeGames", "cgameid", gid).get("imode").getAsString())) return false;
            }
            return true;
        });
        assertEquals("0", StandIn.store().find("storeGames", "cgameid", "50").get("imode").getAsString());
    }

    /** Answers the picture chooser the screen opened with one new JPEG file. */
    private static void choosePicture(Activity screen, String name) {
        // Takes the intent from the last startActivityForResult call, so it must come right after
        // the click that opened the chooser.
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // Writes a solid 40x30 JPEG at quality 90 into the cache directory, so the screen receives
        // a real file it can read and upload.
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getAbsolutePath());
        // The result carries the file's path list under "select_result".
        Shadows.shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    /** Taps the row until the list dialog it opens (once its data has loaded) shows. */
    private static void openDialog(View row) {
        // The dialog that already exists is captured first. Each poll taps the row again, because
        // an early tap may come before the data loads. The wait requires a new, showing dialog
        // that holds rvPartSelect.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> {
            row.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(R.id.rvPartSelect) != null;
        });
    }

    /**
     * Returns the list inside the latest dialog, so it assumes openDialog has just run.
     */
    private static RecyclerView dialogList() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(R.id.rvPartSelect);
    }

    @Test
    public void j31_ownerSetsWeChatPayAndAppliesForOnlinePayment() {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_czsz).performClick();
        Activity czsz = follow(me.getActivity());
        TestSupport.idleUntil(() -> "未设置".equals(text(czsz, R.id.tv_wx)) && "立即开通".equals(text(czsz, R.id.tv_payonline_state)));
        czsz.findViewById(R.id.ll_wx).performClick();
        Activity pay = follow(czsz);
        // Saving with no account gives a toast first. The filled-in save then returns to czsz,
        // where the label reads "已设置" and stop_wx is gone.
        pay.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowToast.showedToast("请输入收款账号"));
        ((EditText) pay.findViewById(R.id.et_account)).setText("wx_zhang");
        ((CheckBox) pay.findViewById(R.id.cb_show)).setChecked(true);
        pay.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(() -> "已设置".equals(text(czsz, R.id.tv_wx)));
        assertEquals(View.GONE, czsz.findViewById(R.id.stop_wx).getVisibility());

        // The storage and camera permissions are granted on the application before the application
        // screen that takes pictures is opened.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        czsz.findViewById(R.id.ll_pay_online).performClick();
        Activity apply = follow(czsz);
        TestSupport.tapWord(apply.getWindow().getDecorView(), "提交申请");
        assertTrue(ShadowToast.showedToast("请选择所在地区"));
        // The region dialog is walked through province, city and district in order, and the chosen
        // names end up space-joined in tv_address.
        openDialog(apply.findViewById(R.id.ll_part_select));
        clickRow(dialogList(), "北京市");
        clickRow(dialogList(), "北京市");
        clickRow(dialogList(), "东城区");
        assertEquals("北京市 北京市 东城区", text(apply, R.id.tv_address));
        int[] slots = {R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4};
        // For each of the four picture slots, its first child is tapped and then the chooser is
        // answered, always in that order.
        for (int i = 0; i < slots.length; i++) {
            laidOut(apply.findViewById(slots[i])).getChildAt(0).performClick();
            choosePicture(apply, "pic" + i);
        }
        // The bank dialog goes through bank, region, then branch, and each step waits for the list
        // to reload.
        openDialog(apply.findViewById(R.id.ll_bankcard_select));
        clickRow(dialogList(), "中国工商银行");
        clickRow(dialogList(), "北京市");
        clickRow(dialogList(), "北京市");
        clickRow(dialogList(), "东城区");
        clickRow(dialogList(), "中国工商银行北京东城支行");
        ((EditText) apply.findViewById(R.id.et_bankcardno)).setText("6222020200112233445");
        ((EditText) apply.findViewById(R.id.et_email)).setText("owner@store.example");
        TestSupport.tapWord(apply.getWindow().getDecorView(), "提交申请");
        // The form is judged submitted once the next started activity is PayCommitSuccess. The
        // merchant record is then looked up by cagentid "8001".
        TestSupport.idleUntil(() -> TestSupport.nextStarted(apply) == PayCommitSuccess.class);
        JsonObject mer = StandIn.store().find("payMerchants", "cagentid", "8001");
        assertEquals("4", mer.get("istate").getAsString());
        assertEquals("102100000011", mer.get("bankno").getAsString());
        assertTrue(mer.get("handbankcard").getAsString().endsWith(".jpg"));
        // The store's buyer sees the WeChat account the owner set.
        com.prirara.BuyerTestSupport.loginBuyer();
        com.prirara.BuyerTestSupport.waitFor(com.prirara.BuyerTestSupport.host(new com.prirara.indexcm.IndexCmFragment()), "wx_zhang");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void j32_ownerEditsTheAccountDetails() {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_password).performClick();
        Activity alter = follow(me.getActivity());
        type(alter, R.id.et_account, "xingyun88");
        type(alter, R.id.et_sid, "11010002");
        type(alter, R.id.et_address, "北京市西城区吉祥街8号");
        // A 7-digit phone number is rejected with a toast. After it is replaced with an 11-digit
        // number, the save finishes the screen and the store record holds the new values.
        type(alter, R.id.et_phone, "1380000");
        type(alter, R.id.et_rname, "张店主");
        type(alter, R.id.et_idcard, "110105198506151236");
        TestSupport.tapWord(alter.getWindow().getDecorView(), "保存");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号！"));
        type(alter, R.id.et_phone, "13900000002");
        TestSupport.tapWord(alter.getWindow().getDecorView(), "保存");
        TestSupport.idleUntil(alter::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功！"));
        JsonObject st = owner();
        assertEquals("xingyun88", st.get("cstorename").getAsString());
        assertEquals("北京市西城区吉祥街8号", st.get("cstoreaddr").getAsString());
        assertEquals("13900000002", st.get("cmobile").getAsString());
    }

    /** JPEG pictures the screen handed to the shared picture collection (MediaStore). */
    private static int savedPictures(Activity a) {
        int n = 0;
        // Counts the inserts recorded by the shadow content resolver that target the external
        // images URI with MIME type image/jpeg.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement i : Shadows.shadowOf(a.getContentResolver()).getInsertStatements()) {
            if (android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(i.getUri())
                    && "image/jpeg".equals(i.getContentValues().getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE))) n++;
        }
        return n;
    }

    @Test
    public void j33_ownerSavesAPosterWithTheMiniAppQrCode() {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_poster).performClick();
        PosterCreateActivity poster = (PosterCreateActivity) follow(me.getActivity());
        // Waits for shequId to load before opening the template dialog, whose QR image must then
        // be a bitmap.
        TestSupport.idleUntil(() -> "2021000100000001".equals(poster.shequId));
        poster.findViewById(R.id.tv_select3).performClick();
        Dialog template = ShadowDialog.getLatestDialog();
        assertTrue(template.isShowing());
        android.widget.ImageView qr = template.findViewById(R.id.iv_erwei);
        assertTrue(qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        template.findViewById(R.id.tv_save).performClick();
        // Saving closes the dialog, and exactly one picture insert is expected.
        TestSupport.idleUntil(() -> !template.isShowing());
        assertEquals(1, savedPictures(poster));
    }

    @Test
    public void j34_ownerSharesTheCustomerAppAndTheDeskAppLinks() throws Exception {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_app).performClick();
        Activity app = follow(me.getActivity());
        String url = text(app, R.id.tv_url);
        assertTrue(url, url.startsWith(StandIn.root()) && url.endsWith("/app/caidian/down/regist.html?comfrom=8001"));
        app.findViewById(R.id.tv_save).performClick();
        assertEquals(1, savedPictures(app));
        app.findViewById(R.id.tv_copy).performClick();
        assertTrue(ShadowToast.showedToast("链接已复制"));
        android.content.ClipboardManager cm = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String page = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("dzowner（8001）"));
        me.getView().findViewById(R.id.ll_pwapp).performClick();
        Activity pw = follow(me.getActivity());
        assertTrue(text(pw, R.id.tv_url).endsWith("/app/caidian/down/down.html"));
    }

    @Test
    public void j35_newStoreSubmitsItsDetailsAndFollowsTheReview() {
        // login returns the activity class that logging in leads to, and a store that has not yet
        // been reviewed lands on the details form.
        assertEquals(PostStoreInfoActivity.class, TestSupport.login("dznewbie", "newbie123"));
        Activity form = Robolectric.buildActivity(PostStoreInfoActivity.class).setup().get();
        // Submitting an empty form fails on the phone check first.
        TestSupport.tapWord(form.getWindow().getDecorView(), "提交审核");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号！"));
        type(form, R.id.et_phonenum, "13700000003");
        type(form, R.id.et_netpoint, "31010009");
        type(form, R.id.et_address, "上海市黄浦区福星路9号");
        type(form, R.id.et_wechat, "lixd_wx");
        type(form, R.id.et_alipay, "newbie@pay.example");
        type(form, R.id.et_email, "newbie@store.example");
        type(form, R.id.et_daixiao, "DL31010009");
        type(form, R.id.et_shequ, "福星彩店");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        laidOut(form.findViewById(R.id.recyclerview1)).getChildAt(0).performClick();
        choosePicture(form, "proxycard");
        TestSupport.tapWord(form.getWindow().getDecorView(), "提交审核");
        // Submission leads to DaishenheActivity and sets the store's istate to "3". The picture
        // upload can finish later, so cproxycard is polled for.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(form) == DaishenheActivity.class);
        JsonObject st = StandIn.store().storeOf("dznewbie");
        assertEquals("3", st.get("istate").getAsString());
        assertEquals("31010009", st.get("csiteno").getAsString());
        TestSupport.idleUntil(() -> st.get("cproxycard").getAsString().endsWith(".jpg"));
        Activity waiting = follow(form);
        // The review result is set directly in the store record. Tapping refresh then leads to
        // WeiTongActivity, whose commit returns to the details form.
        st.addProperty("istate", "2");
        waiting.findViewById(R.id.tv_refresh).performClick();
        TestSupport.idleUntil(() -> TestSupport.nextStarted(waiting) == WeiTongActivity.class);
        Activity refused = follow(waiting);
        refused.findViewById(R.id.tv_commit).performClick();
        assertEquals(PostStoreInfoActivity.class, TestSupport.nextStarted(refused));
    }
}
