/*
 * Downloads an image file with async-http and reports either its local path or the failure to a
 * downLoadListener. The static DOWNLOADING set keeps each handler referenced from the start of its
 * request until the request finishes.
 */
package com.beldatec.europe.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Util {
    /** async-http 只用弱引用找回 handler: 下载结束前留在这里 */
    private static final Set<Object> DOWNLOADING = Collections.synchronizedSet(new HashSet<>());

    public interface downLoadListener {
        void onSuccess(String downLoadPath);

        void onFailure();
    }

    /**
     * FileUtils is an inner, non-static class, so it can be created only from an existing Util
     * instance.
     */
    public class FileUtils {
        /**
         * 把 url 的图片下载到本地缓存目录, 成功后交出文件路径
         */
        public void downLoadImage(Context context, String url, final downLoadListener listener) {
            FileAsyncHttpResponseHandler handler = new FileAsyncHttpResponseHandler(context) {
                @Override
                public void onSuccess(File file) {
                    listener.onSuccess(file.getPath());
                }

                @Override
                public void onFailure(Throwable e, File file) {
                    listener.onFailure();
                }

                @Override
                public void onFinish() {
                    DOWNLOADING.remove(this);
                }
            };
            // The handler is registered before the request starts, so onFinish always finds an
            // entry to remove.
            DOWNLOADING.add(handler);
            new AsyncHttpClient().get(url, handler);
        }
    }
}
