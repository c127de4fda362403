package com.example.xinenhuadaka.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Steps the shop tests share: the home channels and order screens, rows of the app's lists, and
 * what WeChat would send back.
 */
final class Shop {

    private Shop() {
    }

    /**
     * Taps home channel i and opens the screen it starts.
     */
    static <T extends Activity> T channel(MainActivity main, int i, Class<T> type) {
        RecyclerView list = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        RecyclerView channels = Session.row(list, 1).findViewById(R.id.rl_chanel);
        click(Session.row(channels, i));
        return Session.next(main, type);
    }

    /**
     * Taps tv1 (house orders) or tv2 (goods orders) of the Orders tab and opens that screen.
     */
    static <T extends Activity> T orders(MainActivity main, int button, Class<T> type) {
        click(Session.tab(main, R.id.ib_order, 2).getView().findViewById(button));
        return Session.next(main, type);
    }

    /**
     * The rows an XListView shows, without its header and footer.
     */
    static int rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Row i of an XListView, drawn by the app's adapter.
     */
    static View row(XListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps row i the way the list reports it (the header comes first).
     */
    static void tap(XListView list, int i) {
        list.performItemClick(row(list, i), i + 1, 0);
    }

    /**
     * Taps the footer, which loads the next page.
     */
    static void more(XListView list) {
        ListAdapter adapter = list.getAdapter();
        click(adapter.getView(adapter.getCount() - 1, null, list));
    }

    /**
     * Whether the list shows its load-more footer (hideFooter folds it to no height).
     */
    static boolean footer(XListView list) {
        return list.findViewById(R.id.xlistview_footer_content).getLayoutParams().height != 0;
    }

    /**
     * The text of the list's pull-to-refresh header: "正在刷新..." while it refreshes.
     */
    static String header(XListView list) {
        return text(list, R.id.xlistview_header_hint_textview);
    }

    /**
     * Taps a view and lets the main looper run, as between a user's taps (ButterKnife ignores a
     * second tap until then).
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * What the WeChat app sends to WXPayEntryActivity after a payment: the PayResp's bundle in its
     * signed message envelope (the checksum from the SDK's own channel code).
     */
    static Intent payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Constans.APPID;
        int sdkVersion = 0x28000000;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
    }

    /**
     * Calls the stand-in directly, to make input a test needs (e.g. more orders than a page).
     */
    static void call(Backend backend, String path, String query) {
        try {
            URL url = new URL(backend.server.base() + "/api/" + path + "?access_token=" + Constans.access_token() + "&" + query);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            assertEquals(200, connection.getResponseCode());
            connection.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
