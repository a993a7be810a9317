@file:JvmName("CapkBuilderKt")

package com.alnolix.ingp.types.emv

/**
 * Helper function that facilitates the creation of a [Capk]
 * in a nice [apply] style
 *
 * @param block builder's initialisation lambda function
 */
fun buildCapk(block: CapkBuilder.() -> Unit): Capk{
    val builder = CapkBuilder()
    block(builder)
    return builder.build()
}
