/*
 * Base fragment for screens backed by a presenter. It holds the presenter and a page counter,
 * shows a non-cancelable loading dialog while a request runs, and turns the request's final
 * ResultState into a LoadSir status view. A subclass first calls setLoadingTargetView on the view
 * to wrap. Each onCompleted then hides the dialog, may switch that view, and hands the state to
 * loadReqState. onDestroy resets the page and releases the presenter's subscriptions.
 */
package com.tf.miraclebox.base

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tf.miraclebox.dialog.LoadingDialog
import com.tf.miraclebox.netreq.callback.NoNetCallBack
import com.tf.miraclebox.netreq.callback.ResultState
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

abstract class NBaseMVPFragment<P : NBasePresenter, V : YXBaseMvpView> : BaseFragment(),
    YXBaseMvpView {
    protected var loadService: LoadService<Any>? = null
    @JvmField
    protected var presenter: P? = null
    @JvmField
    protected var page = 1
    fun getPresenter() = presenter
    fun setPresenter(p: P) { presenter = p }
    fun setPage(p: Int) { page = p }
    /**
     * Built on first access from the fragment's context at that moment, so the first use should
     * happen while the fragment is attached.
     */
    val loading: LoadingDialog by lazy {
        LoadingDialog(context)
    }

    protected fun setLoadingTargetView(view: View) {
        // LoadSir wraps the given view so status layouts can replace it, and its retry callback
        // goes to onRetry. Calling this again overwrites loadService with the new registration.
        loadService = LoadSir.getDefault().register(view) {
            onRetry()
        }
    }

    open fun onRetry() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page counter goes back to its first page, 1.
        page = 1
        // The presenter disposes its subscriptions here, so any request still running delivers no
        // further results.
        presenter?.onDestroy()
    }

    override fun onShowLoading() {
        loading?.setCanceledOnTouchOutside(false)
        loading?.setCancelable(false)
        if (!loading.isShowing) {
            loading?.show();
        }
    }

    override fun dialogDismiss() {
        // While CommonUtil.isReqVideoAdFlag is set, the dialog is left showing.
        if (!CommonUtil.isReqVideoAdFlag && loading.isShowing) {
            loading?.dismiss()
        }

    }

    open fun loadReqState(state: ResultState) {
    }

    open fun getRefreshLayout(): RefreshLayout? {
        return null
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
        Log.i("DDDD", "DDD::stateggg::" + state)
        // Any exception from checking or dismissing the dialog is ignored, so the status handling
        // and loadReqState below still run.
        try {
            if (!CommonUtil.isReqVideoAdFlag && loading.isShowing) {
                loading?.dismiss()
            }
        } catch (e: Exception) {
        }

        // The status view changes only when the caller passes showState and a target view was
        // registered. STATE_UNKNOWN and any other state leave it as it is.
        if (showState && loadService != null) {
            when (state) {
                ResultState.STATE_SUCCESS -> {
                    loadService!!.showSuccess()
                }

                ResultState.STATE_NO_NET -> {
                    loadService!!.showCallback(NoNetCallBack::class.java)
                }

                ResultState.STATE_UNKNOWN -> {

                }

                else -> {

                }
            }

        }
        // Runs for every state, whether or not showState was set.
        loadReqState(state)
    }

    override fun onShowToast(message: String) {
        // Text messages go through Utils.showLong, while resource ids use a short toast.
        Utils.showLong(message)
    }

    override fun onShowToast(resId: Int) {
        ToastUtils.showShort(resId)
    }

    open fun setEmptyData(imageView: ImageView, textView: TextView) {

    }


}
