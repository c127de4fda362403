/*
 * Runs account flows through the screens a user taps: registering and resetting a password with an
 * SMS code, editing the profile and avatar, changing the phone and signing out, and viewing or
 * leaving a team. The Sms rule yields the code sent to a phone, and the Backend rule provides the
 * server the app calls. SPUtils.getLogin reads the login the app saved, and many checks compare
 * against it. Each flow starts either at SignInActivity or at the My tab through Session, and
 * moves from screen to screen by opening the intent the current screen started.
 */
package com.example.xinenhuadaka.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.StartupPageActivity;
import com.example.xinenhuadaka.Util.AppUtil;
import com.example.xinenhuadaka.Util.SPUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.me.ui.EnterpriseActivity;
import com.example.xinenhuadaka.me.ui.MyMessageActivity;
import com.example.xinenhuadaka.me.ui.SetUpActivity;
import com.example.xinenhuadaka.signin.ui.RegisterActivity;
import com.example.xinenhuadaka.signin.ui.SetPasswordActivity;
import com.example.xinenhuadaka.signin.ui.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Register, forgotten password, my info, settings and my team, each from the sign-in screen or the
 * My tab, with the codes the stand-in's SMS gateway prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public Sms sms = new Sms();
    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for a toast with exactly this text instead of reading the latest toast once, because
     * the toasts follow asynchronous server calls.
     */
    private static void toast(String text) {
        Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * After sign-out this returns null, as the settings test checks.
     */
    private LoginInfo.DataBean login() {
        return SPUtils.getLogin(context).getData();
    }

    /**
     * From the sign-in screen's register ("tv_register") or forget link to the password screen,
     * with the code sent to the phone.
     */
    private SetPasswordActivity codeFor(int link, String phone) {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(link).performClick();
        RegisterActivity register = Session.next(signIn, RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_code).performClick();
        // The code is read only after the sent toast appears, so the code request has already
        // reached the server.
        toast("验证码已发送");
        // sms.code gives the code that was sent to this phone, and the form is submitted with it.
        type(register, R.id.et_code, sms.code(phone));
        register.findViewById(R.id.btn_next).performClick();
        return Session.next(register, SetPasswordActivity.class);
    }

    /**
     * Peeks first so that waiting does not use up the started intent, then takes the intent so the
     * caller can check which screen comes next.
     */
    private static Intent setPassword(SetPasswordActivity activity, String password) {
        type(activity, R.id.et_paw, password);
        activity.findViewById(R.id.btn_next).performClick();
        Backend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheMemberAndOpensTheMainScreen() {
        // A new phone goes through registration, which ends on MainActivity with a saved login
        // that has that phone and no team.
        Intent main = setPassword(codeFor(R.id.tv_register, "13900000009"), "abc123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13900000009", login().getMember().getPhone());
        assertNull(login().getTeam());

        // A fresh sign-in shows the default nickname on the My tab, which ends in the last four
        // digits of the phone.
        assertEquals("用户0009", ((TextView) Session.tab(Session.signIn("13900000009", "abc123"), R.id.ib_my, 3)
                .getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void registeringRefusesAWrongCodeAndARegisteredPhoneAndSaysWhenOffline() {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Session.next(signIn, RegisterActivity.class);
        // A phone that is already registered is refused when the code is requested, before any SMS
        // is sent.
        type(register, R.id.et_phone, "13800000001");
        register.findViewById(R.id.tv_code).performClick();
        toast("该手机号已注册");

        // The screen is opened directly with a code that was never sent, to reach the wrong-code
        // answer without an SMS.
        Intent intent = new Intent(context, SetPasswordActivity.class)
                .putExtra("phone", "13900000009").putExtra("code", "000000").putExtra("type", "1");
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(setPassword, R.id.et_paw, "abc123");
        setPassword.findViewById(R.id.btn_next).performClick();
        toast("验证码错误");
        // A refused code starts no next screen.
        assertNull(shadowOf(setPassword).getNextStartedActivity());

        // The same submit with the server stopped must give the network-failure toast instead.
        backend.server.stop();
        setPassword.findViewById(R.id.btn_next).performClick();
        toast("注册失败:请检测您的网络后再试");
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneSignsIn() {
        // The forgotten-password path ends on SignInActivity, unlike registration.
        Intent next = setPassword(codeFor(R.id.tv_forget, "13800000001"), "newpass1");
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        Session.signIn("13800000001", "newpass1");
        // Member id 1 shows that the reset kept the same member and did not create a new one.
        assertEquals(1, login().getMember().getMember_id());

        // The old password is now refused, so the reset replaced it.
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        type(signIn, R.id.et_phone, "13800000001");
        type(signIn, R.id.et_paw, "123456");
        signIn.findViewById(R.id.btn_signin).performClick();
        toast("账号或密码错误");
    }

    /**
     * Signs in with the given phone, taps an item on the My tab (pager index 3), and returns the
     * screen that item opened.
     */
    private <T extends Activity> T fromMyTab(String phone, int item, Class<T> type) {
        MainActivity main = Session.signIn(phone, "123456");
        Session.tab(main, R.id.ib_my, 3).getView().findViewById(item).performClick();
        return Session.next(main, type);
    }

    @Test
    public void myInfoEditsNicknameSexDepartmentAndAvatar() throws Exception {
        MyMessageActivity info = fromMyTab("13800000001", R.id.tv1, MyMessageActivity.class);
        assertEquals("张三", text(info, R.id.et_nickname));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_man)).isChecked());
        assertEquals("技术部", text(info, R.id.et_department));

        // Nickname, sex and department are changed together and saved with one tap.
        type(info, R.id.et_nickname, "张小三");
        ((RadioButton) info.findViewById(R.id.rb_woman)).setChecked(true);
        type(info, R.id.et_department, "行政部");
        info.findViewById(R.id.btn_save).performClick();
        toast("修改成功");
        assertEquals("行政部", login().getTeam().getDepartment_name());

        info.findViewById(R.id.iv_head).performClick();
        // The avatar tap starts an activity for a result. The test answers it with a temporary
        // file's path under "select_result", in the shape the image picker returns.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Waits until the saved image url contains "/upload/". It then downloads that url and
        // compares the bytes with the three written, which shows the upload reached the server.
        Backend.waitUntil(() -> login().getMember().getImageurl().contains("/upload/"));
        try (InputStream in = new URL(login().getMember().getImageurl()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        // A new sign-in reloads the profile from the server. Sex value 2 is what the woman button
        // saved.
        TextView name = Session.tab(Session.signIn("13800000001", "123456"), R.id.ib_my, 3).getView().findViewById(R.id.tv_name);
        assertEquals("张小三", name.getText().toString());
        assertEquals(2, login().getMember().getSex());
    }

    @Test
    public void settingsChangeThePhoneWithACodeAndSignOut() {
        SetUpActivity settings = fromMyTab("13800000001", R.id.tv4, SetUpActivity.class);
        assertEquals("13800000001", text(settings, R.id.tv_phone));
        // The new phone must receive its own code before the change is accepted.
        type(settings, R.id.et_phone, "13900000008");
        settings.findViewById(R.id.tv_code).performClick();
        toast("验证码已发送");
        type(settings, R.id.et_code, sms.code("13900000008"));
        settings.findViewById(R.id.btn_edit_phone).performClick();
        toast("修改成功");
        assertEquals("13900000008", text(settings, R.id.tv_phone));
        SharedPreferences stored = context.getSharedPreferences("xinenhua", Context.MODE_PRIVATE);
        // The stored phone is updated as well, so an automatic sign-in afterwards uses the new
        // number.
        assertEquals("13900000008", stored.getString("phone", ""));

        // Signing out opens SignInActivity and removes the stored phone, the password and the
        // saved login.
        settings.findViewById(R.id.btn_out).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(stored.contains("phone") || stored.contains("paw"));
        assertNull(login());
        // Consent is restored so that the splash skips its dialog. With no credentials stored, the
        // splash must then go to sign-in.
        SPUtil.put(context, "sp_version_code", AppUtil.getAppVersionCode(context));
        SPUtil.put(context, "sp_privacy", Boolean.TRUE);
        StartupPageActivity start = Robolectric.buildActivity(StartupPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(start::isFinishing);
        assertEquals(SignInActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The new phone signs in as member 1, so the change moved the same account.
        Session.signIn("13900000008", "123456");
        assertEquals(1, login().getMember().getMember_id());
    }

    @Test
    public void myTeamShowsTheTeamAndAMemberQuitsIt() {
        EnterpriseActivity team = fromMyTab("13800000001", R.id.tv2, EnterpriseActivity.class);
        assertEquals("星辰科技有限公司", text(team, R.id.tv_enterprise_name));
        assertEquals("李四", text(team, R.id.tv_administrators));
        assertEquals("张三", text(team, R.id.tv_name));
        assertEquals("13800000001", text(team, R.id.tv_phone));

        // Quitting asks for confirmation first. Tapping tv_define in the dialog confirms, and the
        // screen finishes once the server has answered.
        team.findViewById(R.id.btn_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();
        Backend.waitUntil(team::isFinishing);
        assertNull(login().getTeam());
        assertNull(login().getStaff());
        MainActivity main = Session.signIn("13800000001", "123456");
        assertEquals("您尚未加入团队", ((TextView) Session.tab(main, R.id.ib_my, 3).getView().findViewById(R.id.tv_clerk)).getText().toString());
    }

    @Test
    public void theFounderCannotQuit() {
        // For the team's founder the quit button is not shown.
        EnterpriseActivity team = fromMyTab("13800000002", R.id.tv2, EnterpriseActivity.class);
        assertFalse(team.findViewById(R.id.btn_out).isShown());
        // Recorded dialogs are cleared so that the null check below proves no confirmation was
        // opened.
        ShadowDialog.reset();
        // The hidden button is clicked anyway, and the founder must get the refusal toast.
        team.findViewById(R.id.btn_out).performClick();
        Backend.waitUntil(() -> true);
        assertEquals("创始人不能退出企业", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
