/*
 * Holds a presenter of type P, a page counter, a lazily made LoadingDialog and an optional LoadSir
 * service, and overrides the base's loading, completion and toast callbacks on top of them.
 * onShowLoading and dialogDismiss share the one dialog. onCompleted first closes that dialog and
 * then, if a LoadSir target was registered, switches it to its success or no-net state. onDestroy
 * closes any dialog still showing and then calls the presenter's onDestroy.
 */
package com.tf.miraclebox.base;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tf.miraclebox.dialog.LoadingDialog;
import com.tf.miraclebox.entity.event.CommonEvent;
import com.tf.miraclebox.netreq.callback.NoNetCallBack;
import com.tf.miraclebox.netreq.callback.ResultState;
import com.tf.miraclebox.utils.CommonUtil;
import com.tf.miraclebox.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the MVP screens, the activity counterpart of NBaseMVPFragment. Java, so that Kotlin
 * callers may use both the property forms (presenter, page) and the accessor forms
 * (setPresenter, getPresenter, getPage).
 */
public abstract class NBaseMVPActivity<P extends NBasePresenter, V extends YXBaseMvpView>
        extends YXBaseActivity implements YXBaseMvpView {
    private P mPresenter;
    /**
     * Starts at 1; only the getter and setter touch it here, so paging code outside this class
     * moves it.
     */
    private int page = 1;
    private LoadingDialog loading;
    protected LoadService<Object> loadService;

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Registers the view with LoadSir's default setup, and a retry tap calls onRetry. Until this
     * runs, loadService is null and onCompleted only closes the dialog.
     */
    protected void setLoadingTargetView(View view) {
        loadService = LoadSir.getDefault().register(view, v -> onRetry());
    }

    public void onRetry() {
    }

    /**
     * EventBus handler: an ADLoadingEvent closes the loading dialog, subject to the same video-ad
     * flag check.
     */
    @Subscribe
    public void aDLoadingEvent(CommonEvent.ADLoadingEvent arcConverEvent) {
        dialogDismiss();
    }

    @Override
    public void onShowLoading() {
        // Made on first use and reused afterwards; it is set non-cancelable so that back and
        // outside taps cannot hide it while a request runs.
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        // Repeated calls while the dialog is showing do not call show again.
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    @Override
    public void dialogDismiss() {
        // While the video-ad flag is set, the dialog stays up, as in NBaseMVPFragment.
        if (loading != null && !CommonUtil.Companion.isReqVideoAdFlag() && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onCompleted(ResultState state, boolean showState) {
        dialogDismiss();
        // Only the success and no-net states change the view; any other state leaves it as it was.
        if (showState && loadService != null) {
            if (state == ResultState.STATE_SUCCESS) {
                loadService.showSuccess();
            } else if (state == ResultState.STATE_NO_NET) {
                loadService.showCallback(NoNetCallBack.class);
            }
        }
    }

    @Override
    public void onShowToast(String message) {
        Utils.showLong(message);
    }

    @Override
    public void onShowToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This dismisses directly, without the video-ad flag check, so the dialog does not outlive
        // the activity's window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The presenter is null if setPresenter was never called.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
