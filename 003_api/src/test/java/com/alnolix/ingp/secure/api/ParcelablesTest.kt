package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.emv.CardApplication
import com.alnolix.ingp.emv.CvmAction
import com.alnolix.ingp.emv.DetectionError
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.KernelId
import com.alnolix.ingp.emv.UpdateTransactionDataResult
import com.alnolix.ingp.p2pe.SdeDataEncryptionResult
import com.alnolix.ingp.p2pe.SensitiveDataInfo
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.TagValues
import com.alnolix.ingp.types.iso7813.RawMagStripe
import com.alnolix.ingp.types.iso7816.Aid
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The P* parcelables written to a Parcel and read back, as they cross between the two apps. */
@RunWith(RobolectricTestRunner::class)
class ParcelablesTest {

    /** Writes [p], then a marker, and reads both back: the marker proves the reader consumed exactly what was written. */
    private fun <T : Parcelable> roundTrip(p: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            p.writeToParcel(parcel, 0)
            parcel.writeInt(MARKER)
            parcel.setDataPosition(0)
            val read = creator.createFromParcel(parcel)
            assertEquals(MARKER, parcel.readInt())
            return read
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun enumsTravelByOrdinal() {
        KeyStatus.values().forEach { assertEquals(it, roundTrip(PKeyStatus(it), PKeyStatus.CREATOR).keyStatus) }
        PaddingMode.values().forEach { assertEquals(it, roundTrip(PPaddingMode(it), PPaddingMode.CREATOR).paddingMode) }
    }

    @Test
    fun powerUpOutputsReachTheCallerThroughTheProxy() {
        val service = object : IIccReaderWrapper.Stub() {
            // No local interface: asInterface gives the Proxy, which marshals every call through a Parcel
            override fun queryLocalInterface(descriptor: String) = null
            override fun isCardIn() = true
            override fun powerDown() = 0
            override fun powerUp(atr: PBytesValue, protocol: PIntValue): Int {
                atr.value = byteArrayOf(0x3B, 0x65)
                protocol.value = 1
                return 0
            }
            override fun initModule(voltage: Int, mode: Int) = voltage + mode
        }
        val reader = IIccReaderWrapper.Stub.asInterface(service)
        assertTrue(reader !is IIccReaderWrapper.Stub)

        val atr = PBytesValue()
        val protocol = PIntValue()
        assertEquals(0, reader.powerUp(atr, protocol))
        assertArrayEquals(byteArrayOf(0x3B, 0x65), atr.value)
        assertEquals(1, protocol.value)
        assertTrue(reader.isCardIn)
        assertEquals(3, reader.initModule(1, 2))
    }

    @Test
    fun sensitiveDataInfoAbsentComesBackNull() {
        assertNull(roundTrip(PSensitiveDataInfo(), PSensitiveDataInfo.CREATOR).sensitiveDataInfo)

        val info = SensitiveDataInfo("476173", "0119", 16, 0, 37, 3, 0, true, "en", null, false, "201")
        val sent = PSensitiveDataInfo().apply { sensitiveDataInfo = info }
        assertEquals(info, roundTrip(sent, PSensitiveDataInfo.CREATOR).sensitiveDataInfo)
    }

    @Test
    fun resultsKeepTheirAbsentFields() {
        val empty = roundTrip(PDetectionResult(), PDetectionResult.CREATOR)
        assertNull(empty.cardDetectedOn)
        assertNull(empty.magStripeData)
        assertNull(empty.clessCardType)
        assertNull(empty.error)
        assertNull(empty.errorMessage)

        val swiped = PDetectionResult(DetectionInterface.MAG_READER, RawMagStripe(rawTrack2 = "4761739001010119=2512201"),
            null, DetectionError.UNKNOWN_ERROR, "bad track 1")
        val read = roundTrip(swiped, PDetectionResult.CREATOR)
        assertEquals(DetectionInterface.MAG_READER, read.cardDetectedOn)
        assertEquals(DetectionError.UNKNOWN_ERROR, read.error)
        assertEquals("bad track 1", read.errorMessage)
        assertNull(read.magStripeData!!.rawTrack1)
        assertEquals("4761739001010119=2512201", read.magStripeData!!.rawTrack2)

        // An int field absent travels as -1
        assertEquals(UpdateTransactionDataResult(CvmAction.CONFIRMATION_CODE, null, null),
            roundTrip(PUpdateTransactionDataResult(UpdateTransactionDataResult(CvmAction.CONFIRMATION_CODE)),
                PUpdateTransactionDataResult.CREATOR).updateTransactionDataResult)
        assertEquals(UpdateTransactionDataResult(null, EmvError.STATE_ERROR, 7),
            roundTrip(PUpdateTransactionDataResult(UpdateTransactionDataResult(null, EmvError.STATE_ERROR, 7)),
                PUpdateTransactionDataResult.CREATOR).updateTransactionDataResult)
    }

    @Test
    fun listsOfTagsAndApplications() {
        // As aidl carries List<PTagValue>: a typed list, a null value included
        val parcel = Parcel.obtain()
        parcel.writeTypedList(listOf(PTagValue(0x9F02, byteArrayOf(0, 0, 0, 0, 0x10, 0)), PTagValue(0x5F2A, null)))
        parcel.setDataPosition(0)
        val tags = parcel.createTypedArrayList(PTagValue.CREATOR)!!
        parcel.recycle()
        assertEquals(listOf(0x9F02L, 0x5F2AL), tags.map { it.tag })
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0x10, 0), tags[0].value)
        assertNull(tags[1].value)

        // Candidate applications nested in a result, with their extension tags and absent bytes
        val application = CardApplication(Aid("A0000000031010"), null, 1, "VISA", null, null, null,
            TagValues(listOf(TagValue(0x9F0A, byteArrayOf(1, 2)))))
        val select = roundTrip(PFinalSelectResult(null, KernelId.VISA, listOf(application), null), PFinalSelectResult.CREATOR)
        assertNull(select.aid)
        assertNull(select.emvError)
        assertEquals(KernelId.VISA, select.kernelId)
        val candidate = select.candidateAidList!!.single()
        assertArrayEquals(application.aid.value, candidate.aid.value)
        assertNull(candidate.kernelId)
        assertEquals(1.toByte(), candidate.priorityIndicator)
        assertEquals("VISA", candidate.label)
        assertNull(candidate.preferredName)
        assertEquals(0x9F0AL, candidate.extensionInformation!!.single().tag)
        assertArrayEquals(byteArrayOf(1, 2), candidate.extensionInformation!!.single().valueBytes)

        // Missing items and tags of an SDE block
        val sde = PSdeDataEncryptionResult().apply {
            sdeDataEncryptionResult = SdeDataEncryptionResult(null, listOf(SensitiveDataItem.TRACK2_MS), listOf(0x57L))
        }
        assertEquals(SdeDataEncryptionResult(null, listOf(SensitiveDataItem.TRACK2_MS), listOf(0x57L)),
            roundTrip(sde, PSdeDataEncryptionResult.CREATOR).sdeDataEncryptionResult)
    }

    private companion object {
        const val MARKER = 0x5A5A
    }
}
