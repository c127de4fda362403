// Stand-in for the Getui push SDK: the push service the app subclasses and starts through PushManager.initialize.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the push client's process alive. Messages come through {@link PushManager}, so the
 * service itself has no work to do and binds nothing.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
