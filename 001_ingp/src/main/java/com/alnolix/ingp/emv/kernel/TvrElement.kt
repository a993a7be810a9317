/*
 * Holds Terminal Verification Results as a hex string, exposed as an EMV data element; as a data
 * class, equality compares the stored strings.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

data class TvrElement(val value: String) : EmvDataElement(TAG) {

	init {
		// The hex check with argument 5 runs at construction, before getValueBytes can decode the
		// value.
		checkArgument("Terminal Verification Results", value).isHexString(5)
	}

	override fun getValueBytes() = value.hexToByteArray()

	companion object {
		const val TAG = 0x95L
		const val NAME = "Terminal Verification Results"
	}
}

fun ByteArray.toTvr() = toHexString()
