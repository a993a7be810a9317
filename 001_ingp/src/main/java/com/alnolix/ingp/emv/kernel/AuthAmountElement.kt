package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

class AuthAmountElement(val amount: Long) : EmvDataElement(TAG) {
    init {
        checkArgument("amount", amount).inRange(0L, 999999999999L)
    }

    override fun getValueBytes(): ByteArray {
        return amount.toBcd(6)
    }

    companion object {
        const val TAG = 0x9F02L
        const val NAME = "Amount, Authorised (Numeric)"
    }
}
