/*
 * A TextView whose typeface comes from ThemeManager's shared instance for the context, set once
 * when the view is built from layout attributes.
 */
package com.seldetec.hb.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldetec.hb.android.manager.ThemeManager;

/**
 * A TextView in the app's thin typeface.
 */
public class WeatherTypefacedTextView extends TextView {

    public WeatherTypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ThemeManager.getInstance(context).getTypeFace());
    }
}
