/*
 * Holds one message entry with its text, position, id, avatar and user name, through plain getters
 * and setters.
 */
package com.tf.miraclebox.magicbox.bean;

public class CFDanm {

    private String msg;
    private int danMPosition;
    private String danMId;
    private String avatar;
    private String danMUserName;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getDanMPosition() {
        return danMPosition;
    }

    public void setDanMPosition(int danMPosition) {
        this.danMPosition = danMPosition;
    }


    public String getDanMId() {
        return danMId;
    }

    public void setDanMId(String danMId) {
        this.danMId = danMId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Replaces a null name with an empty string and stores it, so this getter does not return
     * null.
     */
    public String getDanMUserName() {

        if(danMUserName == null){
            danMUserName = "";
        }
        return danMUserName;
    }

    public void setDanMUserName(String danMUserName) {
        this.danMUserName = danMUserName;
    }

    /**
     * Equality depends only on danMId and the exact runtime class. Two entries with the same id
     * but different text, position or user are equal.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj == null){
            return false;
        }
        if(getClass() != obj.getClass()){
            return false;
        }

        CFDanm cFDanm = (CFDanm) obj;
        if(!this.danMId.equals(cFDanm.danMId)){
            return false;
        }

        return true;
    }
}
