package com.tf.miraclebox.lottery.bean;

/**
 * One posted review (晒单) of a won prize: the goods, the winner, the winning numbers (HTML), the
 * text and the photos (a comma list).
 */
public class GoodsEvaluateInfo {
    public long goodsId;
    public String title;
    public String goodImg;
    public String price;
    public String perNo;
    public String headImg;
    public String nickName;
    public String userNumber = "";
    public String content;
    public String showImgs = "";
}
