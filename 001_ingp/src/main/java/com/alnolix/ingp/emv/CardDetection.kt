/*
 * Suspending card search on chip, contactless and swipe readers, all enabled by default, with a
 * 30000 ms timeout.
 */
package com.alnolix.ingp.emv

interface CardDetection {
    suspend fun searchCard(
        iccInterface: Boolean = true,
        clessInterface: Boolean = true,
        swipeInterface: Boolean = true,
        timeoutMs: Int = 30000): DetectionResult?

    fun stopSearch()
}
