/*
 * Keeps the current EMV configuration as a replaceable snapshot and serves every EmvConfig
 * property from it. load swaps in a new snapshot built from the given config and, when a remote
 * P2PE binder is attached, sends the same config to it.
 */
package com.alnolix.ingp.secure.client.lib.emv

import com.alnolix.ingp.emv.EmvApplicationConfig
import com.alnolix.ingp.emv.EmvConfig
import com.alnolix.ingp.emv.EmvConfigValue
import com.alnolix.ingp.secure.api.IRemoteP2PE
import com.alnolix.ingp.secure.api.PEmvConfig
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.SelectionMethod

class SdeEmvConfigHolder : EmvConfig {
    var current : EmvConfigValue

    /**
     * Null until set inside the module; while it is null, load updates only the local snapshot.
     */
    internal var remoteP2pe : IRemoteP2PE? = null

    constructor(current: EmvConfigValue = EmvConfigValue()) {
        this.current = current
    }

    fun load(updated: EmvConfig) {
        // The local copy is replaced before the remote reload, so the getters already return the
        // new values even if that remote call throws.
        this.current = EmvConfigValue(updated)
        remoteP2pe?.reloadEmvConfig(PEmvConfig(updated))
    }

    override val globalTags: List<TagValue>
        get() = current.globalTags

    override val terminalApplications: List<EmvApplicationConfig>
        get() = current.terminalApplications

    override val applicationSelectionMethod: SelectionMethod
        get() = current.applicationSelectionMethod

    override val flagIccLog: Boolean?
        get() = current.flagIccLog

}
