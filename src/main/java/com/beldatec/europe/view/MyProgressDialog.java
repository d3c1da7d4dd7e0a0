/*
 * A ProgressDialog whose message is set once at construction; BaseActivity creates one for each
 * screen.
 */
package com.beldatec.europe.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的等待框
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
