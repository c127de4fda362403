package com.example.xinenhuadaka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import backend.Server;

/**
 * Runs the stand-in server (stubs/server) for one test, with fresh seed data, at the address the
 * app's Constans setting names (-Dxinenhua.server, set by the build).
 */
public class Backend extends ExternalResource {

    public Server server;

    @Override
    protected void before() throws Throwable {
        server = new Server();
        server.start();
    }

    /**
     * Also runs what the test left queued: ButterKnife turns clicks back on in a posted task, and a
     * task left over would keep every later test's clicks off.
     */
    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: the app's calls answer on it.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
