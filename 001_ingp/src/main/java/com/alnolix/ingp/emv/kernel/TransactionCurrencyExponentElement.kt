/*
 * Holds a currency exponent restricted to 0–4 as an EMV data element whose value is produced by
 * toBcd.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

class TransactionCurrencyExponentElement internal constructor (val currencyExponent:Int) : EmvDataElement(TAG) {

	init {
		checkArgument("currency exponent", currencyExponent).inRange(0, 4)
	}

	/**
	 * The 0–4 range keeps the exponent a single digit, so it fits the length of 1 passed to toBcd.
	 */
	override fun getValueBytes() = currencyExponent.toBcd(1)

	companion object {
		const val TAG = 0x5F36L
		const val NAME = "Transaction Currency Exponent"
	}
}

fun ByteArray.toTransactionCurrencyExponent() = bcdToString()
