/*
 * Provides a template for the app's dialogs. The constructor applies the BaseDialog theme.
 * onCreate then asks the subclass hooks for the layout, cancelability, dim level and animation. It
 * sizes the window full width and content high, at the bottom or in the centre, and calls
 * initViews and then initData. show() repeats the placement after the window is displayed. The
 * context passed in must be an Activity.
 */
package com.tf.miraclebox.zhmoudle.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tf.miraclebox.R;

public abstract class BaseDialog extends Dialog {

    private Activity mContext;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        mContext = (Activity) context;
    }

    /**
     * 初始化页面
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * dialog获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 是否允许点击返回键关闭(true 允许，false反之)
     *
     * @return boolean true 允许，false反之
     */
    protected abstract boolean IsCancelable();

    /**
     * dialog的窗口动画样式，返回0则不设置动画
     *
     * @return 动画样式ID
     */
    protected abstract int getAnmationStyle();

    /**
     * 设置dialog的外部透明度 这一参数的取值范围在0 到 1 之间。
     * 如果是0的话就是完全透明，那么背景窗口的内容就完全显示，相当于没有加dialog一样；
     * 如果是1的话，那么背景窗口将完全变黑。我们经常看到的是0.3到0.5之间的值。
     */
    protected abstract float getDimAmount();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // One hook value controls both back-key dismissal and outside-touch dismissal.
        setCancelable(IsCancelable());
        setCanceledOnTouchOutside(IsCancelable());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        // With a zero style, setWindowAnimations is never called, so the theme's window animation
        // stays in effect.
        if (getAnmationStyle() != 0) {
            window.setWindowAnimations(getAnmationStyle());
        }
        // Keeps the keyboard hidden when the dialog opens, and resizes the window if the keyboard
        // appears later.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams params2 = getWindow().getAttributes();
        // isBottom returns true unless overridden, so subclasses that do not override it sit at
        // the bottom edge.
        if (isBottom()) {
            params2.gravity = Gravity.BOTTOM;
        } else {
            params2.gravity = Gravity.CENTER;
        }
        params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges instead of
        // being inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params2);
        // The layout is already set, so both hooks can call findViewById, and views bound in
        // initViews are ready for initData.
        initViews();
        initData();
    }

    public boolean isBottom() {
        return true;
    }

    protected void jump2Activity(Context context, Class activity) {

        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so these values are applied twice. Later
        // shows apply them again without onCreate.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isBottom()) {
            params.gravity = Gravity.BOTTOM;
        } else {
            params.gravity = Gravity.CENTER;
        }
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }
}
