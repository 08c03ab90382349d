/*
 * Holds a phone number string, with a getter and setter, on a centred, non-cancelable dialog. Its
 * view and data hooks do nothing, and its layout hook returns 0.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;

import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class PhoneVerifyDialog extends BaseDialog {
    /**
     * Starts empty but is overwritten by the constructor, so it is null if the caller passes null.
     */
    String phone="";

    public PhoneVerifyDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean IsCancelable() {
        return false;
    }

    @Override
    protected int getAnmationStyle() {
        return 0;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isBottom() {
        return false;
    }
}
