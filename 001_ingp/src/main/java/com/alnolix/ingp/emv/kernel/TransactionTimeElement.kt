/*
 * Holds a transaction time string as an EMV data element, encoded with bcdBytes and read back with
 * bcdToString.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

class TransactionTimeElement internal constructor (val time: String) : EmvDataElement(TAG) {

	init {
		// The HHMMSS check runs at construction, so an element holding a malformed time cannot be
		// created.
		checkArgument("transaction time", time).isHhMmSs()
	}

	override fun getValueBytes() = time.bcdBytes()

	companion object {
		const val TAG = 0x9F21L
		const val NAME = "Transaction Time"
	}
}

fun ByteArray.toTransactionTime() = bcdToString()
