/*
 * Passes each change of the Wi-Fi-only download switch to SLApp.setWifiDownloadOnly, keeping the
 * stored setting in step with the switch.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.lorvivik.mwzs.SLApp

class WifiDownloadCheckListener: RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        SLApp.instance.setWifiDownloadOnly(isChecked)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }
}
