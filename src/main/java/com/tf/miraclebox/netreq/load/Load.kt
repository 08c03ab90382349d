/*
 * Turns a JsonData request into callbacks: each extension wraps caller lambdas in a
 * JsonDataCallBack and hands it to loadJsonData, which runs the request on the io scheduler and
 * delivers replies on the Android main thread through JsonDataObserver. Failures pass through a
 * shared step that posts ADLoadingEvent(1) on the default EventBus, plus LoginEvent(1) for code
 * 401, before the caller's onFail decides whether the observer's own failure handling still runs.
 * Completion states reach the view's onCompleted together with showState. The top-level
 * loadResultJD forms take the observable first and only delegate to the extension.
 */
package com.tf.miraclebox.netreq.load

import com.tf.miraclebox.base.BaseMvpView
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.netreq.callback.ResultState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Defaults showHintToast to false, unlike JsonDataObserver's true, so callers get no failure toast
 * unless they ask for one.
 */
private fun <T : Any> Observable<JsonData<T>>.loadJsonData(
    disposables: CompositeDisposable,
    callBack: JsonDataCallBack<T>?,
    showHintToast: Boolean = false,  //是否展示错误信息

) {
    // subscribeOn moves the request onto the io pool; observeOn brings every reply back to the
    // main thread, where the callbacks may touch views.
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            JsonDataObserver(
                disposables,
                callBack,
                showHintToast,
            )
        )
}

/**
 * Only onSuccess(T) is overridden, and the observer calls it only when the reply's data is
 * non-null, so the T? receiver is never null when invoked; a success with null data reaches the
 * view as STATE_SUCCESS but never calls onSuccess.
 */
fun <T : Any> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: T?.() -> Unit,
    onFail: JsonData<T>.() -> Boolean,
    //请求失败的情况下是否弹出加载失败的弹窗
    showState: Boolean = true,
    showHintToast: Boolean = false,  //是否展示错误信息
) {
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            // Returning true from the caller's onFail stops the observer before
            // onCompleted(STATE_FAIL) and the toast, so the view never hears of that failure.
            override fun onFail(data: JsonData<T>): Boolean {
                // Posted on every failure before onFail runs; for example, code 401 posts
                // ADLoadingEvent(1) then LoginEvent(1), and onFail still runs after both.
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                if (data.code == 401) {
                    EventBus.getDefault().post(CommonEvent.LoginEvent(1))
                }
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onCompleted(
                    state,
                    showState,
                )
            }
        },
        showHintToast = showHintToast,
    )
}

/**
 * Same as the overload above, plus loadReqState, which hears every completion state the view
 * hears.
 */
fun <T : Any> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    loadReqState: (state: ResultState) -> Unit,
    onSuccess: T?.() -> Unit,
    onFail: JsonData<T>.() -> Boolean,
    //请求失败的情况下是否弹出加载失败的弹窗
    showState: Boolean = true,
    showHintToast: Boolean = false,  //是否展示错误信息
) {
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))

                if (data.code == 401) {
                    EventBus.getDefault().post(CommonEvent.LoginEvent(1))
                }
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onCompleted(
                    state,
                    showState,
                )
                // Runs after the view has handled the same state.
                loadReqState.invoke(state)
            }
        },
        showHintToast = showHintToast,
    )
}

/**
 * Overrides both success hooks; on a success with non-null data the observer calls onSuccess with
 * the payload first, then onSuccessJD with the whole reply.
 */
fun <T : Any> Observable<JsonData<T>>.loadResultJD(
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: (T) -> Unit,
    onSuccessJD: (JsonData<T>) -> Unit,
    onFail: (JsonData<T>) -> Any?,
    //请求失败的情况下是否弹出加载失败的弹窗
    showState: Boolean = true,
    showHintToast: Boolean = false,  //是否展示错误信息
) {
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            override fun onSuccess(data: JsonData<T>) {
                onSuccessJD.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                if (data.code == 401) {
                    EventBus.getDefault().post(CommonEvent.LoginEvent(1))
                }
                // Only a Boolean true counts as handled: a lambda that ends in Unit, null or any
                // other value yields false, so STATE_FAIL and the optional toast still follow.
                return onFail.invoke(data) == true
            }

            override fun onCompleted(state: ResultState) {
                view?.onCompleted(
                    state,
                    showState,
                )
            }
        },
        showHintToast = showHintToast,
    )
}

/**
 * Accepts a BaseMvpView; success and failure routing match the overload above.
 */
fun <T : Any> Observable<JsonData<T>>.loadResultJD(
    disposables: CompositeDisposable,
    view: BaseMvpView?,
    onSuccess: (T) -> Unit,
    onSuccessJD: (JsonData<T>) -> Unit,
    onFail: (JsonData<T>) -> Any?,
    showState: Boolean = true,
    showHintToast: Boolean = false,  //是否展示错误信息
) {
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            override fun onSuccess(data: JsonData<T>) {
                onSuccessJD.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))

                if (data.code == 401) {
                    EventBus.getDefault().post(CommonEvent.LoginEvent(1))
                }
                return onFail.invoke(data) == true
            }

            override fun onCompleted(state: ResultState) {
            }
        },
        showHintToast = showHintToast,
    )
}

/**
 * The call form that takes the request first: as the loadResultJD extension.
 */
@JvmName("loadResultJDOf")
fun <T : Any> loadResultJD(
    observable: Observable<JsonData<T>>,
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: (T) -> Unit,
    onSuccessJD: (JsonData<T>) -> Unit,
    onFail: (JsonData<T>) -> Any?,
    showState: Boolean = true,
    showHintToast: Boolean = false,
) = observable.loadResultJD(disposables, view, onSuccess, onSuccessJD, onFail, showState, showHintToast)

/**
 * The named form: callBack gets the data of a success, errorCall a failure, isShowDialog whether
 * the failure's message is shown.
 */
fun <T : Any> loadResultJD(
    observable: Observable<JsonData<T>>,
    compositeDisposable: CompositeDisposable,
    apiView: YXBaseMvpView?,
    callBack: (T) -> Unit,
    errorCall: (JsonData<T>) -> Any?,
    isShowDialog: Boolean = false,
) = observable.loadResultJD(compositeDisposable, apiView, callBack, {}, errorCall, true, isShowDialog)

/**
 * The named form that hands over the whole reply: onSuccessJD gets a success with its code, onFail
 * a failure; showDialog says whether the view's load state follows, showHintToast whether the
 * failure's message is shown.
 */
@JvmName("loadResultJDWhole")
fun <T : Any> loadResultJD(
    observable: Observable<JsonData<T>>,
    disposables: CompositeDisposable,
    view: YXBaseMvpView?,
    onSuccess: (T) -> Unit,
    onSuccessJD: (JsonData<T>) -> Unit,
    onFail: (JsonData<T>) -> Boolean,
    showDialog: Boolean,
    showHintToast: Boolean,
) = observable.loadResultJD(disposables, view, onSuccess, onSuccessJD, onFail, showDialog, showHintToast)
