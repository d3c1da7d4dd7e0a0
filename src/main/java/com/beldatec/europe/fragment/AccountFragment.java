/*
 * Shows the account screen: a header image, a name line and a logout control whose content depends
 * on whether the settings store says the user is logged in. onCreateView binds the views,
 * registers for "login" events and draws the current state through loginOrOut. The "login"
 * subscriber redraws after a login, and the logout dialog clears the stored flag and then redraws.
 * Tapping the name opens login only when logged out, and the coupon entry opens the coupon screen
 * or offers to log in. Binding and event registration are undone in onDestroyView, matching their
 * setup in onCreateView.
 */
package com.beldatec.europe.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beldatec.europe.LoginActivity;
import com.beldatec.europe.MyCouponActivity;
import com.beldatec.europe.R;
import com.beldatec.europe.app.AppContext;
import com.beldatec.europe.entity.User;
import com.beldatec.europe.internet.Urls;
import com.beldatec.europe.view.RoundImageView;
import com.squareup.picasso.Picasso;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AccountFragment extends Fragment {

    @InjectView(R.id.rvHeader)
    RoundImageView rvHeader;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Set in onCreateView; onClick and the dialog callbacks depend on it being non-null.
     */
    AppContext ac;
    public AccountFragment() {

    }

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_account, null);
        ButterKnife.inject(this, convertView);
        // Registering here and unregistering in onDestroyView means "login" events arrive only
        // while the views loginOrOut writes to exist.
        EventBus.getDefault().register(this);
        ac = (AppContext) getActivity().getApplication();
        if (ac.isLogin()) {
            User user = ac.getLoginInfo();
            loginOrOut(user);
        } else
            loginOrOut(null);


        return convertView;
    }

    @OnClick({ R.id.tvName, R.id.tvLogout,R.id.tvCoupon })
    void onClick(View v) {
        // Stays null for branches that only show a dialog or do nothing, so an activity starts
        // only when a branch sets it.
        Intent intent = null;
        switch (v.getId()) {
            // 名字
            case R.id.tvName:
                // When already logged in, tapping the name does nothing.
                if (!ac.isLogin())
                    intent = new Intent(getActivity(), LoginActivity.class);
                break;
            // 登出
            case R.id.tvLogout:
                // Logout asks for confirmation first. The message reads "log out", the buttons
                // read "yes" and "no", and "no" only dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setMessage("退出登录")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ac.logout();
                                loginOrOut(null);
                            }
                        }).setNegativeButton("否", null).show();
                break;
            // Logged in opens the coupon list; otherwise a dialog offers to log in.
            case R.id.tvCoupon:
                if(ac.isLogin())
                    intent = new Intent(getActivity(), MyCouponActivity.class);
                else
                    showLoginDialog();
        }
        if (intent != null)
            startActivity(intent);
    }

    private void showLoginDialog(){
        // The message asks "not logged in yet, log in now?". "yes" opens the login screen, and
        // "no" only dismisses.
        new AlertDialog.Builder(getActivity()).setMessage("还未登录，立即登录?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("否", null).show();
    }

    /**
     * Called by the event bus for a User posted with tag "login", and only while registered
     * between onCreateView and onDestroyView.
     */
    @Subscriber(tag = "login")
    void login(User user) {
        loginOrOut(user);
    }

    /**
     * A non-null user shows the name, loads the avatar from HOST + "/" + avatar and shows logout.
     * For example, avatar "a.png" loads HOST/a.png, and an avatar stored as "" loads HOST/. A null
     * user shows the prompt text and the default photo, and hides logout with INVISIBLE, which
     * keeps its layout space.
     */
    private void loginOrOut(User user) {
        if (user != null) {
            tvName.setText(user.getUsername());
            Picasso.with(getActivity()).load(Urls.HOST + "/" + user.getAvatar()).into(rvHeader);
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(getResources().getString(R.string.login_now));
            Picasso.with(getActivity()).load(R.drawable.photo_id_default).into(rvHeader);
            tvLogout.setVisibility(View.INVISIBLE);

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields through the generated reset, so view references do not
        // outlive the view.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
