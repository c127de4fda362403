/*
 * Changes the status bar of an activity's window: either fully transparent with the content drawn
 * under it, or a solid color darkened by alpha. In the solid case the bar's icons are switched
 * between dark and light to match the color's brightness.
 */
package com.example.xinenhuadaka.Util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class MyStatusBarUtil {

    /**
     * 全透明状态栏，内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content draw under the bar; LAYOUT_STABLE keeps the reported
        // insets steady while bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏设为 color，alpha(0-255) 越大颜色越暗。浅色背景时状态栏文字改为深色
     */
    public static void setChangeStatusBarColor(Activity activity, int alpha, @ColorRes int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusColor = calculateStatusColor(ContextCompat.getColor(activity, color), alpha);
        window.setStatusBarColor(statusColor);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older systems keep their
        // default light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (isLightColor(statusColor)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Cleared on dark colors, so a light flag set by an earlier call does not leave
                // dark icons on a dark bar.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Scales each channel by 1 − alpha/255 and drops the color's own alpha. Alpha 0 keeps the
        // color, 255 gives black, and 51 gives 0.8, so 255 becomes 204.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness with weights 0.299, 0.587 and 0.114, in thousandths. White gives
        // 255, which is above 186, so dark icons are used; pure red gives 76, so light icons are
        // used.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 186;
    }
}
