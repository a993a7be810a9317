package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyBlockFormat.ENCRYPTED
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.KeySystem
import com.alnolix.ingp.dev.security.KeyUsage
import com.alnolix.ingp.dev.security.MacAlgorithm
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.dev.security.PinBlockFormat
import com.alnolix.ingp.dev.security.PinEntryStatus
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.secure.api.PPinVerifyResult
import com.alnolix.ingp.secure.app.Card
import com.alnolix.ingp.secure.app.Crypto
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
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
class SecureElementTest {
    private val terminal = ExampleHost.installService()
    private val se = ExampleHost.start().secureElement
    private val kek = "0123456789ABCDEFFEDCBA9876543210".hexToByteArray()
    private val key = "11111111111111112222222222222222".hexToByteArray()
    private val block = Crypto.encrypt(kek, key, null)

    init {
        terminal.keyStore.inject("KEK", kek)
        terminal.keyStore.injectDukpt("DUKPT", kek, "FFFF9876543210E00000".hexToByteArray())
    }

    @Test
    fun loadsKeysUnderTheKekAndRefusesABadKcv() {
        val kekKey = se.getKeyEncryptionKey("KEK")
        assertEquals(KeyStatus.KEY_OK, kekKey.status)
        assertEquals(KeyStatus.KEY_OK, kekKey.loadKeyEncryptionKey("KEK2", block, ENCRYPTED, Crypto.kcv(key)))
        assertEquals(KeyStatus.KEY_OK, se.getKeyEncryptionKey("KEK2")
            .loadCbcMacKey("MAC", Crypto.encrypt(key, kek, null), ENCRYPTED, Crypto.kcv(kek)))
        assertArrayEquals(Crypto.cbcMac(kek, byteArrayOf(1)), mac("MAC", PaddingMode.ISO9797_1_M1, byteArrayOf(1)))

        assertEquals(KeyStatus.KEY_INVALID, kekKey.loadPinKey("PIN", block, ENCRYPTED, Crypto.kcv(kek)))
        assertEquals(KeyStatus.KEY_INVALID, kekKey.loadMacKey("PIN", block.copyOf(15), ENCRYPTED, null))
        assertEquals(KeyStatus.KEY_NOT_FOUND, se.checkKey("PIN"))
        assertEquals(KeyStatus.KEY_NOT_FOUND, se.getKeyEncryptionKey("NONE").loadDataKey("PIN", block, ENCRYPTED, null))

        assertEquals(KeyStatus.KEY_OK, kekKey.loadPinKey("PIN", block, ENCRYPTED, null))
        assertEquals(KeyStatus.KEY_OK, se.checkKey("PIN", KeySystem.MKSK, KeyUsage.PIN))
        assertEquals(KeyStatus.KEY_NOT_FOUND, se.checkKey("PIN", KeySystem.DUKPT))
        se.deleteKey("PIN")
        assertEquals(KeyStatus.KEY_NOT_FOUND, se.getPinKey("PIN").status)
    }

    @Test
    fun onlinePinGivesTheFormat0BlockUnderThePinKey() = runBlocking {
        terminal.keyStore.inject("PIN", key)
        terminal.keypad.press("12E1234567E1234E")
        val result = se.getPinKey("PIN").startPinEntry(PinBlockFormat.BLOCK_FORMAT_0, "4761739001010119", 4, 6)
        assertEquals(PinEntryStatus.PIN_AVAILABLE, result.status)
        assertEquals("041223C6FFEFEFEE", Crypto.decrypt(key, result.pinBlock!!, null).toHexString())
        assertNull(result.keyType)
    }

    @Test
    fun pinEntryCancelledOrRefused() = runBlocking {
        terminal.keyStore.inject("PIN", key)
        val pinKey = se.getPinKey("PIN")
        val pan = "4111111111111111"
        terminal.keypad.press("12C")
        assertEquals(PinEntryStatus.CANCEL, pinKey.startPinEntry(pan = pan).status)
        assertEquals(PinEntryStatus.MISSING_PAN, pinKey.startPinEntry(pan = null).status)
        assertEquals(PinEntryStatus.PINPAD_ERROR, se.getPinKey("NONE").startPinEntry(pan = pan).status)

        terminal.keypad.press("1234E1234E")
        assertEquals(PinEntryStatus.NEXT, pinKey.startPinEntry(pan = pan, returnOnFirstKey = true).status)
        assertEquals(PinEntryStatus.PIN_AVAILABLE, pinKey.continuePinEntry().status)
        assertEquals(PinEntryStatus.NEXT, pinKey.startPinEntry(pan = pan, returnOnFirstKey = true).status)
        pinKey.cancelPinEntry()
        assertEquals(PinEntryStatus.CANCEL, pinKey.continuePinEntry().status)
    }

    private fun mac(keyId: String, padding: PaddingMode, vararg parts: ByteArray) = se.getMacKey(keyId).run {
        init(MacAlgorithm.CBC_MAC, padding)
        parts.forEach { appendData(it) }
        computeMac()
    }

