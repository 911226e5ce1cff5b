/*
 * Contract for a handler that installs one package from an activity. As a LifecycleObserver, it
 * can be added to that activity's lifecycle.
 */
package com.lorvivik.mwzs.installer.pack

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.lorvivik.mwzs.entity.pack.PackageEntity

/**
 * 安装包安装处理类
 */
interface IPackage : LifecycleObserver {
    fun install(context: AppCompatActivity, packageEntity: PackageEntity)
}
