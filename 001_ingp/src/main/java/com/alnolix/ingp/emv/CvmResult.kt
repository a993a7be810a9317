/*
 * Outcome of one CVM step and the next CvmAction; every field defaults to null or false.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.emv.Capk

data class CvmResult(
    val result: CvmActionResult? = null,
    val nextCvm: CvmAction? = null,
    val isEncryptedPinRequired: Boolean = false,
    val random: ByteArray? = null,
    val capk: Capk? = null,
    val error: EmvError? = null
)
