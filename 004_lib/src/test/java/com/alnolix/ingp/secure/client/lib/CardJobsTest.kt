package com.alnolix.ingp.secure.client.lib

import android.os.RemoteException
import com.alnolix.ingp.emv.AUTH_RESULT_ONLINE_APPROVED
import com.alnolix.ingp.emv.ActionAnalysisResult
import com.alnolix.ingp.emv.CvmAction
import com.alnolix.ingp.emv.CvmActionResult
import com.alnolix.ingp.emv.DetectionError
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.KernelId
import com.alnolix.ingp.emv.PinEntryStatus
import com.alnolix.ingp.emv.buildEmvConfig
import com.alnolix.ingp.p2pe.ManualEntryResult
import com.alnolix.ingp.secure.api.ICardDetection
import com.alnolix.ingp.secure.api.IEmvSteps
import com.alnolix.ingp.secure.api.PCvmResult
import com.alnolix.ingp.secure.api.PPan
import com.alnolix.ingp.secure.api.PTrack2EquivalentData
import com.alnolix.ingp.secure.api.PUpdateTransactionDataResult
import com.alnolix.ingp.secure.app.Card
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import com.alnolix.ingp.secure.client.lib.proxy.RemoteCardDetection
import com.alnolix.ingp.secure.client.lib.proxy.RemoteEmvSteps
import com.alnolix.ingp.secure.client.lib.reader.BytesValue
import com.alnolix.ingp.secure.client.lib.reader.IntValue
import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import com.alnolix.ingp.types.iso7813.RawMagStripe
import com.alnolix.ingp.types.iso7816.Aid
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardJobsTest {
    private val terminal = ExampleHost.installService()
    private val pan = "4761739001010010"
    private fun tlv(tag: Long, hex: String) = TagValue(tag, hex.hexToByteArray()).berBytes()

    /** A chip card with a VISA and a MasterCard application, its records, and an online PIN as first CVM. */
    private val chipCard = Card(
        DetectionInterface.ICC_READER,
        tags = mapOf(
            0xBF0CL to tlv(0x61, "4F07A0000000031010" + "500456495341") + tlv(0x61, "4F07A0000000041010"),
            0x5AL to pan.hexToByteArray(),
            0x57L to "${pan}D25122011234567F".hexToByteArray(),
            0x5F20L to "DOE/JOHN".toByteArray(),
            0x8EL to "00000000000000004203".hexToByteArray(),
        ),
        atr = "3B6800000073C84013009000".hexToByteArray(), protocol = 1,
    )

    @Test
    fun searchCardReportsTheInterfaceReadOn() = runBlocking {
        val detection = ExampleHost.start().cardDetection
        val stripe = RawMagStripe("B$pan^DOE/JOHN^2512201", "$pan=2512201")
        terminal.card = Card(DetectionInterface.MAG_READER, magStripe = stripe)
        val swiped = detection.searchCard(iccInterface = true, clessInterface = false, swipeInterface = true)!!
        assertEquals(DetectionInterface.MAG_READER, swiped.cardDetectedOn)
        assertEquals(stripe, swiped.magStripeData)
        assertEquals(stripe.rawTrack2, terminal.sensitiveData.track2Ms)
        // Not searched on the interface of the card
        assertEquals(DetectionError.CANCELLED, detection.searchCard(swipeInterface = false)!!.error)
        terminal.card = chipCard.copy(detectedOn = DetectionInterface.CLESS_READER)
        assertEquals(DetectionInterface.CLESS_READER, detection.searchCard()!!.cardDetectedOn)
        detection.stopSearch()
    }

    @Test
    fun emvTransactionRunsItsStepsInOrder() = runBlocking {
        terminal.card = chipCard
        val emv = ExampleHost.start(SdeEmvConfigHolder(buildEmvConfig {
            terminalApplication("A0000000031010") { terminalFloorLimit("00002710") }
        })).emvSteps
        val amount = Amount(25000, 2, 978)
        assertEquals(EmvError.STATE_ERROR, emv.finalSelect(Aid("A0000000031010")).error)
        val started = emv.startTransaction(amount, "00", "250601", "120000", 1)
        assertNull(started.error)
        assertNull(started.kernelStatus)
        val candidates = emv.startSelection().candidateAidList!!
        assertEquals(listOf(Aid("A0000000031010")), candidates.map { it.aid })
        assertEquals("VISA", candidates[0].label)
        assertEquals(KernelId.EMV, emv.finalSelect(candidates[0].aid).kernelId)
        emv.addTagsToKernel(listOf(TagValue(0x9F53, "52".hexToByteArray())))
        assertEquals(listOf("000000025000", pan, "52"), emv.getTagsFromKernel(listOf(0x9F02, 0x5A, 0x9F53))
            .map { it.valueBytes.toHexString() })
        assertEquals(CvmAction.ONLINE_PIN, emv.updateTransactionData(amount).firstCvm)
        val verified = emv.cardholderVerification(true, PinEntryStatus.ENTRY_SUCCESS)
        assertEquals(CvmActionResult.CVM_COMPLETED, verified.result)
        assertNull(verified.capk)
        // Above the floor limit: online
        assertEquals(ActionAnalysisResult.ARQC, emv.riskManagement().cardDecision)
        assertArrayEquals("0000008000".hexToByteArray(), emv.tvr)
        assertEquals(ActionAnalysisResult.TC, emv.completion(AUTH_RESULT_ONLINE_APPROVED).cardDecision)
        assertEquals(pan, emv.pan!!.value)
        assertEquals("201", emv.track2EquivalentData!!.serviceCode)
        assertEquals("DOE/JOHN", emv.cardholderName)
        assertEquals("2512", emv.panExpiryDate)
        assertEquals(PosEntryMode.CHIP, emv.posEntryMode)
        assertEquals(pan, terminal.sensitiveData.getPanIcc())
        emv.stopTransaction()
        assertEquals(EmvError.STATE_ERROR, emv.completion(AUTH_RESULT_ONLINE_APPROVED).error)
    }

    @Test
    fun manualEntryTakesTheKeyedCardData() = runBlocking {
        val entry = ExampleHost.start().manualCardEntry
        terminal.keypad.press("${pan}E2512E123E")
        assertEquals(ManualEntryResult(null, "476173******0010", "2512", "***"), entry.doManualCardEntry(true))
        assertEquals(listOf(pan, "2512", "123"),
            terminal.sensitiveData.run { listOf(panManual, expDateManual, cvv2Manual) })
        terminal.keypad.press("${pan}E25C")
        assertEquals("CANCEL", entry.doManualCardEntry(false).error)
    }

    @Test
    fun readersAnswerForThePresentedCard() {
        val provider = ExampleHost.start()
        val icc = provider.iccReader
        terminal.card = chipCard
        val atr = BytesValue()
        val protocol = IntValue()
        assertTrue(icc.isCardIn())
        assertEquals(-1, icc.powerUp(atr, protocol))
        assertEquals(0, icc.initModule(1, 0))
        assertEquals(0, icc.powerUp(atr, protocol))
        assertArrayEquals(chipCard.atr, atr.value)
        assertEquals(1, protocol.value)
        assertEquals(0, icc.powerDown)

        val rf = provider.rfReader
        assertFalse(rf.isExist())
        terminal.card = chipCard.copy(detectedOn = DetectionInterface.CLESS_READER)
        assertTrue(rf.isExist())
        rf.halt()
        assertFalse(rf.isExist())
        assertEquals(0, rf.deactivate)
        assertTrue(rf.isExist())
        assertEquals(0, rf.closeDevice)
        assertEquals(-1, rf.closeDevice)
    }

    private fun <T> double(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    @Test
    fun clientMapsServiceFailures() = runBlocking {
        val failing = RemoteEmvSteps(double(IEmvSteps::class.java) { throw RemoteException() })
        assertEquals(EmvError.SYSTEM_ERROR, failing.startSelection().error)
        assertEquals(EmvError.SYSTEM_ERROR, failing.completion(AUTH_RESULT_ONLINE_APPROVED).error)
        val detection = RemoteCardDetection(double(ICardDetection::class.java) { throw RemoteException() })
        assertEquals(DetectionError.UNKNOWN_ERROR, detection.searchCard()!!.error)

        val empty = RemoteEmvSteps(double(IEmvSteps::class.java) { name ->
            when (name) {
                "cardholderVerification" -> PCvmResult(null)
                "updateTransactionData" -> PUpdateTransactionDataResult(null)
                "getTrack2EquivalentData" -> PTrack2EquivalentData(PPan(pan), "2512", null, "1234567")
                else -> null
            }
        })
        assertEquals(EmvError.SYSTEM_ERROR, empty.cardholderVerification().error)
        assertEquals(EmvError.SYSTEM_ERROR, empty.riskManagement().error)
        assertEquals(EmvError.SYSTEM_ERROR, empty.updateTransactionData(Amount(100, 2, 978)).error)
        assertNull(empty.track2EquivalentData)
    }
}
