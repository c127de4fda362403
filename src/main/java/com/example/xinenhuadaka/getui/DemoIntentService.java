/*
 * Receives pass-through messages and client ids from the push SDK and turns them into
 * notifications and a server registration. A message payload is parsed as JSON with title,
 * description and url keys. Tongzhi then makes sure the "chId" channel exists on Android 8 and
 * later, and tong posts the notification. Tapping it opens MessageActivity when url is empty, or
 * WebBrowserActivity otherwise. When a client id arrives, getSendbase reads the saved login and
 * reports the member id, client id and app version to the server through Retrofit, only logging
 * the reply. notification and notification1 are separate posting paths, and the remaining SDK
 * callbacks do nothing.
 */
package com.example.xinenhuadaka.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.message.ui.MessageActivity;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */

public class DemoIntentService extends GTIntentService {


    /**
     * Reassigned from the system service on every Tongzhi and tong call, so it never needs to be
     * set before them.
     */
    private NotificationManager manager;
    /**
     * Text counter for notification1: it starts at 1 and goes up after each post.
     */
    private int count = 1;
    /**
     * Fixed id for notification1, so each of its posts replaces the previous one rather than
     * stacking.
     */
    public static final int NOTIFICCATION_ID = 1200;
    /**
     * Saved login data, refreshed on every getSendbase call.
     */
    private LoginInfo.DataBean dataBean;

    /**
     * The channel must exist before tong posts, because the builder targets "chId" and on API 26+
     * a notification for a missing channel is not shown. Creating a channel whose id already
     * exists does not reset it.
     */
    private void Tongzhi(Context context, String title, String msg, String url) {
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("chId", "聊天信息", NotificationManager.IMPORTANCE_MAX);
            manager.createNotificationChannel(channel);
            long[] vibrate = {0};
            channel.setVibrationPattern(vibrate);
        }

