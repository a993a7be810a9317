/*
 * Holds the transaction type as a hex string and exposes it as an EMV data element; the extension
 * function renders such bytes through bcdToString.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

class TransactionTypeElement internal constructor (val transactionType: String) : EmvDataElement(TAG) {

	init {
		checkArgument("transaction type", transactionType).isHexString(1)
	}

	/**
	 * Unlike the date and time elements, this value is hex-decoded rather than BCD-encoded.
	 */
	override fun getValueBytes() = transactionType.hexToByteArray()

	companion object {
		const val TAG = 0x9CL
		const val NAME = "Transaction Type"
	}
}

fun ByteArray.toEmvTransactionType() = bcdToString()
