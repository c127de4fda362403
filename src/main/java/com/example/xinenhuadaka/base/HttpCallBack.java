/*
 * Callback contract for one request, with hooks for success (the body string), error, cancellation
 * and finish.
 */
package com.example.xinenhuadaka.base;

import org.xutils.common.Callback;

public interface HttpCallBack {
    void onSuccess(String s);

    void onError(Throwable throwable, boolean b);

    void onCancelled(Callback.CancelledException e);

    void onFinished();
}
