package com.tf.miraclebox.entity.common;

/**
 * A banner: its image, the link it opens (an app:// route or a web URL) and its type (1 = open
 * the image URL as a web page).
 */
public class BannerInfo {
    public String bannerUrl = "";
    public String openUrl = "";
    public int type;
}
