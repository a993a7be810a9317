/*
 * Keeps the pre-processing indicators as a hex string that is checked on construction, written out
 * as raw bytes and read back as hex.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

class PureAidContactlessPreProcessingIndicatorsElement(val indicators: String) : EmvDataElement(TAG) {
    init {
        // The checkArgument call rejects an indicators string that is not hex or does not fit
        // expectedLength 1, so hexToByteArray only gets checked input.
        checkArgument("pure aid contactless pre-processing indicators", indicators).isHexString(expectedLength = 1)
    }

    override fun getValueBytes(): ByteArray {
        return indicators.hexToByteArray()
    }

    companion object {
        const val TAG = 0xDF918B09L
        const val NAME = "PURE AID Contactless Pre-processing Indicators"
    }
}

fun ByteArray.toPureAidContactlessPreProcessingIndicators(): String {
    return toHexString()
}
