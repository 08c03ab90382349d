/*
 * Drives the settings screen and the update prompt against TestBackend. saveConfig runs before any
 * activity is built, so the screens start with the server's config already stored. The first test
 * checks the version label, the agreement link, the up-to-date toast and the service dialog's copy
 * button. The second test raises needUpdateVersion on the server first, so MainActivity shows an
 * update AlertDialog whose positive button ends in an install intent. Each test starts its own
 * server and stops it at its end.
 */
package com.tf.miraclebox.core

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.SettingActivity
import com.tf.miraclebox.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, service dialog and update, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsUpdateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsOpenAgreementsServiceAndUpToDateCheck() {
        pauseFrames()
        val server = TestBackend.start()
        saveConfig(server)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("V1.3.8", settings.findViewById<TextView>(R.id.setting_version).text)

        settings.findViewById<View>(R.id.setting_user_protocol).performClick()
        val web = shadowOf(settings).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The agreement URL is the server's base URL plus the page path, so it follows whatever
        // base URL the running server reports.
        assertEquals(server.baseUrl() + "page/user-protocol", web.getStringExtra("url"))

        settings.findViewById<View>(R.id.setting_check_update).performClick()
        // No newer version is configured in this test, so the update check ends in the up-to-date
        // toast rather than a dialog.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // the service dialog shows the QQ group, a feed ad, then its close button; copy copies
        settings.findViewById<View>(R.id.setting_service).performClick()
        val service = ShadowDialog.getLatestDialog() as ServiceDialog
        val root = service.window!!.decorView
        assertTrue(root.find<TextView>("客服QQ群：100000") != null)
        // Waiting on the close button gives the banner time to fill, so the next line can read its
        // TextView.
        runUntil { root.findViewById<View>(R.id.dialog_service_close).visibility == View.VISIBLE }
        assertEquals("AD", root.findViewById<FrameLayout>(R.id.dialog_service_banner).find<TextView>()!!.text)
        root.findViewById<View>(R.id.dialog_service_copy).performClick()
        // Only the number is copied, without the label text shown in the dialog.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("100000", clip)
        // Copying also dismisses the dialog.
        assertFalse(service.isShowing)
        main.finish()
        server.stop()
    }

    @Test
    fun newerVersionDownloadsAndInstalls() {
        pauseFrames()
        val server = TestBackend.start()
        // Set before saveConfig so that the saved config carries version 17. Below, single()
        // throws unless exactly one shown AlertDialog is still showing.
        server.store.config.addProperty("needUpdateVersion", 17)
        saveConfig(server)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ShadowDialog keeps every dialog shown during the test, so only showing AlertDialogs are
        // kept and exactly one must remain.
        val update = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing }
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var install: Intent? = null
        runUntil {
            // generateSequence drains nextStartedActivity until it returns null. Intents whose
            // action is not ACTION_VIEW are skipped, so other activities started by MainActivity
            // don't end the wait.
            install = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            install != null
        }
        // The install intent uses the package archive MIME type and a content URI under the app's
        // provider authority, not a file path.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content", install!!.data!!.scheme)
        assertEquals("com.tf.miraclebox.provider", install!!.data!!.authority)
        server.stop()
    }
}
