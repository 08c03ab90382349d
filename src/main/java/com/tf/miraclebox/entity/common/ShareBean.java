/*
 * Groups what one share needs: an int type, a title, a link, a description, two icon links, a
 * local image path and two Bitmap fields; it has no methods.
 */
package com.tf.miraclebox.entity.common;

import android.graphics.Bitmap;

public class ShareBean {

    public int shareType;
    public String shareTitle;
    public String shareUrl;
    public String shareDescription;
    public String shareLogoIcoUrl;
    public String shareIcoUrl;
    public Bitmap imgPath;
    public String imgLocalPath;
    public Bitmap bitmap;
    public class UMShare{

    }
}
