/*
 * Holds one raw data string, with no parsing or checks.
 */
package com.alnolix.ingp.types.iso7813

data class Track3(
    val data: String
)
