@file:JvmName("EmvConfigBuilderKt")

package com.alnolix.ingp.emv

/**
 * Helper function to build an [EmvConfigValue] by invoking the supplied [block] code on an [EmvConfigBuilder].
 */
fun buildEmvConfig(block: EmvConfigBuilder.() -> Unit): EmvConfigValue = EmvConfigBuilder().apply(block).build()

/**
 * See [buildEmvConfig].
 */
@Deprecated("use buildEmvConfig")
fun buildGlobalConfig(block: EmvConfigBuilder.() -> Unit): EmvConfigValue = buildEmvConfig(block)
