package com.alnolix.ingp.types.iso7812

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.hexToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PanTest {

    @Test
    fun buildsFromDigitsOrBytes() {
        val visa = Pan("4111111111111111")
        assertEquals(visa, Pan("4111111111111111".bcdBytes()))
        assertEquals(visa, Pan("4111111111111111".toByteArray(), PanEncoding.ASCII))
        assertEquals(visa, Pan("4111111111111111".hexToByteArray(), PanEncoding.HEX))
        assertEquals(Pan("41"), Pan(byteArrayOf(4, 1), PanEncoding.BINARY))
        // odd length BCD is padded with F, which is dropped
        assertEquals(Pan("378282246310005"), Pan("378282246310005".bcdBytes(padLeft = false)))
    }

    @Test
    fun luhnAndValidity() {
        assertTrue(Pan("4111111111111111").isLuhnVerified)
        assertTrue(Pan("378282246310005").isLuhnVerified)
        assertFalse(Pan("4111111111111112").isLuhnVerified)

        assertTrue(Pan("4111111111111111").isValid)
        assertFalse(Pan("4111111111111").isValid)       // 13 digits
        assertFalse(Pan("41111111111111111111").isValid) // 20 digits
        assertFalse(Pan("411111111111111A").isValid)
    }

    @Test
    fun binRange() {
        val visa = BinRange("4", "49")
        assertTrue(visa.contains(Pan("4111111111111111")))
        assertFalse(visa.contains("5111111111111111"))
        // bounds given in reverse order
        val mastercard = BinRange("55", "51")
        assertTrue(mastercard.contains("5599999999999999"))
        assertFalse(mastercard.contains("5600000000000000"))
    }
}
