package com.example.xinenhuadaka.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.shopping.ui.ShoppingActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the mall manager (王芳) into mall management, and reads and taps the rows of its lists.
 */
final class Manage {

    private Manage() {
    }

    /**
     * Signs in as the mall manager and opens mall management from the My tab, its figures loaded.
     */
    static ShoppingActivity dashboard() {
        MainActivity main = Session.signIn("13800000003", "123456");
        Session.tab(main, R.id.ib_my, 3).getView().findViewById(R.id.tv5).performClick();
        ShoppingActivity shopping = Session.next(main, ShoppingActivity.class);
        Backend.waitUntil(() -> text(shopping.findViewById(R.id.ib_issue)).contains(" "));
        return shopping;
    }

    /**
     * Taps a count label of the dashboard and opens the list screen it starts, its first page
     * loaded.
     */
    static <T extends Activity> T open(int label, Class<T> type) {
        ShoppingActivity shopping = dashboard();
        shopping.findViewById(label).performClick();
        T screen = Session.next(shopping, type);
        settle();
        return screen;
    }

    /**
     * Waits until no loading dialog is up: the calls a tap started have all answered.
     */
    static void settle() {
        Backend.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), ProgressBar.class, null) != null) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * The view of a list row, laid out as the screen shows it.
     */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Taps the list's footer, which asks for the next page, and waits for it.
     */
    static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        settle();
    }

    /**
     * Pulls the list down past its header and lets go, which refreshes it, and waits for it.
     */
    static void pull(ListView list) {
        Session.pull(list);
        settle();
    }

    /**
     * What the list's pull-to-refresh header says.
     */
    static String header(ListView list) {
        return text(list.getAdapter().getView(0, null, list), R.id.xlistview_header_hint_textview);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /**
     * Taps the text view showing text in the dialog shown last.
     */
    static void tap(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(text(view)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
