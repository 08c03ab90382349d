/*
 * Groups the view-side contracts of the app's MVP screens inside one open class, with each nested
 * interface listing the callbacks a presenter can send to one screen. All of them extend
 * BaseBookView, which adds a default getAbstractView that returns one lazily created
 * MainAbstractView held by AbstractViewInstance. The nested CommonView interface gives no-op
 * defaults for the base YXBaseMvpView callbacks, and ADConfigView builds on it; the other
 * interfaces get no such defaults here.
 */
package com.tf.miraclebox.view

import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.common.*
import com.tf.miraclebox.entity.common.AdCode
import com.tf.miraclebox.entity.common.AdPlot
import com.tf.miraclebox.entity.common.AnswerAward
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.BoxAnswer
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.common.UserStayInfo
import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.netreq.callback.ResultState
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

/**
 * Adds no members of its own; its callbacks are the no-op ones from the top-level CommonView
 * class, not the nested CommonView interface declared below.
 */
open class MainAbstractView : com.tf.miraclebox.view.CommonView(){
    open class AbstractViewInstance {
        companion object{
            private var  mAbstractView : MainAbstractView ? = null
             /**
              * Creates the instance on the first call and keeps it afterwards; nothing in this
              * class clears it.
              */
             fun getAbstractView(): MainAbstractView {
                if (mAbstractView == null) {
                    mAbstractView = MainAbstractView();
                }
                return mAbstractView!!
            }
        }
    }
     interface BaseBookView : YXBaseMvpView {
        /**
         * This is a default method, so every contract below hands back the same shared instance
         * without implementing anything.
         */
        fun getAbstractView() : MainAbstractView{
           return AbstractViewInstance.getAbstractView()
        }
    }

     interface MainView : BaseBookView {

        fun visitReport(data: JsonData<Any>, type: Int)
        fun getCoin(data: AnswerAward)
        fun getVisitTime(data:Long)
        fun onDownloadProgressChange(progress:Int)
        fun onDownloadFinish(savePath:String)
        fun onDownloadFail(message:String)
        fun exposeVideoReport(any: Any)
        fun upCoins(any: Any)

    }
     interface TimeDownAdView : BaseBookView {

    }

     interface Splashiew : BaseBookView {
        fun onUserToken(userToken: UserToken)
        fun allAdCode(datas: ArrayList<AdCode>)

        fun onConfig(appConfig: AppConfig)

        fun  userStayInfo(appConfig: UserStayInfo)
    }
     interface FeedBackView : BaseBookView {

        fun onSubmit(any:Any)
    }

     interface MineInfoView : BaseBookView {

        //用户信息
        fun onUserInfo(user : User)

        fun  modifyNickAndAva(data : Any)

        fun  bindWx(any : Any)

        /**
         * Unlike the other callbacks here, this one takes a nullable argument, so implementers
         * must handle null.
         */
        fun onUpdateInfo(any: Any?)

        fun onDoTask(any : Any)
    }
     interface AnswerAView : BaseBookView {
        fun resurs(data: BoxAnswer)
        fun reportAnswer(data: BoxAnswer)
        fun exposeVideoReport(any: Any)
    }
     /**
      * Extends the nested CommonView interface just below, not the top-level class of the same
      * name, and so inherits its no-op defaults.
      */
     interface ADConfigView : CommonView {
         fun  berryPoint(any : Any)
        fun  adPlotByAdCode(data : JsonData<AdPlot>)
    }
     interface CommonView : BaseBookView {
        override fun onShowLoading() {

        }

        override fun dialogDismiss() {

        }

        override fun onShowToast(resId: Int) {

        }

        override fun onShowToast(message: String) {

        }

        /**
         * Interfaces hold no state, so these defaults can only ignore their arguments.
         */
        override fun onCompleted(state: ResultState, showState: Boolean) {}
    }

    // The old tabs (FreeFragment, AnswerBoxFragment, MineFragment) and the screens they start.
    interface AnswerBoxView : BaseBookView {
        fun getUserBoxInfo(data: BoxAnswer)
        fun openBox(data: JsonData<Int>)
        fun startQuestion(data: JsonData<AnswerBoxOfficial>)
        fun trainQuestion(datas: ArrayList<QuestionInfo>)
        /**
         * onUserInfo(User) and exposeVideoReport(Any) repeat signatures found in other contracts,
         * so a class implementing several of them satisfies each with one method.
         */
        fun onUserInfo(user: User)
        fun exposeVideoReport(any: Any)
    }
    interface FreeView : BaseBookView {
        fun onActivityTasks(activityTasks: ArrayList<ActiveTaskInfo>)
        fun converHandle(activeConver: ActiveConver)
        fun onRollData(activityTasks: ArrayList<String>)
        fun doActivityTask(any: Any)
        fun onSign(any: Any)
        fun onUserInfo(user: User)
        fun onBanner(datas: ArrayList<BannerInfo>)
        fun onSevenDays(datas: ArrayList<SevenDays>)
        fun upCoins(any: Any)
        fun getCoin(data: AnswerAward)
        /**
         * Unlike MineView's watchVideoTimes, which takes only a JsonData<VideoRewardToast>, this
         * one takes a type string as well, so a class implementing both needs two overloads.
         */
        fun watchVideoTimes(type: String, data: JsonData<Any>)
        fun getVisitTime(data: Long)
        fun exposeVideoReport(any: Any)
    }
    interface MineView : BaseBookView {
        fun getCoin(data: AnswerAward)
        fun upCoins(any: Any)
        fun userGetTaskCoins(data: Int)
        fun signDouble(any: Int)
        fun signStatus(data: Int)
        /**
         * onSign takes Int here but Any in FreeView, so a class implementing both contracts has
         * two separate onSign overloads.
         */
        fun onSign(any: Int)
        fun onSevenDays(data: ArrayList<SevenDays>)
        fun watchVideoTimesShare(data: JsonData<Any>)
        fun watchVideoTimes(data: JsonData<VideoRewardToast>)
        fun userVideoTimes(data: JsonData<VideoRewardToast>)
        fun onMineTaskList(mineTaskList: ArrayList<MineTaskInfo>)
        fun onDoTask(data: Any)
        fun onTaskPrize(data: Int)
        fun onUserInfo(data: User)
        fun onBanner(datas: ArrayList<BannerInfo>)
        fun bindWx(any: Any)
    }
    interface GatherCardView : BaseBookView {
        fun onCards(cards: ArrayList<CardInfo>)
    }
    interface MineConverView : BaseBookView {
        fun onConverList(list: ArrayList<ActiveConver>)
    }
}
