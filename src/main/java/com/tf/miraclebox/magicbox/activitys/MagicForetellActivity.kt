/*
 * Shows the foretell intro page, with a danmaku strip of recent wins above a single-column list of
 * recommended goods. init prepares the status bar spacer, disables refresh and sets the adapter's
 * click handling. It then asks the presenter for the message list and the recommendations. The
 * results come back through the ForetellView callbacks luckKing, which builds danmaku messages,
 * and similarGoods, which binds the goods list. The danmaku presenter lives as long as the
 * activity and is cleared in onDestroy.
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
import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.magicbox.bean.ForetellDMInfo
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dfmdm.DanMuPresenter
import com.tf.miraclebox.magicbox.dfmdm.MDanMView
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView

import java.text.DecimalFormat
import java.util.ArrayList

class MagicForetellActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.ForetellView>(), MagicBoxAbstractView.ForetellView, View.OnClickListener {
    var adapterGoodsRecomm:MagicBoxItemAdapter?=null
    override fun getAbstractView(): MainAbstractView {
        return super<MagicBoxAbstractView.ForetellView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_foretell_intro
    }

    override fun onRetry() {
    }

    /**
     * Fed in luckKing and released in onDestroy; it is held in a field so both methods use the
     * same instance.
     */
    private var dmpInstance = DanMuPresenter()

    override fun init(savedInstanceState: Bundle?) {
        var layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.magic_foretell_intro_statusBar).layoutParams = layoutParams
        findViewById<RelativeLayout>(R.id.magic_foretell_intro_back).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.magic_foretell_intro_refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.magic_foretell_intro_refreshLayout).setEnableRefresh(false)
        adapterGoodsRecomm = MagicBoxItemAdapter(this)
        // The listener is registered before any data arrives, so it is ready when similarGoods
        // binds the list. Tapping a goods card opens its detail page with the item passed as JSON.
        adapterGoodsRecomm!!.setOnItemClickListener(object : MagicBoxItemAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                if (view.id == R.id.item_magic_box_goods_layout) {
                    var magicBoxGoodsInfo: MagicBoxGoodsInfo = adapterGoodsRecomm?.getData()!!.get(position)
                    var magicBoxGoodsInfoJ = CommonUtil.entity2String(magicBoxGoodsInfo)
                    var intent = Intent(this@MagicForetellActivity, MagicBoxGoodsInfoActivity::class.java)
                    intent.putExtra("goodsInfoJson", magicBoxGoodsInfoJ)
                    startActivity(intent)
                }
            }

        })
        // Both requests are started without waiting on each other. Each result arrives through its
        // own callback and updates a different part of the screen.
        getPresenter().configMsgList(this)
        getPresenter().magicBoxRecommend(1,this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.magic_foretell_intro_back->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the danmaku presenter once the activity is destroyed, after the superclass
        // teardown.
        dmpInstance.clear()
    }
    /**
     * Builds one danmaku entry per record. Type 0 is a stone reward, type 1 is a goods reward, and
     * any other type keeps the default message but is still added.
     */
    override fun luckKing(datas: ArrayList<ForetellDMInfo>) {
        var cfDanms = ArrayList<CFDanm>()
        for (foretellDMInfo in datas) {
            var cfDanm = CFDanm()
            cfDanm.avatar = foretellDMInfo.avatar
            when(foretellDMInfo.type){
                0-> {
                    var decimalFormat = DecimalFormat("#0.00")
                    // num is in hundredths of a stone. For example, num 250 leaves a remainder of
                    // 50, so 250/100.0 is formatted as "2.50". num 300 leaves a remainder of 0, so
                    // the whole number 3 is shown with no decimals.
                    var stoneNum:Double = (foretellDMInfo.num *1.0) % 100
                    var stoneNum1 :Int = foretellDMInfo.num / 100
                    if (stoneNum>0){
                        cfDanm.msg = "恭喜"+foretellDMInfo.name+"获取神奇石"+ decimalFormat.format(foretellDMInfo.num / 100.0) +"个"
                    }else{
                        cfDanm.msg = "恭喜"+foretellDMInfo.name+"获取神奇石"+stoneNum1+"个"
                    }
                }
                1-> cfDanm.msg = "恭喜"+foretellDMInfo.name+"获取"+foretellDMInfo.goodTitle
            }
            cfDanms.add(cfDanm)
        }
        // The messages are handed over first, and the view is attached right after, using the same
        // presenter instance.
        dmpInstance.reqDanmakus(cfDanms,5)
        dmpInstance.initDanMu(this,findViewById<MDanMView>(R.id.magic_box_foretell_danmaku_view))
    }

    override fun similarGoods(data: ArrayList<MagicBoxGoodsInfo>) {
        // This single-column grid turns off its own vertical scrolling, so the list does not
        // scroll independently.
        var gridLayoutManager = object : GridLayoutManager(this@MagicForetellActivity, 1){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        var magicBoxGoodsInfos = ArrayList<MagicBoxGoodsInfo>()
        // Entries with a null goodInfo are dropped before binding, so the adapter only gets items
        // that have goods details.
        for (it in data) {
            if (it.goodInfo==null){
                continue
            }
            magicBoxGoodsInfos.add(it)
        }
        findViewById<RecyclerView>(R.id.magic_foretell_intro_recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.magic_foretell_intro_recyclerView).adapter = adapterGoodsRecomm
        adapterGoodsRecomm!!.setData(1, magicBoxGoodsInfos)
    }

}
