/*
 * Shows a fixed, read-only list of goods that arrives as JSON in the launching intent, with no
 * network request. init sizes a status-bar spacer, turns off pull-to-refresh and load-more, and
 * creates the adapter. It then posts a short delayed task that parses the packet and binds the
 * list. Tapping a goods card sends that item, serialized again, to MagicBoxGoodsInfoActivity, and
 * the back button finishes the screen.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.magicbox.adapters.MagicBoxItemAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.bean.MagicDolaPacket
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView

class MagicDolaMoreActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.DolaView>(), MagicBoxAbstractView.DolaView, View.OnClickListener {
    /**
     * Created in init before the delayed task is posted, so both the task and the click listener
     * use this one instance.
     */
    var adapterGoodsRecomm:MagicBoxItemAdapter?=null

    override fun getAbstractView(): MainAbstractView {
        return super<MagicBoxAbstractView.DolaView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_dola_more
    }

    override fun onRetry() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The spacer is given exactly the status bar's height so the content below it clears the
        // system bar.
        var layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height =CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.magic_dola_more_statusBar).layoutParams = layoutParams
        findViewById<RelativeLayout>(R.id.magic_dola_more_back).setOnClickListener(this)
        // The whole list comes from the intent, so neither refresh nor load-more is enabled.
        findViewById<SmartRefreshLayout>(R.id.magic_dola_more_refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.magic_dola_more_refreshLayout).setEnableRefresh(false)
        adapterGoodsRecomm = MagicBoxItemAdapter(this)
        // The adapter data and layout manager are set inside a task that runs about 10 ms later.
        // The click listener below is therefore registered before any data is bound.
        findViewById<RecyclerView>(R.id.magic_dola_more_recyclerView).postDelayed(object : Runnable {
            override fun run() {
                var magicDolaPacket: MagicDolaPacket? = null
                // A missing extra becomes an empty string, and a parse exception is swallowed, so
                // the packet can remain null here.
                var magicDolaPacketJ = intent.getStringExtra("magicDolaPacket") ?: ""
                try {
                    magicDolaPacket = CommonUtil.gson.fromJson<MagicDolaPacket>(magicDolaPacketJ, MagicDolaPacket::class.java)
                } catch (jse: Exception) {
                }
                var magicDolas = magicDolaPacket!!.magicDolas
                adapterGoodsRecomm!!.setData(1, magicDolas)
                // A span count of 1 makes the grid behave as a single-column vertical list.
                var gridLayoutManager = GridLayoutManager(this@MagicDolaMoreActivity, 1)
                findViewById<RecyclerView>(R.id.magic_dola_more_recyclerView).layoutManager = gridLayoutManager
                findViewById<RecyclerView>(R.id.magic_dola_more_recyclerView).adapter = adapterGoodsRecomm
            }

        }, 10)
        adapterGoodsRecomm!!.setOnItemClickListener(object : MagicBoxItemAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Only taps on the goods card root open the detail page; clicks on any other child
                // view are ignored.
                if (view.id == R.id.item_magic_box_goods_layout) {
                    var magicBoxGoodsInfo: MagicBoxGoodsInfo = adapterGoodsRecomm?.getData()!!.get(position)
                    // The tapped item is turned back into JSON because the detail page reads it
                    // from the "goodsInfoJson" extra.
                    var magicBoxGoodsInfoJ = CommonUtil.entity2String(magicBoxGoodsInfo)
                    var intent = Intent(this@MagicDolaMoreActivity, MagicBoxGoodsInfoActivity::class.java)
                    intent.putExtra("goodsInfoJson", magicBoxGoodsInfoJ)
                    startActivity(intent)
                }
            }

        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.magic_dola_more_back->{
                finish()
            }
        }
    }
}
