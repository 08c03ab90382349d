/*
 * Opens WebActivity directly with url extras against TestBackend and checks what the page screen
 * does with them. It covers the loaded URL, the header title taken from the extra, sharing through
 * ShareDialog, and the result set by the back button. The second test calls WebAppInterface on the
 * activity, as page script would, to load the replay JavaScript and to finish the screen.
 */
package com.tf.miraclebox.core

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.presenter.WebAppInterface
import com.tf.miraclebox.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The web page's title, share, back and JS bridge (a replay after a rewarded ad). */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pageShowsTitleSharesAndGoesBack() {
        val server = TestBackend.start()
        saveConfig(server)
        val url = server.baseUrl() + "page/user-protocol"
        val intent = Intent(app, WebActivity::class.java).putExtra("url", url).putExtra("title", "用户协议")
            .putExtra("isloadADFlag", false)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val page = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        // The page title is reported by hand through the chrome client and must not replace the
        // title extra, as the next assertion shows.
        shadowOf(page).webChromeClient!!.onReceivedTitle(page, "page title")
        assertEquals("用户协议", web.findViewById<TextView>(R.id.web_title).text)

        web.findViewById<View>(R.id.web_share).performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).window!!.decorView.find<TextView>("微信好友")!!.performClick()
        // The share result arrives after the click, so the toast is awaited rather than read at
        // once.
        runUntil { ShadowToast.getTextOfLatestToast() == "分享成功" }

        web.findViewById<View>(R.id.web_back).performClick()
        // The back button sets this result code before finishing.
        assertEquals(0x4E23, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
        server.stop()
    }

    @Test
    fun bridgeReplayIsUnlockedByARewardedAd() {
        val server = TestBackend.start()
        saveConfig(server)
        val intent = Intent(app, WebActivity::class.java).putExtra("url", server.baseUrl() + "page/about")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val view = shadowOf(web.findViewById<WebView>(R.id.webView))
        WebAppInterface(web).loadAgainPlay()
        // loadAgainPlay leads, after the rewarded ad, to the WebView being sent this javascript
        // URL, so the test waits for it as the last loaded URL.
        runUntil { view.lastLoadedUrl == "javascript:againPlay()" }
        WebAppInterface(web).finish()
        // finish from the bridge closes the activity after the call returns, so the test waits for
        // it.
        runUntil { web.isFinishing }
        server.stop()
    }
}
