package com.tf.miraclebox

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start under Robolectric: mvn -Pstart test [-Dstart.activity=..] [-Dstart.taps=id1,id2]
 * [-Dstart.png=..]. Starts the backend stand-in, launches the activity (the launcher by default) as a
 * first run, follows the activities it starts, makes the taps in order (view id names, looked up in
 * the shown dialogs and activity), then prints the shown activity and the texts of it and its
 * dialogs, and writes a PNG of the screen. The device's part: shown video surfaces are created and
 * clips play for 1 s.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val shown = ArrayList<Activity>()
    /** The screen on top: the last one launched that has not finished (a finished one reveals the one below). */
    private val current: Activity get() = shown.lastOrNull { !it.isFinishing } ?: shown.last()
    /** The shown SurfaceViews and the callbacks told of their surface. */
    private var surfaces = mapOf<SurfaceView, Set<SurfaceHolder.Callback>>()

    @Test
    fun start() {
        val server = TestBackend.start()
        // the host's decoder: the app's clips (its raw clip and sound, the stand-in's intro) last about 1 s
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        // frames come only as the clock moves: the home tab runs an endless animation
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, name)
        launch(intent)
        settle()
        System.getProperty("start.taps").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            val id = app.resources.getIdentifier(it, "id", app.packageName)
            val view = dialogs().asReversed().firstNotNullOfOrNull { d -> d.findViewById<View>(id) }
                ?: current.findViewById(id) ?: error("no view with id $it on ${current.javaClass.simpleName}")
            println("tap: $it")
            view.performClick()
            settle()
        }
        println("=== START ${current.javaClass.name} ===")
        texts(current.window.decorView).forEach { println("text: $it") }
        dialogs().forEach { d ->
            println("dialog: ${d.javaClass.name}")
            texts(d.window!!.decorView).forEach { println("  text: $it") }
        }
        val png = File(System.getProperty("start.png").orEmpty().ifEmpty { "target/start/screen.png" })
        png.absoluteFile.parentFile.mkdirs()
        FileOutputStream(png).use { capture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${png.absolutePath}")
        println("=== END ===")
        server.stop()
    }

    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        shown.add(Robolectric.buildActivity(cls, intent).setup().get())
    }

    /** Lets time pass (6 s of the app's clock) while replies arrive, following started activities. */
    private fun settle() {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (next.component != null) launch(next) else allow(next)
            }
            createSurfaces()
        }
    }

    /** The user allows what the system's permission dialog asks. */
    private fun allow(request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        shadowOf(current).receiveResult(
            request, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)),
        )
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The device's part: a SurfaceView that shows gets its surface, a new one each time it shows again. */
    private fun createSurfaces() {
        surfaces = (listOf(current.window.decorView) + dialogs().map { it.window!!.decorView }).flatMap(::shownViews)
            .filterIsInstance<SurfaceView>().associateWith { v ->
                val holder = shadowOf(v).fakeSurfaceHolder
                holder.callbacks.toList().filter { it !in surfaces[v].orEmpty() }.forEach { it.surfaceCreated(holder) }
                holder.callbacks.toSet()
            }
    }

    private fun shownViews(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun texts(root: View) = shownViews(root).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.map { it.text.toString() }

    /** The activity's window with its shown dialogs drawn over it, centred. */
    private fun capture(): Bitmap {
        val dm = current.resources.displayMetrics
        val bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val roots = listOf(current.window.decorView) + dialogs().map { it.window!!.decorView }
        roots.forEachIndexed { i, root ->
            if (i == 0 || root.width == 0) {
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST.takeIf { i > 0 } ?: View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST.takeIf { i > 0 } ?: View.MeasureSpec.EXACTLY),
                )
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            }
            canvas.save()
            canvas.translate((dm.widthPixels - root.width) / 2f, (dm.heightPixels - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        return bmp
    }
}
