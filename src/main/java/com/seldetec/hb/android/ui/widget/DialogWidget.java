package com.seldetec.hb.android.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogWidget {

    /**
     * A waiting dialog with a title and a message.
     */
    public static Dialog createDialog(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }
}
