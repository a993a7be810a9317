package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyBlockFormat
import com.alnolix.ingp.dev.security.MacAlgorithm
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.dev.security.PinBlockFormat
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.secure.api.PPinVerifyResult
import com.alnolix.ingp.secure.app.Card
import com.alnolix.ingp.secure.app.Crypto
import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import kotlinx.coroutines.runBlocking

/** The client example's secure element steps. */
fun secureElementSteps(provider: RemoteSdeProvider, terminal: Terminal) = runBlocking {
    val se = provider.secureElement

    // Key loading: the terminal's key injection put the KEK; the acquirer sends keys encrypted under it
    val kek = "0123456789ABCDEFFEDCBA9876543210".hexToByteArray()
    terminal.keyStore.inject("KEK", kek)
    val kekKey = se.getKeyEncryptionKey("KEK")
    fun block(key: String) = key.hexToByteArray().let { Crypto.encrypt(kek, it, null) to Crypto.kcv(it) }
    val (pinBlock, pinKcv) = block("11111111111111112222222222222222")
    println("load PIN key: ${kekKey.loadPinKey("PIN", pinBlock, KeyBlockFormat.ENCRYPTED, pinKcv)}")
    val (macBlock, macKcv) = block("33333333333333334444444444444444")
    println("load MAC key: ${kekKey.loadMacKey("MAC", macBlock, KeyBlockFormat.ENCRYPTED, macKcv)}")
    val (dataBlock, dataKcv) = block("55555555555555556666666666666666")
    println("load data key: ${kekKey.loadDataKey("DATA", dataBlock, KeyBlockFormat.ENCRYPTED, dataKcv)}")
    println("checkKey DATA: ${se.checkKey("DATA")}, with a wrong KCV: " +
        kekKey.loadDataKey("DATA2", dataBlock, KeyBlockFormat.ENCRYPTED, macKcv))

    // Online PIN: the cardholder keys 1234 and ENTER
    terminal.keypad.press("1234E")
    val pin = se.getPinKey("PIN").startPinEntry(PinBlockFormat.BLOCK_FORMAT_0, "4111111111111111")
    println("online PIN: ${pin.status} ${pin.pinBlock?.toHexString()}")

    // MAC of a message appended in two parts
    val macKey = se.getMacKey("MAC")
    macKey.init(MacAlgorithm.CBC_MAC, PaddingMode.ISO9797_1_M1)
    macKey.appendData("0200".toByteArray())
    macKey.appendData("4111111111111111".toByteArray())
    println("MAC: ${macKey.computeMac()?.toHexString()}")

    // Data encryption in CBC with an ICV, and back
    val dataKey = se.getDataEncryptionKey("DATA")
    val icv = ByteArray(8) { it.toByte() }
    val encrypted = dataKey.encrypt("SECRET!!".toByteArray(), BlockMode.CBC, icv)!!
    val decrypted = dataKey.decrypt(encrypted, BlockMode.CBC, icv)!!
    println("encrypted: ${encrypted.toHexString()}, decrypted: ${String(decrypted)}")
    println("random AES key: ${se.getDataEncryptionKey("AES").generateRandomAESKey(256)}")

    // DUKPT keyset injected at the key loading facility
    terminal.keyStore.injectDukpt("DUKPT", "6AC292FAA1315B4D858AB3A3D7D5933A".hexToByteArray(),
        "FFFF9876543210E00000".hexToByteArray())
    val dukpt = se.getDukptKeys("DUKPT")
    println("DUKPT KSN: ${dukpt.ksn.toHexString()}, MAC key ${dukpt.macKey.status}")
    println("DUKPT KSN increased: ${se.increaseKsn("DUKPT")?.toHexString()}")

    // ChapterX keyset of the secure element
    terminal.keyStore.injectDukpt("CHX", "0123456789ABCDEF0123456789ABCDEF".hexToByteArray(),
        "FFFF0000000001E00000".hexToByteArray())
    val chapterX = se.getChapterXKeys("CHX")
    println("ChapterX KSN: ${chapterX.ksn.toHexString()}, data key ${chapterX.chapterXDataKey.status}")

    // Offline PIN: the card's PIN is 4321; the cardholder keys 4321 and ENTER
    terminal.card = Card(DetectionInterface.ICC_READER, pin = "4321")
    terminal.keypad.press("4321E")
    val offline = se.offlinePinEntry
    println("offline PIN: ${offline.startPinEntry(4, 12, false, 30, 15, false).status}")
    val verify = offline.verifyIccData(0x01.toByte(), 1, 0x00.toByte(), ByteArray(8), Capk(1, "", "", "", ""))
        as PPinVerifyResult
    println("VERIFY: %02X%02X".format(verify.sw1, verify.sw2))
    terminal.card = null
}
