/*
 * Gives callers a second entry point to the loading dialog and builds two-button confirmation
 * dialogs.
 */
package com.example.xinenhuadaka.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 加载中对话框，调用方 show()/dismiss()
     */
    public static Dialog createLoadingDialog(Context context) {
        // Returns the same dialog as DialogUtil, so DialogUtil.setTitle changes its text as long
        // as no newer dialog was built.
        return DialogUtil.showDialog(context);
    }

    /**
     * 带提示文字和两个按钮的确认框，返回 Builder，调用方 show()
     */
    public static AlertDialog.Builder getConfirmDialogWriteMsg(Context context, String message, String positiveText, String negativeText,
                                                               DialogInterface.OnClickListener positiveListener,
                                                               DialogInterface.OnClickListener negativeListener) {
        // A button given a null listener still closes the dialog when tapped.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }
}
