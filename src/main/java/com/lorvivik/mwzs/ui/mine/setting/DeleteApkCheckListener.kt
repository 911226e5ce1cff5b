/*
 * Passes each check change of the switch it is attached to into SLApp.setAutoDeleteApk;
 * SettingActivity attaches it to the delete-APK switch.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.lorvivik.mwzs.SLApp

class DeleteApkCheckListener : RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        SLApp.instance.setAutoDeleteApk(isChecked)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }
}
