/*
 * Drives the buyer's account screens under Robolectric against the test server started in setUp,
 * and checks each step's effect in the buyer record that buyer() returns. Each test builds one
 * screen, types into it and taps it, then follows the intent it started with next() into the
 * following screen. Waits go through TestSupport.idleUntil, so replies that arrive late are
 * handled before any assertion. Each validation is checked through the latest toast before the
 * valid input is entered. The stored record is read only after the screen finishes or the expected
 * change shows up.
 */
package com.prirara.activity.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.widget.Spinner;

import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.activity.usercenter.bank.EditBankActivity;
import com.prirara.activity.withdrawnew.BankListNewActivity;
import com.prirara.activity.withdrawnew.SelectCardNewActivity;
import com.prirara.activity.withdrawnew.WithdrawNewActivity;
import com.prirara.activity.usercenter.phone.BindPhoneActivity;

/** Real name and phone binding, bank cards, for the buyer account. */
@RunWith(RobolectricTestRunner.class)
public class BuyerBindingJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        loginBuyer();
    }

    @Test
    public void realNameThenPhoneAreBound() {
        // Blanking the real name and ID number makes the account unverified, so the 去实名认证 path
        // from the register-success screen and BindIDActivity both start from an empty state.
        buyer().addProperty("realName", "");
        buyer().addProperty("idCardNo", "");
        Activity done = Robolectric.buildActivity(com.prirara.activity.account.login.RegisterSuccessActivity.class).setup().get();
        TestSupport.tapWord(done.getWindow().getDecorView(), "去实名认证");
        Activity id = Robolectric.buildActivity(BindIDActivity.class, next(done)).setup().get();
        type(id, R.id.et_name, "王彩民");
        type(id, R.id.et_id_card, "110101199003070012");
        click(id, R.id.btn_submit);
        // The first number is refused with the input_card_id_error toast and nothing is stored;
        // only the next number, which differs in its last digit, is accepted and kept as idCardNo.
        assertEquals(id.getString(R.string.input_card_id_error), ShadowToast.getTextOfLatestToast());
        type(id, R.id.et_id_card, "110101199003070011");
        click(id, R.id.btn_submit);
        // isFinishing is the sign that the submit's reply came back and was handled; reading
        // idCardNo earlier could still see the blank value.
        TestSupport.idleUntil(id::isFinishing);
        assertEquals("110101199003070011", buyer().get("idCardNo").getAsString());

        Activity phone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(phone, R.id.et_phone, "13900000009");
        click(phone, R.id.btn_get_code);
        // the code's reply has come (its toast), so the next toast is the submit's
        toast("获取验证码成功！");
        type(phone, R.id.et_ver_code, "x");
        click(phone, R.id.btn_submit);
        // A wrong code is rejected with this toast and leaves mobile unchanged; the right code is
        // then read from the codes the StandIn store kept when the code was requested.
        toast("验证码错误");
        type(phone, R.id.et_ver_code, StandIn.store().codes.get("bind:dzbuyer:1"));
        click(phone, R.id.btn_submit);
        TestSupport.idleUntil(phone::isFinishing);
        assertEquals("13900000009", buyer().get("mobile").getAsString());
    }

    @Test
    public void bankCardIsRecognisedAndBoundWithProvinceAndCity() {
        BindBankActivity a = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        Spinner prov = a.findViewById(R.id.id_sp_pro);
        Spinner city = a.findViewById(R.id.id_sp_city);
        Spinner bank = a.findViewById(R.id.id_sp_bank);
        // The province spinner is filled from a reply, so the test waits for all 31 entries;
        // submitting with no card number must then show the please_input_bankcardid toast.
        TestSupport.idleUntil(() -> prov.getCount() == 31);
        click(a, R.id.submitBtn);
        assertEquals(a.getString(R.string.please_input_bankcardid), ShadowToast.getTextOfLatestToast());
        type(a, R.id.id_et_card_no, "6222020200998877");
        // Typing the card number alone makes the screen recognise the bank and select 工商银行 in the
        // bank spinner.
        TestSupport.idleUntil(() -> "工商银行".equals(String.valueOf(bank.getSelectedItem())));
        // The loop has no break, so the last entry equal to 广东 is the one selected; idling the
        // main looper then lets the selection listener load that province's cities.
        for (int i = 0; i < prov.getCount(); i++) if ("广东".equals(prov.getItemAtPosition(i))) prov.setSelection(i);
        ShadowLooper.idleMainLooper();
        TestSupport.idleUntil(() -> city.getCount() == 4);
        // Index 1 of the four cities is expected to be 深圳, as the stored card's city shows below.
        city.setSelection(1);
        ShadowLooper.idleMainLooper();
        type(a, R.id.id_et_card_name, "深圳科技园支行");
        click(a, R.id.submitBtn);
        // The buyer already holds one card, so a count of 2 means the new card was appended; it is
        // read at index 1 and expected to carry bank code 2.
        TestSupport.idleUntil(() -> buyer().getAsJsonArray("bankCards").size() == 2);
        JsonObject card = buyer().getAsJsonArray("bankCards").get(1).getAsJsonObject();
        assertEquals("6222020200998877 2 广东 深圳", card.get("card").getAsString() + " " + card.get("code").getAsString()
                + " " + card.get("prov").getAsString() + " " + card.get("city").getAsString());
    }

    @Test
    public void listedCardIsEditedToAnotherCity() {
        addSecondCard();
        // addSecondCard gives the list two rows, one per bank, and both must be found by their
        // text.
        Activity list = Robolectric.buildActivity(BankListNewActivity.class).setup().get();
        // both cards are laid out at once, without scrolling
        waitFor(list, "6228480000123456789");
        waitFor(list, "北京北京东城支行");
        assertTrue(screen(list), screen(list).contains("工商银行") && screen(list).contains("6222020200112233445"));
        // The 东城 row is the buyer's first card, the one at index 0, which the edit below must
        // change.
        clickRow(list, "北京北京东城支行");
        EditBankActivity edit = Robolectric.buildActivity(EditBankActivity.class, next(list)).setup().get();
        Spinner prov = edit.findViewById(R.id.id_sp_pro);
        Spinner city = edit.findViewById(R.id.id_sp_city);
        // id_ll_content becomes visible once the card's details have loaded; the edits are made
        // only after that.
        TestSupport.idleUntil(() -> edit.findViewById(R.id.id_ll_content).getVisibility() == android.view.View.VISIBLE);
        // Blanking the branch name must block the submit with please_input_bankname before a valid
        // edit is made.
        type(edit, R.id.id_et_card_name, "");
        click(edit, R.id.submitBtn);
        assertEquals(edit.getString(R.string.please_input_bankname), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < prov.getCount(); i++) if ("广东".equals(prov.getItemAtPosition(i))) prov.setSelection(i);
        ShadowLooper.idleMainLooper();
        TestSupport.idleUntil(() -> city.getCount() == 4);
        city.setSelection(1);
        ShadowLooper.idleMainLooper();
        type(edit, R.id.id_et_card_name, "科技园支行");
        click(edit, R.id.submitBtn);
        TestSupport.idleUntil(edit::isFinishing);
        // The edit changes the province, city and branch name of card 0 in place; no card is
        // added.
        JsonObject card = buyer().getAsJsonArray("bankCards").get(0).getAsJsonObject();
        assertEquals("广东 深圳 科技园支行", card.get("prov").getAsString() + " " + card.get("city").getAsString() + " " + card.get("name").getAsString());
    }

    @Test
    public void withdrawalCardIsPickedFromTheCardList() {
        addSecondCard();
        Activity withdraw = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        // The withdraw screen first shows the existing card, the one ending 3445.
        waitFor(withdraw, "尾号3445储蓄卡");
        click(withdraw, R.id.ll_bank);
        Intent pick = next(withdraw);
        Activity select = Robolectric.buildActivity(SelectCardNewActivity.class, pick).setup().get();
        waitFor(select, "尾号6789储蓄卡");
        // In the select screen the first row's checkbox is checked, marking the card currently
        // chosen.
        assertTrue(((android.widget.CheckBox) select.findViewById(R.id.cb_card)).isChecked());
        clickRow(select, "尾号6789储蓄卡");
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities built separately, so the select
        // screen's result code and intent are handed to the withdraw screen by hand, with the same
        // request intent.
        Shadows.shadowOf(withdraw).receiveResult(pick, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        waitFor(withdraw, "尾号6789储蓄卡");
        assertTrue(screen(withdraw), screen(withdraw).contains("农业银行"));
    }

    /** A second card, of another bank, in the buyer's card list. */
    private static void addSecondCard() {
        // The store record is changed directly, with no screen involved; the card is appended
        // after the existing one, so it sits at index 1 with bank id 2 and a card number ending
        // 6789.
        JsonObject second = new JsonObject();
        second.addProperty("bankid", 2);
        second.addProperty("card", "6228480000123456789");
        second.addProperty("code", "13");
        second.addProperty("name", "深圳南山支行");
        second.addProperty("prov", "广东");
        second.addProperty("city", "深圳");
        buyer().getAsJsonArray("bankCards").add(second);
    }
}
