/*
 * Drives the splash screen through its privacy-consent dialog and checks which screen it hands off
 * to. Each test launches StartupPageActivity with Robolectric, reads the dialog through
 * ShadowDialog, and then advances the main looper past the splash delay to read the activity it
 * started. Consent and the version code it was given for are stored through SPUtil under
 * "sp_privacy" and "sp_version_code". A phone and password stored in the "xinenhua" preferences
 * decide whether the splash signs in by itself. The Backend rule supplies the server that sign-in
 * calls, and stopping that server exercises the offline path.
 */
package com.example.xinenhuadaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.xinenhuadaka.Util.SPUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.example.xinenhuadaka.signin.ui.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupPageActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    private StartupPageActivity launch() {
        return Robolectric.buildActivity(StartupPageActivity.class).setup().get();
    }

    /**
     * Idles two seconds of looper time so the splash's delayed step runs. It then waits for the
     * activity to finish before reading the intent, because reading earlier could still return
     * null.
     */
    private Intent nextAfterSplash(StartupPageActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(() -> activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentWithLinksAndAgreeingGoesOnAndIsRemembered() {
        StartupPageActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The two highlighted phrases are paired by index with the page paths that their links
        // must open.
        String[] keys = {context.getString(R.string.privacy_tips_key1), context.getString(R.string.privacy_tips_key2)};
        String[] pages = {"index/agreement", "index/yinsi"};
        for (int i = 0; i < 2; i++) {
            // Only the first character of each phrase is probed, which is enough to find the
            // colour span and the click span that cover the phrase.
            int at = text.toString().indexOf(keys[i]);
            assertEquals(context.getResources().getColor(R.color.colorBlue),
                    text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
            // The ClickableSpan is called directly with the tips view, and its effect is read as
            // the next activity that was started.
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tips);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(Constans.baseUrl1 + pages[i], page.getStringExtra("url"));
        }

        // No login is stored in this test, so agreeing must lead on to SignInActivity.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SignInActivity.class.getName(), nextAfterSplash(activity).getComponent().getClassName());

        // Clearing the recorded dialogs first means a null latest dialog after the second launch
        // proves that no dialog was shown, so the consent was remembered.
        ShadowDialog.reset();
        nextAfterSplash(launch());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingConsentClosesAndAsksAgainNextTime() {
        StartupPageActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // The default passed here is TRUE, so reading FALSE proves that the refusal was written
        // and not simply left unset.
        assertEquals(Boolean.FALSE, SPUtil.get(context, "sp_privacy", Boolean.TRUE));

        ShadowDialog.reset();
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Writes the same two values that agreeing writes, the app's current version code and a TRUE
     * consent flag, so the splash skips the dialog.
     */
    private void consentGiven() {
        SPUtil.put(context, "sp_version_code", com.example.xinenhuadaka.Util.AppUtil.getAppVersionCode(context));
        SPUtil.put(context, "sp_privacy", Boolean.TRUE);
    }

    private void storedLogin(String phone, String password) {
        context.getSharedPreferences("xinenhua", Context.MODE_PRIVATE).edit()
                .putString("phone", phone).putString("paw", password).commit();
    }

    @Test
    public void consentOfAnOlderVersionIsAskedAgain() {
        // The consent is stored with version code 1 instead of the app's current code, and the
        // dialog is still expected.
        SPUtil.put(context, "sp_version_code", 1L);
        SPUtil.put(context, "sp_privacy", Boolean.TRUE);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedLoginSignsInAutomatically() {
        consentGiven();
        // The credentials go straight into the preferences the splash reads for its automatic
        // sign-in.
        storedLogin("13800000001", "123456");
        Intent next = nextAfterSplash(launch());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", SPUtils.getLogin(context).getData().getMember().getPhone());
    }

    @Test
    public void refusedPasswordLeadsToTheSignInScreen() {
        consentGiven();
        // The server refuses this password, so the splash falls back to sign-in and shows the
        // server's error toast.
        storedLogin("13800000001", "wrong1");
        Intent next = nextAfterSplash(launch());
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheSplashWithinItsDelayOpensNothing() {
        consentGiven();
        // The activity is run through to destroy before its delay ends, so idling two seconds
        // afterwards must start nothing.
        StartupPageActivity activity = Robolectric.buildActivity(StartupPageActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noServerLeadsToTheSignInScreen() {
        // The server is stopped before launch, so the automatic sign-in fails and the splash still
        // ends on SignInActivity.
        backend.server.stop();
        consentGiven();
        storedLogin("13800000001", "123456");
        Intent next = nextAfterSplash(launch());
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
