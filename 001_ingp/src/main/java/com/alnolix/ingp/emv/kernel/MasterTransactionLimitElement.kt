package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToLong
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

//@formatter:off
/** Transaction limit of the current transaction data element */
//@formatter: on
class MasterTransactionLimitElement(val limit: Long) : EmvDataElement(TAG) {

    init {
        // 999999999999 is the largest 12-digit number, which fills exactly the 6 BCD bytes written
        // below.
        checkArgument("master transaction limit", limit).inRange(0, 999999999999L)
    }

    /**
     * There are two decimal digits per byte, so 1500 is written as twelve digits with leading
     * zeros.
     */
    override fun getValueBytes() = limit.toBcd(6)

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0xDF8124
        /** Official name of the transaction data element */
        const val NAME = "Master card transaction limit (Numeric, No On-device CVM)"
    }
}

/** Convert transaction limit value from byte array to long */
fun ByteArray.toMasterTransactionLimit(): Long = bcdToLong()
