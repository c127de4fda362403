/*
 * Posts multipart uploads through a single shared Retrofit service. Each upload runs on an IO
 * thread and reports on the main thread to the one listener currently set.
 */
package com.example.xinenhuadaka.Util;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.XEHInfoService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 图片上传：upLoadImage 发起请求，结果在主线程交给 setHttpListener 设置的监听
 */
public class RetrofitUtils {

    /**
     * Built once on first use, so the base URL is read only when this class is first used.
     */
    private static RetrofitUtils instance;
    private XEHInfoService service;
    /**
     * One listener is shared by all uploads, and each setHttpListener replaces it. A response is
     * delivered to whichever listener is set when it arrives, and one must be set by then.
     */
    private HttpListener httpListener;

    private RetrofitUtils() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(XEHInfoService.class);
    }

    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * url is relative to Constans.baseUrl1, e.g. "mall/editAll"; map goes in the query and parts
     * in the multipart body.
     */
    public RetrofitUtils upLoadImage(String url, Map<String, String> map, List<MultipartBody.Part> parts) {
        // subscribeOn moves the network call onto an IO thread; observeOn brings onNext and
        // onError back to the main thread.
        service.getMallEditAll(url, map, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once, and a read failure is reported
                            // through onError with the exception's message.
                            httpListener.onSuccess(responseBody.string());
                        } catch (IOException e) {
                            httpListener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // "" + turns a null message into "null", so the listener always gets a
                        // string.
                        httpListener.onError("" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returns this for chaining. When called on the main thread, a listener set in the same
        // chain is in place before the response is delivered.
        return this;
    }

    public void setHttpListener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }

    public interface HttpListener {
        void onError(String json);

        void onSuccess(String json);
    }
}
