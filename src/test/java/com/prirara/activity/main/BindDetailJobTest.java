/*
 * Opens the profile screen BindDetailActivity for two accounts and checks the bound or unbound
 * labels that it fills from the server started by TestSupport. The avatar test writes a solid
 * 600x600 PNG to a temp file, feeds it to ClipPictureActivity, lays the window out at phone size
 * so the crop has pixels, and checks that the upload's guid in the StandIn store became the
 * owner's faceimg.
 */
package com.prirara.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandIn;

import static org.junit.Assert.assertEquals;

/** The profile page shows which bindings the account has. */
@RunWith(RobolectricTestRunner.class)
public class BindDetailJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * The user id is passed as face_img too. Waiting for the phone label to be filled marks the
     * profile reply as handled, since every label is read after it.
     */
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
        // A second account logs in so the screen shows data that differs from the owner's.
        TestSupport.login("dznewbie", "newbie123");
        Activity a = open("dznewbie", "10002");
        assertEquals("未绑定", text(a, R.id.tv_mobile));
        assertEquals("已绑定", text(a, R.id.tv_email));
    }

    @Test
    public void aClippedPhotoBecomesTheAvatar() throws Exception {
        TestSupport.loginAsOwner();
        File photo = File.createTempFile("face", ".png");
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A solid colour is drawn in, and PNG quality 100 is lossless, so the file is a plain
        // valid image.
        picture.eraseColor(0xffcc3333);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent in = new Intent(RuntimeEnvironment.application, ClipPictureActivity.class).setData(Uri.fromFile(photo));
        Activity clip = Robolectric.buildActivity(ClipPictureActivity.class, in).setup().get();
        // A phone-sized window: the crop is taken from the screen's drawing cache.
        View d = clip.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        ShadowLooper.idleMainLooper();
        // The action button starts the crop and upload; the screen finishes once the upload
        // returns, which the next line waits for.
        clip.findViewById(R.id.tv_navigation_bars_action).performClick();
        TestSupport.idleUntil(clip::isFinishing);
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        // The first faceUploads row is expected to be this test's upload, since the server is
        // started fresh in setUp.
        String guid = StandIn.store().table("faceUploads").get(0).getAsJsonObject().get("guid").getAsString();
        assertEquals(guid, StandIn.store().user("dzowner").get("faceimg").getAsString());
    }
}
