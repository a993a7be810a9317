/*
 * Holds script result bytes or an error; both default to null.
 */
package com.alnolix.ingp.emv

data class TapForScriptsResult(
    val scriptResult: ByteArray? = null,
    val error: EmvError? = null
)
