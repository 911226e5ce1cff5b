/*
 * Installs a split-APK bundle through ApksInstaller. On MIUI with the tip setting on, the tip
 * dialog is shown first and the install starts only from its callback. Otherwise the install
 * starts at once.
 */
package com.lorvivik.mwzs.installer.pack

import androidx.appcompat.app.AppCompatActivity
import com.aefyr.sai.utils.MiuiUtils
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.sp.AppSettings

class ApksPackage : BasePackage() {
    /**
     * Created on first use and reused by later installs made through this same instance.
     */
    private var installer: ApksInstaller? = null

    override fun install(context: AppCompatActivity, packageEntity: PackageEntity) {
        if (MiuiUtils.isMiui() && AppSettings.isShowCloseMIUIOptimizeTips) {
            DialogUtils.showMiuiInstallTip(context) {
                startInstall(context, packageEntity.filePath)
            }
        } else {
            startInstall(context, packageEntity.filePath)
        }
    }


    private fun startInstall(context: AppCompatActivity, filePath: String) {
        if (installer == null) installer = ApksInstaller(context)
        installer?.install(filePath, "")
    }

}
