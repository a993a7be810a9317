// Stand-in of the payment terminal behind the SecurePayment service, which runs on the terminal and is not in
// this repository: its keypad, the card presented on its readers, its secure element's keys and the card data read.
package com.alnolix.ingp.secure.app

import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.EmvConfig
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.p2pe.SensitiveData
import com.alnolix.ingp.types.iso7813.RawMagStripe

/** The terminal's state, which the caller sets up as a terminal's owner or cardholder would. */
class Terminal {
    val keypad = Keypad()

    /** The card on the readers, or null when none is presented. */
    var card: Card? = null

    /** The secure element's keys. */
    val keyStore = KeyStore()

    /** The card data read in the current transaction. */
    val sensitiveData = SensitiveData()

    /** The EMV configuration handed to the service, and reloaded since. */
    var emvConfig: EmvConfig? = null

    /** The SDE configuration handed to the service: P2PE is enabled once it is given. */
    var sdeConfig: SdeConfig? = null
}

/**
 * A card presented on the terminal: a swiped card gives its [magStripe] tracks, a chip or contactless card its EMV
 * [tags] (with its [atr] and [protocol] for the ICC reader). [pin] is the card's offline PIN.
 */
data class Card(
    val detectedOn: DetectionInterface,
    val magStripe: RawMagStripe? = null,
    val tags: Map<Long, ByteArray> = emptyMap(),
    val atr: ByteArray? = null,
    val protocol: Int = 0,
    val pin: String? = null,
)

/** The terminal's keypad: the caller queues the keys that the cardholder presses. */
class Keypad {
    private val pressed = ArrayDeque<Char>()

    /** Queues key presses: digits, [ENTER] and [CANCEL]. */
    fun press(keys: String) {
        pressed.addAll(keys.toList())
    }

    /** Empties the queue of key presses. */
    fun clear() = pressed.clear()

    /** The digits keyed up to [ENTER]; null when [CANCEL] is pressed or no key is left (a timeout). */
    fun readEntry(): String? {
        val digits = StringBuilder()
        while (true) {
            when (val key = pressed.removeFirstOrNull() ?: return null) {
                ENTER -> return digits.toString()
                CANCEL -> return null
                else -> digits.append(key)
            }
        }
    }

    companion object {
        const val ENTER = 'E'
        const val CANCEL = 'C'
    }
}
