package com.tf.miraclebox.core


/**
 * Frames come at vsync times instead of at once: the box tab swings a tag forever (an infinite view
 * animation), which would keep an unpaused choreographer (and so setup()'s idle) busy for ever.
 */
fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

/** Lets the app's clock run on the main looper (50 ms steps) until [done] holds; replies arrive meanwhile. */
fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean) = com.tf.miraclebox.TestBackend.runUntil(timeoutMs, 50, done)

/** Saves the stand-in's config as the splash does. */
fun saveConfig(server: backend.BackendServer) =
    com.tf.miraclebox.utils.CommonInfo.saveCommonCont(server.store.config.toString())

/** Signs a new stand-in user in (token, id and cached user saved as after a login). */
fun signIn(server: backend.BackendServer, nickname: String = "Ann"): backend.User {
    val u = server.store.newUser("open-$nickname", nickname, "")
    com.tf.miraclebox.utils.CommonInfo.saveUserToken(server.store.login(u))
    com.tf.miraclebox.utils.CommonInfo.saveUserId("" + u.id)
    com.tf.miraclebox.utils.CommonInfo.saveUserCont(com.google.gson.Gson().toJson(u))
    return u
}

/** The first view under this one of type [T] (and with [text], if given). */
inline fun <reified T : android.view.View> android.view.View.find(text: String? = null): T? =
    findIn(this, T::class.java, text)

fun <T : android.view.View> findIn(v: android.view.View, type: Class<T>, text: String?): T? {
    if (type.isInstance(v) && (text == null || (v as? android.widget.TextView)?.text?.toString() == text)) return type.cast(v)
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findIn(v.getChildAt(i), type, text)?.let { return it }
    return null
}

/** A first run's session: the kept stores are objects, so another test's session would leak in. */
fun freshSession() {
    com.tf.miraclebox.utils.CommonInfo.saveProtocolFlag(false)
    com.tf.miraclebox.utils.CommonInfo.saveUserToken("")
    com.tf.miraclebox.utils.CommonInfo.saveUserId("")
    com.tf.miraclebox.utils.CommonInfo.saveUserCont("")
    com.tf.miraclebox.utils.CommonUtil.splashADNum = 0
}
