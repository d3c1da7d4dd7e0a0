/*
 * Turns async-http responses into ResponseListener callbacks. On a successful HTTP reply, the body
 * is parsed with Gson into a Request of the given type, and its status chooses between
 * listener.onSuccess and listener.onFailure with the server message. Transport failures go
 * straight to onFailure with the raw body. Each handler adds itself to a static set when built and
 * removes itself in onFinish.
 */
package com.beldatec.europe.internet;

import android.util.Log;

import com.google.gson.Gson;
import com.beldatec.europe.app.AppConfig;
import com.beldatec.europe.entity.Request;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 返回结果接口
 * 传给外部类的都是bean
 */
public class BaseResponseHandler extends AsyncHttpResponseHandler {
    /**
     * async-http 只用弱引用找回 handler: 请求结束前留在这里, 否则 GC 之后回调会丢失
     */
    private static final Set<BaseResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<BaseResponseHandler>());
    private BaseRequest.ResponseListener listener;
    private Type t;

    public BaseResponseHandler(BaseRequest.ResponseListener listener, Type t) {
        this.listener = listener;
        this.t = t;
        PENDING.add(this);
    }

    @Override
    public void onFinish() {
        PENDING.remove(this);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Log.i("response", "successful:" + content);
        if (listener != null && content != null) {
            Gson gson = new Gson();
            Request request = gson.fromJson(content, t);
            // An HTTP success can still be a failure at the application level: only a status equal
            // to AppConfig.STATUS_INTERNET_SUCCES counts as success.
            if (request.getStatus().intValue() == AppConfig.STATUS_INTERNET_SUCCES)
                listener.onSuccess(request);
            else
                listener.onFailure(request.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.i("response", "failure:" + content);
        listener.onFailure(content);
    }
}
