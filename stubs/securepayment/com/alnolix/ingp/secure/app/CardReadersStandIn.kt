// Stand-in of the SecurePayment service (which runs on the terminal and is not in this repository): its ICC
// (chip) reader and RF (contactless) reader, over the card presented on the terminal.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.secure.api.IIccReaderWrapper
import com.alnolix.ingp.secure.api.IRFReaderWrapper
import com.alnolix.ingp.secure.api.PBytesValue
import com.alnolix.ingp.secure.api.PIntValue

/** Readers answer 0 on success, this on failure. */
private const val READER_ERROR = -1

class IccReaderStandIn(private val terminal: Terminal) : IIccReaderWrapper.Stub() {
    private var initialised = false
    private var powered = false

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun isCardIn() = terminal.card?.detectedOn == DetectionInterface.ICC_READER

    /** [voltage] 0: 5 V, 1: 3 V, 2: 1.8 V. */
    override fun initModule(voltage: Int, mode: Int): Int {
        initialised = voltage in 0..2
        return if (initialised) 0 else READER_ERROR
    }

    /** The card's ATR and protocol come back in [atr] and [protocol]. */
    override fun powerUp(atr: PBytesValue, protocol: PIntValue): Int {
        val card = terminal.card?.takeIf { initialised && isCardIn() } ?: return READER_ERROR
        atr.value = card.atr
        protocol.value = card.protocol
        powered = true
        return 0
    }

    override fun powerDown(): Int = if (powered) 0.also { powered = false } else READER_ERROR
}

class RfReaderStandIn(private val terminal: Terminal) : IRFReaderWrapper.Stub() {
    /** Opened by a poll of the field, until closeDevice. */
    private var open = false
    /** The card in the field was halted: it no longer answers a poll until the field is turned off. */
    private var halted = false

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun isExist(): Boolean {
        open = true
        return !halted && terminal.card?.detectedOn == DetectionInterface.CLESS_READER
    }

    override fun halt() {
        if (isExist()) halted = true
    }

    override fun deactivate(): Int = if (open) 0.also { halted = false } else READER_ERROR

    override fun closeDevice(): Int = if (open) deactivate().also { open = false } else READER_ERROR
}
