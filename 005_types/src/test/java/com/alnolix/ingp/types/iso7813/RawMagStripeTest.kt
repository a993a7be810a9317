package com.alnolix.ingp.types.iso7813

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RawMagStripeTest {

    @Test
    fun parsesTracks1And2() {
        val stripe = RawMagStripe(
            "B4111111111111111^DOE/JOHN^2512101000000123",
            "4111111111111111=25121010000012399",
            "0123"
        )
        assertEquals(Track1("4111111111111111", "DOE/JOHN", "2512", "101"), stripe.track1)
        assertEquals(Track2("4111111111111111", "2512", "101", "0000012399"), stripe.track2)
        assertEquals("4111111111111111=25121010000012399", stripe.track2!!.data)
        assertEquals("0123", stripe.rawTrack3)

        // 'D' separator, and a manual entry holding only PAN and expiry
        assertEquals("2512", RawMagStripe(rawTrack2 = "4111111111111111D2512101").track2!!.expirationDate)
        assertEquals(Track2("4111111111111111", "2512", "", ""), RawMagStripe(null, "4111111111111111=2512").track2)
    }

    @Test
    fun trackWithoutSeparatorGivesNull() {
        val stripe = RawMagStripe("B4111111111111111^DOE/JOHN", "41111111111111112512101")
        assertNull(stripe.track1)
        assertNull(stripe.track2)
        assertNull(RawMagStripe().track1)
        assertNull(RawMagStripe().track2)
    }

    @Test
    fun expiry() {
        val stripe = RawMagStripe("B4111111111111111^DOE/JOHN^2512101", "4111111111111111=2512101")
        listOf(stripe.track2!!::isExpired, stripe.track1!!::isExpired).forEach { isExpired ->
            assertFalse(isExpired(2025, 12))
            assertFalse(isExpired(2024, 1))
            assertTrue(isExpired(2026, 1))
        }
    }
}