    @Test
    fun macIsTheCbcMacOfTheWholeData() {
        terminal.keyStore.inject("MAC", key)
        val data = "0200411111111111111100".toByteArray()
        assertArrayEquals(Crypto.cbcMac(key, data),
            mac("MAC", PaddingMode.ISO9797_1_M1, data.copyOf(5), data.copyOfRange(5, data.size)))
        assertArrayEquals(Crypto.cbcMac(key, data + ByteArray(2) { -1 }), mac("MAC", PaddingMode.FILL_FF, data))
        assertNull(mac("NONE", PaddingMode.ISO9797_1_M1, data))
    }

    @Test
    fun dataEncryptionRoundTripsInEcbAndCbc() {
        terminal.keyStore.inject("DATA", key)
        val dataKey = se.getDataEncryptionKey("DATA")
        val data = "0123456789ABCDEF".toByteArray()
        val icv = ByteArray(8) { 7 }
        val ecb = dataKey.encrypt(data, BlockMode.ECB, null)!!
        val cbc = dataKey.encrypt(data, BlockMode.CBC, icv)!!
        assertArrayEquals(Crypto.encrypt(key, data, null), ecb)
        assertFalse(ecb.contentEquals(cbc))
        assertArrayEquals(data, dataKey.decrypt(ecb, BlockMode.ECB, null))
        assertArrayEquals(data, dataKey.decrypt(cbc, BlockMode.CBC, icv))
        assertNull(dataKey.encrypt(data.copyOf(7), BlockMode.ECB, null))

        val aesKey = se.getDataEncryptionKey("AES")
        assertFalse(aesKey.generateRandomAESKey(128))
        assertTrue(aesKey.generateRandomAESKey(256))
        assertEquals(32, terminal.keyStore["AES"]!!.size)
        assertArrayEquals(data, aesKey.decrypt(aesKey.encrypt(data, BlockMode.CBC, null)!!, BlockMode.CBC, null))
    }

    @Test
    fun dukptKeysetWorksUnderTheCurrentKeyAndIncreasesItsKsn() = runBlocking {
        val keyset = se.getDukptKeys("DUKPT")
        val data = ByteArray(8)
        val before = keyset.dataEncryptionKey.encrypt(data, BlockMode.ECB, null)!!
        assertEquals("FFFF9876543210E00000", keyset.ksn.toHexString())
        assertEquals("FFFF9876543210E00001", se.increaseKsn("DUKPT")!!.toHexString())
        assertEquals("FFFF9876543210E00001", keyset.ksn.toHexString())
        val after = keyset.dataEncryptionKey.encrypt(data, BlockMode.ECB, null)!!
        assertFalse(before.contentEquals(after))
        assertArrayEquals(data, keyset.dataEncryptionKey.decrypt(after, BlockMode.ECB, null))
        assertEquals(KeyStatus.KEY_OK, se.checkKey("DUKPT", KeySystem.DUKPT))
        terminal.keypad.press("1234E")
        assertEquals(PinEntryStatus.PIN_AVAILABLE, keyset.pinKey.startPinEntry(pan = "4111111111111111").status)
        assertEquals(KeyStatus.KEY_OK, keyset.macKey.status)
        assertNull(se.increaseKsn("NONE"))
    }

    @Test
    fun chapterXKeysetGivesItsDataKeyAndKsn() {
        val keyset = se.getChapterXKeys("DUKPT")
        assertEquals("FFFF9876543210E00000", keyset.ksn.toHexString())
        val data = ByteArray(16) { 3 }
        val key = keyset.chapterXDataKey
        assertArrayEquals(data, key.decrypt(key.encrypt(data, BlockMode.CBC, null)!!, BlockMode.CBC, null))
        assertEquals(KeyStatus.KEY_NOT_FOUND, se.getChapterXKeys("NONE").chapterXDataKey.status)
    }

    private suspend fun verify() = se.offlinePinEntry.verifyIccData(
        0x01.toByte(), 1, 0x00.toByte(), ByteArray(8), Capk(1, "", "", "", "")) as PPinVerifyResult

    private fun PPinVerifyResult.sw() = "%02X%02X/%d".format(sw1, sw2, apduRet)

    @Test
    fun offlinePinIsVerifiedByTheCard() = runBlocking {
        val offline = se.offlinePinEntry
        terminal.card = Card(DetectionInterface.ICC_READER, pin = "4321")
        terminal.keypad.press("4321E1111E1111E")
        val result = offline.startPinEntry(4, 12, false, 30, 15, false)
        assertEquals(PinEntryStatus.PIN_AVAILABLE, result.status)
        assertNull(result.pinBlock)
        assertEquals("9000/0", verify().sw())
        offline.startPinEntry(4, 12, false, 30, 15, false)
        assertEquals("63C2/0", verify().sw())
        offline.startPinEntry(4, 12, false, 30, 15, false)
        assertEquals("63C1/0", verify().sw())

        assertEquals(PinEntryStatus.NEXT, offline.startPinEntry(4, 12, false, 30, 15, true).status)
        offline.cancelPinEntry()
        assertEquals(PinEntryStatus.CANCEL, offline.continuePinEntry().status)
        terminal.card = null
        assertEquals("0000/1", verify().sw())
    }
}
