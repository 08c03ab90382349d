/*
 * Lets the user post a review of a won prize. The presenter's goodsEvaluateList loads the wins
 * that can still be reviewed into the adapter, and a row click stores the chosen entry in
 * selected. The post button checks the choice and the trimmed text, then sends the entry's goods
 * id, image and title with that text through goodsEvaluateRelease. The presenter replies through
 * this view's callbacks, and a successful post shows a toast and closes the screen.
 */
package com.tf.miraclebox.lottery.activitys

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.lottery.adapters.LotteryMineEvaluateAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.utils.Utils

/**
 * 晒单: pick one of my won prizes not reviewed yet, write a few words and post them to the reviews.
 */
class GoodsEvaluateActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateInfoView>(),
    LotteryAbstractView.GoodsEvaluateInfoView {

    private val adapter by lazy { LotteryMineEvaluateAdapter(this) }
    /**
     * Null until a row is clicked, and each click replaces it. Reloading the list through
     * goodsEvaluateList does not reset it.
     */
    private var selected: MBTWinLotteryEntity? = null

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId() = R.layout.activity_goods_evaluate

    override fun init(savedInstanceState: Bundle?) {
        val recycler = findViewById<RecyclerView>(R.id.goods_evaluate_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { item, _ -> selected = item }
        findViewById<View>(R.id.goods_evaluate_back).setOnClickListener { finish() }
        findViewById<View>(R.id.goods_evaluate_do).setOnClickListener {
            val cont = findViewById<EditText>(R.id.goods_evaluate_cont).text.toString().trim()
            // Copied to a local val so the null check in the when smart-casts it; a mutable
            // property cannot be smart-cast.
            val item = selected
            when {
                // The prize is checked before the text, so when both are missing only the
                // choose-a-prize toast shows.
                item == null -> Utils.showLong("请选择要晒单的奖品~")
                cont.isEmpty() -> Utils.showLong("请输入晒单内容~")
                else -> presenter.goodsEvaluateRelease(item.goodsId, cont, item.goodImg, item.title, this)
            }
        }
        // Runs after the listeners are set, so rows that arrive later are already clickable.
        presenter.goodsEvaluateList(this)
    }

    override fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>) {
        adapter.setData(data)
    }

    /**
     * The returned value is not read; reaching this callback is enough to count as success.
     */
    override fun goodsEvaluateRelease(goodsId: Any) {
        Utils.showLong("晒单成功")
        finish()
    }
}
