/*
 * Runs a withdraw screen: init fires several presenter requests, and each answer comes back
 * through a view callback that fills views and the fields they share. The withdraw button sends
 * selectWithdrawAmount to applyCash. The result code of that call picks which dialog opens. A
 * handler message with what 4 drives a loop of rolling messages: loadSubPeople animates the text
 * out and swaps it, then loadIn animates it in and posts 4 again. WeChat binding runs showUser,
 * then bindWx, then modifyNickAndAva, then userInfo, which refreshes the bind row.
 */
package com.tf.miraclebox.lottery.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.MainCoinDialog
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.adapters.GoodsWithdrawAdapter
import com.tf.miraclebox.lottery.adapters.LotteryWithdrawSelectAmountAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.WithdrawInfo
import com.tf.miraclebox.lottery.bean.WithdrawToast
import com.tf.miraclebox.lottery.bean.XFBPayInfo
import com.tf.miraclebox.lottery.dialogs.WithdrawBindPayWayDialog
import com.tf.miraclebox.lottery.dialogs.WithdrawBindTipDialog
import com.tf.miraclebox.lottery.dialogs.WithdrawGoodsTipDialog
import com.tf.miraclebox.lottery.dialogs.WithdrawIntroStrategyDialog
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own presenter view, as the click listener for the back, bind, rules, withdraw and
 * history views, as the handler listener for message 4, and as a ShareSDK action listener for
 * share results.
 */
class LotteryWithdrawActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineLotteryWithdrawView>(), LotteryAbstractView.MineLotteryWithdrawView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener, PlatformActionListener {

    /**
     * Goods grid adapter, created in init before setDataListener, which dereferences it with !!
     * and would fail if the order were swapped.
     */
    private var adapter: GoodsWithdrawAdapter? = null
    /**
     * Created in init but filled and attached to its RecyclerView only in onDataWithdraw, once the
     * configured amounts are known.
     */
    var lotteryWithdrawSelectAmountAdapter: LotteryWithdrawSelectAmountAdapter? = null
    var activityNum = 0
    var inviteNum = 0
    private var resultBitmap: Bitmap? = null

