package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt

fun ByteArray.decodeTargetMaxPercentage(): Int {
    return this.bcdToInt()
}
