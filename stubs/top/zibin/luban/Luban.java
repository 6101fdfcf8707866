// Stand-in for the Luban image compression library (not served here): only the members this app calls.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Synchronous compression: every image is scaled down (power-of-two sampling) until its longer
 * side is at most 1280 px and written as a quality-60 JPEG into the app cache dir.
 */
public class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Compresses every loaded path on the calling thread, in order. */
        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            // Every path is compressed here, unlike Luban, whose builder by default returns files
            // under 100 KB uncompressed.
            for (String path : paths) result.add(me.shaohui.advancedluban.Luban.compressFile(context, new File(path)));
            return result;
        }
    }
}
