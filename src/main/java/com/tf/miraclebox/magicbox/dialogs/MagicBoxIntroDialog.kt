/*
 * Shows a centered dialog that fills the screen height and plays an intro video from a URL. The
 * video player and close icon are bound in initView, and setMagicBoxIntroView reads them, so the
 * views must be bound before it is called. Closing by the icon, or by any other dismissal, calls
 * Jzvd.releaseAllVideos so playback stops with the dialog.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.jzvd.Jzvd

import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.view.MHVideoPlayer

class MagicBoxIntroDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_magic_box_intro
    }

    private lateinit var magic_box_intro_video: MHVideoPlayer

    private lateinit var magic_box_intro_close: ImageView

    override fun getWidthScale(): Float {
        return 1f
    }


    override fun getDimAmount(): Float {
        return 0.5f
    }


    /**
     * After the base sizing, the window height is set to the full display height in pixels; a back
     * press can close the dialog, but a tap outside cannot.
     */
    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun initView(savedInstanceState: Bundle?, mWindowView: View) {

        magic_box_intro_close = mWindowView.findViewById(R.id.magic_box_intro_close)
        magic_box_intro_video = mWindowView.findViewById(R.id.magic_box_intro_video)
        // The release runs before dismiss, and the dismiss listener releases again, which also
        // covers closing by the back button.
        magic_box_intro_close.setOnClickListener {
            Jzvd.releaseAllVideos()
            dismiss()
        }
        setOnDismissListener {
            Jzvd.releaseAllVideos()
        }

    }

    /**
     * 更新盲盒说明
     */
    fun setMagicBoxIntroView(introUrl: String) {
        // An empty string is passed as the title; after playback starts, the thumbnail and start
        // button are forced visible.
        magic_box_intro_video.setUp(
            introUrl, "",
            Jzvd.SCREEN_WINDOW_NORMAL
        )

        magic_box_intro_video.startVideo()
        magic_box_intro_video.thumbImageView.visibility = View.VISIBLE
        magic_box_intro_video.startButton.visibility = View.VISIBLE

    }
}
