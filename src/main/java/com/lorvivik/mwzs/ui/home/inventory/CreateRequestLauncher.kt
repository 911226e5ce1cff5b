/*
 * Sets up a launch scope for creating an inventory: it shows a loading message, registers
 * CreateSuccessHandler for the result and sends the multipart params through
 * SensitiveCheckRequest.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import okhttp3.RequestBody

internal class CreateRequestLauncher(
    private val activity: CreateInventoryActivity,
    private val params: LinkedHashMap<String, RequestBody>,
) : (BaseActivity.LaunchScope<SensitiveEntity>) -> Unit {

    override fun invoke(scope: BaseActivity.LaunchScope<SensitiveEntity>) {
        runCreate(scope)
    }

    private fun runCreate(scope: BaseActivity.LaunchScope<SensitiveEntity>) {
        scope.run {
            setLoadingMessage("创建中...")
            onSuccess(CreateSuccessHandler(activity))
            request(SensitiveCheckRequest(params))
        }
    }
}
