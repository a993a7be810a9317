/*
 * Holds an EMV configuration as a data class implementing EmvConfig, and can copy any EmvConfig
 * into this form.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.emv.SelectionMethod
import com.alnolix.ingp.types.iso7816.Aid

data class EmvConfigValue(
    override val globalTags: List<TagValue> = listOf(),
    override val terminalApplications: List<EmvApplicationConfig> = listOf(),
    override val applicationSelectionMethod: SelectionMethod = SelectionMethod.PSE_THEN_AID,
    override val flagIccLog: Boolean? = null
): EmvConfig {
    /**
     * Each terminal application is rewrapped as EmvApplicationConfigValue; globalTags keeps the
     * same list reference.
     */
    @Throws(CloneNotSupportedException::class)
    constructor(config: EmvConfig): this(
        config.globalTags,
        config.terminalApplications.map { EmvApplicationConfigValue(it) },
        config.applicationSelectionMethod,
        config.flagIccLog
    )
}
