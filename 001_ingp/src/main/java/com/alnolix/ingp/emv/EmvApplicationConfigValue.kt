/*
 * An immutable data-class form of EmvApplicationConfig, whose secondary constructor turns any
 * implementation into a value. The three DOL arrays are cloned. The tag list, the CAPK map and the
 * other fields are passed on as the same references.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.iso7816.Aid

/**
 * The data-class equals and hashCode compare the ByteArray properties by reference, so two values
 * holding equal DOL bytes in different arrays are not equal.
 */
data class EmvApplicationConfigValue(override val aid: Aid,
                                     override val partialAid: Boolean,
                                     override val applicationTags: List<TagValue>,
                                     override val capkMap: Map<Int, Capk>,
                                     override val kernelId: KernelId?,
                                     override val ddol: ByteArray?,
                                     override val tdol: ByteArray?,
                                     override val udol: ByteArray?,
                                     override val detectionTimeout: Int?,
                                     override val quickChip: Boolean?) : EmvApplicationConfig {
    /**
     * Cloning ddol, tdol and udol keeps later writes to the source arrays out of this copy; a null
     * array stays null.
     */
    constructor(config: EmvApplicationConfig) : this(aid = config.aid,
        partialAid = config.partialAid,
        applicationTags = config.applicationTags,
        capkMap = config.capkMap,
        kernelId = config.kernelId,
        ddol = config.ddol?.clone(),
        tdol = config.tdol?.clone(),
        udol = config.udol?.clone(),
        detectionTimeout = config.detectionTimeout,
        quickChip = config.quickChip)
}
