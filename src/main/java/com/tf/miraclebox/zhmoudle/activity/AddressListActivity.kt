/*
 * getData loads the addresses and builds a new adapter on every load. It passes the adapter
 * whether rows are being selected, the list, the address to mark and the selectid extra. Adding
 * and editing go through SaveAddresActivity with request 113, and a RESULT_OK return triggers a
 * reload. A delete reloads through getData once its request completes. In select mode a row tap
 * ends the activity with that row.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.shopbeandata.AddresBean
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.zhmoudle.adatapter.AddressAdatapter
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_address_list.*

/**
 * 收货地址: the user's addresses with the default marked; add, edit, delete. With extra isselect
 * a tap returns the tapped address as "data" (the checked row is "selectid").
 */
class AddressListActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    val disposables = CompositeDisposable()
    // A getter, so each use asks RetrofitManagerUtil for the service again rather than holding one
    // instance.
    private val api get() = RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
    // The adapter shares this list, so the index i in the click handlers refers to the rows loaded
    // most recently.
    private val list = mutableListOf<AddresBean>()

    override fun getLayoutId() = R.layout.activity_address_list

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        rlback.setOnClickListener { finish() }
        tv_add.setOnClickListener { startActivityForResult(Intent(this, SaveAddresActivity::class.java), 113) }
        recyerview.layoutManager = LinearLayoutManager(this)
        getData()
    }

    private fun getData() {
        api.userAddress().loadResultJD(disposables, this, {
            list.clear()
            list.addAll(it)
            val isselect = intent.getBooleanExtra("isselect", false)
            // In select mode the row to mark is the address passed in; otherwise it is the stored
            // default address.
            val passed = if (isselect) intent.getSerializableExtra("data") as AddresBean? else AppDatas.getDefultAddres()
            // -1 stands for no selectid passed.
            val adapter = AddressAdatapter(isselect, list, passed, intent.getLongExtra("selectid", -1))
            // Only taps on these two child views reach the child-click listener below.
            adapter.addChildClickViewIds(R.id.iv_edit, R.id.tv_delete)
            adapter.setOnItemChildClickListener { _, v, i ->
                if (v.id == R.id.iv_edit) {
                    // Opens the editor on this address; request 113 brings a reload when it saves.
                    startActivityForResult(Intent(this, SaveAddresActivity::class.java).putExtra("data", list[i]), 113)
                } else delete(list[i])
            }
            // Row taps do something only in select mode; otherwise only the edit and delete
            // children respond.
            if (isselect) adapter.setOnItemClickListener { _, _, i ->
                setResult(Activity.RESULT_OK, Intent().putExtra("data", list[i]))
                finish()
            }
            recyerview.adapter = adapter
            // Shows the empty-state view when the server returned no addresses.
            ll_nulldata.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }, {}, { false })
    }

    private fun delete(bean: AddresBean) {
        api.delAddress(bean.id!!).loadResultJD(disposables, this, {}, {
            // A deleted address that was the stored default is cleared locally too, so
            // BuyGoodsActivity no longer starts from it.
            if (AppDatas.getDefultAddres()?.id == bean.id) AppDatas.celarDefultAddres()
            getData()
        }, { false })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SaveAddresActivity returns RESULT_OK only after a save, so backing out of the editor
        // leaves the list unchanged.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) getData()
    }
}
