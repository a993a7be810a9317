package com.alnolix.ingp.types.ber

import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataObjectsTest {

    // FCI template 6F { 84 AID, A5 { 50 label, BF0C { 9F4D } } } followed by amount 9F02
    private val fci = ("6F19 8407A0000000031010 A50E 500456495341 BF0C05 9F4D020B0A" +
            " 9F0206000000001000").hexToByteArray()

    @Test
    fun decodesFindsAndEncodesBackNestedObjects() {
        assertTrue(fci.isBerSequence())
        val objects = fci.toBerDataObjects()
        assertEquals(listOf(0x6FL, 0x9F02L), objects.map { it.tag })
        val a5 = objects[0].valueObjects!![1]
        assertEquals(listOf(0x50L, 0xBF0CL), a5.valueObjects!!.map { it.tag })
        assertEquals("0B0A", a5.valueObjects!![1].valueObjects!![0].getValueString())

        assertArrayEquals(fci, objects.fold(byteArrayOf()) { acc, it -> acc + it.berBytes() })

        assertEquals("000000001000", fci.findBerDataObject(0x9F02L) { toHexString() })
        assertEquals("VISA", fci.findBerDataObject(0x6FL) {
            findBerDataObject(0xA5L) { findBerDataObject(0x50L) { String(this) } }
        })
        assertNull(fci.findBerDataObject(0x50L) { this })
    }

    @Test
    fun factoriesAndLongLengthsEncode() {
        assertEquals("9F0206000000001000", DataObject("9F02", "000000001000").berBytes().toHexString())
        // a constructed tag takes a value only when it is itself a BER sequence
        assertEquals("6F03840100", DataObject("6F", "840100").berBytes().toHexString())
        assertThrows<IllegalArgumentException> { DataObject(0x6FL, byteArrayOf(0x84.toByte(), 5)) }

        val long200 = DataObject(0xC1L, ByteArray(200)).berBytes()
        assertEquals("C181C8", long200.copyOf(3).toHexString())
        assertArrayEquals(long200, long200.toBerDataObjects().single().berBytes())
        assertEquals("82012C", 300.berLengthBytes().toHexString())
        assertEquals("DF918B03", 0xDF918B03L.berTagBytes().toHexString())
    }

    @Test
    fun malformedTlvIsRefused() {
        listOf(
            "9F0206000000",     // value shorter than its length
            "6F028405",         // constructed value that is not a sequence
            "9F",               // tag without its last byte
            "5081",             // length without its byte
        ).forEach { hex ->
            val bytes = hex.hexToByteArray()
            assertFalse(hex, bytes.isBerSequence())
            assertTrue(hex, bytes.toBerDataObjects().isEmpty())
        }
        assertTrue(byteArrayOf().isBerSequence())
    }

    @Test
    fun berTags() {
        assertEquals(0x9F02L, "9F02".toBerTag())
        assertThrows<IllegalArgumentException> { "1F".toBerTag() }
        assertThrows<IllegalArgumentException> { "9F82".toBerTag() }
        assertTrue(0xBF0CL.isConstructedBerTag)
        assertTrue(0x9F4DL.isPrimitiveBerTag)
        assertEquals(listOf(0x9F02L, 0x5AL), tagList("9F02 1F 5A"))
    }

    private inline fun <reified E : Throwable> assertThrows(noinline block: () -> Unit) {
        org.junit.Assert.assertThrows(E::class.java) { block() }
    }
}
