/*
 * Asks the user for an SMS code sent to a given phone number and reports the code through
 * OnVerifyPhoneLister. Tapping send calls sendPhoneCode, saves the current time in SPUtils under
 * "PhoneLastSeadTime" and starts a 60-second countdown. While the countdown runs, the send button
 * does nothing. Because the time is saved to storage, a dialog reopened within a minute resumes
 * the remaining countdown rather than offering a fresh send. Commit needs at least four trimmed
 * characters, and a text watcher enables or greys the commit button by the same rule. Dismissing
 * the dialog cancels the running timer. The listener is dereferenced without a null check, so it
 * must be non-null.
 */
package com.tf.miraclebox.zhmoudle.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tf.miraclebox.R;
import com.tf.miraclebox.utils.Utils;
import com.tf.miraclebox.zhmoudle.base.BaseDialog;

public class VerifyPhoneDialog extends BaseDialog {

    OnVerifyPhoneLister onVerifyPhoneLister;
    String phone = "";
    String TAG ="VerifyPhoneDialog";

    private EditText et_code;
    private TextView tv_commit;
    private TextView tv_phone;
    private TextView tv_back;
    TextView tv_sendcode;
    /**
     * The whole seconds left in the countdown. startTime sets it and each tick lowers it.
     */
    int time=60;

    public VerifyPhoneDialog(Context context, String phone, OnVerifyPhoneLister onVerifyPhoneLister) {
        super(context);
        this.phone = phone;
        this.onVerifyPhoneLister = onVerifyPhoneLister;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verifyphone;
    }

    @Override
    protected void initViews() {
        tv_phone = findViewById(R.id.tv_phone);
        tv_sendcode = findViewById(R.id.tv_sendcode);
        tv_back = findViewById(R.id.tv_back);
        tv_commit = findViewById(R.id.tv_commit);
        et_code = findViewById(R.id.et_code);
        tv_phone.setText(phone);
        et_code.addTextChangedListener(new InnnerTextWatcher());
        tv_commit.setOnClickListener(v -> {
            String code = et_code.getText().toString().trim();

            // Both checks reject the same inputs: any trimmed code shorter than four characters.
            // For example, " 123 " is rejected and "1234" is accepted.
            if (code.equals("")||code.length()<4) {
                Utils.showToast("请输入合法的验证码");
            }else{
                onVerifyPhoneLister.comit(phone, code);
                this.dismiss();
            }

        });


        // This is true on first use, because the stored time defaults to 0, and whenever more than
        // 60000 ms have passed since the last send.
        if (isSendStatus()){
            tv_sendcode.setText("发送验证码");
            tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);
            tv_sendcode.setOnClickListener(v -> {
                onVerifyPhoneLister.sendPhoneCode(phone);
                saveSeadTime();
                startTime(60000L);
            });
        }else{

            // A code was sent less than a minute ago: continue the remaining countdown
            tv_sendcode.setOnClickListener(v -> {
            });
            tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phonehui);
            // The countdown resumes with what is left of the minute. For example, a send made
            // 15000 ms ago gives startTime(45000) and time = 45.
            startTime(60000L- (System.currentTimeMillis() - getLastSeadTime()));




        }


        // Back closes the dialog, which also stops the timer, and then tells the listener.
        tv_back.setOnClickListener(v -> {
            this.dismiss();
            onVerifyPhoneLister.dismiss();
        });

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
    public boolean isBottom() {
        return false;
    }

    private CountDownTimer countDownTimer;

    /**
     * Takes the duration in milliseconds and truncates it to seconds, so 45500 gives 45. The old
     * timer is cancelled first, so only one countdown ever updates the button.
     */
    final void startTime(Long l ) {
        time= (int) (l/1000);


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

       // The send button is disarmed while counting, so a second code can't be requested
       // mid-countdown.
       tv_sendcode.setOnClickListener(v -> {
        });
        countDownTimer = new CountDownTimer(l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                {
                    // time is lowered before it is shown, so starting from 60000 ms shows 59S at
                    // the first tick.
                    time--;
                    tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phonehui);


                    // When time falls below zero, the finish handler runs right away to restore
                    // the send button.
                    if (time>=0){
                        tv_sendcode.setText("获取验证码"+time+"S");
                    }else{
                        onFinish();
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish: 倒计时结束");
                tv_sendcode.setText("发送验证码");
                tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);

                // Re-arms the same send action used at first open: request a code, save the time,
                // count 60 seconds.
                tv_sendcode.setOnClickListener(v -> {
                    onVerifyPhoneLister.sendPhoneCode(phone);
                    saveSeadTime();
                    startTime(60000L);
                });
            }
        };
        countDownTimer.start();
    }
    @Override
    public void dismiss() {
        // Stops the timer before closing so pending ticks don't keep changing the button after the
        // dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    private class InnnerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Applies the same four-character rule as the commit click, so the button's look matches
         * what commit will accept.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String code = et_code.getText().toString().trim();
            if (code.equals("")||code.length()<4) {
                tv_commit.setEnabled(false);
                tv_commit.setBackgroundResource(R.drawable.shape_verfiyphone_phonehui);
            }else{
                tv_commit.setEnabled(true);
                tv_commit.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);
            }
        }
    }

    public interface OnVerifyPhoneLister {
        void comit(String phone, String code);

        void dismiss();

        void sendPhoneCode(String phone);
    }


    private Long getLastSeadTime() {
        // Returns 0 when no code has ever been sent.
        return SPUtils.getInstance().getLong("PhoneLastSeadTime", 0);
    }

    final void saveSeadTime() {
        SPUtils.getInstance().put("PhoneLastSeadTime", System.currentTimeMillis());
    }

    private boolean isSendStatus() {
        // Uses a strict comparison. At exactly 60000 ms, sending stays locked and the countdown
        // resumes with 0 ms left.
        return (System.currentTimeMillis() - getLastSeadTime()) > 60000;
    }




}
