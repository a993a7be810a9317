package com.alnolix.ingp.emv

import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.toHexString
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionDataBuilderTest {

    @Test
    fun transactionDataGivesTagsAndValues() {
        val start = listOf(TagValue(0x9F02L, byteArrayOf(1)), TagValue(0x9F33L, byteArrayOf(2)))
        val data = buildTransactionData(start) {
            authAmount(Amount(123456, 2, 978))
            otherAmount(Amount(500))
            transactionType("00")
            transactionDate("250131")
            transactionTime("235959")
            transactionSequenceCounter(42)
            serialNumber("TERM0001")
            terminalFloorLimit("00002710")
            applicationVersionNumber("0002")
        }
        val tags = data.associate { it.tag.toString(16).uppercase() to it.valueBytes.toHexString() }
        assertEquals(
            mapOf(
                // start tags are kept unless set again
                "9F33" to "02", "9F02" to "000000123456", "5F2A" to "0978", "5F36" to "02",
                "9F03" to "000000000500", "9C" to "00", "9A" to "250131", "9F21" to "235959",
                "9F41" to "00000042", "9F1E" to "5445524D30303031", "9F1B" to "00002710", "9F09" to "0002",
            ),
            tags
        )
    }
}
