package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.emv.AUTH_RESULT_ONLINE_APPROVED
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.PinEntryStatus
import com.alnolix.ingp.secure.app.Card
import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider
import com.alnolix.ingp.secure.client.lib.reader.BytesValue
import com.alnolix.ingp.secure.client.lib.reader.IntValue
import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.iso7813.RawMagStripe
import com.alnolix.ingp.types.toHexString
import kotlinx.coroutines.runBlocking

/** The client example's card steps. */
fun cardSteps(provider: RemoteSdeProvider, terminal: Terminal) {
    val pan = "4761739001010010"
    val chipCard = Card(
        DetectionInterface.ICC_READER,
        tags = mapOf(
            0x4FL to "A0000000031010".hexToByteArray(),
            0x50L to "VISA".toByteArray(),
            0x5AL to pan.hexToByteArray(),
            0x57L to "${pan}D25122011234567F".hexToByteArray(),
            0x5F20L to "DOE/JOHN".toByteArray(),
            0x8EL to "00000000000000004203".hexToByteArray(),
        ),
        atr = "3B6800000073C84013009000".hexToByteArray(), protocol = 1,
    )
    runBlocking {
        // The cardholder swipes a card
        terminal.card = Card(DetectionInterface.MAG_READER, magStripe = RawMagStripe("B$pan^DOE/JOHN^2512201", "$pan=2512201"))
        println("searchCard: ${provider.cardDetection.searchCard()}")

        // ... then inserts a chip card: an EMV transaction on it
        terminal.card = chipCard
        val emv = provider.emvSteps
        val amount = Amount(2500, 2, 978)
        println("startTransaction: ${emv.startTransaction(amount, "00", "250601", "120000", 1)}")
        val selection = emv.startSelection()
        println("startSelection: $selection")
        // Only an application of the card that the EMV configuration's terminal applications hold is a candidate
        selection.candidateAidList?.firstOrNull()?.let {
            println("finalSelect: ${emv.finalSelect(it.aid)}")
            println("updateTransactionData: ${emv.updateTransactionData(amount)}")
            println("cardholderVerification: ${emv.cardholderVerification(true, PinEntryStatus.ENTRY_SUCCESS).result}")
            println("riskManagement: ${emv.riskManagement().cardDecision}, TVR ${emv.tvr?.toHexString()}")
            println("completion: ${emv.completion(AUTH_RESULT_ONLINE_APPROVED).cardDecision}")
            println("9F02: ${emv.getTagFromKernel(0x9F02)?.toHexString()}, PAN ${emv.pan?.value}, " +
                "${emv.track2EquivalentData}, ${emv.cardholderName}, expiry ${emv.panExpiryDate}, ${emv.posEntryMode}")
        }
        emv.stopTransaction()

        // ... then keys in the card data
        terminal.keypad.press("${pan}E2512E123E")
        println("doManualCardEntry: ${provider.manualCardEntry.doManualCardEntry(true)}")
    }

    // The readers, with the chip card inserted, then tapped
    val icc = provider.iccReader
    val atr = BytesValue()
    val protocol = IntValue()
    println("ICC reader: card in ${icc.isCardIn()}, initModule ${icc.initModule(0, 0)}, powerUp ${icc.powerUp(atr, protocol)}" +
        " (ATR ${atr.value?.toHexString()}, protocol ${protocol.value}), powerDown ${icc.powerDown}")
    terminal.card = chipCard.copy(detectedOn = DetectionInterface.CLESS_READER)
    val rf = provider.rfReader
    println("RF reader: card in field ${rf.isExist()}, after halt ${rf.halt().let { rf.isExist() }}," +
        " deactivate ${rf.deactivate}, closeDevice ${rf.closeDevice}")
}
