/*
 * Shows a paged list of foretell records in a pull-to-refresh list. Pages are requested through
 * MagicBoxApiPresenter and come back through the foretellRecords view callback. Pull-down resets
 * the inherited page counter to 1 and pull-up advances it, and both route through onRetry to
 * getData. The callback replaces the adapter contents for page 1, appends them otherwise, ends the
 * refresh animations and toggles an empty-state layout.
 */
package com.tf.miraclebox.magicbox.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.magicbox.adapters.MagicForetellRecordAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.ForetellRecord
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

class MagicForetellRecordsFragment : NBaseMVPFragment<MagicBoxApiPresenter, MagicBoxAbstractView.MagicForetellRecordsView>(), MagicBoxAbstractView.MagicForetellRecordsView  {
    var isRefresh: Boolean = false
    private var type: Int? = 0
    private var loadData: Int = 0
    private var adapterConver: MagicForetellRecordAdapter? = null

    override fun getAbstractView(): MainAbstractView {
        return super<MagicBoxAbstractView.MagicForetellRecordsView>.getAbstractView()
    }

    override fun initPresenter() {
       setPresenter(MagicBoxApiPresenter())
    }

    override fun initView() {
        Log.i("DDDDMMM","DDD:::===initView=======")
        // With no arguments bundle this falls back to 0.
        loadData = arguments?.getInt("loadData") ?: 0
        // getInt yields 0 for a missing key, so type is null only when there is no arguments
        // bundle at all.
        type = arguments?.getInt("type")
        adapterConver = MagicForetellRecordAdapter(context!!)
        // The request goes out before the adapter is attached below, which is harmless because the
        // callback writes into the adapter instance created just above.
        getData()

        getView()!!.findViewById<SmartRefreshLayout>(R.id.foretell_recored_smrtrefresh).setOnLoadMoreListener {
            addDatas()
        }
        getView()!!.findViewById<SmartRefreshLayout>(R.id.foretell_recored_smrtrefresh).setOnRefreshListener {
            refreshDatas()
        }
        val manager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        getView()!!.findViewById<RecyclerView>(R.id.foretell_recored_recyerview).layoutManager = manager
        getView()!!.findViewById<RecyclerView>(R.id.foretell_recored_recyerview).adapter = adapterConver
        getView()!!.findViewById<RecyclerView>(R.id.foretell_recored_recyerview).setFocusable(false)
        setLoadingTargetView(getView()!!.findViewById<SmartRefreshLayout>(R.id.foretell_recored_smrtrefresh))
    }

    fun addDatas() {
        isRefresh = false
        // Going from page 1 to 2 makes the callback append instead of replace, and isRefresh
        // records that this was a load-more.
        page += 1
        onRetry()
    }

    fun refreshDatas() {
        isRefresh = true
        // Page 1 is the value the callback treats as a full replacement of the list.
        page = 1
        onRetry()
    }

    override fun onRetry() {
        getData()
    }

    override fun onFragmentHidden() {
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====onFragmentShow===")
        page = 1
        // Showing the fragment again always reloads from the first page, so the list is replaced
        // rather than extended.
        presenter!!.foretellRecords(1,this)
    }

    override fun onResume() {
        super.onResume()
        CommonUtil.isVideoAdShowFlag = false
        // Analytics page tracking is skipped in debug builds, and onPause applies the same check
        // so start and end calls stay paired.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("ConverFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("ConverFragment")
        }
    }

    private fun getData() {
        presenter!!.foretellRecords(page, this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun foretellRecords(page: Int, datas: ArrayList<ForetellRecord>) {
        dialogDismiss()
        // The page echoed back by the presenter, not this fragment's counter, decides replace
        // versus append.
        if (page == 1) {
            adapterConver!!.setData(datas)
        } else {
            adapterConver!!.addData(datas)
        }
        // Both finish calls run because the callback cannot tell whether a pull-down or a pull-up
        // triggered the request.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.foretell_recored_smrtrefresh).finishRefresh()
        getView()!!.findViewById<SmartRefreshLayout>(R.id.foretell_recored_smrtrefresh).finishLoadMore()
        // The check uses the adapter's whole list, so an empty later page leaves earlier rows
        // visible and the empty view hidden.
        if (adapterConver!!.getData().size <= 0) {
            getView()!!.findViewById<LinearLayout>(R.id.foretell_recored_nulldata).visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<LinearLayout>(R.id.foretell_recored_nulldata).visibility = View.GONE
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_foretell_records
    }

    fun isViewPager(): Boolean {
        return false
    }

    var dialog: Dialog? = null

    companion object {
        fun newInstance(type: Int, dataListJson: Int): MagicForetellRecordsFragment {
            val fragment = MagicForetellRecordsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // The second parameter is stored under the "loadData" key that initView reads back.
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }
}
