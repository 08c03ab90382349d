/*
 * Shows the feedback screen: it sizes a status-bar placeholder, attaches length watchers to the
 * content and contact fields, and checks both on submit before handing them to the presenter. A
 * submit goes ahead only if the content is non-empty and the contact field holds an 11-digit
 * mobile number. Each failed check shows a toast and stops. When the presenter answers through
 * onSubmit, a dialog confirms success and the screen closes two seconds later.
 */
package com.tf.miraclebox.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.ToastDialog
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView.FeedBackView
import com.tf.miraclebox.widget.ComboEditWatcher
import com.tf.miraclebox.widget.ComboEditWatcher.IEditContentChangeListener
import java.util.regex.Pattern

/**
 *  意见反馈界面
 */
class FeedBackActivity : NBaseMVPActivity<ApiPresenter, FeedBackView>(), FeedBackView, View.OnClickListener, IEditContentChangeListener {

    private val toastDialog by lazy { ToastDialog(this) }

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun init(savedInstanceState: Bundle?) {
        //沉浸式
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The placeholder view takes the status bar height, so the content below it starts beneath
        // the status bar.
        lp.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.feedback_statusBar).layoutParams = lp

        findViewById<FrameLayout>(R.id.feedback_select_type).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlback).setOnClickListener(this)
        findViewById<TextView>(R.id.feedback_commit).setOnClickListener(this)
        // Each watcher belongs to one field and reports changes through onChange. The content
        // field gets 100 with its over-length message, and the contact field gets 20.
        val cwatcherCont=ComboEditWatcher(applicationContext,findViewById<EditText>(R.id.feedback_cont),103,100,"不能超过100个字~")
        cwatcherCont.setIEditContentChangeListener(this)
        findViewById<EditText>(R.id.feedback_cont).addTextChangedListener(cwatcherCont)
        val cwatcherQQ=ComboEditWatcher(applicationContext,findViewById<EditText>(R.id.feedback_qq),103,20,"不能超过20个字~")
        cwatcherQQ.setIEditContentChangeListener(this)
        findViewById<EditText>(R.id.feedback_qq).addTextChangedListener(cwatcherQQ)
        
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlback -> {
                finish()
            }
            R.id.feedback_commit->{
                val content=findViewById<EditText>(R.id.feedback_cont).text.toString()
                val qq=findViewById<EditText>(R.id.feedback_qq).text.toString()
                // The checks run in the order content, contact, then phone format, so only the
                // first failing one is reported.
                if (content.isEmpty()){
                    Utils.showLong("请输入建议内容")
                    return
                }
                if (qq.isEmpty()){
                    Utils.showLong("请输入联系方式")
                    return
                }
                if(!CheckMobilePhoneNum(qq)){
                    Utils.showLong("请填写正确手机号")
                    return
                }
                // The activity passes itself as the view, so the result comes back in onSubmit.
                presenter.submitOpinion(content,qq,this)

            }
        }
    }
    override fun onChange(editable: Editable?) {
    }

    /**
     * Any length other than 11 is rejected before the pattern runs. The pattern then needs a 1, a
     * digit from 3 to 9 and nine more digits, so 13812345678 passes and 12812345678 fails.
     */
    fun CheckMobilePhoneNum(phoneNum:String):Boolean {
        if (phoneNum.length != 11) {
            return false
        }
        var restr = "^(1[3-9]\\d{9}$)"
        var p = Pattern.compile(restr)
        var m = p.matcher(phoneNum)
        return m.matches()
    }

    override fun onSubmit(any: Any) {
        toastDialog.setMessage("您的意见反馈已提交成功")
        toastDialog.show()
        // This Handler posts to the current thread's looper. After 2000 ms it hides the dialog and
        // closes the screen.
        Handler().postDelayed({
            toastDialog.dismiss()
            finish()
        }, 2000)
    }
}
