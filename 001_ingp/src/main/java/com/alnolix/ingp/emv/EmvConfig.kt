/*
 * Describes the whole EMV terminal configuration: global tags, the per-application configs, the
 * selection method and an ICC log flag. Each lookup method resolves one application config through
 * getApplicationConfig and reads a single field from it. It returns null when no application
 * matches or the field is unset.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.emv.SelectionMethod
import com.alnolix.ingp.types.iso7816.Aid

interface EmvConfig {
    val globalTags: List<TagValue>
    /**
     * Entries are searched in list order, and kernelId must be equal, so a null kernelId matches
     * only null entries. Among matches of equal AID size, the earlier entry wins because
     * sortedByDescending is stable.
     */
    val terminalApplications: List<EmvApplicationConfig>
    val applicationSelectionMethod: SelectionMethod
    val flagIccLog: Boolean?

    // Among the matching applications, the one with the longest AID wins
    fun getApplicationConfig(aid: Aid, kernelId: KernelId?): EmvApplicationConfig? = terminalApplications
        .filter { (it.partialAid && aid.startsWith(it.aid)) || it.aid == aid }
        .filter { it.kernelId == kernelId }
        .sortedByDescending { it.aid.size }
        .firstOrNull()

    fun getApplicationTags(aid: Aid, kernelId: KernelId?): List<TagValue>? = getApplicationConfig(aid, kernelId)?.applicationTags

    /**
     * idx is looked up as a key in the matched application's capkMap, giving null when no
     * application matches or the key is absent.
     */
    fun getCapk(aid: Aid, idx: Int, kernelId: KernelId?): Capk?
            = getApplicationConfig(aid, kernelId)?.capkMap?.get(idx)

    fun getDDol(aid: Aid, kernelId: KernelId?): ByteArray? = getApplicationConfig(aid, kernelId)?.ddol

    fun getTDol(aid: Aid, kernelId: KernelId?): ByteArray? = getApplicationConfig(aid, kernelId)?.tdol

    fun getUDol(aid: Aid, kernelId: KernelId?): ByteArray? = getApplicationConfig(aid, kernelId)?.udol

    fun isQuickChipEnabled(aid: Aid, kernelId: KernelId?): Boolean? = getApplicationConfig(aid, kernelId)?.quickChip
}

/**
 * Emv configuration.
 */
@Deprecated("use EmvConfig")
typealias GlobalConfig = EmvConfig

/**
 * Emv configuration preset.
 */
@Deprecated("use EmvConfigValue")
typealias PresetGlobalConfig = EmvConfigValue

/**
 * Mutable holder of an emv configuration preset.
 */
@Deprecated("use EmvConfigHolder")
typealias DynamicConfig = EmvConfigHolder

/**
 * Emv application configuration.
 */
@Deprecated("use EmvApplicationConfig")
typealias ApplicationConfig = EmvApplicationConfig

/**
 * Emv application configuration preset.
 */
@Deprecated("use EmvApplicationConfigValue")
typealias PresetApplicationConfig = EmvApplicationConfigValue
