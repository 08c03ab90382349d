/*
 * Runs the WeChat login screen and the profile screen against a local BackendServer. Assertions
 * read both the server's store and the app's saved session. Each test starts the server itself and
 * stops it at the end. Waiting goes through runUntil, which advances the main looper until a
 * condition holds.
 */
package com.tf.miraclebox.core

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.MyInfoActivity
import com.tf.miraclebox.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** WeChat login and profile, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Test
    fun loginNeedsTheAgreementThenCreatesAndSavesTheUser() {
        // Clears the saved token, user and agreement flag, so the login screen starts with nobody
        // signed in.
        freshSession()
        val server = TestBackend.start()
        val login = Robolectric.buildActivity(LoginWXActivity::class.java).setup().get()
        // The first click has the agreement box unticked, so only a toast may appear and no token
        // may be saved.
        login.findViewById<TextView>(R.id.login_wx_commit).performClick()
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast())
        assertTrue(CommonInfo.userToken().isEmpty())

        login.findViewById<CheckBox>(R.id.login_wx_check).isChecked = true
        login.findViewById<TextView>(R.id.login_wx_commit).performClick()
        // A finished login activity marks success. Replies from the server arrive while runUntil
        // moves the clock.
        runUntil { login.isFinishing }
        // single() fails unless exactly one user was created. The saved token must then map back
        // to that same user.
        val user = server.store.users.values.single()
        assertEquals(user.id, server.store.byToken(CommonInfo.userToken()).id)
        assertEquals("WeChat user", CommonInfo.getUser()!!.nickname)

        // 我的 shows the nickname
        pauseFrames()
        // The main screen reads the config the splash normally saves, so the config is saved here
        // instead.
        saveConfig(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 3 selects the fourth menu entry, the tab named in the comment above.
        main.intentPage(3)
        // find walks the decor view for a TextView with exactly this text. isShown also requires
        // every ancestor to be visible.
        runUntil { main.window.decorView.find<TextView>("WeChat user")?.isShown == true }
        server.stop()
    }

    @Test
    fun profileEditsTheNicknameAndUploadsTheAvatar() {
        val server = TestBackend.start()
        saveConfig(server)
        // Creates the user "Ann" and saves its token, id and cached copy, so the profile opens
        // already signed in.
        val user = signIn(server)
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        val nickname = info.findViewById<TextView>(R.id.user_info_nickname)
        assertEquals("Ann", nickname.text)
        assertEquals("微信", info.findViewById<TextView>(R.id.user_info_wx).text)

        nickname.performClick()
        // The cast means a nickname click that opened a dialog of any other type would throw.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With no text given, find returns the first EditText in the dialog's tree.
        dialog.window!!.decorView.find<EditText>()!!.setText("Bob")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { nickname.text == "Bob" }
        // The server's user object and the locally cached user must both show the new name.
        assertEquals("Bob", user.nickname)
        assertEquals("Bob", CommonInfo.getUser()!!.nickname)
        // no phone bound: the phone row opens the login screen
        info.findViewById<View>(R.id.my_info_user_phone).performClick()
        // nextStartedActivity removes the intent from Robolectric's queue of started activities,
        // so it is read right after the click.
        assertEquals(LoginWXActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)

        // avatar: pick from the gallery; the picked photo is compressed, encoded and uploaded
        shadowOf(info.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        info.findViewById<View>(R.id.user_info_avatar).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.find<TextView>("从相册获取")!!.performClick()
        // The test answers the gallery request that was started for a result.
        val pick = shadowOf(info).nextStartedActivityForResult
        val photo = File(info.cacheDir, "photo.png")
        // A real 40x40 PNG on disk gives the app a file it can compress and encode.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = photo.path }
        // The result carries a one-item list under the picker's selection key, as the picker
        // library returns it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        // The upload has finished once the server's user has a .png avatar. Its file name must
        // then be a key in the server's files.
        runUntil { user.avatar.endsWith(".png") }
        assertTrue(server.store.files.containsKey(user.avatar.substringAfterLast('/')))
        server.stop()
    }
}
