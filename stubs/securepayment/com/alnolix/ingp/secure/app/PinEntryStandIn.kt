// Stand-in of the SecurePayment service's PIN entry (the service runs on the terminal and is not in this
// repository): the PIN keyed on the terminal's keypad, for an online PIN key or for the card's offline PIN.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.dev.security.PinEntryStatus
import com.alnolix.ingp.secure.api.IOfflinePinEntry
import com.alnolix.ingp.secure.api.PCapk
import com.alnolix.ingp.secure.api.PPinEntryResult
import com.alnolix.ingp.secure.api.PPinVerifyResult

/**
 * A PIN entry on the keypad. An ENTER with a PIN shorter than the minimum or longer than the maximum is refused
 * (the cardholder keys again); an ENTER with no PIN is a bypass when allowed. With returnOnFirstKey the entry
 * answers NEXT and the keys are read by [continueEntry]; [cancel] ends such an entry: it then answers CANCEL.
 */
class KeypadPinEntry(private val keypad: Keypad) {
    private var rest: (() -> PinEntryResult)? = null

    fun start(
        minPinLength: Int, maxPinLength: Int, allowBypass: Boolean, returnOnFirstKey: Boolean,
        pinBlock: (String) -> ByteArray?
    ): PPinEntryResult {
        val entry = { read(minPinLength, maxPinLength, allowBypass, pinBlock) }
        if (!returnOnFirstKey) return PPinEntryResult(entry())
        rest = entry
        return PPinEntryResult(PinEntryResult(PinEntryStatus.NEXT))
    }

    fun continueEntry(): PPinEntryResult {
        val entry = checkNotNull(rest) { "No PIN entry to continue" }
        rest = null
        return PPinEntryResult(entry())
    }

    fun cancel() {
        if (rest != null) rest = { PinEntryResult(PinEntryStatus.CANCEL) }
    }

    private fun read(min: Int, max: Int, allowBypass: Boolean, pinBlock: (String) -> ByteArray?): PinEntryResult {
        while (true) {
            val pin = keypad.readEntry() ?: return PinEntryResult(PinEntryStatus.CANCEL)
            if (pin.isEmpty() && allowBypass) return PinEntryResult(PinEntryStatus.PIN_BYPASS)
            if (pin.length in min..max) return PinEntryResult(PinEntryStatus.PIN_AVAILABLE, pinBlock(pin))
        }
    }
}

/**
 * The offline PIN entry: the PIN keyed is kept in the secure element (no PIN block leaves it) until [verifyIccData]
 * sends it to the card in a VERIFY: the card answers 9000 when it is its PIN, else 63Cx with x tries left (its PIN try
 * counter, tag 9F17, 3 when absent). apduRet is 0 when the card answered, 1 when no card is presented.
 */
class OfflinePinEntryStandIn(private val terminal: Terminal) : IOfflinePinEntry.Stub() {
    private val entry = KeypadPinEntry(terminal.keypad)
    private var pin: String? = null
    private val pinTriesLeft = mutableMapOf<Card, Int>()

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun startPinEntry(
        minPinLength: Int, maxPinLength: Int, allowBypass: Boolean, firstKeyEntryTimeout: Int,
        nextKeyEntryTimeout: Int, returnOnFirstKey: Boolean
    ) = entry.start(minPinLength, maxPinLength, allowBypass, returnOnFirstKey) { pin = it; null }

    override fun continuePinEntry() = entry.continueEntry()

    override fun cancelPinEntry() = entry.cancel()

    override fun verifyIccData(
        pinFormat: Byte, icCardToken: Int, verifyCommandFormat: Byte, random: ByteArray?, publicKey: PCapk?
    ): PPinVerifyResult {
        val card = terminal.card ?: return PPinVerifyResult(0, 0, 1)
        val entered = pin.also { pin = null }
        if (entered != null && entered == card.pin) {
            pinTriesLeft.remove(card)
            return PPinVerifyResult(0x90.toByte(), 0, 0)
        }
        val left = maxOf((pinTriesLeft[card] ?: card.tags[0x9F17L]?.firstOrNull()?.toInt() ?: 3) - 1, 0)
        pinTriesLeft[card] = left
        return PPinVerifyResult(0x63, (0xC0 + left).toByte(), 0)
    }
}
