/*
 * Lets a FragmentActivity start an APK install by attaching a headless InstallApkFragment and
 * forwarding each request to it.
 */
package com.tf.miraclebox.install

import androidx.fragment.app.FragmentActivity
import java.io.File

class InstallApk(activity : FragmentActivity){

    private val getPhotoFragment
            = getFragment(activity)

    private fun getFragment(activity: FragmentActivity): InstallApkFragment{
        val fm = activity.supportFragmentManager
        var frag: InstallApkFragment? = fm.findFragmentByTag("InstallApkFragment") as InstallApkFragment?
        if (frag == null){
            frag = InstallApkFragment()
            fm.beginTransaction().add(frag, "InstallApkFragment").commit()
            // Runs the add right away so the fragment is attached before use; if a fragment with
            // this tag already exists, it is reused.
            fm.executePendingTransactions()
        }
        return frag!!
    }

    fun installApk(file: File){
        getPhotoFragment.installApk(file)
    }

}
