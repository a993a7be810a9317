/*
 * Holds Transaction Status Information as a hex string, exposed as an EMV data element; being a
 * data class, two instances are equal when their strings match.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

data class TsiElement(val value: String ) : EmvDataElement(TAG) {

	init {
		// The hex check with argument 2 runs before hexToByteArray is ever called on the value.
		checkArgument("Transaction Status Information", value).isHexString(2)
	}

	override fun getValueBytes() = value.hexToByteArray()

	companion object {
		const val TAG = 0x9BL
		const val NAME = "Transaction Status Information"
	}
}

fun ByteArray.toTsi() = toHexString()
