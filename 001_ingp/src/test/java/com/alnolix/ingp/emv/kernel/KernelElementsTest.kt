package com.alnolix.ingp.emv.kernel

import org.junit.Assert.assertThrows
import org.junit.Test

class KernelElementsTest {

    @Test
    fun elementsRefuseValuesOutOfRangeOrFormat() {
        val bad = listOf(
            { AuthAmountElement(-1) },
            { AuthAmountElement(1_000_000_000_000) },
            { BiasedSelectionThresholdElement(-1) },
            { BiasedSelectionThresholdElement(1_000_000_000_000) },
            { ApplicationVersionNumberElement("96") },
            { ApplicationVersionNumberElement("00G6") },
            { ContactlessPosImplementationOptionsElement("F8F8") },
            { TerminalFloorLimitElement("2710") },
            { TerminalFloorLimitElement("0000271X") },
            { TerminalInterchangeProfileElement("7080") },
            { TerminalSerialNumber("TERM001") },
            { TerminalSerialNumber("TERM00001") },
        )
        bad.forEachIndexed { i, create ->
            assertThrows("case $i", IllegalArgumentException::class.java) { create() }
        }
        // the bounds themselves are accepted
        AuthAmountElement(0)
        AuthAmountElement(999_999_999_999)
        BiasedSelectionThresholdElement(999_999_999_999)
    }
}
