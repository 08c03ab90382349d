package com.tf.miraclebox.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. A layout id of 0 means a headless fragment (no view). The view is
 * made and set up once; a pager that detaches the page gets the same view back. Shown and
 * hidden come from resume/pause and from show/hide (BottomTabLayout).
 */
abstract class BaseFragment : Fragment() {
    lateinit var mRootView: View
    private var viewSetUp = false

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
        if (!::mRootView.isInitialized) mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewSetUp) initView()
        viewSetUp = true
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
