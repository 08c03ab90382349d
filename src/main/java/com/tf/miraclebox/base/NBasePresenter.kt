/*
 * Base presenter that gathers RxJava subscriptions in one CompositeDisposable so onDestroy can
 * cancel them together. It also offers a helper that starts a view animation.
 */
package com.tf.miraclebox.base

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class  NBasePresenter {
     val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onDestroy() {
        // After dispose, RxJava's CompositeDisposable disposes any disposable added later at once,
        // so the presenter cannot be reused.
        disposables.dispose()
    }

    fun animation(dataImage:ImageView, id:Int, context: Context){
        val animation = AnimationUtils.loadAnimation(context, id)
        val lin = LinearInterpolator()
        // The linear interpolator replaces whatever the animation resource declared, giving
        // constant speed.
        animation.interpolator = lin
        dataImage.startAnimation(animation)
    }
}
