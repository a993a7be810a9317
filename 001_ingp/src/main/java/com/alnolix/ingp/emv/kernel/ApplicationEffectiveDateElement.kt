package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.checkArgument

/**
 * The ApplicationEffectiveDateElement represents the application effective date data object.
 *
 * @param date The application effective date value (in YYMMDD format).
 */
class ApplicationEffectiveDateElement(val date: String) : EmvDataElement(TAG) {
    override fun getValueBytes() = date.bcdBytes()

    init {
        checkArgument("date", date).isYyMmDd()
    }

    companion object {
        /** The application effective date data object tag. */
        const val TAG = 0x5F25L

        /** The application effective date data object name. */
        const val NAME = "Application Effective Date"
    }
}
