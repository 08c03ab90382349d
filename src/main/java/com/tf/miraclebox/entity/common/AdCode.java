/*
 * Holds the settings for one ad slot: a display name, an int id, an int selfCode and string codes
 * per ad source (csjCode, csjMergeCode, ylhCode, ksCode). Each field is public, with a plain
 * getter and setter and no checks. AppConfig keeps a list of these and finds one by selfCode.
 */
package com.tf.miraclebox.entity.common;

public class AdCode {

    public String name;            //广告类型名字
    public String csjCode;
    public String csjMergeCode;
    public String ylhCode;
    /**
     * Lookup key for AppConfig.getSingleAdCode, which returns the first entry whose selfCode
     * matches. Nothing here keeps it unique.
     */
    public int selfCode;
    public int id;
    public String ksCode;

    public String getKsCode() {
        return ksCode;
    }

    public void setKsCode(String ksCode) {
        this.ksCode = ksCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCsjCode() {
        return csjCode;
    }

    public void setCsjCode(String csjCode) {
        this.csjCode = csjCode;
    }

    public String getYlhCode() {
        return ylhCode;
    }

    public void setYlhCode(String ylhCode) {
        this.ylhCode = ylhCode;
    }

    public int getSelfCode() {
        return selfCode;
    }

    public void setSelfCode(int selfCode) {
        this.selfCode = selfCode;
    }

    public String getCsjMergeCode() {
        return csjMergeCode;
    }

    public void setCsjMergeCode(String csjMergeCode) {
        this.csjMergeCode = csjMergeCode;
    }
}
