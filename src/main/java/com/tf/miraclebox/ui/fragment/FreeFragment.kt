/*
 * Drives the free-rewards screen: it shows the user's coins and activity level, a list of activity
 * entries that route by URL, a rolling ticker of text, and a bubble view of activity tasks. Data
 * flows in one loop: each presenter request passes this fragment as its view, and the answer comes
 * back through a callback such as onUserInfo, onBanner, onActivityTasks or watchVideoTimes, which
 * updates views and often fires the next request. Rewarded video runs as a chain: watchVideoTimes,
 * getAdLoad, onCSJRewardVAdClose, exposeVideoReport, getCoin, and then a delayed user refresh. The
 * ticker loops through handler message 4 and its animations, so CommonHandlerPresenter.initHandler
 * must run before any message is sent.
 */
package com.tf.miraclebox.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.dialog.ActiveConverDialog
import com.tf.miraclebox.dialog.ActiveLessDialog
import com.tf.miraclebox.dialog.FreeStrategyDialog
import com.tf.miraclebox.dialog.MainCoinDialog
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.dialog.SigninDialog
import com.tf.miraclebox.dialog.UpActiveDialog
import com.tf.miraclebox.dialog.XiaPiRewardDialog
import com.tf.miraclebox.entity.common.ActiveConver
import com.tf.miraclebox.entity.common.ActiveTaskInfo
import com.tf.miraclebox.entity.common.AdPlot
import com.tf.miraclebox.entity.common.AnswerAward
import com.tf.miraclebox.entity.common.BannerInfo
import com.tf.miraclebox.entity.common.SevenDays
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.ADConfig
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.ui.activity.GatherCardActivity
import com.tf.miraclebox.ui.activity.LipstickGameActivity
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.RoundActivity
import com.tf.miraclebox.ui.adapter.FreeActiveAdapter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.RiseNumberTextView
import com.tf.miraclebox.widget.WaterView
import com.umeng.analytics.MobclickAgent

class FreeFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.FreeView>(), MainAbstractView.FreeView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener, SigninDialog.ISigninConfirmListener, ShareDialog.ShareCallbackListener, WaterView.WaterListener, IAdRewardVideoListener {
    /**
     * Not read or written anywhere in this class.
     */
    private var showPosition = 0
    /**
     * Index into datasTemp of the ticker line on screen. loadSubPeople advances it and wraps it
     * back to zero.
     */
    var currentPosition = 0
    var mTTRewardVideoAd: TTRewardVideoAd? = null
    /**
     * Set to true once a reward ad has loaded (onCSJRewardVideoAdLoad). Each getData call resets
     * it to false.
     */
    var isADFlag = false
    var isClickFlag = false
    var isSignFlag = false
    var mIsShowFlag = false
    /**
     * The endless wobble animator on the activity-up button. It is kept here so the next
     * watchVideoTimes answer can cancel it before it starts or stops another one.
     */
    private var offsetAnimator: ObjectAnimator? = null
    private val fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun initView() {
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // system bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.free_user_statusBar).layoutParams = layoutParams

        Log.i("DDDDMMM", "DDD:::====F-initView======")
        // Reads back the arguments that newInstance stored. If there are no arguments, loadData
        // falls back to an empty string and type to null.
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        requireView().findViewById<TextView>(R.id.free_conver).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.free_strategy_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.free_offset_active_up).setOnClickListener(this)

        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).layoutManager = linearLayoutManager
        // The adapter is already built as a property, so the list exists now. Its entries arrive
        // later through onBanner.
        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).adapter = freeActiveAdapter

        setLoadingTargetView(requireView().findViewById<ScrollView>(R.id.free_scroll_layout))
        freeActiveAdapter.setOnItemClickListener(object : FreeActiveAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (freeActiveAdapter.data[position].openUrl) {
                    "app://youwa::index" -> {
                        (activity as MainActivity).intentPage(0)
                        return
                    }
                    "app://youwa::sign" -> {

                        return
                    }
                    "app://youwa::coin" -> {

                        return
                    }
                    "app://youwa::card" -> {
                        val intent = Intent(context, GatherCardActivity::class.java)
                        startActivityForResult(intent, 10002)
                        return
                    }
                    "app://youwa::answer" -> {
                        (activity as MainActivity).intentPage(1)
                        return
                    }
                    "app://youwa::round" -> {
                        val intent = Intent(context, RoundActivity::class.java)
                        intent.putExtra("url", "http://wheel.example/#/runTable")
                        startActivity(intent)
                        return
                    }
                    "app://youwa::khj" -> {
                        val intent = Intent(context, LipstickGameActivity::class.java)
                        startActivityForResult(intent, 10002)
                        return
                    }
                    "app://youwa::adv" -> {

                        return
                    }
                }

                if (!freeActiveAdapter.data[position].openUrl.startsWith("http")) {
                    return
                }

                // An http URL that contains runTable opens RoundActivity. Every other http URL
                // opens LipstickGameActivity for a result, so the tasks refresh when the user
                // comes back.
                if (freeActiveAdapter.data[position].openUrl.contains("runTable")) {
                    val intent = Intent(context, RoundActivity::class.java)
                    intent.putExtra("url", freeActiveAdapter.data[position].openUrl)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, LipstickGameActivity::class.java)
                    intent.putExtra("url", freeActiveAdapter.data[position].openUrl)
                    startActivityForResult(intent, 10002)
                }
            }
        })
        // The "0" type only queries the state. watchVideoTimes then sets the button animation but
        // shows no dialog and loads no ad, because both of those need type "1".
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
        // Registers this fragment as the handler listener. Without it, message 4 never reaches
        // onHandleMessage and the ticker never rolls.
        CommonHandlerPresenter.initHandler(activity!!, this)
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    /**
     * Asks for user info, the banner list (argument 2) and the activity tasks. Each answer arrives
     * on its own callback, in no fixed order.
     */
    fun getData() {
        presenter!!.userInfo(this)
        presenter!!.reqBanner(2, this)
        presenter!!.showActivityTasks(this)
        isADFlag = false
        // Registers this fragment again as the reward-video listener, so the ad callbacks below
        // reach this instance after every reload.
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100031, 10003)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free
    }

    private fun getAdLoad() {
        // Blocks repeated taps while an ad loads. The flag is cleared in onCSJRewardVAdClose, or in
        // onKSADLoadError when the ad fails to load, so until then every further call just shows
        // the wait toast.
        if (isClickFlag) {
            Utils.showLong("正在加载哦，请稍等...")
            return
        }
        isClickFlag = true
        onShowLoading()
        App.ADConfigInstance.setIAdRewardVideoListener(this, 100031, 10003)
        App.ADConfigInstance.showRewardAD(activity!!)
        App.ADConfigInstance.setIADConfigListener(object : ADConfig.IADConfigListener {
            override fun onLoadAd(adPlot: AdPlot) {
                dialogDismiss()
            }
        })
    }

    /**
     * Shows the loading state and dismisses it after a fixed 1200 ms, whether or not the requests
     * made here have finished.
     */
    override fun onRetry() {
        super.onRetry()
        onShowLoading()
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
            dialogDismiss()
        }, 1200)
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====F-onFragmentShow======")
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        getData()
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared video-ad flag each time the page comes back into view.
        CommonUtil.isVideoAdShowFlag = false
        Log.i("DDDDMMM", "DDD:::====F-onResume======")
        // Page analytics run only when the network layer is not in debug mode. onPause has the
        // same guard, so the start and end calls stay paired.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("FreeFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("FreeFragment")
        }
    }

    /**
     * Advances the ticker one line. It plays the out animation, swaps the text when that ends,
     * then plays the in animation, which queues the next message 4. This makes a self-sustaining
     * loop.
     */
    fun loadSubPeople() {
        // 如果当前显示的是最后一个　　重0开始显示　　否则　　显示下一个
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0// 如果位置大于了最后一个 从头开始播放
        }
        // Any exception while loading or starting the out animation is dropped, for example
        // requireView throwing when the fragment has no view. The ticker then simply stops.
        try {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_out)
            requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (datasTemp.size <= 0) {
                        return
                    }
                    // onRollData can replace datasTemp while the animation runs. If the new list
                    // is shorter, this check keeps the index in range.
                    if (currentPosition >= datasTemp.size) {
                        currentPosition = 0//再次赋值判断
                    }
                    requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[currentPosition]
                    loadIn()
                }

            })
        } catch (e: Exception) {
        }
    }

    /**
     * Plays the in animation for the new text. The next roll is scheduled only from its end
     * callback, so two rolls never overlap.
     */
    fun loadIn() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_in)
        requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // schedule the next roll
                CommonHandlerPresenter.sendWhatHandler(4, 2000)
            }
        })
    }

    /**
     * Returns true, after opening LoginWXActivity, when CommonInfo.getUserJ() is empty. Otherwise
     * it returns false. Callers read true as "stop here".
     */
    fun isLogin(): Boolean {
        return if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginWXActivity::class.java))
            true
        } else {
            false
        }
    }

    /**
     * The dialogs are built lazily from context on first use, so the first access must happen
     * while the fragment is attached. Each one is then reused, and a later setTaskData or
     * setCoinData call reconfigures it.
     */
    val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(context)
    }

    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(context)
    }

    private val freeStrategyDialog: FreeStrategyDialog by lazy {
        FreeStrategyDialog(context)
    }

    private val upActiveDialog: UpActiveDialog by lazy {
        UpActiveDialog(context)
    }

    private val shareDialog: ShareDialog by lazy {
        ShareDialog(context)
    }

    private val signinDialog: SigninDialog by lazy {
        SigninDialog(context, this)
    }

    private val activeLessDialog: ActiveLessDialog by lazy {
        ActiveLessDialog(context)
    }

    private val activeConverDialog: ActiveConverDialog by lazy {
        ActiveConverDialog(context)
    }

    /**
     * Removes pending message 0 and tears down the shared handler. The ticker's message 4 also
     * goes through this handler, so the roll loop ends while the fragment is hidden.
     */
    override fun onFragmentHidden() {
        super.onFragmentHidden()
        CommonHandlerPresenter.destoryWhatHandler(0)
        CommonHandlerPresenter.destoryHandler()
    }

    /**
     * taskId is a string that may carry a decimal, for example "4.0". Non-numeric ids such as
     * "TASK_SHARE_ACTIVITY" are dropped here. "4.0" becomes 4.0 and then 4L before it is sent to
     * doActivityTask.
     */
    private fun onTaskHandle(activeTask: ActiveTaskInfo) {
        if (activeTask.taskId.toDoubleOrNull() == null) return
        Log.i("TimeDownService", "DDD::tastD::" + activeTask.taskId.toDouble())
        Log.i("TimeDownService", "DDD::tastD:ooo:" + activeTask.taskId.toDouble().toLong())
        presenter!!.doActivityTask(activeTask.taskId.toDouble().toLong(), this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.free_conver -> { //活动兑换
                // Reads the activity level from the stored user that onUserInfo last saved, not
                // from the value on screen.
                val activeCoinCount: Int = CommonInfo.getUser()!!.totalActivite

                Log.i("DDDDD", "DDD:::" + activeCoinCount)
                // Below 10 activity there is nothing to convert, so the dialog only informs the
                // user and its action does nothing.
                if (activeCoinCount < 10) {
                    mainCoinDialog.setTaskData(activity!!, "知道了", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, "您当前活跃度不足，请获取一些活跃度哦~") {

                    }
                    mainCoinDialog.show()
                } else {
                    // Rounds down to a multiple of 10. For example, 37 becomes 30, and the prompt
                    // offers 300 coins. The dialog's confirm action starts converHandleF, whose
                    // answer arrives in converHandle.
                    val currentCoinActive = activeCoinCount - activeCoinCount % 10
                    val coinNum = currentCoinActive
                    mainCoinDialog.setTaskData(activity!!, "兑换", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, "确定要兑换" + coinNum * 10 + "个金币吗(10个活跃度=100金币)") {
                        onShowLoading()
                        presenter!!.converHandleF(this)
                    }
                    mainCoinDialog.show()
                }
            }
            R.id.free_offset_active_up -> { //升级活跃度
                Log.i("DDDDDD", "====================")
                onShowLoading()
                // Type "1" marks this as a user tap. The watchVideoTimes callback then either
                // loads an ad (code 200) or shows the server message (code 0).
                presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "1", this)
            }
            R.id.free_strategy_layout -> {
                freeStrategyDialog.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10002 is handled. The list entries and the task bubbles use it, so
        // their activities refresh the task list when they return.
        if (requestCode == 10002) {
            presenter!!.showActivityTasks(this)
        }

    }

    /*活动任务*/
    override fun onActivityTasks(activityTasks: ArrayList<ActiveTaskInfo>) {
        // The tasks are stored before the visit time is requested, because the getVisitTime
        // callback reads activeTaskList to fill the bubble view.
        this.activeTaskList = activityTasks
        presenter!!.getVisitTime(this)
    }

    private var activeTaskList = ArrayList<ActiveTaskInfo>()

    /*活动兑换*/
    override fun converHandle(activeConver: ActiveConver) {
        // Shows the coins returned by the conversion, then refreshes the user so the coin and
        // activity totals update.
        mainCoinDialog.setCoinData(activity!!, 100153, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, activeConver.coin, "开心收下") {

        }
        mainCoinDialog.show()

        presenter!!.userInfo(this)
    }

    /**
     * The ticker's lines. onRollData replaces the whole list, and loadSubPeople reads it by
     * currentPosition.
     */
    var datasTemp = ArrayList<String>()

    /*滚动信息*/
    override fun onRollData(activityTasks: java.util.ArrayList<String>) {
        datasTemp = activityTasks
        if (datasTemp.isNotEmpty()) {
            // Shows the first line at once. The roll to the next line starts 500 ms later through
            // message 4.
            requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[0]
        }
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    override fun onSign(any: Any) {
        // isSignFlag stays true until the next onUserInfo callback clears it.
        isSignFlag = true
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
    }

    override fun onUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.free_coin).text = "金币 " + user.totalCoins
        requireView().findViewById<TextView>(R.id.free_active).text = "活跃度 " + user.totalActivite
        isSignFlag = false
        if (user.avatar.isEmpty()) {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar), CommonInfo.getAppConfig()!!.avatarUrl, 360)
        } else {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar), user.avatar, 360)
        }

        requireView().findViewById<TextView>(R.id.free_nick).text = user.nickname

        // The old activity level must be read before saveUserCont overwrites the stored user. With
        // no stored user, the start and end values are equal and the number does not move.
        // Example: stored 20 and new 30 count up from 20 to 30.
        val oldActivite = CommonInfo.getUser()?.totalActivite ?: user.totalActivite
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).withNumber(oldActivite, user.totalActivite)
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).setDuration(600)
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).start()
        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).text = user.totalActivite.toString()
    }

    override fun onSignin(type: Int) {

    }

    override fun upCoins(any: Any) {
    }

    private var loadData = ""
    private var type: Int? = 0

    companion object {
        /**
         * Held in the companion, so every instance shares the value. getVisitTime sets it when the
         * server answers.
         */
        var visitTime: Long = 0

        /**
         * Packs type and the JSON string into the arguments bundle, which initView reads back.
         */
        fun newInstance(type: Int, dataListJson: String): FreeFragment {
            val f = FreeFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            f.arguments = args
            return f
        }
    }

    private var bannerList = ArrayList<BannerInfo>()

    override fun onBanner(datas: ArrayList<BannerInfo>) {
        // The banner response (requested with 2 in getData) becomes the list's data. The
        // item-click routing reads openUrl from these entries.
        freeActiveAdapter.data = datas
    }

    private val freeActiveAdapter = FreeActiveAdapter()

    /**
     * Called after a task is claimed. It reloads the task bubbles and the user totals so both show
     * the claim.
     */
    override fun doActivityTask(any: Any) {
        presenter!!.showActivityTasks(this)
        presenter!!.userInfo(this)
    }

    /* ------------------------观看视频 开始-----------------------*/
    override fun getCoin(data: AnswerAward) {
        // Forwards the reward key under the same COLLECT_FREE_VIDEO key, then refreshes the user
        // 800 ms later through a post on the conversion button's view.
        presenter!!.upCoins("" + data.coinsKey, "COLLECT_FREE_VIDEO", this)
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
            presenter!!.userInfo(this)
        }, 800)
    }

    override fun watchVideoTimes(type: String, data: JsonData<Any>) {
        if (RetrofitManagerUtil.mDebug) {
            Log.i("YOUYATAG", "DDD:watchVideoTimes-f:" + CommonUtil.entity2String(data))
            Log.i("YOUYATAG", "DDD:watchVideoTimes-type:" + type)
        }
        // Cleared on every answer, whatever its code.
        CommonUtil.adLoadFlag = false
        when (data.code) {
            0 -> {
                dialogDismiss()

                // The wobble is a rotation, and cancelling it leaves the icon at whatever angle it
                // had, so the rotation is set back to 0.
                offsetAnimator?.cancel()
                offsetAnimator = null
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).rotation = 0f
                val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "translationY", 0f, 0f)
                animator.duration = 1300
                animator.interpolator = CycleInterpolator(2f)
                animator.repeatCount = 0
                animator.start()

                if (type == "1") {
                    mainCoinDialog.setTaskData(activity!!, "知道了", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!) {

                    }
                    mainCoinDialog.show()
                }
            }
            200 -> {
                // Cancels any earlier animator before starting the endless one (repeatCount -1),
                // so two never run on the same view.
                offsetAnimator?.cancel()
                val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "rotation", -4f, 4f)
                animator.duration = 1300
                animator.interpolator = CycleInterpolator(2f)
                animator.repeatCount = -1
                animator.start()
                offsetAnimator = animator

                if (type == "1") {
                    getAdLoad()
                }
            }
            400 -> {
                dialogDismiss()
            }
            else -> dialogDismiss()
        }
    }

    override fun getVisitTime(data: Long) {
        // Reads the tag image's left, right, top and bottom only after 100 ms, so layout has run
        // and the bounds used to place the bubbles are not zero.
        requireView().findViewById<ImageView>(R.id.free_activite_tag).postDelayed({
            visitTime = data
            requireView().findViewById<WaterView>(R.id.free_task_water).setTab(1f * requireView().findViewById<ImageView>(R.id.free_activite_tag).left, 1f * requireView().findViewById<ImageView>(R.id.free_activite_tag).right, 1f * requireView().findViewById<ImageView>(R.id.free_activite_tag).top, (1f * requireView().findViewById<ImageView>(R.id.free_activite_tag).bottom))
            requireView().findViewById<WaterView>(R.id.free_task_water).setWaters(activeTaskList)
            requireView().findViewById<WaterView>(R.id.free_task_water).setWaterListener(this)
        }, 100)
    }
    /* ------------------------观看视频 结束-----------------------*/

    override fun onSelected() {
    }

    /**
     * Only message 4, the ticker roll, is handled. Other messages are ignored.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> {
                loadSubPeople()
            }
        }
    }

    /**
     * Called after the ad-close report has been sent. It requests the reward, which arrives in
     * getCoin.
     */
    override fun exposeVideoReport(any: Any) {
        presenter!!.getCoin("COLLECT_FREE_VIDEO", this)
    }

    override fun onComplete() {
        Utils.showLong("分享成功")
    }

    override fun onCancel() {
        Utils.showLong("取消分享")
    }

    override fun onError() {
        Utils.showLong("分享失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad resources held by the shared App.ADConfigInstance when the fragment is
        // destroyed.
        App.ADConfigInstance.destroyRes()
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /* ------------------------广告监听 开始-----------------------*/
    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        isADFlag = true
    }

    /**
     * Ends the ad flow: hides the loading state, unlocks getAdLoad, and sends report 2, whose
     * answer continues the reward chain in exposeVideoReport.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        isClickFlag = false
        presenter!!.exposeVideoReport(2, this)
    }

    /**
     * On a load error the flow only unlocks. No report is sent, so no reward is requested.
     */
    override fun onKSADLoadError(index: Int) {
        dialogDismiss()
        isClickFlag = false
    }
    /* ------------------------广告监听 结束-----------------------*/

    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        // Stores the seven-day list as JSON through the shared Gson instance.
        CommonInfo.saveSevenDays(CommonUtil.gson.toJson(datas))
    }

    override fun onWater(water: ActiveTaskInfo?) {
        // Status 0 means the task is not yet done: the dialog describes it, and its action leads
        // to where the task is done. Any other status claims it through onTaskHandle. Each id is
        // matched both as "4" and "4.0" because ids may arrive in decimal form.
        if (water!!.status == 0) {
            when (water.taskId) {
                "4", "4.0" -> {
                    val water_desc = "在【宝箱】完成【" + water.num + "】道题才可领取"
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        (activity as MainActivity).intentPage(1)
                    }
                    mainCoinDialog.show()
                }
                "5", "5.0" -> {
                    mainCoinDialog.setTaskData(activity!!, 100156, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        (activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 1)
                    }
                    mainCoinDialog.show()
                }
                "6", "6.0" -> {
                    val water_desc = "在【集卡】集齐【" + water.num + "】张才可领取"
                    mainCoinDialog.setTaskData(activity!!, 100157, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        val intent = Intent(context, GatherCardActivity::class.java)
                        startActivity(intent)
                    }
                    mainCoinDialog.show()
                }
                "7", "7.0" -> {
                    val water_desc = "在【大转盘】完成【" + water.num + "】道题才可领取"
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        RoundActivity.open(context!!, water.openUrl)
                    }
                    mainCoinDialog.show()
                }
                "1", "2", "3", "1.0", "2.0", "3.0" -> {
                    mainCoinDialog.setTaskData(activity!!, 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        // Sends an app-wide broadcast with lottreyType 1 instead of opening a
                        // screen directly.
                        val intent = Intent("lottery.home.coins")
                        intent.putExtra("lottreyType", 1)
                        context!!.sendBroadcast(intent)
                    }
                    mainCoinDialog.show()
                }
                "8", "8.0" -> {
                    val water_desc = "在【挑战赛】完成【" + water.num + "】道题才可领取"
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        val intent = Intent(context, LipstickGameActivity::class.java)
                        intent.putExtra("url", water.openUrl)
                        // Started with request code 10002, so onActivityResult reloads the task
                        // list on return.
                        startActivityForResult(intent, 10002)
                    }
                    mainCoinDialog.show()
                }
                "9", "9.0" -> {
                    val water_desc = "在【大转盘】完成【" + water.num + "】道题才可领取"
                    mainCoinDialog.setTaskData(activity!!, 100158, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {

                    }
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY" -> {
                    // The share task has a non-numeric id. It leads to the last menu page, but
                    // with a nonzero status onTaskHandle would drop it.
                    mainCoinDialog.setTaskData(activity!!, 100155, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, water.desc) {
                        (activity as MainActivity).intentPage(CommonUtil.appMenuTitles - 1)
                    }
                    mainCoinDialog.show()
                }
                else -> {
                }
            }
        } else {
            onTaskHandle(water)
        }
    }
    /* ------------------------水波图 结束-----------------------*/
}
