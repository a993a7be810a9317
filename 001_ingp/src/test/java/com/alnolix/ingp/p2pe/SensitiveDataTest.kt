package com.alnolix.ingp.p2pe

import com.alnolix.ingp.types.hexToByteArray
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SensitiveDataTest {

    private val yyMm = DateTimeFormatter.ofPattern("yyMM")
    // a card is valid through its expiry month
    private val thisMonth = YearMonth.now().format(yyMm)
    private val lastMonth = YearMonth.now().minusMonths(1).format(yyMm)

    private val swipe = SensitiveDataMode.MSR_SWIPE.mode
    private val chip = SensitiveDataMode.CHIP_CARD.mode
    private val manual = SensitiveDataMode.MANUAL_ENTRY.mode

    @Test
    fun swipedCard() {
        val track1 = "B4761739001010010^DOE/JOHN^${thisMonth}1011000"
        val track2 = "4761739001010010=${thisMonth}1011234567812"
        val data = SensitiveData(track1Ms = track1, track2Ms = track2)

        assertEquals(track2, data.itemForSde(SensitiveDataItem.TRACK2_MS))
        assertEquals("4761739001010010", data.itemForSde(SensitiveDataItem.PAN_FROM_TRACK1_MS))
        assertEquals(thisMonth, data.itemForSde(SensitiveDataItem.EXPIRY_DATE_FROM_TRACK2_MS))
        assertEquals("DOE/JOHN", data.itemForSde(SensitiveDataItem.CHN_FROM_TRACK1_MS))
        assertEquals("", data.itemForSde(SensitiveDataItem.PAN_ICC))

        val info = data.getInfo(swipe)!!
        assertEquals(
            listOf("476173", "0010", 16, track1.length, track2.length, 0, 8, true, false, "101"),
            listOf(info.panFirst6, info.panLast4, info.panLength, info.track1Len, info.track2Len,
                info.cvv2ManualLen, info.chnLen, info.panMode10Flag, info.isCardExpired, info.serviceCode)
        )
        // track 2 ends with "12": language code first, then the extended one, as for a chip card
        assertEquals(listOf("1", "2"), listOf(info.languageCode, info.extLanguageCode))

        // without track 2, expiry and service code come from track 1
        val expired = SensitiveData(track1Ms = "B4761739001010010^DOE/JOHN^${lastMonth}2011000").getInfo(swipe)!!
        assertEquals(true, expired.isCardExpired)
        assertEquals("201", expired.serviceCode)
    }

    @Test
    fun chipCard() {
        val data = SensitiveData()
        data.emvTag[0x57] = "4111111111111111D${lastMonth}20112345678934F".hexToByteArray()
        data.emvTag[0x5F20] = "DOE/JANE".toByteArray()

        assertEquals("4111111111111111=${lastMonth}20112345678934", data.itemForSde(SensitiveDataItem.TRACK2_ICC))
        assertEquals("4111111111111111", data.itemForSde(SensitiveDataItem.PAN_ICC))
        assertEquals(lastMonth, data.itemForSde(SensitiveDataItem.EXPIRY_DATE_ICC))
        assertEquals("DOE/JANE", data.itemForSde(SensitiveDataItem.CHN_ICC))

        val info = data.getInfo(chip)!!
        assertEquals(
            listOf("411111", "1111", 16, 0, 35, true, "3", "4", true, "201"),
            listOf(info.panFirst6, info.panLast4, info.panLength, info.track1Len, info.track2Len,
                info.panMode10Flag, info.languageCode, info.extLanguageCode, info.isCardExpired, info.serviceCode)
        )
        // the application PAN (5A) comes before the one of track 2
        data.emvTag[0x5A] = "5413330089010012".hexToByteArray()
        assertEquals("541333", data.getInfo(chip)!!.panFirst6)
    }

    @Test
    fun manualEntry() {
        val data = SensitiveData(panManual = "4111111111111112", expDateManual = thisMonth,
            chnManual = "DOE/JOHN", cvv2Manual = "123")

        assertEquals("4111111111111112", data.itemForSde(SensitiveDataItem.PAN_MANUAL))
        assertEquals("123", data.itemForSde(SensitiveDataItem.CVV2_MANUAL))
        assertEquals(
            SensitiveDataInfo(panFirst6 = "411111", panLast4 = "1112", panLength = 16, cvv2ManualLen = 3,
                panMode10Flag = false, isCardExpired = false),
            data.getInfo(manual)
        )
        assertEquals(true, SensitiveData(panManual = "4111111111111111", expDateManual = lastMonth)
            .getInfo(manual)!!.isCardExpired)
    }

    @Test
    fun modeWithoutDataAndClear() {
        val data = SensitiveData(track2Ms = "4761739001010010=${thisMonth}1011234567812", cvv2Manual = "123")
        data.emvTag[0x5A] = "4111111111111111".hexToByteArray()

        // a mode whose data was not read gives an empty info
        assertEquals(SensitiveDataInfo(cvv2ManualLen = 3), data.getInfo(manual))
        assertNull(data.getInfo(99))

        data.clear()
        assertEquals(SensitiveDataInfo(), data.getInfo(swipe))
        assertEquals(SensitiveDataInfo(), data.getInfo(chip))
        SensitiveDataItem.values().forEach { assertEquals("", data.itemForSde(it)) }
    }
}
