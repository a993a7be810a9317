package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

//@formatter:off
/**
 * CVM list data element
 *
 * - Typical elected CVM list received during a successful EMV transaction from a fully EMV compliant card.
 *   The CVM list indicates the cardholder verification requirements selected by the EMV kernel.
 *
 *  @constructor
 *  Create a new CVM list data element from an hexadecimal string value
 *
 *  @param value CVM list value as an hexadecimal string. This is the payload value and tag and size
 *  bytes must be excluded.
 *
 *  Tag 8E | Size 10-252 bytes
 *
*/
//@formatter: on
data class CvmListElement(val value: String) : EmvDataElement(TAG) {

    init {
        // The checker receives the bounds 10 and 252, matching the 10-252 byte size in the class
        // doc. A bad value is rejected when the object is built.
        checkArgument(NAME, value).isHexString(10, 252)
    }

    /**
     * The hex string is what gets stored and compared by data-class equality, so "8e" and "8E"
     * make unequal elements.
     */
    override fun getValueBytes() = value.hexToByteArray()


    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0x8E
        /** Official name of the transaction data element */
        const val NAME = "Cardholder Verification Method (CVM) List"

    }

}

/**
 * Convert CVM list value from byte array to hexadecimal string
 */
fun ByteArray.toCvmList() = toHexString()
