package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt

fun ByteArray.decodeServiceType(): ServiceType {
    return bcdToInt().toServiceType()
}
