package com.obbetor.app.utility;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

    /**
     * One shared dialog; the context and cancelable setting come only from the call that creates
     * it.
     */
    private static ProgressDialog dialog = null;

    public static void showDialog(Context mContext, String title,
                                  String message, Boolean cancelable) {
        if (dialog == null) {
            dialog = ProgressDialog.show(mContext, title, message);
            dialog.setCancelable(cancelable);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void removeDialog() {
        // A hidden dialog is let go too, so the next showDialog makes one for its own context.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
