/*
 * Wraps a list of MagicBoxGoodsInfo that starts empty; the setter can replace it with any list,
 * null included.
 */
package com.tf.miraclebox.magicbox.bean;

import java.util.ArrayList;

/**
 * 魔盒启事套餐
 */
public class MagicDolaPacket {
    public ArrayList<MagicBoxGoodsInfo> magicDolas = new ArrayList<>();

    public ArrayList<MagicBoxGoodsInfo> getMagicDolas() {
        return magicDolas;
    }

    public void setMagicDolas(ArrayList<MagicBoxGoodsInfo> magicDolas) {
        this.magicDolas = magicDolas;
    }
}
