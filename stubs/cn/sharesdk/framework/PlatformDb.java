/* Stand-in for ShareSDK (cn.sharesdk): a platform's stored account data (only the user id). */
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void putUserId(String userId) {
        this.userId = userId;
    }
}
