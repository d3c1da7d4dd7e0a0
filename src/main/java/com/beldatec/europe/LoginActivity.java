/*
 * Lets a user sign in by email and password or through Sina Weibo or QQ, and on success saves the
 * user in AppContext, posts it on EventBus under tag "login" and closes. Email login goes onClick,
 * checkNull, loginAuth, and the listener from loginListener does the saving. Third-party login
 * goes authorize, ShareSDK's showUser, onComplete, which builds a User with parseList, downloads
 * the avatar and calls thirdLogin. thirdLogin registers that user and, if registration fails,
 * falls back to loginAuth with the same name and password. EventBus registration made in onCreate
 * is undone in onDestroy.
 */
package com.beldatec.europe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.BaseRequest;
import com.beldatec.europe.internet.EuropeHttpService;
import com.beldatec.europe.util.Util;

import java.io.File;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    /**
     * Codes for empty messages sent through UIHandler to this activity as its Handler.Callback.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @InjectView(R.id.etEmail)
    EditText etEmail;
    @InjectView(R.id.etPwd)
    EditText etPwd;


    /**
     * Cast once in onCreate; loginListener saves the signed-in user through it.
     */
    private AppContext ac;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        EventBus.getDefault().register(this);
        ac = (AppContext)getApplication();
        tvTitle.setText("登录");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }


    @OnClick({R.id.btnCommit,R.id.etRegist})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCommit:
                // checkNull returns true when a field is empty, so the request is sent only when
                // both fields hold text.
                if (!checkNull()) {
                    loginAuth(etEmail.getText().toString(),etPwd.getText().toString());
                }
                break;
            case R.id.etRegist:
                Intent intent = new Intent(this,RegisterStep1Activity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true and toasts one message when a field is empty. Email is checked first: with both
     * empty only the email message shows; with email "x" and password "" the password message
     * shows. Text is not trimmed, so a single space counts as filled.
     */
    private boolean checkNull() {
        boolean isNull = false;
        String errInfo = "";
        String email = etEmail.getText().toString();
        String pwd = etPwd.getText().toString();

        if (email.equals("")) {
            isNull = true;
            errInfo = "邮箱不能为空";
        } else if (pwd.equals("")) {
            isNull = true;
            errInfo = "密码不能为空";
        }

        if (isNull) {
            Toast.makeText(this,errInfo,Toast.LENGTH_LONG).show();
        }

        return isNull;
    }


    /**
     * A new EuropeHttpService per call; the result arrives in the listener built by loginListener.
     */
    private void loginAuth(String username,String password) {
        EuropeHttpService europeHttpService = new EuropeHttpService();
        europeHttpService.auth(username,password,loginListener());
    }

    /**
     * 登录成功 (登录认证或第三方登录的注册): 保存登录信息, 通知 "login", 关闭页面
     */
    private BaseRequest.ResponseListener loginListener() {
        // Shared by email login and by third-party login, both on registration success and through
        // thirdLogin's fallback to loginAuth.
        return new BaseRequest.ResponseListener() {
            @Override
            public void onSuccess(Request request) {
                // The user is taken from the first element of the response data; if it is null the
                // page stays open and nothing is shown.
                User user = (User)request.getData().get(0);
                if (user != null) {
                    ac.saveLoginInfo(user);

                    EventBus.getDefault().post(user,"login");
                    finish();
                }
            }

            @Override
            public void onFailure(String failure) {
                Toast.makeText(LoginActivity.this,failure,Toast.LENGTH_LONG).show();
            }
        };
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows a short toast with the method name, then starts Sina Weibo authorization; qqLogin
     * below does the same for QQ.
     */
    public void sinaLogin(View view){
        Toast.makeText(this,"sinaLogin",Toast.LENGTH_SHORT).show();
        Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        authorize(sina);
    }

    public void qqLogin(View view){
        Toast.makeText(this,"qqLogin",Toast.LENGTH_SHORT).show();
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        authorize(qq);
    }

    /**
     * A platform that already holds a valid authorization has its account removed first, so each
     * attempt authorizes afresh; results come back through onComplete, onError or onCancel because
     * this activity is set as the listener.
     */
    private void authorize(Platform plat){

        if (plat != null) {
            if(plat.isValid()){
                plat.removeAccount();
            }

            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);

            //获取用户资料
            plat.showUser(null);
        }
    }


    @Override
    public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {

        UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
        // parseList gives a User whose password is the platform's user id and whose name and
        // avatar URL come from res.
        final User user = parseList(res,platform);
        Log.i("oncomplete",user.getUsername());
        Util util = new Util();
        Util.FileUtils fileUtils = util.new FileUtils();
        // The avatar is downloaded first because registration uploads it as a local File; only a
        // successful download goes on to thirdLogin, so a failed download ends the attempt without
        // a message.
        fileUtils.downLoadImage(this,user.getAvatar(),new Util.downLoadListener() {
            @Override
            public void onSuccess(final String downLoadPath) {
                Log.i("luo", downLoadPath);
                // The URL is replaced by the local path, which thirdLogin turns into a File.
                user.setAvatar(downLoadPath);
                thirdLogin(user);

            }

            @Override
            public void onFailure() {

            }
        });



    }

    private void thirdLogin(final User user) {
        EuropeHttpService europeHttpService = new EuropeHttpService();
        // Taken once so a successful registration is handled exactly like a password login: save,
        // post "login", finish.
        final BaseRequest.ResponseListener listener = loginListener();
        // The password sent is the platform user id from parseList, so the same platform account
        // always yields the same credentials for the fallback login.
        europeHttpService.register(user.getUsername(), user.getPassword(), new File(user.getAvatar()), new BaseRequest.ResponseListener() {
            @Override
            public void onSuccess(Request request) {
                listener.onSuccess(request);
            }

            @Override
            public void onFailure(String failure) {
                //已注册过的用户: 用同一账号登录
                loginAuth(user.getUsername(), user.getPassword());
            }
        });
    }


    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only failures of the user-info request send MSG_AUTH_ERROR; every error's stack trace is
        // printed either way.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }

        t.printStackTrace();

    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }


    /**
     * Returns null when res is null or empty. The password is the platform's user id; name and
     * avatar use different keys per platform, "name" and "profile_image_url" for Sina Weibo,
     * "nickname" and "figureurl_qq_1" for QQ, and stay unset for any other platform.
     */
    private User parseList(HashMap<String, Object> res, Platform platform) {
        User userInfo = null;
        if (res != null && res.size() > 0) {
            Log.i("debug","3account-->"+res);
            userInfo = new User();
            userInfo.setPassword(platform.getDb().getUserId());
            if (SinaWeibo.NAME.equals(platform.getName())) {
                userInfo.setUsername((String)res.get("name"));
                userInfo.setAvatar((String)res.get("profile_image_url"));

            } else if (QQ.NAME.equals(platform.getName())) {

                userInfo.setUsername((String)res.get("nickname"));
                userInfo.setAvatar((String)res.get("figureurl_qq_1"));
            }


            Log.i("debug",platform.getName()+userInfo+"-->"+"userId"+platform.getDb().getUserId()+",userName");
        }

        return userInfo;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch(msg.what) {


        }
        return false;
    }
}
