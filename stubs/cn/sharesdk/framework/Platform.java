/* Stand-in for ShareSDK (cn.sharesdk): a sign-in platform that is never authorised in this build. */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /**
     * ShareSDK fetches the user profile and reports it through onComplete; this stub only reports
     * onError, and does nothing without a listener.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new Throwable("Sign-in through " + name + " is not available in this build"));
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public String getName() {
        return name;
    }
}
