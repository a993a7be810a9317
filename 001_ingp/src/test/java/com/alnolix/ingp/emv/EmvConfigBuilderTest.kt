package com.alnolix.ingp.emv

import com.alnolix.ingp.types.emv.SelectionMethod
import com.alnolix.ingp.types.emv.TerminalType
import com.alnolix.ingp.types.iso7816.Aid
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class EmvConfigBuilderTest {

    @Test
    fun globalConfigGivesTagsAndValues() {
        val config = buildEmvConfig {
            terminalType(TerminalType.UNATTENDED_CARDHOLDER_ONLINE_ONLY)
            terminalCapabilities("E0F8C8")
            terminalCountryCode(250)
            terminalFloorLimit("00002710")
            terminalFloorLimit("00001388") // replaces the first one
            tacDefault("DC4000A800")
            contactlessPosImplementationOptions("F8")
            terminalInterchangeProfile("708000")
            biasedSelectionThreshold(5000)
            targetMaxPercentage(50)
            selectionMethod(SelectionMethod.PPSE_ONLY)
            terminalApplication("A0000000031010") { kernelId(KernelId.VISA) }
            terminalApplication("A0000000041010") { kernelId(KernelId.MASTER) }
            terminalApplication("A0000000031010") { kernelId(KernelId.VISA); quickChip(true) }
        }
        val tags = config.globalTags.associate { it.tag.toString(16).uppercase() to it.valueBytes.toHexString() }
        assertEquals(
            mapOf(
                "9F35" to "34", "9F33" to "E0F8C8", "9F1A" to "0250", "9F1B" to "00001388",
                "DF918110" to "DC4000A800", "DF918B03" to "F8", "DF918408" to "708000",
                "DF91810C" to "000000005000", "DF91810E" to "50",
            ),
            tags
        )
        assertEquals(SelectionMethod.PPSE_ONLY, config.applicationSelectionMethod)
        // the same AID and kernel replace the former application
        assertEquals(listOf(KernelId.MASTER, KernelId.VISA), config.terminalApplications.map { it.kernelId })
        assertEquals(true, config.terminalApplications[1].quickChip)
    }

    @Test
    fun applicationConfigIsFoundBackByAidAndKernel() {
        val visa = buildApplicationConfig(Aid("A000000003")) {
            kernelId(KernelId.VISA)
            capk {
                index(0x92)
                modulus("996AF56F569187D0")
                exponent("03")
                sha1("429C954A3859CEF91295F663C963E582ED6EB253")
            }
            ddol("9F3704".hexToByteArray())
            udol("9F6A04".hexToByteArray())
            detectionTimeoutMs(5000)
            applicationVersionNumber("0096")
        }
        val exact = buildApplicationConfig(Aid("A0000000031010"), partial = false) { kernelId(KernelId.VISA) }
        val config = buildEmvConfig { terminalApplications(visa, exact) }

        // the longest matching AID wins; a partial one matches any longer AID
        assertSame(exact, config.getApplicationConfig(Aid("A0000000031010"), KernelId.VISA))
        assertSame(visa, config.getApplicationConfig(Aid("A0000000032010"), KernelId.VISA))
        assertNull(config.getApplicationConfig(Aid("A0000000032010"), KernelId.MASTER))
        assertNull(config.getApplicationConfig(Aid("A0000000041010"), KernelId.VISA))

        val aid = Aid("A0000000032010")
        assertEquals(true, visa.partialAid)
        assertEquals(5000, visa.detectionTimeout)
        assertEquals("0096", config.getApplicationTags(aid, KernelId.VISA)!!.single { it.tag == 0x9F09L }.valueBytes.toHexString())
        assertEquals("03", config.getCapk(aid, 0x92, KernelId.VISA)!!.exponent)
        assertNull(config.getCapk(aid, 0x93, KernelId.VISA))
        assertEquals("9F3704", config.getDDol(aid, KernelId.VISA)!!.toHexString())
        assertEquals("9F6A04", config.getUDol(aid, KernelId.VISA)!!.toHexString())
    }
}
