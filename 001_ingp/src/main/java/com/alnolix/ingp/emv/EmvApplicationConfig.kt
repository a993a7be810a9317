/*
 * Declares the per-application EMV settings that EmvConfig matches by AID and kernel ID to answer
 * its lookups.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.iso7816.Aid

interface EmvApplicationConfig {
    val aid: Aid
    val partialAid: Boolean
    val applicationTags: List<TagValue>
    val capkMap: Map<Int, Capk>
    val kernelId: KernelId?
    val ddol: ByteArray?
    val tdol: ByteArray?
    val udol: ByteArray?
    val detectionTimeout: Int?
    val quickChip: Boolean?
}
