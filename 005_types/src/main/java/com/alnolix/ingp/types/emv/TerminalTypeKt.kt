@file:JvmName("TerminalTypeKt")

package com.alnolix.ingp.types.emv

/**
 * Check whether the integer value represents an EMV terminal type, range [0x0B-0x24]
 */
fun Int.isTerminalType(): Boolean =
        (this in 0x0B..0x10 || this in 0x15..0x1A || this in 0x22..0x24)

/**
 * Returns the [TerminalType] from the integer value; any unlisted value maps to
 * [TerminalType.UNATTENDED_CARDHOLDER_OFFLINE_ONLY]
 */
fun Int.toTerminalType(): TerminalType =
        when(this) {
            0x0B -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY
            0x0C -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE
            0x0D -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY
            0x0E -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY
            0x0F -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE
            0x10 -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY
            0x15 -> TerminalType.ATTENDED_MERCHANT_ONLINE_ONLY
            0x16 -> TerminalType.ATTENDED_MERCHANT_ONLINE_AND_OFFLINE
            0x17 -> TerminalType.ATTENDED_MERCHANT_OFFLINE_ONLY
            0x18 -> TerminalType.UNATTENDED_MERCHANT_ONLINE_ONLY
            0x19 -> TerminalType.UNATTENDED_MERCHANT_ONLINE_AND_OFFLINE
            0x1A -> TerminalType.UNATTENDED_MERCHANT_OFFLINE_ONLY
            0x22 -> TerminalType.UNATTENDED_CARDHOLDER_ONLINE_ONLY
            0x23 -> TerminalType.UNATTENDED_CARDHOLDER_ONLINE_AND_OFFLINE
            else -> TerminalType.UNATTENDED_CARDHOLDER_OFFLINE_ONLY
        }
