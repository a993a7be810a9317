package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToLong
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

//@formatter:off
/** CDV transaction limit of the current transaction data element */
//@formatter: on
class MasterTransactionLimitCDVElement(val limit: Long) : EmvDataElement(TAG) {

    init {
        // 999999999999 is the largest 12-digit number, which fills exactly the 6 BCD bytes written
        // below.
        checkArgument("master transaction limit cdv", limit).inRange(0, 999999999999L)
    }

    /**
     * There are two decimal digits per byte, so 1500 is written as twelve digits with leading
     * zeros.
     */
    override fun getValueBytes(): ByteArray  = limit.toBcd(6)

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0xDF8125
        /** Official name of the transaction data element */
        const val NAME = "Master card transaction limit (Numeric, On-device CVM)"
    }
}

/** Convert transaction limit value from byte array to long */
fun ByteArray.toMasterTransactionLimitCDV(): Long = bcdToLong()
