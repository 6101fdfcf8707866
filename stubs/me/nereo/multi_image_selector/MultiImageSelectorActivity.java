// Stand-in for the MultiImageSelector library (not served here): the picker screen MultiImageSelector starts.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Invisible picker. When the system offers an image picker (ACTION_GET_CONTENT, image/*), it is
 * opened and the picked images are copied into the cache dir; the answer is the earlier selection
 * plus the picked files, the newest `count` of them. Without a system picker it answers at once
 * with the earlier selection followed by the newest images in the app's external Pictures dir,
 * at most `count`. The paths go back as a String ArrayList under EXTRA_RESULT with RESULT_OK.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private static final int REQUEST_PICK = 1;
    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");

    private int count;
    private ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9));
        selected = new ArrayList<>();
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            for (String p : origin) if (p != null && new File(p).isFile() && !selected.contains(p)) selected.add(p);
        }
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        if (pick.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pick, REQUEST_PICK);
        } else {
            addFromPicturesDir();
            finishWith(selected);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null && !selected.contains(path)) selected.add(path);
        }
        // Earlier selections can't be unselected here, and picks beyond count push the oldest
        // paths out. In the library the user unselects in its grid and can't pick past the limit.
        int from = Math.max(0, selected.size() - count);
        finishWith(new ArrayList<>(selected.subList(from, selected.size())));
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private void addFromPicturesDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles(f -> {
            String n = f.getName();
            int dot = n.lastIndexOf('.');
            return f.isFile() && dot > 0 && IMAGE_EXT.contains(n.substring(dot + 1).toLowerCase(Locale.ROOT));
        });
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            if (selected.size() >= count) break;
            if (!selected.contains(f.getAbsolutePath())) selected.add(f.getAbsolutePath());
        }
    }

    /**
     * Picks come back as copies under the cache dir with a .jpg name whatever their format. The
     * library returns the images' own paths from the device's media store.
     */
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File dir = new File(getCacheDir(), "multi_image_selector");
        File out = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
            out = File.createTempFile("pick_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            if (out != null) out.delete();
            return null;
        }
    }
}
