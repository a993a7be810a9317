package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt

fun ByteArray.toPinTryCounterElement(): Int {
    return bcdToInt()
}
