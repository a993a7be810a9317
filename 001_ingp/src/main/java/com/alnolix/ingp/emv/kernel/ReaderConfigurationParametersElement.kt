/*
 * Holds reader configuration parameters as a checked hex string, sent as its raw bytes and decoded
 * back into hex text.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

class ReaderConfigurationParametersElement(val configuration: String) : EmvDataElement(TAG) {
    init {
        // The positional 2 is the expected length passed to isHexString, so bad input fails here
        // rather than during encoding.
        checkArgument("reader configuration parameters", configuration).isHexString(2)
    }

    override fun getValueBytes(): ByteArray {
        return configuration.hexToByteArray()
    }

    companion object {
        const val TAG = 0xDF918404L
        const val NAME = "Reader Configuration Parameters"
    }
}

fun ByteArray.toReaderConfigurationParameters(): String {
    return toHexString()
}
