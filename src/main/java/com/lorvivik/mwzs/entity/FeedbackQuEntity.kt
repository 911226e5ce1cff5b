/*
 * Holds feedback home data: hot questions plus quick-help entries, whose fields, including status
 * and timestamps, are all strings.
 */
package com.lorvivik.mwzs.entity

data class FeedbackQuEntity(val hotquestion: List<FeedbackQuItemEntity>,
                            val quickhelp: List<QuickHelpEntity>)
{
    data class QuickHelpEntity(val id: String,
                               val name: String,
                               val descript: String,
                               val img: String,
                               val status: String,
                               val created_at: String,
                               val updated_at: String)
}
