/*
 * init fills the form from the passed address, or from a blank AddresBean. It ticks the default
 * box only for an existing address that is the stored default. The save button writes the trimmed
 * fields back into that same bean and checks them in order. save() then posts the whole bean as
 * JSON with its id, so an edit keeps its id and a new address is sent with a null id, which Gson
 * leaves out. The copy the server returns, not the form's, is what gets stored as the default and
 * returned.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.shopbeandata.AddresBean
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_save_addres.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Adds an address, or edits the one in extra "data"; name, phone and address must not be empty.
 * Returns the saved address as "data"; the default tick stores it as the default address.
 */
class SaveAddresActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    val disposables = CompositeDisposable()

    override fun getLayoutId() = R.layout.activity_save_addres

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        rlback.setOnClickListener { finish() }
        // A blank bean has no id, which is what marks a new address in the request.
        val bean = intent.getSerializableExtra("data") as AddresBean? ?: AddresBean()
        et_name.setText(bean.userName)
        et_phone.setText(bean.mobile)
        et_addres.setText(bean.address)
        // The null check keeps a new address from matching a stored default that also has no id.
        cb_default.isChecked = bean.id != null && AppDatas.getDefultAddres()?.id == bean.id
        tv_save.setOnClickListener {
            bean.userName = et_name.text.toString().trim()
            bean.mobile = et_phone.text.toString().trim()
            bean.address = et_addres.text.toString().trim()
            // Checks run in form order and stop at the first empty field, showing its message.
            when {
                bean.userName.isEmpty() -> Utils.showLong("请输入收货人姓名")
                bean.mobile.isEmpty() -> Utils.showLong("请输入手机号")
                bean.address.isEmpty() -> Utils.showLong("请输入详细地址")
                else -> save(bean)
            }
        }
    }

    private fun save(bean: AddresBean) {
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(bean))
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).saveAddress(body).loadResultJD(disposables, this, {
            // Ticked stores the saved address as the default; unticked clears the default only if
            // it was this address.
            if (cb_default.isChecked) AppDatas.saveDefultAddres(it)
            else if (AppDatas.getDefultAddres()?.id == it.id) AppDatas.celarDefultAddres()
            // Only a successful save sets RESULT_OK, which is what the address list and checkout
            // reload on.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", it))
            finish()
        }, {}, { false })
    }
}
