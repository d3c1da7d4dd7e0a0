/*
 * Sends one GET or POST through async-http. The response goes to a BaseResponseHandler built with
 * the listener and the stored type t, and that type decides what Gson parses the body into.
 */
package com.beldatec.europe.internet;

import android.util.Log;

import com.beldatec.europe.entity.Request;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * Request封装类
 */
public class BaseRequest {
    private Type t;

    public BaseRequest(Type t) {
        this.t = t;
    }

    public void httpStart(HttpMethod httpMethod, String url,
                          RequestParams params, ResponseListener responseListener) {
        // params may carry credentials, so only the url is logged
        Log.i("params", url + "");

        // Each call builds its own client, and the switch covers both enum constants.
        AsyncHttpClient client = new AsyncHttpClient();
        switch (httpMethod) {
            case GET:
                client.get(url, params, new BaseResponseHandler(responseListener, t));
                break;
            case POST:
                client.post(url, params, new BaseResponseHandler(responseListener, t));
                break;
        }
    }

    //支援Get方法和Post方法
    public enum HttpMethod {
        GET, POST
    }

    public interface ResponseListener<T> {
        void onSuccess(Request<T> request);

        void onFailure(String msg);
    }
}
