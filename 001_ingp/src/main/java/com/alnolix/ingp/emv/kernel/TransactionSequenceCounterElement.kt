/*
 * Holds an eight-digit numeric sequence counter as an EMV data element, encoded with bcdBytes,
 * with an extra constructor that accepts an int.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

class TransactionSequenceCounterElement internal constructor (val counter: String) : EmvDataElement(TAG) {

	init {
		checkArgument("sequence counter", counter).isNumeric(8)
	}

	/**
	 * The range check keeps the int within eight digits, so zero-padding (e.g. 42 becomes
	 * "00000042") always yields the eight numeric characters the init block requires.
	 */
	constructor(counter: Int) : this(checkArgument ( "integer sequence counter", counter).inRange(0, 99999999).run {"%08d".format(this)})

	override fun getValueBytes() = counter.bcdBytes()

	companion object {
		const val TAG = 0x9F41L
		const val NAME = "Transaction Sequence Counter"
	}
}

fun ByteArray.toTransactionSequenceCounter() = bcdToString()
