package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.iso7816.Aid

/**
 * An AidElement represents the application identifier (AID) terminal data object.
 *
 * @param aid The terminal AID to set.
 */
class AidElement(val aid: Aid) : EmvDataElement(TAG) {
    /**
     * This uses the same Aid type as AdfNameElement. Only tag 9F06 versus 4F tells the two apart.
     */
    override fun getValueBytes() = aid.value

    companion object {
        /** The application identifier (AID) terminal data object tag. */
        const val TAG = 0x9F06L

        /** The application identifier (AID) terminal data object name. */
        const val NAME = "Application Identifier (AID) - terminal"
    }
}

/**
 * Create a terminal AID object from a ByteArray.
 *
 * @receiver The ByteArray to convert.
 * @return The terminal AID object.
 */
fun ByteArray.toAid(): Aid {
    // This is identical to toAdfName, so the caller chooses by tag.
    return Aid(this)
}
