package com.lorvivik.mwzs.download.data.dao

import com.lorvivik.mwzs.entity.BaseEntity

class CountdownEntity(
        val gameId: String,
        var remainingSeconds: Int = 60
) : BaseEntity() {

    fun isFinished(): Boolean {
        // Only exactly 0 counts; countDown has no floor, so -1 is unfinished.
        return remainingSeconds == 0
    }

    fun countDown() {
        remainingSeconds--
    }

}
