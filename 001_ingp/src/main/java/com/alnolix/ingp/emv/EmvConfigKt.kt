@file:JvmName("EmvConfigKt")

package com.alnolix.ingp.emv

/**
 * Emv configuration.
 */
@Deprecated("use EmvConfig")
typealias GlobalConfig = EmvConfig

/**
 * Emv configuration preset.
 */
@Deprecated("use EmvConfigValue")
typealias PresetGlobalConfig = EmvConfigValue

/**
 * Mutable holder of an emv configuration preset.
 */
@Deprecated("use EmvConfigHolder")
typealias DynamicConfig = EmvConfigHolder

/**
 * Emv application configuration.
 */
@Deprecated("use EmvApplicationConfig")
typealias ApplicationConfig = EmvApplicationConfig

/**
 * Emv application configuration preset.
 */
@Deprecated("use EmvApplicationConfigValue")
typealias PresetApplicationConfig = EmvApplicationConfigValue
