package com.common.util.android;

import android.graphics.BitmapFactory;

public class BitmapUtil {

  public static boolean checkImgCorrupted(String filePath) {
    boolean isCorrupted = true;

    BitmapFactory.Options options = new BitmapFactory.Options();

    // only decode the bounds; a failed decode leaves the size at -1
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeFile(filePath, options);
    // A cancelled decode or a missing width or height counts as corrupted. Only a readable header
    // with both sizes set counts as intact.
    if (options.mCancel || options.outWidth == -1
        || options.outHeight == -1)
      isCorrupted = true;
    else
      isCorrupted = false;
    return isCorrupted;
  }
}
