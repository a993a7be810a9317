/*
 * Runs manual card entry through an IManualCardEntry binder and converts the parcelable
 * PManualEntryResult into the ManualEntryResult that ManualEntry returns.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.p2pe.ManualEntry
import com.alnolix.ingp.p2pe.ManualEntryResult
import com.alnolix.ingp.secure.api.IManualCardEntry
import com.alnolix.ingp.secure.api.PManualEntryResult

class RemoteManualCardEntry constructor(
    private val manualEntryBinder: IManualCardEntry
) : ManualEntry {

    override suspend fun doManualCardEntry(cvvRequired: Boolean): ManualEntryResult {
        return toManualEntryResult(
            manualEntryBinder.doManualCardEntry(cvvRequired)
        )
    }

    /**
     * Only the error's name is kept, so a null error gives a null first field; panBlock,
     * expiredDate and cvv are copied as they come.
     */
    private fun toManualEntryResult(result: PManualEntryResult): ManualEntryResult {
        return result.run {
            ManualEntryResult(
                error?.name, panBlock, expiredDate, cvv)
        }
    }
}
