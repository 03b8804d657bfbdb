/*
 * Returns the path of an images folder inside the app's cache directory, and creates the folder
 * first if it is missing.
 */
package com.seldetec.hb.android.ui.util;

import com.common.test.App;

import java.io.File;

public class FileUtils {

    /**
     * The app's folder for cached images.
     */
    public static String getImageCacheDir() {
        File dir = new File(App.getAppContext().getCacheDir(), "images");
        // mkdirs returns false when the folder already exists. The result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
