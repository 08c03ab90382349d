/* Stand-in for ShareSDK (vendor SDK, not served by any registry): a sign-in/share platform.
 * showUser signs in and completes with the profile read from the system properties wechat.userId,
 * wechat.userName and wechat.userIcon (defaults below); removeAccount signs out; share completes. Results
 * are told on the main looper. */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform() {
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        db.userId = System.getProperty("wechat.userId", "wx-standin-user");
        db.userName = System.getProperty("wechat.userName", "WeChat user");
        db.userIcon = System.getProperty("wechat.userIcon", "");
        complete(ACTION_USER_INFOR);
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void complete(int action) {
        PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onComplete(this, action, new HashMap<>()));
        }
    }

    /** What to share; the stand-in shares nothing, so it keeps nothing. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
