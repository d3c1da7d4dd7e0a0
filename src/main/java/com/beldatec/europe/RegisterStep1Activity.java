/*
 * Registers an account from the email and password fields and then treats the new user as logged
 * in. On success, the user is saved through AppContext, posted on the default EventBus, and the
 * screen closes. On failure, the reply's message is shown as a long toast and the screen stays
 * open, so the user can correct the input and tap again.
 */
package com.beldatec.europe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;

import org.simple.eventbus.EventBus;

/**
 * 注册: 注册成功后和登录成功一样保存登录信息
 */
public class RegisterStep1Activity extends BaseActivity {

    private EditText etEmail;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        setTvTitle("注册");
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPwd = (EditText) findViewById(R.id.etPwd);
    }

    public void onClickRegister(View view) {
        EuropeHttpService.getInstance().register(etEmail.getText().toString(), etPwd.getText().toString(), null,
                new BaseRequest.ResponseListener<User>() {
                    @Override
                    public void onSuccess(Request<User> request) {
                        // Only the first element of the response data is taken as the registered
                        // user.
                        User user = request.getData().get(0);
                        ((AppContext) getApplication()).saveLoginInfo(user);
                        // Subscribers to the "login" tag receive the saved User object, which is
                        // the same tag a log-in posts under.
                        EventBus.getDefault().post(user, "login");
                        finish();
                    }

                    @Override
                    public void onFailure(String failure) {
                        Toast.makeText(RegisterStep1Activity.this, failure, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
