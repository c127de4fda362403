/*
 * Builds a loading dialog in code: a dark rounded panel with a spinner and one line of text.
 */
package com.example.xinenhuadaka.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.xinenhuadaka.R;

/**
 * 加载中对话框。showDialog 只创建不显示，调用方自己 show()/dismiss()。
 */
public class DialogUtil {

    private static final String DEFAULT_TITLE = "加载中。。。";

    /**
     * Static: it holds only the text view of the most recently built dialog, so setTitle never
     * reaches an earlier dialog.
     */
    private static TextView tvTitle;

    public static Dialog showDialog(Context context) {
        // Converts dp to pixels. At density 3.0, padding is 20 × 3 = 60 px and the minimum width
        // is 360 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // In "#CC000000" the first pair is the alpha, CC = 204 of 255, so the panel is about 80%
        // opaque black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText(DEFAULT_TITLE);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        tvTitle = textView;

        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(layout);
        // A touch outside does not close the dialog, but setCancelable is left as it is, so the
        // back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 修改最近一次 showDialog 创建的对话框的文字
     */
    public static void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
