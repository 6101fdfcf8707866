/*
 * Robolectric tests for switching between saved accounts: the me tab's log-out dialog leads to the
 * switch list, where an account can be added, switched to, or refused for adding and deleting
 * while in use. Screens are chained by building each next activity from the intent the previous
 * one started, so every test depends on the started-intent record being cleared first. The list is
 * read through its adapter data, while taps go to real item views that entry() scrolls into
 * existence. The last entry of the list is always the add-account entry, so its position moves as
 * accounts are added.
 */
package com.prirara.activity.main;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.adapter.user.SwitchAccountAdapter;
import com.prirara.bean.LoginAccountBean;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.KiLogOutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.dialogWith;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

/** Switching account from the me tab's log-out dialog; its log-out button is StoreRulesTest.loggingOutEndsTheSessionAndReturnsToLogin. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        // Clears intents recorded so far, so each getNextStartedActivity in a test returns only
        // what the test itself caused.
        forgetStarted();
    }

    /** The me tab's log-out entry, which opens KiLogOutDialog. */
    private static KiLogOutDialog logoutDialog(MainGroupActivity main) {
        // Opens the me tab, then waits because logoutView is looked up only once it exists and is
        // shown.
        click(main.findViewById(R.id.home_usercenter_item));
        TestSupport.idleUntil(() -> main.findViewById(R.id.logoutView) != null && main.findViewById(R.id.logoutView).isShown());
        click(main.findViewById(R.id.logoutView));
        // Finds the showing dialog by its ca_transform switch button and asserts it is a
        // KiLogOutDialog before the cast.
        Dialog d = dialogWith(R.id.ca_transform);
        assertTrue(d instanceof KiLogOutDialog);
        return (KiLogOutDialog) d;
    }

    /** The saved accounts the switch list shows, newest first. */
    private static List<String> accounts(SwitchLoginActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Reads the adapter's data instead of visible rows, so entries scrolled off screen still
        // count.
        return ((SwitchAccountAdapter) rv.getAdapter()).getData().stream().map(LoginAccountBean::getAccount).collect(Collectors.toList());
    }

    /** The list entry at the position (the last one is the "add account" entry), scrolled into view. */
    private static View entry(SwitchLoginActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A holder outside the laid-out range is null, so the list is scrolled and idled in 20 ms
        // steps until the holder for that position exists.
        rv.scrollToPosition(position);
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addAnAccountThenSwitchBack() {
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        // The dialog's switch button starts SwitchLoginActivity, which is built from that intent.
        click(logoutDialog(main).findViewById(R.id.ca_transform));
        SwitchLoginActivity list = Robolectric.buildActivity(SwitchLoginActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("dzowner"), accounts(list));

        // With one saved account, position 1 is the add-account entry.
        click(entry(list, 1));
        AddSwitchAccountActivity add = Robolectric.buildActivity(AddSwitchAccountActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.accountEt)).setText("dzsecond");
        ((EditText) add.findViewById(R.id.passwordEt)).setText("second123");
        click(add.findViewById(R.id.loginBtn));
        // The add screen finishes only after its login succeeds; the list refreshes afterwards, so
        // its size is awaited separately.
        TestSupport.idleUntil(add::isFinishing);
        TestSupport.idleUntil(() -> accounts(list).size() == 2);
        // The new account goes to the top, pushing dzowner to position 1.
        assertEquals(Arrays.asList("dzsecond", "dzowner"), accounts(list));

        // Position 1 is now dzowner; tapping it asks for confirmation before switching.
        click(entry(list, 1));
        click(dialogWith(R.id.ca_comfirm).findViewById(R.id.ca_comfirm));
        TestSupport.idleUntil(list::isFinishing);
        // Confirming finishes the list and starts AddSwitchAccountActivity, which logs in as the
        // chosen account and then finishes itself.
        AddSwitchAccountActivity switched = Robolectric.buildActivity(AddSwitchAccountActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(switched::isFinishing);
        // The saved user name and login state show the switch completed back to dzowner.
        AppSharePreference appSp = new AppSharePreference(RuntimeEnvironment.getApplication());
        assertEquals("dzowner", appSp.getUserName());
        assertTrue(appSp.getLoginState());
        // Tab 1, opened again, shows dzowner's tickets (the second store has none).
        TextView totals = Robolectric.buildActivity(MainGroupActivity.class).setup().get().findViewById(R.id.tv_moneystr);
        TestSupport.idleUntil(() -> "1 / 2".equals(totals.getText().toString()));
    }

    @Test
    public void theAccountInUseCannotBeAddedOrDeleted() {
        // Opened directly, without the log-out dialog; the list still starts with only dzowner
        // plus the add entry.
        SwitchLoginActivity list = Robolectric.buildActivity(SwitchLoginActivity.class).setup().get();
        click(entry(list, 1));
        AddSwitchAccountActivity add = Robolectric.buildActivity(AddSwitchAccountActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.accountEt)).setText("dzowner");
        ((EditText) add.findViewById(R.id.passwordEt)).setText("owner123");
        click(add.findViewById(R.id.loginBtn));
        // Adding the account already in use is refused with a toast before any login.
        assertEquals("此账号使用中,无需添加!", ShadowToast.getTextOfLatestToast());

        // The navigation bar action puts the list into delete mode, so tapping an entry asks to
        // delete it.
        click(list.findViewById(R.id.tv_navigation_bars_action));
        click(entry(list, 0));
        click(dialogWith(R.id.ca_comfirm).findViewById(R.id.ca_comfirm));
        // Deleting the in-use account is refused with a toast, and the list still holds only
        // dzowner.
        assertEquals("该账号正在使用中,不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("dzowner"), accounts(list));
    }
}
