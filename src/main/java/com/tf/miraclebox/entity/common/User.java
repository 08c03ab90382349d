package com.tf.miraclebox.entity.common;

/**
 * The signed-in user as the server sends it. Text fields default to "" because callers test them
 * with isEmpty(); coins are kept in hundredths where the screens divide by 100.
 */
public class User {
    public long id;
    public String nickname = "";
    public String avatar = "";
    public String phone = "";
    public String wxOpenid = "";
    public int totalCoins;
    public int totalActivite;
    public int wzCoinNum;
    public int oqCoin;
    public int orderNums;
    public int guessStatus;
    public int guessRestBoxNums;
    public String buffName = "";
    public int boxBuff;

    public String getNickname() {
        return nickname;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public int getOqCoin() {
        return oqCoin;
    }
}
