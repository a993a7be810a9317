package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.checkArgument

/**
 * The ApplicationExpirationDateElement represents the application expiration date data object.
 *
 * @param date The application expiration date value (in YYMMDD format).
 */
class ApplicationExpirationDateElement(private val date: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = date.bcdBytes()

    init {
        checkArgument("date", date).isYyMmDd()
    }

    companion object {
        /** The application expiration date data object tag. */
        const val TAG = 0x5F24L

        /** The application expiration date data object name. */
        const val NAME = "Application Expiration Date"
    }
}
