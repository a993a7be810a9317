package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.iso7816.Aid

/**
 * Create a terminal AID object from a ByteArray.
 *
 * @receiver The ByteArray to convert.
 * @return The terminal AID object.
 */
fun ByteArray.toAid(): Aid {
    return Aid(this)
}
