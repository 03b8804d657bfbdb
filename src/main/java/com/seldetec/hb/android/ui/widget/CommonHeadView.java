/*
 * Builds a screen header by inflating the shared head layout into this RelativeLayout and exposing
 * setters for the left button's image and the title text.
 */
package com.seldetec.hb.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetec.hb.android.R;

/**
 * A screen's header: a left image button and a title.
 */
public class CommonHeadView extends RelativeLayout {

    /**
     * Left public so callers can reach the button directly, for example to attach a click
     * listener.
     */
    public ImageButton btLeftImg;
    private final TextView mTitle;

    public CommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the lookups below find its children; they must
        // come after this call.
        LayoutInflater.from(context).inflate(R.layout.view_common_head, this, true);
        btLeftImg = (ImageButton) findViewById(R.id.bt_left_img);
        mTitle = (TextView) findViewById(R.id.tv_head_title);
    }

    public void setLeftImgDrawable(int resId) {
        btLeftImg.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
