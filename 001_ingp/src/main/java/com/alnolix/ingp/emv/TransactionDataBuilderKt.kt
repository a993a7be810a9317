@file:JvmName("TransactionDataBuilderKt")

package com.alnolix.ingp.emv

import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.TagValues

fun buildTransactionData(
    startTags: List<TagValue> = emptyList(),
    block: TransactionDataBuilder.() -> Unit
): TagValues {
    val builder = TransactionDataBuilder(startTags)
    builder.block()
    return builder.build()
}
