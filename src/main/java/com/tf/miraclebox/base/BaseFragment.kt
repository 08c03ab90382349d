package com.tf.miraclebox.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. A layout id of 0 means a headless fragment (no view). Shown and
 * hidden come from resume/pause and from show/hide (BottomTabLayout).
 */
abstract class BaseFragment : Fragment() {
    lateinit var mRootView: View

    abstract fun getLayoutId(): Int

    abstract fun initPresenter()

    abstract fun initView()

    open fun onFragmentShow() {
    }

    open fun onFragmentHidden() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getLayoutId() == 0) return null
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentShow()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onFragmentHidden()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onFragmentHidden() else onFragmentShow()
    }
}
