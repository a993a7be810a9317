/*
 * Holds a swappable EmvConfigValue in current and answers every EmvConfig property by delegating
 * to it, so callers keep one holder reference while load replaces the whole configuration at once.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.SelectionMethod

class EmvConfigHolder(var current: EmvConfigValue = EmvConfigValue()) : EmvConfig {

    fun load(updated: EmvConfig) {
        current = EmvConfigValue(updated)
    }

    /**
     * Each getter reads current on every access, so results reflect the most recent load or
     * assignment.
     */
    override val globalTags: List<TagValue>
        get() = current.globalTags
    override val terminalApplications: List<EmvApplicationConfig>
        get() = current.terminalApplications
    override val applicationSelectionMethod: SelectionMethod
        get() = current.applicationSelectionMethod
    override val flagIccLog: Boolean?
        get() = current.flagIccLog
}
