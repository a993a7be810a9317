/*
 * Turns a PosEntryMode into BCD bytes through its encoded text form, and decodes BCD bytes back
 * through the imported parser.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.emv.encoded
import com.alnolix.ingp.types.emv.toPosEntryMode as parsePosEntryMode

/**
 * With no argument, the element carries PosEntryMode.UNKNOWN.
 */
data class PosEntryModeElement(val posEntryMode: PosEntryMode = PosEntryMode.UNKNOWN) : EmvDataElement(TAG) {
    override fun getValueBytes(): ByteArray {
        return posEntryMode.encoded().bcdBytes()
    }

    companion object {
        const val TAG = 0x9F39L
        const val NAME = "Point-of-Service (POS) Entry Mode";
    }
}

/**
 * The import alias keeps the imported String parser apart from this ByteArray extension, which has
 * the same name.
 */
fun ByteArray.toPosEntryMode(): PosEntryMode = bcdToString().parsePosEntryMode()
