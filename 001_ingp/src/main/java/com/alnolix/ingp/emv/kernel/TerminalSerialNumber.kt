package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument

/**
 * Interface Device (IFD) Serial Number element (TAG = 9F1E)
 *
 * @param serialNumber 8 ASCII characters of the serial number assigned by the manufacturer
 */
class TerminalSerialNumber(val serialNumber: String) : EmvDataElement(TAG) {

    init {
        checkArgument("serial number", serialNumber).hasLength(8)
    }

    override fun getValueBytes(): ByteArray {
        return serialNumber.toByteArray(Charsets.US_ASCII)
    }

    companion object {
        const val TAG = 0x9F1EL
        const val NAME = "Interface Device (IFD) Serial Number"
    }
}
