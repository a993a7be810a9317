package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.buildEmvConfig
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.p2pe.SensitiveDataMode
import com.alnolix.ingp.secure.app.Card
import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.iso7813.RawMagStripe
import com.alnolix.ingp.types.toHexString
import kotlinx.coroutines.runBlocking

/** The client example's P2PE steps. */
fun p2peSteps(provider: RemoteSdeProvider, terminal: Terminal) = runBlocking {
    // The terminal's key injection: DUKPT keys for the SDE keyset, the OnGuard key and ChapterX; MKSK session keys
    val initialKey = "6AC292FAA1315B4D858AB3A3D7D5933A".hexToByteArray()
    val ksn = "FFFF9876543210E00000".hexToByteArray()
    listOf("SDE", "ONGUARD", "CHAPTERX").forEach { terminal.keyStore.injectDukpt(it, initialKey, ksn) }
    terminal.keyStore.inject("PIN_SESSION", "0123456789ABCDEFFEDCBA9876543210".hexToByteArray())
    terminal.keyStore.inject("MAC_SESSION", "FEDCBA98765432100123456789ABCDEF".hexToByteArray())

    // A new transaction: the cardholder swipes a card
    provider.endTransaction()
    terminal.card = Card(DetectionInterface.MAG_READER,
        RawMagStripe("B4761739001010010^DOE/JOHN^2512101", "4761739001010010=2512101"))
    println("swipe: ${provider.cardDetection.searchCard(false, false, true, 30000)?.cardDetectedOn}")
    terminal.card = null

    // SDE keyset: data blocks, a MAC and the PIN block
    val keys = provider.getSdeKeys("SDE")
    println("SDE KSN: ${keys.ksn.toHexString()}")
    val standard = keys.dataKey.getStandardBlock(listOf(SensitiveDataItem.PAN_FROM_TRACK2_MS,
        SensitiveDataItem.EXPIRY_DATE_FROM_TRACK2_MS, SensitiveDataItem.PAN_ICC))
    println("standard block: ${standard.encryptedBlock?.toHexString()}, missing ${standard.missingItems}")
    println("EMV tags block: missing ${keys.dataKey.getEmvTagsBlock(listOf(0x5A)).missingTags}")
    keys.macKey.init()
    keys.macKey.appendPanFromTrack2Ms()
    keys.macKey.appendExpiryDateFromTrack2Ms()
    println("MAC: ${keys.macKey.computeMac()?.toHexString()}")
    terminal.keypad.press("1234E")
    val pin = keys.pinKey.startPinEntry()
    println("PIN: ${pin?.status} ${pin?.pinBlock?.toHexString()}")

    // Session keys
    println("PIN session key: ${provider.getPinSessionKey("PIN_SESSION")?.status}, " +
        "unknown: ${provider.getPinSessionKey("NONE")}")
    val macSession = provider.getMacSessionKey("MAC_SESSION")!!
    macSession.init()
    macSession.appendData("0200".toByteArray())
    macSession.appendPan()
    println("MAC session key: ${macSession.computeMac()?.toHexString()}")

    // OnGuard key
    val onGuard = provider.getUsdkOnGuardKey("ONGUARD")!!
    println("OnGuard KSN: ${onGuard.KSN?.toHexString()}, next: ${onGuard.nextKey()?.toHexString()}")
    println("FPE block: ${onGuard.getFPEEncBlock(encPanEnd = true)}")
    val onGuardBlock = onGuard.getStandardBlock(listOf(SensitiveDataItem.TRACK2_MS))
    println("OnGuard standard block: ${onGuardBlock.encryptedBlock?.toHexString()}")

    // ChapterX keyset
    val chapterX = provider.getChapterXKeys("CHAPTERX")
    val block = chapterX.chapterXDataKey.getStandardBlock(SensitiveDataItem.PAN_FROM_TRACK2_MS)
    println("ChapterX KSN: ${chapterX.ksn.toHexString()}, " +
        "block ${block.encryptedBlock?.toHexString()} salt ${block.salt?.toHexString()}")
    val translated = chapterX.chapterXDataKey.translateBlock(block.encLocalData!!, PaddingMode.FILL_FF)
    println("ChapterX translated local data: ${translated.encryptedBlock?.toHexString()}")
    println("ChapterX tag 5F20: missing ${chapterX.chapterXDataKey.getEmvTagsBlock(0x5F20).missingTags}")

    // Sensitive data information, then the end of the transaction
    println("info (swipe): ${provider.getSensitiveDataInfo(SensitiveDataMode.MSR_SWIPE.mode)}")
    println("P2PE enabled: ${provider.isP2PEEnabled}")
    provider.endTransaction()
    println("after endTransaction: ${provider.getSensitiveDataInfo(SensitiveDataMode.MSR_SWIPE.mode)}")

    // An EMV configuration loaded after start reaches the service
    val emvConfig = SdeEmvConfigHolder()
    ExampleHost.start(emvConfig)
    emvConfig.load(buildEmvConfig { terminalCountryCode(276) })
    println("EMV config reloaded: " +
        "${terminal.emvConfig?.globalTags?.map { it.tag.toString(16) to it.valueBytes.toHexString() }}")
}
