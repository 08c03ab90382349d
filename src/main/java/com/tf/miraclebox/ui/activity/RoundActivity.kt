package com.tf.miraclebox.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tf.miraclebox.R
import com.tf.miraclebox.base.YXBaseActivity

/**
 * The lucky wheel: the web game at the "url" extra.
 */
open class RoundActivity : YXBaseActivity() {
    protected open val gameName = "幸运转盘"

    override fun getLayoutId() = R.layout.activity_old_screen

    override fun initPresenter() {}

    override fun init(savedInstanceState: Bundle?) {
        oldScreen(gameName)
        findViewById<View>(R.id.old_screen_scroll).visibility = View.GONE
        val web = findViewById<WebView>(R.id.old_screen_web)
        web.visibility = View.VISIBLE
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun open(context: Context, url: String) {
            context.startActivity(Intent(context, RoundActivity::class.java).putExtra("url", url))
        }
    }
}