    /**
     * Each dialog is built on first use, after the activity exists, because each one takes this
     * activity as its context.
     */
    private val withdrawIntroStrategyDialog by lazy { WithdrawIntroStrategyDialog(this) }
    private val withdrawGoodsTipDialog by lazy { WithdrawGoodsTipDialog(this) }
    private val serviceDialog by lazy { ServiceDialog(this) }
    private val mainCoinDialog by lazy { MainCoinDialog(this) }
    internal val withdrawBindPayWayDialog by lazy { WithdrawBindPayWayDialog(this) }
    private val withdrawBindTipDialog by lazy { WithdrawBindTipDialog(this) }
    /**
     * Messages for the rolling line, replaced by randomCashMsg and luckKing; loadSubPeople and its
     * animation callback index it with currentPosition.
     */
    var datasTemp = ArrayList<String>()
    /**
     * Index into datasTemp that wraps back to 0 after the last entry.
     */
    var currentPosition = 0
    /**
     * Amount sent on withdraw: onDataWithdraw sets it to the first configured amount, and each tap
     * in the amount grid overwrites it.
     */
    var selectWithdrawAmount = ""
    /**
     * Payout account text and holder name, decoded from queryAlipay; onUserInfo clears both in
     * either branch, so the callback applied last decides their value.
     */
    var withdrawPayWayName = ""
    var withdrawPayWayUName = ""
    /**
     * Filled from the WeChat platform data in wechatPlatfListener and sent on to modifyNickAndAva
     * once bindWx returns.
     */
    var mUserName = ""
    var mUserIcon = ""
    /**
     * Balance as text with two decimals, the cached totalCoins divided by 100, set in
     * onDataWithdraw.
     */
    var currentCoins = ""

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_withdraw
    }

    override fun onRetry() {
    }

    /**
     * Sets up the views and listeners first, then starts all the requests, so each callback finds
     * its adapter and views ready.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // 初始化状态栏
        val statusBar = findViewById<View>(R.id.lottery_withdraw_statusBar)
        // Sizes the status bar spacer to the real status bar height so the content starts below
        // it.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this@LotteryWithdrawActivity)
        statusBar.layoutParams = params
        presenter.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }
        })
        adapter = GoodsWithdrawAdapter(this)
        // Recommended goods show in a two-column staggered grid.
        findViewById<RecyclerView>(R.id.wathdraw_goods_recommends_recycler).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.wathdraw_goods_recommends_recycler).adapter = adapter
        setDataListener()

        lotteryWithdrawSelectAmountAdapter = LotteryWithdrawSelectAmountAdapter(this@LotteryWithdrawActivity)
        // The amount options use a three-column grid; the adapter is attached later in
        // onDataWithdraw.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.lottery_withdraw_select_recycler).layoutManager = layoutManager
        findViewById<ImageView>(R.id.lottery_withdraw_conver_back).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_way_bind).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_cont_intro).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_do).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lottery_withdraw_history).setOnClickListener(this)

        // Registers this activity for handler messages; it must run before luckKing posts message
        // 4, or the rolling loop has nothing to deliver to.
        CommonHandlerPresenter.initHandler(this, this)

        // A tap only records the amount; nothing is sent until the withdraw button is pressed.
        lotteryWithdrawSelectAmountAdapter!!.setOnItemClickListener(object : LotteryWithdrawSelectAmountAdapter.IOnItemClickListener {
            override fun onItemViewClick(amount: String) {
                selectWithdrawAmount = amount
            }
        })

        // Each reply is applied by the matching view callback below; queryAlipay and onUserInfo
        // both rewrite the bind row, so the one applied last wins.
        presenter.onDataWithdraw( this)
        presenter.needMoney( this)
        presenter.randomCashMsg( this)
        presenter.queryAlipay( this)
        presenter.userInfo( this)
        presenter.getTodayGoods( 11, page, this@LotteryWithdrawActivity)
    }

    /**
     * Shows the first message at once, then posts message 4 after 500 ms to start the rotation.
     */
    fun luckKing(data: ArrayList<String>) {
        datasTemp = data
        if (datasTemp.isNotEmpty()) {
            findViewById<TextView>(R.id.lottery_withdraw_roll_cont).text = datasTemp[0]
        }
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    private fun setDataListener() {
        // Hides the floating withdraw button once the page scrolls past 400 px: scrollY 401 gives
        // GONE, while 400 or less gives VISIBLE again.
        findViewById<NestedScrollView>(R.id.lottery_withdraw_scroll).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.i("YOUYATAG-platDB", "DDD:scrollY:" + scrollY)
            Log.i("YOUYATAG-platDB", "DDD:oldScrollY:" + oldScrollY)
            if (scrollY > 400) {
                findViewById<TextView>(R.id.lottery_withdraw_do).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.lottery_withdraw_do).visibility = View.VISIBLE
            }
        }
        adapter!!.setOnItemClickListener(object : GoodsWithdrawAdapter.IOnItemClickListener {

            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                    // Tapping either the handle button or the whole card requests conversion of
                    // that goods id; convertGoods handles the reply.
                    R.id.item_lottery_goods_handle, R.id.item_lottery_goods_layout -> {
                        val info = adapter!!.data[position]
                        presenter.convertGoods( info.id, this@LotteryWithdrawActivity)
                    }
                }
            }

        })
    }

    /**
     * Advances the index with wrap-around, for example 0, 1, 2, 0 for three messages, then plays
     * the out animation; the text is swapped only when that animation ends. With an empty list, 0
     * < -1 is false, so the index stays 0.
     */
    fun loadSubPeople() {
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        val animation = AnimationUtils.loadAnimation(this@LotteryWithdrawActivity, R.anim.roll_load_out)
        findViewById<FrameLayout>(R.id.lottery_withdraw_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // An empty list ends the loop here, because loadIn is not called and no new
                // message 4 is posted.
                if (datasTemp.size <= 0) {
                    return
                }
                // The list may have been replaced by a shorter one between the advance and the end
                // of the animation, so an out-of-range index falls back to the first entry.
                if (currentPosition < datasTemp.size) {
                    findViewById<TextView>(R.id.lottery_withdraw_roll_cont).text = datasTemp[currentPosition]
                } else {
                    currentPosition = 0
                    findViewById<TextView>(R.id.lottery_withdraw_roll_cont).text = datasTemp[currentPosition]
                }
                loadIn()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    /**
     * Plays the in animation and, when it ends, posts message 4 after 2000 ms, so each message
     * stays about two seconds plus the animation time.
     */
    fun loadIn() {
        val animation = AnimationUtils.loadAnimation(this@LotteryWithdrawActivity, R.anim.roll_load_in)
        findViewById<FrameLayout>(R.id.lottery_withdraw_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                CommonHandlerPresenter.sendWhatHandler(4, 2000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lottery_withdraw_conver_back -> {
                finish()
            }
            R.id.lottery_withdraw_way_bind -> {
                wayWXBind()
            }
            R.id.lottery_withdraw_cont_intro -> {
                //提现规则
                withdrawIntroStrategyDialog.show()
            }
            R.id.lottery_withdraw_do -> {
                // The selected amount string is parsed to an Int and sent as the withdraw request;
                // applyCash handles the reply.
                presenter.applyCash(selectWithdrawAmount.toInt(), this)
            }
            R.id.lottery_withdraw_history -> {
                val intent = Intent(this@LotteryWithdrawActivity, MineWithdrawHistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Receives the WeChat user from showUser: onComplete stores the name and icon, then starts the
     * server-side bind; errors and cancel are ignored.
     */
    private val wechatPlatfListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            Log.i("YOUYATAG-platDB", "DDD:onComplete:")
            val db = platform!!.db
            Log.i("YOUYATAG-platDB", "DDD:userName:" + db.userName)
            Log.i("YOUYATAG-platDB", "DDD:userName:" + db.userIcon)
            Log.i("YOUYATAG-platDB", "DDD:userName:" + db.userId)
            mUserName = db.userName
            mUserIcon = db.userIcon
            // The loading view and the request are started on the UI thread from inside the SDK
            // callback.
            runOnUiThread {
                val taskId = intent.getLongExtra("taskWId", 0)
                val currentTime = System.currentTimeMillis()
                val deviceId = Utils.getDeviceId(this@LotteryWithdrawActivity)
                // The sign encrypts, with CommonUtil.AECKEY, the MD5 of the device id, then the
                // WeChat user id, the current time and the app user id; the same currentTime goes
                // into the request.
                val sign = Utils.CBCEncrypt(CommonUtil.string2MD5(deviceId) +
                        db.userId + currentTime + CommonInfo.userId(), CommonUtil.AECKEY)
                onShowLoading()
                presenter.bindWx(db.userId, currentTime, sign, this@LotteryWithdrawActivity)
            }
        }

        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {

        }

        override fun onCancel(platform: Platform?, i: Int) {

        }
    }

    fun wayWXBind() {
        //微信绑定
        if (CommonInfo.getUser() != null && CommonInfo.getUser()!!.wxOpenid.isNotEmpty()) {
            return
        }
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.platformActionListener = this.wechatPlatfListener
        // Asks ShareSDK for the WeChat user; the reply goes to wechatPlatfListener.
        platform.showUser(null)
    }

    private fun wayBind() {
        //支付宝绑定
        if (withdrawPayWayName.isEmpty()) {
            withdrawBindTipDialog.setBindData {
                withdrawBindPayWayDialog.setBindData("", "") { accountName: String, withdrawAccountN: String ->
                    withdrawPayWayName = accountName
                    withdrawPayWayUName = withdrawAccountN
                    val aliName = Utils.CBCEncrypt(URLEncoder.encode(withdrawPayWayName, "UTF-8"), CommonUtil.AECKEY)
                    val aliNum = Utils.CBCEncrypt(URLEncoder.encode(withdrawPayWayUName, "UTF-8"), CommonUtil.AECKEY)
                    presenter.bindAlipay( aliName, aliNum, this@LotteryWithdrawActivity)
                }
                withdrawBindPayWayDialog.show()
            }
            withdrawBindTipDialog.show()
        } else {
            withdrawBindPayWayDialog.setBindData(withdrawPayWayName, withdrawPayWayUName) { accountName: String, withdrawAccountN: String ->
                withdrawPayWayName = accountName
                withdrawPayWayUName = withdrawAccountN
                val aliName = Utils.CBCEncrypt(URLEncoder.encode(withdrawPayWayName, "UTF-8"), CommonUtil.AECKEY)
                val aliNum = Utils.CBCEncrypt(URLEncoder.encode(withdrawPayWayUName, "UTF-8"), CommonUtil.AECKEY)
                presenter.bindAlipay( aliName, aliNum, this@LotteryWithdrawActivity)
            }
            withdrawBindPayWayDialog.show()
        }
    }

    private fun withdrawDo() {
        val n1 = BigDecimal(currentCoins)
        val n2 = BigDecimal(selectWithdrawAmount)
        val subWithdrawAmountBigDecimal = n1.subtract(n2)
        Log.i("withdrawDo", "currentN:::$n1")
        Log.i("withdrawDo", "selectN:::$n2")
        Log.i("withdrawDo", "subWithdrawAmount:::$subWithdrawAmountBigDecimal")
        Log.i("withdrawDo", "toDouble:::" + subWithdrawAmountBigDecimal.toDouble())
        var needActivity = 0
        var needInvite = 0

        //检查是否达到提现标准
        var activityContTips = ""
        var inviteContTips = ""
        if (subWithdrawAmountBigDecimal.toDouble() > 0) {
            if (withdrawPayWayName.isEmpty()) {
                Utils.showLong("请您绑定支付宝哦~")
                return
            } else {
                when (selectWithdrawAmount) {
                    "20" -> {
                        needInvite = 25
                        needActivity = 100
                        inviteContTips = "提现最后一步，您还需要邀请" + (needInvite - inviteNum) + "个好友激活哦"
                        activityContTips = "您的活跃度不足，提现20元需要100活跃度哦，去提高下活跃度吧~"
                    }
                    "50" -> {
                        needInvite = 100
                        needActivity = 500
                        inviteContTips = "提现最后一步，您还需要邀请" + (needInvite - inviteNum) + "个好友激活哦"
                        activityContTips = "您的活跃度不足，提现50元需要500活跃度哦，去提高下活跃度吧~"
                    }
                    "100" -> {
                        needInvite = 200
                        needActivity = 1000
                        inviteContTips = "提现最后一步，您还需要邀请" + (needInvite - inviteNum) + "个好友激活哦"
                        activityContTips = "您的活跃度不足，提现100元需要1000活跃度哦，去提高下活跃度吧~"
                    }
                    else -> {

                    }
                }
                if (activityNum < needActivity) {
                    mainCoinDialog.setTaskData(this, "去看看", 100171, 10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, activityContTips
                    ) { }
                    mainCoinDialog.show()
                    return
                }
                if (inviteNum < needInvite) {
                    mainCoinDialog.setTaskData(this, "去看看", 100171, 10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, inviteContTips
                    ) { }
                    mainCoinDialog.show()
                    return
                }

            }
        } else {
            Utils.showLong("您还未满足提现金额，继续加油哦~")
            return
        }
    }

    /**
     * Removes the pending message 4 so the rolling loop stops calling into this activity, then the
     * handler, then clears the listener set in wayWXBind.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null)
    }

    /**
     * Only message 4, which advances the rolling text, is handled.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> loadSubPeople()
            else -> {
            }
        }
    }

    /**
     * Ignores its argument and reads the balance from the cached user: totalCoins 1234 shows
     * "12.34". The comma list in cashAmount, such as "20,50,100", fills the grid, and "20" becomes
     * the default selection.
     */
    override fun onDataWithdraw(data: WithdrawInfo?) {
        val decimalFormat = DecimalFormat("0.00")
        val cont = CommonInfo.getUser()!!.totalCoins.toFloat()
        findViewById<TextView>(R.id.lottery_withdraw_cont_amount).text = decimalFormat.format(cont / 100)
        currentCoins = decimalFormat.format(cont / 100)
        val wdAmountAll = CommonInfo.getAppConfig()!!.cashAmount.split(",")
        selectWithdrawAmount = wdAmountAll[0] // 默认选中第一个
        //金额
        val list = CommonInfo.getAppConfig()!!.cashAmount.split(",")
        lotteryWithdrawSelectAmountAdapter!!.setData(ArrayList(list))
        // The adapter is attached only here, so the amount grid appears once its data exists.
        findViewById<RecyclerView>(R.id.lottery_withdraw_select_recycler).adapter = lotteryWithdrawSelectAmountAdapter
        lotteryWithdrawSelectAmountAdapter!!.initSelectAmount()
    }

    /**
     * Stores the messages and starts the rolling loop through luckKing.
     */
    override fun randomCashMsg(datas: ArrayList<String>) {
        datasTemp = datas
        luckKing(datas)
    }

    /**
     * Only code 200 changes anything: a bound account shows its raw aliPay text and stores decoded
     * copies, while no data resets the row to the unbound labels.
     */
    override fun queryAlipay(data: JsonData<XFBPayInfo>) {
        when (data.code) {
            200 -> {
                if (data.data != null) {
                    findViewById<TextView>(R.id.lottery_withdraw_way_name).text = data.data!!.aliPay
                    withdrawPayWayName = URLDecoder.decode(data.data!!.aliPay, "UTF-8")
                    withdrawPayWayUName = URLDecoder.decode(data.data!!.name, "UTF-8")
                    findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "去修改"
                } else {
                    findViewById<TextView>(R.id.lottery_withdraw_way_name).text = "支付宝"
                    findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "去绑定"
                    withdrawPayWayName = ""
                    withdrawPayWayUName = ""
                }
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first.
                val drawable = resources.getDrawable(R.drawable.icon_withdraw_indicate_tag)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.lottery_withdraw_way_bind).setCompoundDrawables(null, null, drawable, null)
            }
            else -> {
            }
        }
    }

    /**
     * Codes 2 and 3 open a tip dialog whose button posts an IntentPageEvent with 1 or 2 and closes
     * this screen; other codes do nothing.
     */
    override fun convertGoods(data: JsonData<Any>) {
        when (data.code) {
            2 -> {
                withdrawGoodsTipDialog.setGoodsData(data.message!!, "赚金币") {
                    EventBus.getDefault().post(CommonEvent.IntentPageEvent(1))
                    finish()
                }
                withdrawGoodsTipDialog.show()
            }
            3 -> {
                withdrawGoodsTipDialog.setGoodsData(data.message!!, "领取活跃度") {
                    EventBus.getDefault().post(CommonEvent.IntentPageEvent(2))
                    finish()
                }
                withdrawGoodsTipDialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Shows a confirmation and puts the stored account text, set just before bindAlipay was
     * called, into the row.
     */
    override fun bindAlipay(data: Any) {
        Utils.showLong("绑定成功")
        findViewById<TextView>(R.id.lottery_withdraw_way_name).text = withdrawPayWayName
    }

    /**
     * Last step of the WeChat chain: fetches user info again so onUserInfo can switch the row to
     * its bound state, and shows the WeChat name meanwhile.
     */
    override fun modifyNickAndAva(data: Any) {
        Utils.showLong("绑定成功")
        presenter.userInfo( this@LotteryWithdrawActivity)
        findViewById<TextView>(R.id.lottery_withdraw_way_name).text = mUserName
    }

    /**
     * Ignores the reply and sends the name and icon captured in wechatPlatfListener.
     */
    override fun bindWx(any: Any) {
        presenter.modifyNickAndAva( mUserName, mUserIcon, this@LotteryWithdrawActivity)
    }

    /**
     * Picks a dialog by code: 0 shows the message, 1 opens the service dialog with getQqGroup, 4
     * opens a dialog whose button shows the withdraw history, and 15 opens one whose button starts
     * WeChat binding; other codes do nothing.
     */
    override fun applyCash(data: JsonData<String>) {
        Log.i("withdrawDo", "applyCash:code:" + data.code)
        when (data.code) {
            0 -> {
                mainCoinDialog.setTaskData(this, "去看看", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!
                ) { }
                mainCoinDialog.show()
            }
            1 -> {
                serviceDialog.setService(this, CommonInfo.getAppConfig()!!.getQqGroup())
                serviceDialog.show()
            }
            4 -> {
                //邀请
                mainCoinDialog.setTaskData(this, "立即邀请", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!
                ) {
                    val intent = Intent(this@LotteryWithdrawActivity, MineWithdrawHistoryActivity::class.java)
                    startActivity(intent)
                }
                mainCoinDialog.show()
            }
            15 -> {
                mainCoinDialog.setTaskData(this, "去绑定", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!
                ) { wayWXBind() }
                mainCoinDialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Caches the user, then sets the bind row: with an openid it shows the nickname and disables
     * the bind view, otherwise it shows the unbound labels and enables it.
     */
    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        if (user.wxOpenid.isNotEmpty()) {
            findViewById<TextView>(R.id.lottery_withdraw_way_name).text = user.nickname
            withdrawPayWayName = ""
            withdrawPayWayUName = ""
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "已绑定"
            // Disabling the view also keeps its clicks from reaching wayWXBind.
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).isEnabled = false
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).setClickable(false)
        } else {
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).isEnabled = true
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).setClickable(true)
            findViewById<TextView>(R.id.lottery_withdraw_way_name).text = "微信"
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "去绑定"
            withdrawPayWayName = ""
            withdrawPayWayUName = ""
        }
        val drawable = resources.getDrawable(R.drawable.icon_withdraw_indicate_tag)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.lottery_withdraw_way_bind).setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * With show equal to 1, renders the HTML content as a marquee, which needs single line,
     * MARQUEE ellipsize and the selected state; a repeat limit of -1 scrolls it without end.
     */
    override fun needMoney(data: WithdrawToast) {
        Log.i("LGMF", "LGMFTAG:needMoney:" + CommonUtil.entity2String(data))
        if (data.show == 1) {
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).text = Html.fromHtml(data.content)
            findViewById<FrameLayout>(R.id.lottery_withdraw_num_roll_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).marqueeRepeatLimit = -1
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).isFocusable = true
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).ellipsize = TextUtils.TruncateAt.MARQUEE
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).setSingleLine(true)
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).isFocusableInTouchMode = true
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).setHorizontallyScrolling(true)
            findViewById<TextView>(R.id.lottery_withdraw_num_roll_cont).isSelected = true
        } else {
            findViewById<FrameLayout>(R.id.lottery_withdraw_num_roll_layout).visibility = View.GONE
        }
    }

    /**
     * Replaces the grid data with the loaded goods; the page argument is not used.
     */
    override fun getTodayGoods(page: Int, data: ArrayList<GoodsInfo>) {
        adapter!!.setData(data)
    }

    /**
     * Share callbacks only show a toast for success, cancel or failure.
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
}
