/*
 * Order confirmation screen for one goods item that arrives as a JSON string in the intent extra
 * "goodsInfoJson". The shipping address lives in CommonInfo's goods-address flag. While the flag
 * is empty, a label prompts the user to add one, and tapping the address row opens
 * GoodsAddressDialog, which saves the entered text and updates the label. The confirm button
 * closes the screen only once an address is stored. The AnswerAView callbacks have empty bodies,
 * so any results the presenter delivers to this view are ignored.
 */
package com.tf.miraclebox.lottery.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.BoxAnswer
import com.tf.miraclebox.entity.common.QuestionInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.dialogs.GoodsAddressDialog
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_goods_order_info.*

class GoodsOrderInfoActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView, View.OnClickListener {
    override fun resurs(data: BoxAnswer) {

    }

    override fun reportAnswer(data: BoxAnswer) {

    }

    override fun exposeVideoReport(any: Any) {

    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_order_info
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The spacer view is sized to the status bar's height so the content sits below it.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this)
        answer_status.layoutParams = params

        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option

        // A non-empty stored address is shown and the "add" tag is hidden. Otherwise the row shows
        // the prompt and the tag stays visible.
        if (CommonInfo.getGoodsAddressFlag().length != 0) {
            goods_order_info_address.text = CommonInfo.getGoodsAddressFlag()
            goods_order_info_address_tag.visibility = View.GONE
        } else {
            goods_order_info_address.text = "请添加收货地址和联系方式"
            goods_order_info_address_tag.visibility = View.VISIBLE
        }

         // A missing extra becomes "", which skips the whole goods block and leaves those views
         // unfilled.
         val goodsInfoJsonStr = intent.getStringExtra("goodsInfoJson") ?: ""
        if (goodsInfoJsonStr .length != 0) {
            // Any exception thrown by Gson while parsing is caught and turned into null.
            val goodsInfo = try {
                CommonUtil.gson.fromJson<GoodsInfo>(goodsInfoJsonStr, GoodsInfo::class.java)
            } catch (e: Exception) {
                null

            }

            ImageDisplay.displayS(this, item_lottery_cont_mine_order_goodsimg, goodsInfo!!.goodImg, 12, 0);
            // The price is shown after a yuan sign, exactly as the parsed field gives it.
            item_lottery_cont_mine_order_price.text = "￥" + goodsInfo.price
            item_lottery_cont_mine_order_goodsname.text = goodsInfo.title

        }

        goods_order_info_address_layout.setOnClickListener(this)
        answer_back.setOnClickListener(this)

        // Confirm checks the stored address when tapped, not when the screen opened. So an address
        // added through the dialog in the meantime lets the screen close.
        dialog_bind_payway_do.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (CommonInfo.getGoodsAddressFlag().length == 0) {
                    Utils.showToast ("请添加收货地址和联系方式")

                } else {
                    finish()
                }

            }
        })
    }

    // Built on the first address-row tap and reused for every later one.
    private val goodsAddressDialog: GoodsAddressDialog by lazy { GoodsAddressDialog(this@GoodsOrderInfoActivity) }

    override fun onClick(v: View?) {
        val id = v!!.id
        when (id) {
            R.id.answer_back ->// 回退
                this.finish()


            R.id.goods_order_info_address_layout ->// 弹出添加地址对话框
                if (CommonInfo.getGoodsAddressFlag().length != 0) {

                } else {
                    // The dialog starts with empty fields. On success, only the first value is
                    // stored as the address and bindCode is dropped. The label and tag then change
                    // to match the branch at screen start.
                    goodsAddressDialog.setBindData("", "", { bindType, bindCode ->
                        CommonInfo.saveGoodsAddressFlag(bindType)
                        goods_order_info_address.text = CommonInfo.getGoodsAddressFlag()
                        goods_order_info_address_tag.visibility = View.GONE
                        Utils.showToast("添加完成")

                    }, {
                        // The dialog's second callback closes this whole activity, not just the
                        // dialog.
                        finish()
                    })
                    goodsAddressDialog.show()
                }

        }
    }

    var mQuestionInfo: QuestionInfo? = null


    var answerCardStr: String = ""
    var answerCardNum = 0
    var sbQuestionP = StringBuffer()
    var mClickPosition = 0
    var mPreListData = arrayListOf<QuestionInfo>()
    var answerType = 0
    var rightFlag = 0


    override fun onRetry() {
    }

}
