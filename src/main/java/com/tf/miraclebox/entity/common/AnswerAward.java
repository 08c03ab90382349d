/*
 * Pairs an int coin amount with a string coinsKey; both fields are public, with plain getters and
 * setters and no checks.
 */
package com.tf.miraclebox.entity.common;

public class AnswerAward {
    public int coins;
    public String coinsKey;

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
