@file:JvmName("ApplicationConfigBuilderKt")

package com.alnolix.ingp.emv

import com.alnolix.ingp.types.iso7816.Aid

fun buildApplicationConfig(
    aid: Aid,
    partial: Boolean = true,
    block: ApplicationConfigBuilder.() -> Unit,
): EmvApplicationConfigValue {
    return ApplicationConfigBuilder(aid, partial).apply(block).build()
}