        tong(context, title, msg, url);
    }

    /**
     * Builds the tap intent from url and posts a max-priority notification that also carries a
     * full-screen intent.
     */
    private void tong(Context context, String title, String msg, String url) {
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        //点击通知后跳转的意图
        Intent intent;
        Bundle bundle;
        // Only an exact empty string goes to MessageActivity; any other value, including a null
        // url, takes the WebBrowserActivity branch.
        if ("".equals(url)) {
            intent = new Intent(context, MessageActivity.class);
            bundle = new Bundle();
        } else {
            intent = new Intent(context, WebBrowserActivity.class);
            bundle = new Bundle();
        }

        // Both targets get the same extras, with "message" always set to "1".
        bundle.putString("url", url);
        bundle.putString("message", "1");
        intent.putExtras(bundle);
        //创建PendingIntent
        Random rand = new Random();
        // The request code falls in 0–999. With FLAG_CANCEL_CURRENT, an earlier PendingIntent with
        // the same code and target is cancelled. FLAG_IMMUTABLE is required on API 31+, where a
        // mutability flag must be given.
        int requestCode = rand.nextInt(1000);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置图片,通知标题,发送时间,提示方式等属性
        Notification notification = new NotificationCompat.Builder(this, "chId")
                .setContentTitle(title)                        //设置标题
                .setContentText(msg)        //消息内容
                .setWhen(System.currentTimeMillis())        //发送时间
                .setSmallIcon(R.drawable.push)
                .setContentIntent(pendingIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setFullScreenIntent(pendingIntent, false)
                .setAutoCancel(true)                    //打开程序后图标消失
                .setDefaults(Notification.DEFAULT_ALL)  //设置默认的震动和声音提示方式
                .setPriority(Notification.PRIORITY_MAX)
                .build();
        // The id is always 1, so each new message replaces the notification already shown instead
        // of adding another.
        manager.notify(1, notification);           //通过通知栏管理器来显示这个通知栏
    }

    /**
     * Registers the push client id for the logged-in member. With no saved login data it returns
     * before any request is made.
     */
    public void getSendbase(final String clientId) {
        dataBean = SPUtils.getLogin(this).getData();
        if (dataBean == null) {
            return;
        }
        // Joins the version name and code, for example name 1.2 and code 12 give "1.2----12".
        String version = AppUtils.getAppVersionName() + "----" + AppUtils.getAppVersionCode();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService xehInfoService = retrofit.create(XEHInfoService.class);
        // The member id is turned into a string with + "", and "2" is passed as a fixed argument.
        Call<MsgInfo> sendbase = xehInfoService.getSendbase(Constans.access_token(), dataBean.getMember().getMember_id() + ""
                , clientId, "2", version);
        Log.e("sp", dataBean.getMember().getMember_id() + "  " + clientId);
        // The request runs asynchronously. Both callbacks only log, so a failed registration is
        // not retried here.
        sendbase.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                Log.e("getSendbase", String.valueOf(t.getLocalizedMessage()));
                Log.e("getSendbase", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                Log.e("getSendbase", new Gson().toJson(info));
                if (info == null) {
                    Log.e("getSendbase", "null");
                    return;
                }
                // A non-zero code is treated as a server-side error and its message is logged;
                // code 0 passes silently.
                if (info.getCode() != 0) {
                    Log.e("getSendbase", info.getMsg());
                }
            }
        });
    }

    /**
     * Uses the random request code as both the PendingIntent code and the notification id, so
     * posts stack unless two codes in 0–999 collide. Both url branches open MainActivity.
     */
    public void notification(Context context, String title, String msg, String url) {
        //创建通知栏管理工具
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //创建通知栏建造器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        //Intent
        Intent intent = new Intent(context, MainActivity.class);
        if ("".equals(url)) {
            intent = new Intent(context, MainActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("message", "1");
        intent.putExtras(bundle);

        //创建PendingIntent
        Random rand = new Random();
        int requestCode = rand.nextInt(1000);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        //设置图片,通知标题,发送时间,提示方式等属性
        builder.setContentIntent(pendingIntent);                        //Intent
        builder.setSmallIcon(R.mipmap.push);                    //通知小ICON
        builder.setTicker("鑫恩华");                            //通知到达时的提示文字
        builder.setContentTitle(title);                        //设置标题
        builder.setContentText(msg);        //消息内容
        builder.setWhen(System.currentTimeMillis());        //发送时间
        builder.setAutoCancel(true);                        //打开程序后图标消失
        builder.setPriority(Notification.PRIORITY_MAX);  //最高优先级
        builder.setDefaults(Notification.DEFAULT_ALL);  //设置默认的震动和声音提示方式

        Notification notification = builder.build();
        Log.d("GetuiSdkDemo", "notificationid : " + requestCode);
        notificationManager.notify(requestCode, notification);           //通过通知栏管理器来显示这个通知栏
    }

    /**
     * Posts a fixed text under NOTIFICCATION_ID. count is bumped afterwards, so the first call
     * shows 第1 and the next shows 第2.
     */
    public void notification1(Context context) {
        //   1. 传 Context 进来
        Notification.Builder builder = new Notification.Builder(context);
        //   2. 设置相关的属性
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle("有个好消息！");
        builder.setContentText("你第" + count + "对象找你了！");

        //   3. 得到对象
        Notification notification = builder.build();
        //   4. 获得 服务管理对象
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //   5. 发给服务管理通知
        manager.notify(NOTIFICCATION_ID, notification);
        count++;
    }

    /**
     * 个推发送来的消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Handles a pass-through message: it sends a receipt first, then tries to show the payload
        // as a notification.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            Log.d("GTIntentService", "receiver payload = " + new String(payload));
            try {
                // The bytes are decoded with the platform default charset. getString throws
                // JSONException if title, description or url is missing, so nothing is shown and
                // only the stack trace is printed.
                JSONObject jsonObject = new JSONObject(new String(payload));
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("description");
                String url = jsonObject.getString("url");
                Log.d("GTIntentService", "receiver payload = " + title + "   " + summary + "   " + url);
                // The application context is passed, and tong uses it to build the tap intent.
                Tongzhi(getApplicationContext(), title, summary, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * cid 信息
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Every client id delivered, including a repeat, triggers a fresh registration request.
        getSendbase(clientid);
    }

    /**
     * These SDK callbacks are overridden with empty bodies, so those events are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
