package com.example.xinenhuadaka.view;

import android.app.Dialog;
import android.content.Context;

import com.example.xinenhuadaka.R;

/**
 * First-launch privacy consent dialog. The content is set here so the caller can look up
 * tv_privacy_tips, btn_exit and btn_enter before show(). It cannot be cancelled: the user has to
 * pick one of the two buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
