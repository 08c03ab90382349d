/*
 * Runs the answer-box screen. It shows the user's remaining tries, energy and three box counts
 * fetched through ApiPresenter, and turns each box button on only while its count is above zero.
 * Tapping an active box stores its number in isOpenBoxFlag and plays a reward video. When the ad
 * closes, the presenter reports it, and the exposeVideoReport callback opens that box. A receiver
 * registered in initView listens for "tf.mini.answer.box" broadcasts and starts the next answer
 * card. Companion fields hold state shared between instances, this receiver and the answer
 * activities.
 */
package com.tf.miraclebox.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.dialog.AnswerBoxStrategyDialog
import com.tf.miraclebox.dialog.OpenBoxAwardDialog
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.entity.common.AnswerBoxOfficial
import com.tf.miraclebox.entity.common.BoxAnswer
import com.tf.miraclebox.entity.common.QuestionInfo
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.LotteryWithdrawActivity
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.ui.activity.AnswerActivity
import com.tf.miraclebox.ui.activity.InviteActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class AnswerBoxFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.AnswerBoxView>(),
    MainAbstractView.AnswerBoxView, View.OnClickListener, PlatformActionListener,
    IAdRewardVideoListener {


    /**
     * Read from the arguments in initView; getInt gives 0 when the key is absent, and the value
     * stays null only when there is no arguments bundle.
     */
    private var type: Int? = 0
    private var loadData = ""
    /**
     * Each dialog is built on first use with the fragment's context at that moment, so it must
     * first be used while the fragment is attached.
     */
    private val openBoxAwardDialog by lazy {
        OpenBoxAwardDialog(context)
    }
    private val answerBoxStrategyDialog by lazy {
        AnswerBoxStrategyDialog(context)
    }
    private val shareDialog by lazy {
        ShareDialog(context)
    }



    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_box
    }

    override fun initView() {

        // The receiver goes into a companion field, so all instances share one slot, and onDestroy
        // unregisters whatever is stored there. Not-exported registration means only broadcasts
        // from this app reach it.
        mAnswerBoxReceiver = AnswerBoxReceiver(this)
        context!!.registerReceiver(
            mAnswerBoxReceiver,
            IntentFilter("tf.mini.answer.box"),
            Context.RECEIVER_NOT_EXPORTED
        )

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the status-bar height so the page content starts below the
        // system bar.
        params.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.answer_box_statusBar).layoutParams = params
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        requireView().findViewById<TextView>(R.id.answer_box_rule).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.answer_box_cont_times).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.answer_box_cont_doto)
            .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.answer_box_train_doto).setOnClickListener(this)
        setLoadingTargetView(requireView().findViewById<LinearLayout>(R.id.answer_box_layout))

        // The withdraw entry is live only when cashHidder is 1. Any other value blanks the label
        // and removes the click listener. The !! throws if the app config has not been loaded yet.
        if(CommonInfo.getAppConfig()!!.cashHidder==1){
            requireView().findViewById<TextView>(R.id.box_title_ginfo_withdraw).text = "提现"
            requireView().findViewById<ConstraintLayout>(R.id.lottery_title_ginfo_withdraw_layout).setOnClickListener {
                val intent = Intent(context, LotteryWithdrawActivity::class.java)
                startActivity(intent)
            }
        }else{
            requireView().findViewById<TextView>(R.id.box_title_ginfo_withdraw).text = ""
            requireView().findViewById<ConstraintLayout>(R.id.lottery_title_ginfo_withdraw_layout).setOnClickListener(null)
        }
    }

    /**
     * Gives outside callers the same button that starts official answering.
     */
    fun startAnswerBtn(): TextView {
        return requireView().findViewById<TextView>(R.id.answer_box_cont_doto)
    }

    /**
     * Every resume refreshes both the box counts and the user's coins. onRetry makes the same two
     * requests in the opposite order.
     */
    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::====box-onResume======")
        presenter!!.getUserBoxInfo(this)
        presenter!!.userInfo(this)
    }

    override fun onRetry() {
        presenter!!.userInfo(this)
        presenter!!.getUserBoxInfo(this)
    }


    /**
     * Showing the tab again refreshes only the box counts, not the user's coin total.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====box-onFragmentShow======")
        presenter!!.getUserBoxInfo(this)
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
    }


    companion object {
        /**
         * Packs type and the JSON string into the arguments that initView reads back under the
         * same keys.
         */
        fun newInstance(
            type: Int,
            dataListJson: String
        ): AnswerBoxFragment {
            val fragment = AnswerBoxFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 剩余次数
         */
        var leftTimes = 0

        /**
         * 剩余精力
         */
        var leftResurs = 0


        /**
         * 第几张答题卡（0——4）
         */
        var answerCardNum = 1

        /**
         * Set by startQuestion on a non-zero response. Case 2 of the receiver reads its later card
         * lists with !!, so startQuestion must succeed before such a broadcast arrives.
         */
        var mAnswerBoxOfficial: AnswerBoxOfficial? = null
        var mAnswerBoxReceiver: AnswerBoxReceiver? = null

        /**
         * Identifies which box the pending video is for: 1 for the gdBox button, 2 for slBox, 3
         * for cuBox. exposeVideoReport passes it to openBox.
         */
        var  isOpenBoxFlag = 0

    }


    /**
     * Rule and energy taps stay local, opening a dialog or an activity. The two answer buttons
     * only ask the presenter, and the result comes back through startQuestion or trainQuestion.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.answer_box_rule -> {
                //规则
                answerBoxStrategyDialog.show()
            }
            R.id.answer_box_cont_times -> {
                //精力
                startActivity(Intent(context, InviteActivity::class.java))
            }
            R.id.answer_box_cont_doto -> {
                //答题
                presenter!!.startQuestion(this)

            }

            R.id.answer_box_train_doto -> {
                //训练营
                presenter!!.trainQuestion(this)

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when a receiver was stored.
        if (mAnswerBoxReceiver != null) {
            context!!.unregisterReceiver(mAnswerBoxReceiver)
        }
    }

    /**
     * Copies the counts into the companion fields and redraws each of the three boxes the same
     * way. A positive count gives white text, the answered background and a video-launching click.
     * Zero gives red text and an empty listener, which replaces any earlier active one. For
     * example, gdBox = 2 shows "×2", and a tap sets isOpenBoxFlag to 1.
     */
    override fun getUserBoxInfo(data: BoxAnswer) {

        requireView().findViewById<TextView>(R.id.answer_box_cont_fh).text =
            data.leftTimes.toString()
        leftTimes = data.leftTimes
        leftResurs = data.leftResurs
        requireView().findViewById<TextView>(R.id.answer_box_cont_power).text =
            data.leftResurs.toString()

        requireView().findViewById<TextView>(R.id.answer_box_reward_one_double).text =
            "×" + data.gdBox
        requireView().findViewById<TextView>(R.id.answer_box_reward_two_double).text =
            "×" + data.slBox
        requireView().findViewById<TextView>(R.id.answer_box_reward_three_double).text =
            "×" + data.cuBox
        if (data.gdBox > 0) {
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answered)
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setOnClickListener {
                    isOpenBoxFlag = 1
                    onShowLoading()

                    // The listener is set before showRewardAD so that this fragment, not an
                    // earlier one, receives the ad callbacks.
                    App.getADConfigInstance().setIAdRewardVideoListener(this@AnswerBoxFragment, 100012, 10001)
                    App.getADConfigInstance().showRewardAD(activity!!)

                }
        } else {
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setTextColor(Color.parseColor("#FE4E36"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answer_nor)
            requireView().findViewById<TextView>(R.id.answer_box_reward_one_doto)
                .setOnClickListener {

                }
        }

        if (data.slBox > 0) {
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answered)
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setOnClickListener {

                    onShowLoading()

                    isOpenBoxFlag = 2

                    App.getADConfigInstance().setIAdRewardVideoListener(this@AnswerBoxFragment, 100012, 10001)
                    App.getADConfigInstance().showRewardAD(activity!!)
                }
        } else {
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setTextColor(Color.parseColor("#FE4E36"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answer_nor)
            requireView().findViewById<TextView>(R.id.answer_box_reward_two_doto)
                .setOnClickListener {

                }
        }

        if (data.cuBox > 0) {
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answered)
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setOnClickListener {

                    onShowLoading()

                    isOpenBoxFlag = 3

                    App.getADConfigInstance().setIAdRewardVideoListener(this@AnswerBoxFragment, 100012, 10001)
                    App.getADConfigInstance().showRewardAD(activity!!)
                }
        } else {
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setTextColor(Color.parseColor("#FE4E36"))
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setBackgroundResource(R.drawable.bg_shape_answer_box_answer_nor)
            requireView().findViewById<TextView>(R.id.answer_box_reward_three_doto)
                .setOnClickListener {

                }
        }
    }

    /**
     * Code 0 does nothing. Any other code refreshes coins and box counts. Only 200 then shows the
     * award dialog with data.data, so a code of 500, for example, refreshes the page but shows no
     * dialog.
     */
    override fun openBox(data: JsonData<Int>) {
        if (data.code != 0) {
            presenter!!.userInfo(this)
            presenter!!.getUserBoxInfo(this)
            if (data.code != 200) {
                return
            }
            openBoxAwardDialog.setRewardView(
                activity!!,1,1,"","",  data.data!!
            )
            openBoxAwardDialog.show()
        }
    }

    /**
     * A non-zero code starts official answering (answerType 0) on card 1 with the first question
     * list. Code 0 sends AnswerEvent 5 instead.
     */
    override fun startQuestion(data: JsonData<AnswerBoxOfficial>) {
        if (data.code != 0) {
            mAnswerBoxOfficial = data.data
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("answerType", 0)//0 正式
            intent.putExtra("answerCardNum", 1)
            intent.putExtra("answerCardStr", "一")
            val questionsJ = CommonUtil.gson.toJson(mAnswerBoxOfficial!!.first)
            intent.putExtra("questionsJ", questionsJ)
            this.startActivity(intent)
        }else{
            CommonEvent.AnswerEvent(5, activity!!, 0, 0, "")
        }
    }

    /**
     * Maps answerCardNum 1–5 to its numeral label. Any other value, such as the 0 the receiver
     * sets after wrapping, keeps the label "一" but still sends the raw number. For example, 0
     * sends "一" with answerCardNum 0.
     */
    override fun trainQuestion(datas: ArrayList<QuestionInfo>) {
        var answerCardStr = "一"
        if (answerCardNum == 1) {
            answerCardStr = "一"
        } else if (answerCardNum == 2) {
            answerCardStr = "二"
        } else if (answerCardNum == 3) {
            answerCardStr = "三"
        } else if (answerCardNum == 4) {
            answerCardStr = "四"
        } else if (answerCardNum == 5) {
            answerCardStr = "五"
        }
        val intent = Intent(context, AnswerActivity::class.java)
        intent.putExtra("answerType", 1)
        intent.putExtra("answerCardStr", answerCardStr)
        intent.putExtra("answerCardNum", answerCardNum)
        val questionsJ = CommonUtil.gson.toJson(datas)
        intent.putExtra("questionsJ", questionsJ)
        this.startActivity(intent)
    }

    /**
     * Filled by onUserInfo. onRewardedAdShow dereferences it with !!, so the userInfo response
     * must arrive before a video is shown.
     */
    var mUser: User? = null
    override fun onUserInfo(user: User) {
        mUser = user
        requireView().findViewById<TextView>(R.id.box_title_ginfo_withdraw_num).text = user.totalCoins.toString()+""
    }

    /**
     * Runs after the presenter reports the closed video, and opens the box chosen by the last tap.
     */
    override  fun exposeVideoReport(any: Any) {
        presenter!!.openBox(isOpenBoxFlag, this)
    }

    fun getApiPresenter(): ApiPresenter {
        return presenter!!
    }



    /**
     * Every broadcast first refreshes the box counts through the fragment's presenter. It then
     * branches on answerType: 1 moves to the next training card, 2 to the next official card, and
     * 3 restarts official answering.
     */
    class AnswerBoxReceiver(pageContext: AnswerBoxFragment) : BroadcastReceiver() {
        private val weakReference: WeakReference<AnswerBoxFragment>

        private val mPageContext: AnswerBoxFragment?
        override fun onReceive(context: Context?, intent: Intent?) {
            mPageContext!!.getApiPresenter().getUserBoxInfo( mPageContext!!)
            if (intent != null) {
                val answerType = intent.getIntExtra("answerType", -1)
                Log.i("DDDDDD", "DDD:onReceive==answerType===:$answerType")
                when (answerType) {
                    1 -> {
                        // The next training card is the sent number plus one, wrapping to 0 at 5
                        // or more. Sent 3 gives 4. Sent 4 gives 5, which wraps to 0. A missing
                        // extra (-1) also gives 0.
                        answerCardNum = intent.getIntExtra("answerCardNum", -1) + 1
                        Log.i("DDDDDD", "DDD:onReceive==answerCardNum===:$answerCardNum")
                        if (answerCardNum >= 5) {
                            answerCardNum = 0
                        }
                        mPageContext!!.getApiPresenter().trainQuestion(mPageContext!!)
                    }
                    2 -> {
                        // The next official card picks the matching list from mAnswerBoxOfficial.
                        // Sent 1 gives 2, which selects the second list and the label "二". A
                        // result of 1 or one outside 1–5 sends an empty list labelled "一".
                        val answerCardNumS = intent.getIntExtra("answerCardNum", -1) + 1
                        Log.i("DDDDDD", "DDD:onReceive==answerCardNumS===:$answerCardNumS")
                        var answerCardStr = "一"
                        var questionsJ: ArrayList<QuestionInfo> = ArrayList()
                        if (answerCardNumS == 1) {
                            answerCardStr = "一"
                        } else if (answerCardNumS == 2) {
                            answerCardStr = "二"
                            questionsJ = mAnswerBoxOfficial!!.second
                        } else if (answerCardNumS == 3) {
                            answerCardStr = "三"
                            questionsJ = mAnswerBoxOfficial!!.third
                        } else if (answerCardNumS == 4) {
                            answerCardStr = "四"
                            questionsJ = mAnswerBoxOfficial!!.fourth
                        } else if (answerCardNumS == 5) {
                            answerCardStr = "五"
                            questionsJ = mAnswerBoxOfficial!!.fifth
                        }


                        // This intent shadows the broadcast one and is started from the receiver's
                        // context, not from the fragment.
                        val intent = Intent(context, AnswerActivity::class.java)
                        intent.putExtra("answerType", 0) //0 正式
                        intent.putExtra("answerCardStr", answerCardStr)
                        intent.putExtra("answerCardNum", answerCardNumS)
                        val questionsJ1 = CommonUtil.gson.toJson(questionsJ)
                        intent.putExtra("questionsJ", questionsJ1)
                        context!!.startActivity(intent)
                    }
                    3 -> {
                        mPageContext!!.getApiPresenter().startQuestion(mPageContext!!)
                    }
                }
            }
        }

        init {
            weakReference = WeakReference(pageContext)
            mPageContext = weakReference.get()
        }
    }

    /**
     * The three share callbacks only show a toast for success, cancel or failure.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }

    /**
     * Closing the ad removes the loading view shown at the box tap, then reports the exposure with
     * 3.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        presenter!!.exposeVideoReport(3,this)
    }

    /**
     * boxVideoWNum counts video shows. On odd counts with cashHidder 1, the user is told how many
     * coins remain to reach 2000. If the count is 1 and coins are 500, the toast says 1500 and the
     * count becomes 2. If coins are 2500, the difference is negative, the count is not advanced
     * and stays odd, so the next show takes this branch again.
     */
    override fun onRewardedAdShow() {
        Log.i("DDDDDD","DDD:onRewardedAdShow==boxVideoWNum===:"+CommonUtil.boxVideoWNum)
        if (CommonUtil.boxVideoWNum % 2 == 1) {
            if(CommonInfo.getAppConfig()!!.cashHidder==1){
                val diss = 2000-mUser!!.totalCoins
                if(diss>0){
                    Utils.showLong("还需要${diss}金币即可提现")
                    CommonUtil.boxVideoWNum += 1
                }
                return
            }
        }
        CommonUtil.boxVideoWNum += 1

    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }


}
