// Stand-in of the SecurePayment service (which runs on the terminal and is not in this repository): its card
// detection on the ICC, contactless and swipe readers, and its manual card entry on the keypad.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.emv.DetectionError
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.secure.api.ICardDetection
import com.alnolix.ingp.secure.api.IManualCardEntry
import com.alnolix.ingp.secure.api.ManualEntryError
import com.alnolix.ingp.secure.api.PDetectionResult
import com.alnolix.ingp.secure.api.PManualEntryResult

class CardDetectionStandIn(private val terminal: Terminal) : ICardDetection.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    /**
     * The presented card, when it is on one of the interfaces searched; a swiped card's tracks go to the card data
     * read. No card there: the search ends at [timeoutMs], which DetectionError gives as CANCELLED.
     */
    override fun searchCard(icc: Boolean, cless: Boolean, swipe: Boolean, timeoutMs: Int): PDetectionResult {
        val card = terminal.card?.takeIf {
            when (it.detectedOn) {
                DetectionInterface.ICC_READER -> icc
                DetectionInterface.CLESS_READER -> cless
                DetectionInterface.MAG_READER -> swipe
            }
        } ?: return PDetectionResult(null, null, null, DetectionError.CANCELLED, "no card within $timeoutMs ms")
        card.magStripe?.let {
            terminal.sensitiveData.track1Ms = it.rawTrack1
            terminal.sensitiveData.track2Ms = it.rawTrack2
            terminal.sensitiveData.track3Ms = it.rawTrack3
        }
        return PDetectionResult(card.detectedOn, card.magStripe, null, null, null)
    }

    /** Nothing to stop: searchCard answers at once. */
    override fun stopSearch() {}
}

class ManualCardEntryStandIn(private val terminal: Terminal) : IManualCardEntry.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    /**
     * The PAN, the expiry date (YYMM) and, when [cvvRequired], the CVV keyed on the keypad go to the card data read;
     * the caller gets them masked (the PAN block: its first six and last four digits) but the expiry date.
     */
    override fun doManualCardEntry(cvvRequired: Boolean): PManualEntryResult {
        val keypad = terminal.keypad
        val pan = keypad.readEntry()
        val expiryDate = pan?.let { keypad.readEntry() }
        val cvv = if (cvvRequired) expiryDate?.let { keypad.readEntry() } else null
        if (pan == null || expiryDate == null || cvvRequired && cvv == null) {
            return PManualEntryResult(ManualEntryError.CANCEL, null, null, null)
        }
        terminal.sensitiveData.panManual = pan
        terminal.sensitiveData.expDateManual = expiryDate
        terminal.sensitiveData.cvv2Manual = cvv
        val panBlock = pan.take(6) + "*".repeat((pan.length - 10).coerceAtLeast(0)) + pan.takeLast(4)
        return PManualEntryResult(null, panBlock, expiryDate, cvv?.let { "*".repeat(it.length) })
    }
}
