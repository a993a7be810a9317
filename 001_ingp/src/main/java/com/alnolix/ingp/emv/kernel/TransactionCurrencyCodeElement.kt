/*
 * Wraps a three-digit numeric currency code as an EMV data element encoded with bcdBytes;
 * toTransactionCurrencyCode reads such bytes back with bcdToString.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

class TransactionCurrencyCodeElement internal constructor (val currencyCode:String) : EmvDataElement(TAG) {

	init {
		checkArgument("currency code", currencyCode).isNumeric(3)
	}

	/**
	 * Range-checks the int, then zero-pads it to three digits (e.g. 36 becomes "036") so it passes
	 * the primary constructor's isNumeric(3) check.
	 */
	constructor(code: Int) : this(checkArgument ( "integer currency code", code).inRange(0, 999).run { "%03d".format(this) })

	override fun getValueBytes() = currencyCode.bcdBytes()

	companion object {
		const val TAG = 0x5F2AL
		const val NAME = "Transaction Currency Code"
	}
}

fun ByteArray.toTransactionCurrencyCode() = bcdToString()
