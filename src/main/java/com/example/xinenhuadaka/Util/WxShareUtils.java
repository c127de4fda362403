/*
 * Prepares bitmap bytes and sends a web-page share request through the WeChat open SDK. The two
 * bmpToByteArray overloads produce thumbnail bytes. One lowers JPEG quality until a size limit is
 * met, and the other cuts a square from the top-left corner. shareWeb wraps a link, title,
 * description and those bytes into a request for the chosen scene.
 */
package com.example.xinenhuadaka.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    /**
     * 把bmp转换成byte数组，超过size时逐步降低JPEG质量（最低到20）
     */

    public static byte[] bmpToByteArray(Bitmap bmp, int size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first attempt is lossless PNG, and JPEG is tried only while the result is larger
        // than size. Quality runs 100, 90 … 20, and the loop stops before compressing at 10, so
        // the bytes returned may still exceed size.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        while (output.toByteArray().length > size) {
            if (quality == 10) {
                break;
            }
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();

    }

    /**
     * 把bmp裁成正方形后转换成byte数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

        int width;
        int height;
        // The square's side is the shorter edge: a 300×500 bitmap gives a 300×300 thumbnail copied
        // from the top-left corner.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap thumb = Bitmap.createBitmap(width, height,

                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(thumb);

        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height),

                    new Rect(0, 0, width, height), null);
            // The source is recycled only after it has been drawn, so passing true leaves bmp
            // unusable to the caller afterwards.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);

            thumb.recycle();
            byte[] imageContent = output.toByteArray();
            try {
                output.close();
                return imageContent;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }


    /*
     * 通过微信分享网页
     * */
    public static void shareWeb(Context context, String appKey, String webpageUrl, String title, String desc, byte[] thumbData, int scene) {
        Log.e("wx","shareWeb");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appKey
        );

        // When WeChat is not installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            MyToastUtil.showToast(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        // webpageUrl becomes the link of the shared page; the thumbnail comes from the thumbData
        // bytes.
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;// 这个title你就可以自定义标题了
        msg.description = desc;// 描述里面也可以自定义填写
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // 好友1 朋友圈2 其他为收藏
        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }



}
