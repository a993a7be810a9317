package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.iso7816.Aid

/**
 * Create a transaction AID object from a ByteArray.
 *
 * @receiver The ByteArray to convert.
 * @return The transaction AID object.
 */
fun ByteArray.toAdfName(): Aid {
    return Aid(this)
}
