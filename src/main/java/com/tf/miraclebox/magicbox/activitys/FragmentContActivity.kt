/*
 * Hosts one of two fragments under a shared title and back button. The "intentType" extra picks
 * which one. The activity sizes its status-bar spacer, wires the back button and chooses the
 * fragment. Its presenter is created, but init sends it no requests.
 */
package com.tf.miraclebox.magicbox.activitys

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.magicbox.fragments.MagicForetellRecordsFragment
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.zhmoudle.fragment.warehouse.WarehouseFragment
import kotlinx.android.synthetic.main.activity_magic_fragment_cont.*
import java.util.ArrayList

class FragmentContActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.IntegralPayView>(), MagicBoxAbstractView.IntegralPayView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener {
    override fun selectUnUseCoupons(data: ArrayList<MagicDiscountInfo>) {
    }

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    /**
     * Runs the base setup first, then sizes the spacer and fills the fragment container.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // Sets the spacer's height to the system status bar's height so the title row sits below
        // it.
        val statusLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        statusLayoutParams.height = CommonUtil.getStatusBarHeight(this)
        magic_fragment_cont_statusBar.layoutParams = statusLayoutParams

        setDataListener()
        // A missing extra reads as 0, so the warehouse is the default.
        val intentType = intent.getIntExtra("intentType", 0)

        magic_fragment_cont_back.setOnClickListener(this)

        // Values other than 0 and 1 match no branch, leaving the container empty and the title as
        // the layout defines it.
        when (intentType) {
            0 -> {
                fragment_cont_title.text = "仓库"
                // replace swaps out whatever the container R.id.magic_fragment_cont already holds
                // for the chosen fragment.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.magic_fragment_cont, WarehouseFragment())
                        .commit()
            }
            1 -> {
                fragment_cont_title.text = "预言家战绩"
                supportFragmentManager.beginTransaction()
                        .replace(R.id.magic_fragment_cont, MagicForetellRecordsFragment())
                        .commit()
            }
        }
    }

    /**
     * The back button is the only view given this listener, so it is the only id matched.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.magic_fragment_cont_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_fragment_cont
    }

    override fun onHandleMessage(msg: Message) {
        when (msg.what) {

        }
    }

    private fun setDataListener() {

    }

    override fun onRetry() {
    }

    override fun onUserInfo(user: User) {
    }

    override fun chargeSubmit(data: JsonData<IntegralPay>) {
    }

    override fun chargeNums(data: ArrayList<ChargePayInfo>) {
    }
}
