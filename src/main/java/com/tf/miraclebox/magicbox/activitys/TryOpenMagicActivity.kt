/*
 * Plays a box-opening dialog, then previews one randomly drawn item as a trial open. The goods
 * info arrives as JSON in the intent. The first callback given to the dialog parses it, draws an
 * item of type 1, 2 or 3, fills the name, image, tier label and background, and pulses the card.
 * The second callback and both buttons close the activity.
 */
package com.tf.miraclebox.magicbox.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.MagicBoxBuyAnimeDialog
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay

import kotlinx.android.synthetic.main.activity_magic_try_open.*

import java.util.Random

class TryOpenMagicActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.TryOpenMagicView>() ,MagicBoxAbstractView.TryOpenMagicView ,View.OnClickListener{

    /**
     * Lazy, so the dialog is built on first use in init, once the activity exists as its context.
     */
    private  val magicBoxBuyAnimeDialog: MagicBoxBuyAnimeDialog by lazy {
        MagicBoxBuyAnimeDialog(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_magic_try_open
    }

    override fun initPresenter() {

        setPresenter(MagicBoxApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        magic_try_open_statusBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtil.getStatusBarHeight(this)
        )
        
        magic_try_open_back.setOnClickListener(this)
        magic_try_open_commit.setOnClickListener(this)
        
        // The first lambda fills the preview and the second closes the activity; show() below
        // displays the dialog.
        magicBoxBuyAnimeDialog.stageVideoData(this,{

            val json = intent.getStringExtra("goodsInfoJson")?:""

            val magicBoxGoodsInfo = try {
                // A missing extra becomes "", for which Gson returns null, so a missing extra and
                // malformed JSON both end in the NullPointerException below.
                CommonUtil.gson.fromJson<MagicBoxGoodsInfo>(json,MagicBoxGoodsInfo::class.java)
            }catch (e:Exception){
                null
            }

            magicBoxGoodsInfo?:throw NullPointerException()

            val rangeList = ArrayList(magicBoxGoodsInfo.rangeList)

            val random = Random()
            
            val hotDetails = mutableListOf<MagicBoxGoodsInfo.GoodDetail>()
            // Only tiers 1 to 3 enter the pool. For items typed [1, 4, 3] the pool holds two
            // entries, so nextInt(2) picks index 0 or 1.
            for (bean in rangeList) {
                when (bean.magicType) {
                    1, 2, 3 -> hotDetails.add(bean)
                }
            }
            
            // Each pool entry is equally likely. nextInt needs a positive bound, so an empty pool
            // leaves the preview unfilled.
            if (hotDetails.isEmpty()) return@stageVideoData
            val index = random.nextInt(hotDetails.size)
            
            magic_try_open_name.text = hotDetails[index].title
            ImageDisplay.displayS(this,magic_try_open_goods, hotDetails[index].magicImg, 12, 0)
            // The pool holds only types 1 to 3, so one of these branches always sets the label and
            // background.
            when (hotDetails[index].magicType) {
                1 -> {
                    magic_try_open_type.text = "传说款"
                    magic_try_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_chuans_cont_bg)
                }
                2 -> {
                    magic_try_open_type.text = "史诗款"
                    magic_try_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_shis_cont_bg)
                }
                3 -> {
                    magic_try_open_type.text = "稀有款"
                    magic_try_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_xiy_cont_bg)
                }
            }
            // Scales from 100% to 97% around the card's centre.
            val scaleAnimation = ScaleAnimation(1f, 0.97f, 1f, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            //设置动画播放次数
            scaleAnimation.duration = 500
            scaleAnimation.repeatCount = 1
            // CycleInterpolator(2f) maps progress t to sin(4πt), which swings between -1 and 1, so
            // the scale moves between 0.97 and 1.03 twice per 500 ms run; repeatCount 1 plays two
            // runs.
            scaleAnimation.interpolator = CycleInterpolator(2f)
            //组合动画
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(scaleAnimation)
            // AnimationSet(true) shares its interpolator with its children, so this one governs
            // the scale.
            animationSet.interpolator = CycleInterpolator(2f)
            magic_try_open_cont_layout.startAnimation(animationSet)
            
        },{
            finish()
        })

        magicBoxBuyAnimeDialog.show()

    }

    /**
     * The page fetches nothing from the presenter, so there is nothing to retry.
     */
    override fun onRetry() {

    }

    override fun onClick(v: View?) {
        // A null view throws instead of being ignored.
        v?:throw NullPointerException()

        when(v.id){
            R.id.magic_try_open_back->{
                finish()
            }
            // Confirming does nothing beyond closing the preview.
            R.id.magic_try_open_commit->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
