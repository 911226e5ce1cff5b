package com.lorvivik.mwzs.entity

data class PostVoteEntity(val title: String, val ischeckbox: Int, val option: ArrayList<String>) : BaseEntity() {

    companion object {
        const val TYPE_SINGLE = 0 // 单选
        const val TYPE_MULTI = 1 // 多选
    }

    /** isSingle() as a property, for the callers that read it so. */
    @get:JvmName("isSingleValue")
    val isSingle
        get() = isSingle()

    /**
     * Any ischeckbox value other than 0, not just TYPE_MULTI, counts as not single.
     */
    fun isSingle() = ischeckbox == TYPE_SINGLE
}
