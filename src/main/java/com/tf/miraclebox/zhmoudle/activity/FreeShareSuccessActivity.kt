/*
 * Shows a box-opening animation dialog, and when the dialog fires its first callback, claims a
 * free box for the current user and displays the returned coupon. The claim result sets money, and
 * the button's click handler later reads it to look up a goods item priced at that amount and open
 * its detail page. Both requests share one CompositeDisposable created per claim. The dialog's
 * video resources are released when the activity is destroyed.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.dialogs.MagicBoxBuyAnimeDialog
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class FreeShareSuccessActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>(){
    override fun getLayoutId(): Int {
        // Sets a black status bar with light icons before the layout id is handed back.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).statusBarColor(R.color.black).init()
        return R.layout.activity_freesharesuccess
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }


    /**
     * Created lazily on first use in init, so the dialog is bound to this activity.
     */
    private val magicBoxBuyAnimeDialog by lazy {
        MagicBoxBuyAnimeDialog(this)
    }
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Only the first callback starts the claim; the second does nothing.
        magicBoxBuyAnimeDialog.stageVideoData(this,{
            submitData()
        },{})
        magicBoxBuyAnimeDialog.show()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The dialog's video is released before the base class tears the activity down.
        magicBoxBuyAnimeDialog.stageVideoRelease()
        super.onDestroy()
    }

    var TAG = "FreeShareActivity"

    /**
     * Holds the coupon's useLimit from the claim response; it stays 0 until a successful claim
     * sets it.
     */
    var money = 0L
    @SuppressLint("SetTextI18n")
    private fun submitData() {
        // A new container per call holds the claim request and every goods query started from the
        // button.
        val disposable = CompositeDisposable()
        // The coupon area and its button stay hidden until a 200 claim response reveals them.
        findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE
        findViewById<TextView>(R.id.tv_ljsy).visibility = View.GONE

        // With no logged-in user, this throws before any request is sent.
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            .submitFreeBox(CommonInfo.user?.id ?: throw NullPointerException("")),
            disposable,
            this,
            onSuccess = {
            },
            onSuccessJD = fun(it) {
                // Any non-200 code shows the server message and closes the screen, so no event is
                // posted and no coupon is shown.
                if (it.code != 200) {
                    Utils.showLong("" + it.message)
                    finish()
                    return
                }
                // Subscribers hear about the opened box only after a 200 response.
                EventBus.getDefault().post(CommonEvent.OpenFreeBoxEvent(0))

                findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ljsy).visibility = View.VISIBLE
                // A missing data or useLimit throws here, after the coupon views were already made
                // visible.
                money = it.data?.useLimit ?: throw NullPointerException("")
                Glide.with(this).load(it.data?.cuuponsImage).into(findViewById<ImageView>(R.id.iv_money))
                findViewById<TextView>(R.id.tv_cont).text = it.data?.title+"\n"+it.data?.remark
                // Missing times become empty strings, so beginTime "A" with no endTime renders as
                // the label, then "A至".
                findViewById<TextView>(R.id.tv_time).text = "有效期至：\n"+(it.data?.beginTime?:"")+"至"+(it.data?.endTime?:"")

                /**
                 * 查找与优惠券金额对应的盒子并打开详情
                 */
                findViewById<TextView>(R.id.tv_ljsy).setOnClickListener {
                    val objectMap = HashMap<String, Any>()
                    // Page 1 with size 1 asks for at most one goods item, filtered by price =
                    // money, e.g. a useLimit of 30 sends price 30.
                    objectMap["pageNum"] = 1L
                    objectMap["pageSize"] = 1L
                    objectMap["price"] = money
                    loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                        .getTodayGoods(objectMap),
                        disposable,
                        this,
                        onSuccess = {
                        },
                        onSuccessJD = fun(it) {
                            val data = it.data
                            // A non-200 code only toasts and keeps this screen open.
                            if (it.code != 200) {
                                Utils.showToast(it.message)
                                return
                            } else if (data != null && data.isNotEmpty()) {
                                // Only the first item is used; it is passed as a JSON string and
                                // this screen closes, so Back skips it.
                                val goods = CommonUtil.entity2String(data[0])
                                val intent =
                                    Intent(this, MagicBoxGoodsInfoActivity::class.java)
                                intent.putExtra("goodsInfoJson", goods)
                                startActivity(intent)
                                finish()
                            } else {
                                Utils.showToast("目前没有相应价格的盒子")
                            }
                        },
                        onFail = {
                            return@loadResultJD false
                        },
                        showDialog = true,
                        showHintToast = false
                    )
                }
            },
            onFail ={
                return@loadResultJD false
            },
            showDialog = true,
            showHintToast = true
        )

    }

    var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
}
