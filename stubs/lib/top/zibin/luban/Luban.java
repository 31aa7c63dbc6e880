// Stand-in for the Luban image compressor (not served by any registry): the members
// IMCompressTask and CompressUtil call. It really scales the image down (longest side at most
// MAX_SIDE pixels) and re-encodes it as JPEG into the target directory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int ignoreKb = 100;
        private String targetDir;
        private String path;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Compresses on a worker thread; the listener hears on the main thread.
         */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(() -> {
                try {
                    File file = get(path);
                    main.post(() -> listener.onSuccess(file));
                } catch (IOException e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }

        /**
         * Files of ignoreBy KB or less come back as they are.
         */
        public File get(String source) throws IOException {
            File in = new File(source);
            if (in.length() <= ignoreKb * 1024L) return in;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE * 2) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(source, options);
            if (bitmap == null) throw new IOException("not an image: " + source);
            // The cap here is fixed: the longest side ends at no more than MAX_SIDE, so 4000×3000
            // becomes 1280×960. Luban itself derives its size from the side ratio instead, and it
            // turns JPEGs upright from their EXIF orientation, which this stub never does.
            float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            File out = new File(dir, "luban_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            return out;
        }
    }
}
