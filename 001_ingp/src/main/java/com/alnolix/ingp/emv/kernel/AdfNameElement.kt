package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.iso7816.Aid

/**
 * An AdfNameElement represents the ADF name data object.
 *
 * @param aid The transaction AID to set.
 */
class AdfNameElement(val aid: Aid) : EmvDataElement(TAG) {
    /**
     * The value is the Aid's bytes as held, with no added framing.
     */
    override fun getValueBytes() = aid.value

    companion object {
        /** The ADF name data object tag. */
        const val TAG = 0x4FL

        /** The ADF name data object name. */
        const val NAME = "Application Dedicated File (ADF) Name"
    }
}

/**
 * Create a transaction AID object from a ByteArray.
 *
 * @receiver The ByteArray to convert.
 * @return The transaction AID object.
 */
fun ByteArray.toAdfName(): Aid {
    // This extension adds no length or content check of its own.
    return Aid(this)
}
