/*
 * Declares the callback contracts that the lottery, goods, withdrawal and history screens
 * implement to receive loaded data. Each nested interface extends BaseBookView and adds typed
 * methods, such as the current User, GoodsInfo records, paged lists or JsonData wrappers. Code
 * that holds a reference to one of these interfaces calls these methods to pass results to the
 * screen behind it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsReward
import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.lottery.bean.LotteryCont
import com.tf.miraclebox.lottery.bean.LotteryTakeHistory
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.lottery.bean.OmnipotentInfo
import com.tf.miraclebox.lottery.bean.WithdrawInfo
import com.tf.miraclebox.lottery.bean.WithdrawToast
import com.tf.miraclebox.lottery.bean.XFBPayInfo
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.view.MainAbstractView
import java.util.ArrayList

/**
 * The class has no members of its own besides the nested interfaces, so it works only as a shared
 * namespace under MainAbstractView.
 */
abstract class LotteryAbstractView : MainAbstractView() {


    interface LotteryMenuView : BaseBookView {
        fun onUserInfo(user: User)
    }

    interface HomeMenuView : BaseBookView {
        fun hotGood(data: GoodsInfo)
        fun onCategoryTitle(datas: ArrayList<CategoryTitle>)
        fun onUserInfo(user: User)
        fun timeOfLottery(data: Long)

        /**
         * The Any parameter carries no typed payload, so implementers cannot rely on its
         * structure.
         */
        fun exposeVideoReport(any: Any)

        fun commonNumberStatus(data: OmnipotentInfo)

        fun commonNumber(any: Any)
    }

    /**
     * LotteryView adds nothing, so implementing it commits a screen only to BaseBookView's
     * members.
     */
    interface LotteryView : BaseBookView {

    }

    interface GoodsHomeView : BaseBookView {
        /**
         * The page number comes with each list, so the receiver can tell which page a batch
         * belongs to.
         */
        fun getTodayGoods(page: Int, data: ArrayList<GoodsInfo>)

        fun onUserInfo(user: User)
    }

    interface GoodsInfoView : BaseBookView {
        fun hotGood(data: GoodsInfo)
        fun onUserInfo(user: User)
        fun timeOfLottery(data: Long)
        fun goodsCollect(type: Int)
        fun luckKing(data: ArrayList<GoodsRoll>)
        fun getUserNumberList(data: ArrayList<String>)
        fun randomAvatar(data: ArrayList<String>)
        fun similarGoods(data: ArrayList<GoodsInfo>)
        fun generateNumbers(data: GoodsReward)
        fun exposeVideoReport(any: Any)
    }

    interface GoodsEvaluateView : BaseBookView {
        fun getSingleGoods(data: GoodsInfo)
        fun goodsEvaluateList(page: Int, data: ArrayList<GoodsEvaluateInfo>)
    }
    interface GoodsEvaluateInfoView : BaseBookView {
        fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>)
        fun goodsEvaluateRelease(goodsId: Any)
    }

    interface GoodsMineView : BaseBookView {
        fun mineGoods(page: Int, data: ArrayList<MBTGoodsUserNumberEntity>)
        fun getSingleGoods(data: GoodsInfo)
        /**
         * The whole JsonData wrapper is passed rather than its unwrapped content, so the receiver
         * reads the payload from it.
         */
        fun convertGoodsReward(data: JsonData<Any>)
    }
    interface MineLotteryWithdrawView : BaseBookView {
        fun onUserInfo(user: User)
        /**
         * WithdrawInfo is nullable here, so implementers must handle a call with null.
         */
        fun onDataWithdraw(data: WithdrawInfo?)
        fun applyCash(data: JsonData<String>)
        fun getTodayGoods(page: Int, data: ArrayList<GoodsInfo>)
        fun convertGoods(data: JsonData<Any>)
        fun needMoney(data: WithdrawToast)
        fun randomCashMsg(datas: ArrayList<String>)
        fun bindAlipay(data: Any)
        fun bindWx(any: Any)
        fun modifyNickAndAva(data: Any)
        fun queryAlipay(data: JsonData<XFBPayInfo>)
    }

    interface LotteryContView : BaseBookView {
        /**
         * Here the page number comes with a single LotteryCont object rather than with a list.
         */
        fun kjConteng(page: Int, data: LotteryCont)
        fun luckKing(data: ArrayList<GoodsRoll>)
        fun getSingleGoods(data: GoodsInfo)
        fun convertGoodsReward(data: JsonData<Any>)

    }
    interface MineLotteryHistoryView : BaseBookView {
        /**
         * The list may be null as well as empty, and implementers must handle both cases.
         */
        fun onDataList(page: Int, datas: ArrayList<LotteryTakeHistory>?)
    }
    interface MineLotteryHistoryInfoView : BaseBookView {
        /**
         * The type flag is passed along with the history detail for the receiver to act on.
         */
        fun onData(type: Int, datas: LotteryWithdrawHistoryInfo)
    }
    interface MineLotteryHistoryWithdrawView : BaseBookView {
        /**
         * This callback also accepts a nullable list together with its page number.
         */
        fun onDataList(page: Int, datas: ArrayList<LotteryWithdrawHistory>?)
    }

}
