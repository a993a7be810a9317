/*
 * Holds a transaction date string as an EMV data element, encoded with bcdBytes and read back with
 * bcdToString.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

class TransactionDateElement (val date: String) : EmvDataElement(TAG) {

	init {
		// The date must pass the YYMMDD check before any element exists, so getValueBytes only
		// ever sees a validated date.
		checkArgument("transaction date", date).isYyMmDd()
	}

	override fun getValueBytes() = date.bcdBytes()

	companion object {
		const val TAG = 0x9AL
		const val NAME = "Transaction Date"
	}
}

fun ByteArray.toTransactionDate() = bcdToString()
