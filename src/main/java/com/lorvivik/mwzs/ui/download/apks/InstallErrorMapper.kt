/*
 * Turns an installer failure reason into an ApksErrorEntity for the UI, with a title, content,
 * desc and tag drawable. Three lazily built lists of reasons are checked in order: version or
 * conflict, then parse, then storage. Each check is a case-insensitive comparison against the
 * whole string, and the first list that contains the reason picks the entity. A null or empty
 * reason gives null, and any other unmatched reason falls back to the same entity as the version
 * group.
 */
package com.lorvivik.mwzs.ui.download.apks

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ApksErrorEntity

/**
 * 安装错误映射器,将底层错误信息转换为用户友好的错误实体
 *
 */
object InstallErrorMapper {

    /** 版本兼容性错误码 */
    private val versionCodes: List<String> by lazy {
        // Built on first access and kept for the object's lifetime; one entry is a full sentence,
        // not a code, and it only matches a reason equal to it apart from case.
        listOf(
            "Your ROM is incompatible with rootless installer",
            "INSTALL_FAILED_CONFLICTING_PROVIDER",
            "INSTALL_FAILED_UPDATE_INCOMPATIBLE",
            "INSTALL_FAILED_NO_MATCHING_ABIS",
            "INSTALL_FAILED_INTERNAL_ERROR",
            "INSTALL_FAILED_DUPLICATE_PERMISSION"
        )
    }

    /** 解析错误码 */
    private val parseCodes: List<String> by lazy {
        listOf(
            "INSTALL_PARSE_FAILED_NO_CERTIFICATES",
            "INSTALL_FAILED_INVALID_URI",
            "INSTALL_FAILED_DEXOPT",
            "INSTALL_FAILED_CONTAINER_ERROR"
        )
    }

    /** 存储空间错误码 */
    private val storageCodes: List<String> by lazy {
        listOf("INSTALL_FAILED_INSUFFICIENT_STORAGE")
    }

    /**
     * 根据错误信息查找对应的错误实体
     * @param reason 错误原因字符串
     * @return 对应的错误实体,错误信息为空时返回null,未匹配时返回默认版本错误实体
     */
    fun findErrorEntity(reason: String?): ApksErrorEntity? = when {
        // The only case that returns null; callers must read null as nothing to show, not as an
        // unknown error.
        reason.isNullOrEmpty() -> null
        // Substrings do not count: a reason such as "Failure [INSTALL_FAILED_NO_MATCHING_ABIS: x]"
        // misses all three lists and reaches the else branch, which builds the same version entity
        // anyway.
        versionCodes.any { reason.equals(it, true) } -> ApksErrorEntity(
            title = "安装失败\n出现兼容或冲突问题",
            content = "系统版本是否过低",
            desc = "请将手机系统版本升级到游戏所需的最低版本要求",
            tagResId = R.drawable.ic_package_install_error_version_tag
        )
        parseCodes.any { reason.equals(it, true) } -> ApksErrorEntity(
            title = "安装失败\n解析包时出现问题",
            content = "压缩包可能损坏",
            desc = "压缩包下载过程出现损坏，请尝试再次点击解压或删除文件重新下载",
            tagResId = R.drawable.ic_package_install_error_parse_tag
        )
        storageCodes.any { reason.equals(it, true) } -> ApksErrorEntity(
            title = "安装失败\n存储空间不足",
            content = "内存是否充足",
            desc = "请至少预留游戏安装包两倍以上大小的空间，以保证可以正常解压",
            tagResId = R.drawable.ic_package_install_error_space_tag
        )
        else -> ApksErrorEntity(
            title = "安装失败\n出现兼容或冲突问题",
            content = "系统版本是否过低",
            desc = "请将手机系统版本升级到游戏所需的最低版本要求",
            tagResId = R.drawable.ic_package_install_error_version_tag
        )
    }
}
