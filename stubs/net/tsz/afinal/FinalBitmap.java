/*
 * Stand-in for afinal's image loader (not served): fetches an image from its URL off the main
 * thread into the disk cache folder, then decodes it and hands it to the displayer on the main
 * thread (the host's native graphics cannot start decoding on a worker thread).
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    /**
     * Shows a loaded image.
     */
    public interface Displayer {
        void display(ImageView imageView, Bitmap bitmap);
    }

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mCachePath;
    private long mCacheSize;
    private Displayer mDisplayer;

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configDiskCachePath(String path) {
        mCachePath = path;
        return this;
    }

    /**
     * The cache's size in bytes; older files go first when it is full.
     */
    public FinalBitmap configDiskCacheSize(int size) {
        mCacheSize = size;
        return this;
    }

    public FinalBitmap configDisplayer(Displayer displayer) {
        mDisplayer = displayer;
        return this;
    }

    public void display(final ImageView imageView, final String url) {
        if (url == null) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final File file = load(url);
                if (file != null) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            if (bitmap != null) {
                                mDisplayer.display(imageView, bitmap);
                            } else {
                                file.delete();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The cached file of the URL, fetched first if it is not there; null if it cannot be had.
     */
    private File load(String url) {
        File file = new File(mCachePath, String.valueOf(url.hashCode()));
        try {
            if (!file.exists()) {
                trimCache();
                try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private void trimCache() {
        File[] files = new File(mCachePath).listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        File oldest = null;
        for (File f : files) {
            total += f.length();
            if (oldest == null || f.lastModified() < oldest.lastModified()) {
                oldest = f;
            }
        }
        if (total > mCacheSize && oldest != null) {
            oldest.delete();
        }
    }
}
