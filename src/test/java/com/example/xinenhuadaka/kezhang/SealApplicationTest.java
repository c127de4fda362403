/*
 * Walks a seal application from KeZhangActivity through the gathering form KeZhangXinXiActivity to
 * the review XinXiActivity and back to MainActivity, using SealSteps to tap, type, pick photos and
 * choose from pickers. Member 13800000001 may apply, while 13800000002 is already under review and
 * only gets a toast. The helpers build on each other: form opens the gathering screen, photos and
 * details fill it in, and review fills everything, with or without the mail fields, before moving
 * on. After a submit, the stored application comes back as JSON through SealSteps.answer(1) and is
 * parsed with Gson into MallEditAllInfo, and its photo URLs are fetched and compared byte for byte
 * with the files that were picked.
 */
package com.example.xinenhuadaka.kezhang;

import static com.example.xinenhuadaka.kezhang.SealSteps.answer;
import static com.example.xinenhuadaka.kezhang.SealSteps.pickPhoto;
import static com.example.xinenhuadaka.kezhang.SealSteps.tap;
import static com.example.xinenhuadaka.kezhang.SealSteps.text;
import static com.example.xinenhuadaka.kezhang.SealSteps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.entity.MallEditAllInfo;
import com.example.xinenhuadaka.kezhang.ui.KeZhangActivity;
import com.example.xinenhuadaka.kezhang.ui.KeZhangXinXiActivity;
import com.example.xinenhuadaka.kezhang.ui.XinXiActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Seal application: the status check, gathering the documents, and review and submission, from the
 * home banner on, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SealApplicationTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The picked files stay null until photos() or a test assigns them. They are kept as fields so
     * they can later be compared with the intent extras and the stored uploads.
     */
    private File license;
    private File cardFace;
    private File cardBack;

    /**
     * Polls through Backend.waitUntil until the latest toast reads exactly this text.
     */
    private static void waitForToast(String text) {
        Backend.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The phone's status must allow applying, or no screen is started and the wait never sees an
     * intent.
     */
    private static KeZhangXinXiActivity form(String phone) {
        KeZhangActivity seal = SealSteps.open(phone);
        tap(seal, R.id.btn_kezhang);
        Backend.waitUntil(() -> shadowOf(seal).peekNextStartedActivity() != null);
        return Session.next(seal, KeZhangXinXiActivity.class);
    }

    private void photos(KeZhangXinXiActivity form) throws Exception {
        // Each photo gets a distinct colour so the three files differ, and a mix-up between fields
        // shows up in the byte comparisons.
        license = SealSteps.photo(form, "license.png", Color.RED);
        cardFace = SealSteps.photo(form, "card_face.png", Color.GREEN);
        cardBack = SealSteps.photo(form, "card_back.png", Color.BLUE);
        pickPhoto(form, R.id.iv_license, license);
        pickPhoto(form, R.id.iv_card_face, cardFace);
        pickPhoto(form, R.id.iv_card_back, cardBack);
    }

    /**
     * Fills every detail field the form checks, with the dates typed as yyyyMMdd text.
     */
    private static void details(KeZhangXinXiActivity form) {
        type(form, R.id.et_company_type, "有限责任公司");
        type(form, R.id.et_company_name, "济南恒信商贸有限公司");
        type(form, R.id.et_reg_num, "91370102MA3C7X2K1Q");
        type(form, R.id.et_legal_name, "张三");
        type(form, R.id.et_legal_sex, "男");
        type(form, R.id.et_legal_nationality, "汉");
        type(form, R.id.et_legal_birth, "19850312");
        type(form, R.id.et_legal_num, "370102198503120017");
        type(form, R.id.et_issue, "济南市公安局历下分局");
        type(form, R.id.et_start_date, "20160105");
        type(form, R.id.et_end_date, "20360105");
    }

    /**
     * Gathers everything for member 1 (pick-up, or mail without the region) and opens the review.
     */
    private XinXiActivity review(boolean mail) throws Exception {
        KeZhangXinXiActivity form = form("13800000001");
        photos(form);
        details(form);
        // Mail adds recipient, courier, phone and street but leaves the region empty, because the
        // region is picked on the review. choose(2) picks the courier that the review later shows
        // as 达达.
        if (mail) {
            tap(form, R.id.rb_youji);
            type(form, R.id.et_name, "王五");
            tap(form, R.id.tv_express);
            SealSteps.choose(2);
            type(form, R.id.et_phone, "13912345678");
            type(form, R.id.et_address_details, "香港中路8号");
        }
        tap(form, R.id.btn_next);
        return Session.next(form, XinXiActivity.class);
    }

    private static MallEditAllInfo parse(String json) {
        return new Gson().fromJson(json, MallEditAllInfo.class);
    }

    /**
     * Reads the whole response in 4096-byte chunks until read signals the end of the stream.
     */
    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void sealStatusLetsAMemberApplyAndTellsOneUnderReviewSo() {
        // form() is itself the check here: it only returns once the gathering screen has been
        // started for this member.
        form("13800000001");

        // This phone's application is under review, so the tap only shows 审核中 and starts no
        // screen.
        KeZhangActivity underReview = SealSteps.open("13800000002");
        tap(underReview, R.id.btn_kezhang);
        waitForToast("审核中。。。");
        assertNull(shadowOf(underReview).getNextStartedActivity());
    }

    @Test
    public void gatheringHandsThePhotosAndDetailsToTheReview() throws Exception {
        KeZhangXinXiActivity form = form("13800000001");
        photos(form);
        details(form);
        tap(form, R.id.btn_next);
        // The photos reach the review as file paths in intent extras, not as image data.
        Intent intent = shadowOf(form).peekNextStartedActivity();
        assertEquals(license.getPath(), intent.getStringExtra("licensePath"));
        assertEquals(cardFace.getPath(), intent.getStringExtra("cardFacePath"));
        assertEquals(cardBack.getPath(), intent.getStringExtra("cardBackPath"));

        XinXiActivity review = Session.next(form, XinXiActivity.class);
        assertEquals("有限责任公司", text(review, R.id.et_nature));
        assertEquals("济南恒信商贸有限公司", text(review, R.id.et_organizer_name));
        assertEquals("91370102MA3C7X2K1Q", text(review, R.id.et_identification_number));
        assertEquals("张三", text(review, R.id.et_legal_person_name));
        assertEquals("370102198503120017", text(review, R.id.et_legal_person_num));
        // Mail was not chosen, so the review shows the pick-up section and hides the mail section.
        assertEquals(View.VISIBLE, review.findViewById(R.id.cl_ziqu).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.cl_youji).getVisibility());
    }

    @Test
    public void submittingStoresTheApplicationWithItsPhotosAndPutsItUnderReview() throws Exception {
        XinXiActivity review = review(false);
        tap(review, R.id.btn_kezhang);
        waitForToast("提交成功！审核中。。。");
        assertEquals(MainActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());

        // delivery_type 10 is what a pick-up submit stores, and each stored photo URL serves back
        // exactly the bytes of the file picked for that slot.
        MallEditAllInfo.DataBean data = parse(answer(1)).getData();
        assertEquals("济南恒信商贸有限公司", data.getCompany().getCompany_name());
        assertEquals(10, data.getAddress().getDelivery_type());
        assertArrayEquals(Files.readAllBytes(license.toPath()), fetch(data.getCompany().getLicense()));
        assertArrayEquals(Files.readAllBytes(cardFace.toPath()), fetch(data.getLegal().getLegal_person_card()));
        assertArrayEquals(Files.readAllBytes(cardBack.toPath()), fetch(data.getLegal().getLegal_person_card_side()));

        // Reopening the seal screen for the same member now runs into the under-review status.
        KeZhangActivity seal = SealSteps.open("13800000001");
        tap(seal, R.id.btn_kezhang);
        waitForToast("审核中。。。");
        assertNull(shadowOf(seal).getNextStartedActivity());
    }

    @Test
    public void gatheringAsksForEachPhotoAndDetailBeforeGoingOn() throws Exception {
        // Each tap of next reports only the first missing item, in a fixed order: licence, card
        // face, card back, then company type. The same file is accepted in every photo slot.
        KeZhangXinXiActivity form = form("13800000001");
        license = SealSteps.photo(form, "license.png", Color.RED);
        tap(form, R.id.btn_next);
        assertEquals("请上传营业执照照片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.iv_license, license);
        tap(form, R.id.btn_next);
        assertEquals("请上传身份证人像面照片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.iv_card_face, license);
        tap(form, R.id.btn_next);
        assertEquals("请上传身份证国徽面照片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.iv_card_back, license);
        tap(form, R.id.btn_next);
        assertEquals("企业类型不得为空！", ShadowToast.getTextOfLatestToast());

        details(form);
        // Choosing mail reveals ll_youji and adds the recipient checks, starting with the name.
        tap(form, R.id.rb_youji);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_youji).getVisibility());
        tap(form, R.id.btn_next);
        assertEquals("收件人姓名不得为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void mailNeedsTheRegionPickedOnTheReviewAndSendsItsCodes() throws Exception {
        // The mail path left the region empty, so the first submit is refused with 收货地址不得为空.
        XinXiActivity review = review(true);
        assertEquals("王五", text(review, R.id.et_name));
        assertEquals("达达", text(review, R.id.tv_express));
        tap(review, R.id.btn_kezhang);
        assertEquals("收货地址不得为空！", ShadowToast.getTextOfLatestToast());

        // The region field tv14 is enabled only in modify mode, so modify is tapped before picking
        // and tapped again to finish before submitting.
        tap(review, R.id.tv_modify);
        tap(review, R.id.tv14);
        // choose(4, 1, 3) picks province, city and district, which are stored as 370000, 370200
        // and 370212.
        SealSteps.choose(4, 1, 3);
        assertEquals("山东省  青岛市  崂山区", text(review, R.id.et_address));
        tap(review, R.id.tv_modify);
        tap(review, R.id.btn_kezhang);
        MallEditAllInfo.DataBean.AddressBean address = parse(answer(1)).getData().getAddress();
        // delivery_type 20 marks mail, and the courier, name, phone and street typed on the form
        // arrive unchanged.
        assertEquals(20, address.getDelivery_type());
        assertEquals("370000 370200 370212", address.getProvince_id() + " " + address.getCity_id() + " " + address.getRegion_id());
        assertEquals("达达 王五 13912345678 香港中路8号", address.getDelivery_company() + " " + address.getName()
                + " " + address.getPhone() + " " + address.getDetail());
        assertEquals(MainActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modifyUnlocksTheDetailsWhoseEditsAreSentAndPickUpDropsTheMailFields() throws Exception {
        XinXiActivity review = review(true);
        // Before modify, the detail fields cannot take focus and the region field is disabled.
        // Modify relabels itself 完成 and unlocks both.
        assertFalse(review.findViewById(R.id.et_organizer_name).isFocusable());
        assertFalse(review.findViewById(R.id.tv14).isEnabled());
        tap(review, R.id.tv_modify);
        assertEquals("完成", text(review, R.id.tv_modify));
        assertTrue(review.findViewById(R.id.et_organizer_name).isFocusable());
        assertTrue(review.findViewById(R.id.tv14).isEnabled());

        // Clearing a detail while in modify mode brings back the empty-field check on submit.
        type(review, R.id.et_organizer_name, "");
        tap(review, R.id.btn_kezhang);
        assertEquals("主办者名称不得为空！", ShadowToast.getTextOfLatestToast());
        type(review, R.id.et_organizer_name, "济南恒信刻章有限公司");
        // Switching to pick-up hides the mail section and sends delivery_type 10 with an empty
        // phone, so the mail fields entered earlier are not sent.
        tap(review, R.id.rb_ziqu);
        assertEquals(View.GONE, review.findViewById(R.id.cl_youji).getVisibility());
        tap(review, R.id.btn_kezhang);
        MallEditAllInfo.DataBean data = parse(answer(1)).getData();
        assertEquals("济南恒信刻章有限公司", data.getCompany().getCompany_name());
        assertEquals(10, data.getAddress().getDelivery_type());
        assertEquals("", data.getAddress().getPhone());
    }
}
