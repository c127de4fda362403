/*
 * Opens WebBrowserActivity from an intent carrying a title and a url. It checks that the web view
 * was given that url and that the state view shows loading. The page is then finished by hand
 * through the WebViewClient the activity installed, which must switch the state view to content.
 * Finally the return button must finish the activity.
 */
package com.example.xinenhuadaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Test
    public void showsLoadingUntilThePageEndsAndReturnGoesBack() {
        String url = Constans.baseUrl1 + "index/agreement";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("title", "").putExtra("url", url);
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webview1);
        MultiStateView state = activity.findViewById(R.id.multiStateView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state.getViewState());

        // Calling onPageFinished directly on the activity's own client is the only signal this
        // test gives that the page ended.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());

        activity.findViewById(R.id.iv_return).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife turns clicks back on in a posted task
        shadowOf(Looper.getMainLooper()).idle();
    }
}
