package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

//@formatter:off
/**
 * CVM Results transaction data element
 *
 * - Value of tag 9F34 indicating the result and last performed CVM selected by the EMV kernel.
 *
 *  @constructor
 *  Create a new CVM results element with its hexadecimal value string
 *
 *  @param value String containing the CVM results value in hexadecimal format
 *
*/
//@formatter: on
data class CvmResultsElement(val value: String) : EmvDataElement(TAG) {

    init {
        // Only one size, 3, is passed here, unlike the ranged check on the CVM list.
        checkArgument(NAME, value).isHexString(3)
    }

    /**
     * The bytes are decoded on every call, and equality compares the stored hex text.
     */
    override fun getValueBytes() = value.hexToByteArray()

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0x9F34
        /** Official name of the transaction data element */
        const val NAME = "Cvm results"
    }
}

/**
 * Convert CVM results from its byte array value to hexadecimal string representation
 */
fun ByteArray.toCvmResults(): String = toHexString()
