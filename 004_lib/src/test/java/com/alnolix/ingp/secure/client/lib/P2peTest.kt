package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.MacAlgorithm
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.dev.security.PinEntryStatus
import com.alnolix.ingp.p2pe.ChapterXDataEncryptionResult
import com.alnolix.ingp.p2pe.SdeDataEncryptionResult
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.p2pe.SensitiveDataMode
import com.alnolix.ingp.secure.api.PKeyStatus
import com.alnolix.ingp.secure.app.Crypto
import com.alnolix.ingp.secure.app.DukptKey
import com.alnolix.ingp.secure.client.lib.proxy.RemoteChapterXDataKey
import com.alnolix.ingp.secure.client.lib.proxy.RemoteOnGuardKey
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeDataKey
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class P2peTest {
    private val terminal = ExampleHost.installService()
    private val provider = ExampleHost.start()
    private val initialKey = "0123456789ABCDEFFEDCBA9876543210".hexToByteArray()
    private val ksn = "FFFF9876543210E00000".hexToByteArray()
    private val key = DukptKey(initialKey, ksn).currentKey()
    private val pan = "4761739001010010"

    private fun ff(text: String) = text.toByteArray().let { it + ByteArray(7 - (it.size + 7) % 8) { -1 } }

    @Test
    fun sdeKeysetEncryptsMacsAndTakesThePin() = runBlocking {
        terminal.keyStore.injectDukpt("SDE", initialKey, ksn)
        terminal.sensitiveData.track2Ms = "$pan=2512101"
        terminal.sensitiveData.emvTag[0x5A] = pan.hexToByteArray()
        val keys = provider.getSdeKeys("SDE")
        assertArrayEquals(ksn, keys.ksn)
        assertEquals(KeyStatus.KEY_OK, keys.dataKey.status)

        val items = listOf(SensitiveDataItem.PAN_FROM_TRACK2_MS, SensitiveDataItem.TRACK1_MS,
            SensitiveDataItem.EXPIRY_DATE_FROM_TRACK2_MS)
        val standard = keys.dataKey.getStandardBlock(items, ":", BlockMode.CBC, PaddingMode.FILL_FF)
        assertArrayEquals(ff("$pan::2512"), Crypto.decrypt(key, standard.encryptedBlock!!, ByteArray(8)))
        assertEquals(listOf(SensitiveDataItem.TRACK1_MS), standard.missingItems)

        val tags = keys.dataKey.getEmvTagsBlock(listOf(0x5A, 0x5F20), BlockMode.ECB)
        assertEquals("5A08${pan}000000000000", Crypto.decrypt(key, tags.encryptedBlock!!, null).toHexString())
        assertEquals(listOf(0x5F20L), tags.missingTags)

        keys.macKey.init()
        keys.macKey.appendPanFromTrack2Ms()
        keys.macKey.appendData(byteArrayOf(1, 2))
        assertArrayEquals(Crypto.cbcMac(key, pan.toByteArray() + byteArrayOf(1, 2)), keys.macKey.computeMac())

        terminal.keypad.press("1234E")
        val pin = keys.pinKey.startPinEntry()!!
        assertEquals(PinEntryStatus.PIN_AVAILABLE, pin.status)
        // PIN field 041234FF.. XOR PAN field 0000173900101001
        assertEquals("041223C6FFEFEFFE", Crypto.decrypt(key, pin.pinBlock!!, null).toHexString())
    }

    @Test
    fun sessionKeysAreTheInjectedOnes() {
        val sessionKey = "00112233445566778899AABBCCDDEEFF".hexToByteArray()
        terminal.keyStore.inject("PIN", sessionKey)
        terminal.keyStore.inject("MAC", sessionKey)
        assertEquals(KeyStatus.KEY_OK, provider.getPinSessionKey("PIN")!!.status)
        assertNull(provider.getPinSessionKey("NONE"))
        assertNull(provider.getMacSessionKey("NONE"))

        val mac = provider.getMacSessionKey("MAC")!!
        mac.init(MacAlgorithm.CBC_MAC, PaddingMode.FILL_FF)
        mac.appendData(byteArrayOf(1, 2, 3))
        assertArrayEquals(Crypto.cbcMac(sessionKey, byteArrayOf(1, 2, 3, -1, -1, -1, -1, -1)), mac.computeMac())
    }

    @Test
    fun onGuardKeyMovesItsKsnAndEncryptsTheCardRead() {
        terminal.keyStore.injectDukpt("OG", initialKey, ksn)
        terminal.sensitiveData.track2Ms = "$pan=2512101"
        assertNull(provider.getUsdkOnGuardKey("NONE"))
        val onGuard = provider.getUsdkOnGuardKey("OG")!!
        assertArrayEquals(ksn, onGuard.KSN)
        val next = onGuard.nextKey()!!
        assertEquals("FFFF9876543210E00001", next.toHexString())
        assertArrayEquals(next, onGuard.KSN)
        val nextKey = DukptKey(initialKey, next).currentKey()

        val fpe = onGuard.getFPEEncBlock(SensitiveDataMode.MSR_SWIPE.mode, 6, false, true)!!
        assertEquals(0, fpe.status)
        assertEquals(next.toHexString(), fpe.ksn)
        val encPan = fpe.encPan!!
        assertEquals(pan.take(6) to pan.takeLast(4), encPan.take(6) to encPan.takeLast(4))
        val stream = Crypto.encrypt(nextKey, ByteArray(8), ByteArray(8))
        val middle = encPan.substring(6, 12)
            .mapIndexed { i, c -> '0' + (c - '0' + 10 - (stream[i].toInt() and 0xFF) % 10) % 10 }
        assertEquals(pan.substring(6, 12), middle.joinToString(""))

        val standard = onGuard.getStandardBlock(listOf(SensitiveDataItem.PAN_FROM_TRACK2_MS))
        assertArrayEquals(pan.toByteArray(), Crypto.decrypt(nextKey, standard.encryptedBlock!!, ByteArray(8)))
        val tags = onGuard.getEmvTagsBlock(listOf(0x5F20))
        assertNull(tags.encryptedBlock)
        assertEquals(listOf(0x5F20L), tags.missingTags)
    }

    @Test
    fun chapterXKeysetEncryptsAndTranslatesBlocks() {
        terminal.keyStore.injectDukpt("CX", initialKey, ksn)
        terminal.sensitiveData.panManual = pan
        terminal.sensitiveData.emvTag[0x5F20] = "DOE/JOHN".toByteArray()
        val keys = provider.getChapterXKeys("CX")
        assertArrayEquals(ksn, keys.ksn)
        val dataKey = keys.chapterXDataKey

        val standard = dataKey.getStandardBlock(SensitiveDataItem.PAN_MANUAL)
        assertArrayEquals(ff(pan), Crypto.decrypt(key, standard.encryptedBlock!!, standard.salt))
        val translated = dataKey.translateBlock(standard.encLocalData!!)
        assertArrayEquals(ff(pan), Crypto.decrypt(key, translated.encryptedBlock!!, translated.salt))
        val tag = dataKey.getEmvTagsBlock(0x5F20)
        assertArrayEquals(ff("DOE/JOHN"), Crypto.decrypt(key, tag.encryptedBlock!!, tag.salt))

        val missing = dataKey.getStandardBlock(SensitiveDataItem.CVV2_MANUAL)
        assertNull(missing.encryptedBlock)
        assertEquals(listOf(SensitiveDataItem.CVV2_MANUAL), missing.missingItems)
    }

    @Test
    fun sensitiveDataInfoIsMaskedUntilTheTransactionEnds() {
        terminal.sensitiveData.track2Ms = "$pan=2512101"
        val info = provider.getSensitiveDataInfo(SensitiveDataMode.MSR_SWIPE.mode)!!
        assertEquals(listOf("476173", "0010", "16", "${pan.length + 8}", "true", "101"),
            listOf(info.panFirst6, info.panLast4, "${info.panLength}", "${info.track2Len}", "${info.panMode10Flag}",
                info.serviceCode))
        assertNull(provider.getSensitiveDataInfo(0))
        assertTrue(provider.isP2PEEnabled)

        provider.endTransaction()
        assertNull(terminal.sensitiveData.track2Ms)
        assertEquals(0, provider.getSensitiveDataInfo(SensitiveDataMode.MSR_SWIPE.mode)!!.panLength)
    }

    @Test
    fun aNullResultFromTheServiceBecomesAnEmptyResult() {
        val sdeKey = RemoteSdeDataKey(nullAnswers())
        assertEquals(SdeDataEncryptionResult(), sdeKey.getStandardBlock(listOf(SensitiveDataItem.PAN_MANUAL)))
        assertEquals(SdeDataEncryptionResult(), sdeKey.getEmvTagsBlock(listOf(0x5A)))
        val onGuard = RemoteOnGuardKey(nullAnswers())
        assertEquals(SdeDataEncryptionResult(), onGuard.getStandardBlock(listOf(SensitiveDataItem.PAN_MANUAL)))
        assertEquals(SdeDataEncryptionResult(), onGuard.getEmvTagsBlock(listOf(0x5A)))
        val chapterX = RemoteChapterXDataKey(nullAnswers())
        assertEquals(ChapterXDataEncryptionResult(), chapterX.getStandardBlock(SensitiveDataItem.PAN_MANUAL))
        assertEquals(ChapterXDataEncryptionResult(), chapterX.getEmvTagsBlock(0x5A))
        assertEquals(ChapterXDataEncryptionResult(), chapterX.translateBlock("00"))
    }

    /** A service's binder whose results hold nothing (what a Parcel never gives back). */
    private inline fun <reified T> nullAnswers(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == PKeyStatus::class.java) PKeyStatus(KeyStatus.KEY_OK)
            else method.returnType.getDeclaredConstructor().newInstance()
        } as T
}
