package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

/**
 * The ApplicationEffectiveDateElement represents the application effective date data object.
 *
 * @param date The application effective date value (in YYMMDD format).
 */
class ApplicationEffectiveDateElement(val date: String) : EmvDataElement(TAG) {
    override fun getValueBytes() = date.bcdBytes()

    /**
     * The value must be six digits in YYMMDD form. They pack two per byte into three BCD bytes.
     */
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

/**
 * Convert a ByteArray representing a effective date to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray in YYMMDD format.
 */
fun ByteArray.toApplicationEffectiveDate(): String {
    // This decodes BCD back to digits. The YYMMDD form is not checked here.
    return bcdToString()
}
