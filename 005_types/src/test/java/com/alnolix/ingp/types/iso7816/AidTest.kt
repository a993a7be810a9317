package com.alnolix.ingp.types.iso7816

import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AidTest {

    @Test
    fun ridPixAndPrefix() {
        val aid = Aid("A0000000031010")
        assertEquals("A000000003", aid.rid.toHexString())
        assertEquals("1010", aid.pix.toHexString())
        assertTrue(aid.startsWith(Aid("A000000003")))
        assertFalse(aid.startsWith("A0000000041010".hexToByteArray()))
        assertEquals(Aid("A0 00 00 00 03 10 10"), aid)
        // padded to the RID size, truncated to 16 bytes
        assertEquals("A000000000", Aid("A0").value.toHexString())
        assertEquals(AID_MAX_SIZE, Aid(ByteArray(20)).size)
    }
}
