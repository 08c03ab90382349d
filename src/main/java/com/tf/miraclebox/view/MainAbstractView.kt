package com.tf.miraclebox.view

import com.tf.miraclebox.base.YXBaseMvpView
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
 * Fully qualified because, inside this body, the nested CommonView interface shadows the top-level
 * class of the same name.
 */
open class MainAbstractView : com.tf.miraclebox.view.CommonView(){
    open class AbstractViewInstance {
        companion object{
            /**
             * Created on the first request and then reused by every caller.
             */
            private var  mAbstractView : MainAbstractView ? = null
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
         * A default method, so every view interface reaches the shared MainAbstractView without
         * implementing this itself.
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

        fun onUpdateInfo(any: Any?)

        fun onDoTask(any : Any)
    }
     interface AnswerAView : BaseBookView {
        fun resurs(data: BoxAnswer)
        fun reportAnswer(data: BoxAnswer)
        fun exposeVideoReport(any: Any)
    }
     interface ADConfigView : CommonView {
         fun  berryPoint(any : Any)
        fun  adPlotByAdCode(data : JsonData<AdPlot>)
    }
     /**
      * Supplies empty defaults for the base callbacks, so ADConfigView implementers write only
      * their own methods.
      */
     interface CommonView : BaseBookView {
        override fun onShowLoading() {

        }

        override fun dialogDismiss() {

        }

        override fun onShowToast(resId: Int) {

        }

        override fun onShowToast(message: String) {

        }

        override fun onCompleted(state: ResultState, showState: Boolean) {}
    }


}
