/*
 * Displayer for FinalBitmap that sets each loaded bitmap directly on its image view, with no
 * animation.
 */
package com.seldetec.hb.android.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * Shows the images FinalBitmap has loaded.
 */
public class FinalDisplayer implements FinalBitmap.Displayer {

    @Override
    public void display(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
