package com.alnolix.ingp.types

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HelpersTest {

    @Test
    fun hex() {
        val bytes = "01 AB\tcd 7f".hexToByteArray()
        assertArrayEquals(byteArrayOf(0x01, 0xAB.toByte(), 0xCD.toByte(), 0x7F), bytes)
        assertEquals("01AB CD7F", bytes.toHexString(2))
        assertEquals("01 ab\ncd 7f", bytes.toHexString(1, 2, lowerCase = true))
        assertTrue(" 01 ab ".isHexOrSpaces())
        assertFalse("01A".isHexOrSpaces())
        assertFalse("01 0G".isHexOrSpaces())
        assertEquals(2, "01 AB".hexStringLength())
        assertEquals(listOf("FF", "FF", "00FF"), listOf(255.toHexString(), (-255).toHexString(), 255.toHexString(4)))
    }

    @Test
    fun bcd() {
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0x10, 0x50), 1050L.toBcd(6))
        assertArrayEquals(byteArrayOf(0x01, 0x23), "123".bcdBytes())
        assertArrayEquals(byteArrayOf(0x12, 0x3F), "123".bcdBytes(padLeft = false))
        assertEquals("123?", byteArrayOf(0x12, 0x3F).bcdToString())
        assertEquals(123L, byteArrayOf(0x12, 0x3F).bcdToLong())
        assertEquals(978, byteArrayOf(0x09, 0x78).bcdToInt())
    }

    @Test
    fun bits() {
        val tvr = byteArrayOf(0x00, 0xFF.toByte())
        assertArrayEquals(byteArrayOf(0x81.toByte(), 0xFF.toByte()), tvr.turnOn(1, 8, 1))
        assertArrayEquals(byteArrayOf(0x00, 0x7E), tvr.turnOff(2, 8, 1))
        assertArrayEquals(tvr, tvr.turnOn(3, 1))
        assertEquals(0x80000001.toInt(), 0.setBits(intArrayOf(1, 32)))
        assertEquals(0x7FFFFFFF, (-1).clearBit(1))
    }

    @Test
    fun argumentCheckersThrowIllegalArgument() {
        assertEquals(3, checkArgument("count", 3).inRange(0, 3))
        assertMessage<IllegalArgumentException>("count should be in [0, 3] - found 4") { checkArgument("count", 4).inRange(0, 3) }
        assertMessage<IllegalArgumentException>("amount should be in [0, 99] - found 100") { checkArgument("amount", 100L).inRange(0L, 99L) }
        assertEquals("0011223344", checkArgument("tac", "0011223344").isHexString(expectedLength = 5))
        assertMessage<IllegalArgumentException>("tac should encode 5 bytes - found 2") { checkArgument("tac", "0011").isHexString(expectedLength = 5) }
        assertMessage<IllegalArgumentException>("tac should be a hexadecimal string - found \"00X1\"") { checkArgument("tac", "00X1").isHexString() }
        assertMessage<IllegalArgumentException>("code must a number - found \"1A1\"") { checkArgument("code", "1A1").isNumeric(expectedLength = 3) }
        assertMessage<IllegalArgumentException>("code must a number with 3 digits - found 2") { checkArgument("code", "12").isNumeric(expectedLength = 3) }
        assertMessage<IllegalArgumentException>("date must be in YYMM format - found \"2513\"") { checkArgument("date", "2513").isYyMm() }
        assertMessage<IllegalArgumentException>("expiry date must be in YYYYMMDD format - found \"20251A31\"") { checkArgument("expiry date", "20251A31").isYyyyMmDd() }
        assertMessage<IllegalArgumentException>("expiry date must be in YYYYMMDD format - found \"YYYY1231\"") { checkArgument("expiry date", "YYYY1231").isYyyyMmDd() }
    }

    @Test
    fun stateCheckersThrowIllegalState() {
        assertEquals(7, checkState("counter", 7).inRange(0, 9))
        assertMessage<IllegalStateException>("counter should be in [0, 9] - found 10") { checkState("counter", 10).inRange(0, 9) }
        assertMessage<IllegalStateException>("pan should have a value") { checkState("pan", null as String?) }
        assertMessage<IllegalStateException>("pan must a number - found \"41X1\"") { checkState("pan", "41X1").isNumeric() }
    }

    private inline fun <reified E : Throwable> assertMessage(message: String, noinline block: () -> Unit) {
        assertEquals(message, assertThrows(E::class.java) { block() }.message)
    }
}
