/*
 * Checks the feedback screen reached from settings. A picture is added through the selector, the
 * text and kind are sent, and the stored entry and success dialog are checked; empty text is
 * refused, and a picture is removed through its preview. picture writes a real PNG into the cache
 * so the screen has a file to show, tiles waits until every tile is on screen, and pick feeds a
 * chosen path back as the selector's result.
 */
package com.prirara.activity.usercenter.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.dialogWith;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class FeeBackJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        forgetStarted();
        // Storage and camera access are granted up front so no prompt interrupts picture picking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static FeeBackActivity openFromSettings() {
        SettingActivity setting = SettingJobTest.openFromMeTab();
        click(setting.findViewById(R.id.setting_feed_back_ll));
        return Robolectric.buildActivity(FeeBackActivity.class, Shadows.shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    private static String picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A 320 by 200 red bitmap saved as PNG gives a small, real file the screen can read.
        Bitmap b = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static RecyclerView tiles(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Waits until each adapter item has a child view, so tiles can be clicked by position.
        TestSupport.idleUntil(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    /** Picks the picture through the selector the add tile opens. */
    private static void pick(FeeBackActivity a, String path) {
        // The last tile is the add tile, which opens the selector.
        click(tiles(a).getChildAt(tiles(a).getChildCount() - 1));
        Intent selector = Shadows.shadowOf(a).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        // The selector is never run; its result, a list under "select_result" with one path, is
        // handed to the screen directly.
        Shadows.shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
    }

    @Test
    public void feedbackWithAPictureIsStored() throws Exception {
        FeeBackActivity a = openFromSettings();
        pick(a, picture());
        // One picture tile plus the add tile.
        assertEquals(2, tiles(a).getAdapter().getItemCount());
        click(a.findViewById(R.id.radio_suggest));
        ((EditText) a.findViewById(R.id.feedbackEt)).setText("出票页希望增加按彩种筛选");
        click(a.findViewById(R.id.submitBtn));
        TestSupport.idleUntil(() -> StandIn.store().table("feedback").size() == 1
                && dialogWith(R.id.confirm_btn) != null);
        JsonObject saved = StandIn.store().table("feedback").get(0).getAsJsonObject();
        assertEquals("出票页希望增加按彩种筛选", Store.str(saved, "message"));
        // Choosing radio_suggest is stored as flag "2".
        assertEquals("2", Store.str(saved, "flag"));
        assertEquals("dzowner", Store.str(saved, "uid"));
        // The stored count of pictures, one here.
        assertEquals(1, saved.get("pictures").getAsInt());
        Dialog done = dialogWith(R.id.confirm_btn);
        assertTrue(TestSupport.texts(done.getWindow().getDecorView()).contains("提交成功"));
        click(done.findViewById(R.id.confirm_btn));
        // Closing the success dialog finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedAndAPictureCanBeRemoved() throws Exception {
        FeeBackActivity a = openFromSettings();
        click(a.findViewById(R.id.submitBtn));
        // Empty text is refused in a dialog, not a toast, and nothing is sent.
        assertTrue(TestSupport.texts(dialogWith(R.id.confirm_btn).getWindow().getDecorView()).contains("建议内容不能为空"));
        String path = picture();
        pick(a, path);
        // Tile 0 is the picture; tapping it opens the preview with its path.
        click(tiles(a).getChildAt(0));
        Intent preview = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(path, preview.getStringExtra("path"));
        DeleteImageActivity delete = Robolectric.buildActivity(DeleteImageActivity.class, preview).setup().get();
        click(delete.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation in a dialog first.
        click(dialogWith(R.id.confirm_btn).findViewById(R.id.confirm_btn));
        assertTrue(delete.isFinishing());
        // The preview's result is handed back so the screen drops the tile.
        Shadows.shadowOf(a).receiveResult(preview, Shadows.shadowOf(delete).getResultCode(), Shadows.shadowOf(delete).getResultIntent());
        // Only the add tile is left.
        assertEquals(1, tiles(a).getAdapter().getItemCount());
        assertEquals(0, StandIn.store().table("feedback").size());
    }
}
