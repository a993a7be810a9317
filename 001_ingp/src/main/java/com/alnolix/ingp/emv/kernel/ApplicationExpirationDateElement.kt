package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

/**
 * The ApplicationExpirationDateElement represents the application expiration date data object.
 *
 * @param date The application expiration date value (in YYMMDD format).
 */
class ApplicationExpirationDateElement(private val date: String) :
        EmvDataElement(TAG) {
    /**
     * date is private, so outside code sees it only as these BCD bytes.
     */
    override fun getValueBytes() = date.bcdBytes()

    init {
        // The value must be six digits in YYMMDD form, packed into three BCD bytes.
        checkArgument("date", date).isYyMmDd()
    }

    companion object {
        /** The application expiration date data object tag. */
        const val TAG = 0x5F24L

        /** The application expiration date data object name. */
        const val NAME = "Application Expiration Date"
    }
}

/**
 * Convert a ByteArray representing a expiration date to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray in YYMMDD format.
 */
fun ByteArray.toApplicationExpirationDate(): String {
    // This decodes BCD back to digits. The YYMMDD form is not checked here.
    return bcdToString()
}
