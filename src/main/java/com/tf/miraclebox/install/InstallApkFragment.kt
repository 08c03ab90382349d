/*
 * Asks for storage write permission and, once it is granted, opens the system package installer on
 * an APK file through an ACTION_VIEW intent. installApk stores the file, so onActivityResult can
 * post an update event and open the installer again after a successful result for REQUEST_CODE.
 * The intent builder uses a file URI before Android N and a FileProvider content URI from N on.
 */
package com.tf.miraclebox.install

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.base.BaseFragment
import com.tf.miraclebox.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

class InstallApkFragment : BaseFragment(){

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initPresenter() {
    }

    override fun initView() {
    }

    /**
     * Lazy, so activity is read only after the fragment is attached; before that, activity!! would
     * throw.
     */
    private val rxPermission by lazy {
        RxPermissions(activity!!)
    }

    private var file: File? = null

    var TAG : String = "UPDATA_TAG"

    fun installApk(file: File){
        // If permission is denied, the subscriber gets false and nothing happens; the file is
        // stored only when permission is granted.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it){
                    this.file = file
                    startActivity(getInstallAppIntent(file, true))
                }
            }

    }

    private fun getInstallAppIntent(file: File, isNewTask: Boolean): Intent {

        Log.i(TAG, "getInstallAppIntent: file.absolutePath" + file.absolutePath)
        Log.i(TAG, "getInstallAppIntent: isNewTask" + isNewTask)
        val intent = Intent(Intent.ACTION_VIEW)
        var data: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file)
        } else {
            val authority = Utils.getApp().packageName + ".provider"
            Log.i(TAG, "getInstallAppIntent: authority" + authority)
            data = FileProvider.getUriForFile(Utils.getApp(), authority, file)
        }
        // Lets the installer read the content URI that this intent carries.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("BBBBBBB","BBBBBBB----------:")

        // Reopens the installer only for an OK result with this request code and a file already
        // stored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            if (file != null){
                Log.i("BBBBBBB","BBBBBBB=========:")
                EventBus.getDefault().post(CommonEvent.AppUpdateNEvent(1))
                startActivity(getInstallAppIntent(file!!, true))
            }

        }
    }

    companion object{
        private const val REQUEST_CODE = 10000
    }
}
