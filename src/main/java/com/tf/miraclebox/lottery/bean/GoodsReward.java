/*
 * Holds a coin amount and a list of number strings for a reward.
 */
package com.tf.miraclebox.lottery.bean;

import java.util.ArrayList;

public class GoodsReward {

    public int coins;
    public ArrayList<String> numbers;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * Creates and stores an empty list when none is set, so callers never get null and items they
     * add are kept.
     */
    public ArrayList<String> getNumbers() {
        if (numbers == null) {
            numbers = new ArrayList<>();
        }
        return numbers;
    }

    public void setNumbers(ArrayList<String> numbers) {
        this.numbers = numbers;
    }
}
