package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.tf.miraclebox.R

/**
 * A centred dialog. The content is inflated and initView runs in the constructor, so callers may
 * fill the views before show(); initSize then sizes the window from the scales.
 */
abstract class CCenterDialog(context: Context?) : Dialog(context!!, R.style.CCenterDialogStyle) {

    init {
        val view = LayoutInflater.from(getContext()).inflate(getContentViewId(null), null)
        setContentView(view)
        initView(null, view)
        initSize()
    }

    abstract fun getContentViewId(bundle: Bundle?): Int

    abstract fun initView(bundle: Bundle?, view: View)

    open fun getWidthScale(): Float = 0.8f

    open fun getHeightScale(): Float = 0f

    open fun getDimAmount(): Float = 0.5f

    open fun getAnimId(): Int = R.style.CenterDialogAnimation

    open fun initSize() {
        val metrics = context.resources.displayMetrics
        window?.apply {
            setGravity(Gravity.CENTER)
            setDimAmount(getDimAmount())
            setWindowAnimations(getAnimId())
            val lp = attributes
            lp.width = (metrics.widthPixels * getWidthScale()).toInt()
            if (getHeightScale() > 0) lp.height = (metrics.heightPixels * getHeightScale()).toInt()
            attributes = lp
        }
    }
}
