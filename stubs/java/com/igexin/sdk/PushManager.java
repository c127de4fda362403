// Stand-in for the Getui push SDK: gives this device a client id and hands messages to the app's intent service, with no network.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the push client. The client id is made once per installation and kept in
 * SharedPreferences; it reaches the registered {@link GTIntentService} once both
 * {@link #initialize} and {@link #registerPushIntentService} have been called.
 */
public class PushManager {

    private static final String PREFS = "com.igexin.sdk";
    private static final String KEY_CLIENT_ID = "client_id";

    private static PushManager instance;

    private Class<? extends GTIntentService> intentService;
    private boolean initialized;
    /** Message id to task id of every transmission handed to the app. */
    private final Map<String, String> delivered = new HashMap<>();

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Starts the app's push service and, if an intent service is registered, tells it the push
     * service pid and this device's client id.
     */
    public void initialize(Context context, Class<? extends PushService> pushService) {
        Context app = context.getApplicationContext();
        app.startService(new Intent(app, pushService));
        initialized = true;
        deliverRegistration(app);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverRegistration(context.getApplicationContext());
    }

    /**
     * The app's receipt for a transmission. Returns false when no transmission with these task and
     * message ids was delivered.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && taskId.equals(delivered.get(messageId));
    }

    /**
     * Stands for the push network: hands a transmission payload to the registered intent service
     * as if the server had pushed it to this device. Returns false when the client is not
     * initialized or no intent service is registered.
     */
    public boolean deliverTransmission(Context context, byte[] payload) {
        Context app = context.getApplicationContext();
        if (!initialized || intentService == null) {
            return false;
        }
        String taskId = UUID.randomUUID().toString().replace("-", "");
        String messageId = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            delivered.put(messageId, taskId);
        }
        Intent intent = new Intent(app, intentService)
                .setAction(GTIntentService.ACTION_TRANSMIT)
                .putExtra(GTIntentService.EXTRA_APP_ID, appId(app))
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
                .putExtra(GTIntentService.EXTRA_PACKAGE, app.getPackageName())
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(app));
        app.startService(intent);
        return true;
    }

    private void deliverRegistration(Context app) {
        if (!initialized || intentService == null) {
            return;
        }
        app.startService(new Intent(app, intentService)
                .setAction(GTIntentService.ACTION_SERVICE_PID)
                .putExtra(GTIntentService.EXTRA_PID, Process.myPid()));
        app.startService(new Intent(app, intentService)
                .setAction(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(app)));
    }

    private static String clientId(Context app) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        return cid;
    }

    /** The app id the manifest declares as meta-data PUSH_APPID, or null. */
    private static String appId(Context app) {
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
