package com.alnolix.ingp.types.iso4217

import com.alnolix.ingp.types.Amount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CurrencyTest {

    @Test
    fun lookupByCode() {
        assertEquals(Currency(978, "EUR", 2), Currency.byCode(978))
        assertEquals(0, Currency.byCode("JPY")!!.exponent)
        assertEquals("XXX", Currency.byCode(Amount(1050).currencyCode)!!.alphabeticCode)
        assertNull(Currency.byCode(1))
        assertNull(Currency.byCode("ZZZ"))
    }
}
