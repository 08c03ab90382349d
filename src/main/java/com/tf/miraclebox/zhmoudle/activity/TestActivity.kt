/*
 * Builds an activity that saves request identity values, sets up the shared network client and a
 * no-network placeholder, then shows two fragments behind a bottom tab bar. init calls the parent
 * init, then initNet, so the user agent, token, interceptor and converter are in place before the
 * fragments are created. The tab layout then places the fragments into the main_content container.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.kingja.loadsir.core.LoadSir
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.callback.NoNetCallBack
import com.tf.miraclebox.netreq.load.XMSGsonConverterFactory
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonInterceptor
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.BottomTabLayout
import com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingMallFragment
import com.tf.miraclebox.zhmoudle.fragment.user.UserFragment

import java.util.ArrayList

class TestActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.Splashiew>() {
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    fun initNet() {
        var mContext: Context = this
        val cuid: String = Utils.getDeviceId(mContext);
        val MD5: String = CommonUtil.string2MD5(cuid)
        val chanelNameId: String = getString(R.string.app_channel_ua)
        // Joins the parts with commas; a channel of "c1", version "1.0", system "10" and brand "x"
        // gives "WTU_c1,1.0,Android10,Android,,x," followed by the MD5 of the device id, with an
        // empty field between the two commas.
        val userAgent = ("WTU_" + chanelNameId + ","
                + CommonUtil.appVersion + ",Android"
                + Utils.getSystemVersion() + ",Android"
                + "," + Build.BRAND + "," + MD5)
        CommonInfo.saveUserAgent(userAgent)
        CommonInfo.saveUserToken("test")
        CommonInfo.saveUserId("1")
        // The instance returned with the interceptor is the one that then takes the Gson converter
        // factory.
        val init: RetrofitManagerUtil = RetrofitManagerUtil.addInterceptor(
            CommonInterceptor(mContext)
        )
        val xmsGsonConverterFactory: XMSGsonConverterFactory = XMSGsonConverterFactory.create()
        init.addConverterFactory(xmsGsonConverterFactory)
        // Registers the no-network layout with LoadSir's global builder, and commit makes it the
        // default setup.
        LoadSir.beginBuilder()
            .addCallback(
                NoNetCallBack(
                    R.layout.callback_no_net,
                    false
                )
            ).commit()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initNet()
        val homeFragment: Fragment = ShoppingMallFragment()
        val userFragment: Fragment = UserFragment()
        val tabText = arrayOf<String>("商城", "我的")
        val fragments = ArrayList<Fragment>()



        // Unselected icons; both icon arrays hold two entries in the same order as tabText and
        // fragments: shop first, user second.
        val icons: IntArray = intArrayOf(
            R.drawable.icon_magic_mainicon_home,
                    R.drawable.icon_magic_mainicon_user
        )
        val icons2: IntArray = intArrayOf(
            R.drawable.icon_magic_mainicon_homeselect,
                    R.drawable.icon_magic_mainicon_user_select
        )

        fragments.add(homeFragment)
        fragments.add(userFragment)
        val mBottomTabLayout = findViewById(R.id.main_tabLayout) as BottomTabLayout
        mBottomTabLayout.setupWithContainer(
            this,
            R.id.main_content,
            tabText,
            icons,
            icons2,
            fragments,
            0
        )
        // The select callback is empty, so a tab click does nothing extra here.
        mBottomTabLayout.setIClickItemMenuListener(object: BottomTabLayout.IClickItemMenuListener{
            override fun select(position: Int) {

            }
        })
    }

    /**
     * This layout must contain main_tabLayout and main_content, since init looks both up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }
}
