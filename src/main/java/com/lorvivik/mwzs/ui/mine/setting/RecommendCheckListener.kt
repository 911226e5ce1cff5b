/*
 * Writes each change of the recommendation switch into AppSettings.settingRecommend;
 * SettingActivity lets that switch go off only through its dialog callback.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.widget.CompoundButton
import android.widget.RadioGroup
import com.lorvivik.mwzs.utils.sp.AppSettings

class RecommendCheckListener: RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        AppSettings.settingRecommend = isChecked
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }
}
