package com.prirara.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J58: the profile page shows which bindings the account has. */
@RunWith(RobolectricTestRunner.class)
public class BindDetailJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static Activity open(String user, String userid) {
        Intent in = new Intent(RuntimeEnvironment.application, BindDetailActivity.class)
                .putExtra("user_name", user).putExtra("user_id", userid).putExtra("face_img", userid);
        Activity a = Robolectric.buildActivity(BindDetailActivity.class, in).setup().get();
        TestSupport.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_mobile)).getText().length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesHisBindings() {
        TestSupport.loginAsOwner();
        Activity a = open("dzowner", "10001");
        assertEquals("已绑定", text(a, R.id.tv_id_card));
        assertEquals("已绑定", text(a, R.id.tv_mobile));
        assertEquals("已绑定", text(a, R.id.tv_email));
        assertEquals("未绑定", text(a, R.id.tv_bank_card));
    }

    @Test
    public void anAccountWithoutPhoneShowsItUnbound() {
        TestSupport.login("dznewbie", "newbie123");
        Activity a = open("dznewbie", "10002");
        assertEquals("未绑定", text(a, R.id.tv_mobile));
        assertEquals("已绑定", text(a, R.id.tv_email));
    }
}
