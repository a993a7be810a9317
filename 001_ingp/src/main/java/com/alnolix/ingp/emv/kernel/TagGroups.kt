/*
 * Holds fixed lists of EMV tags as Long values, each parsed from hex with toLong(16), so "9F02"
 * becomes 0x9F02 = 40706. onInitEMV is one flat list, while mandatoryOnFinalSelect gives each
 * KernelId its own list of required tags; both are built once, when the object is first used.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.emv.KernelId

object TagGroups {
    /**
     * Ten tags, kept in the order written, with no split by kernel.
     */
    val onInitEMV = listOf(
            "9F66", "DF06", "DF8124", "DF8123", "DF8126", "DF4C",
            "DF8142", "DF918B03", "DF918B02", "DF7F"
        ).map { tag: String -> tag.toLong(16) }
    /**
     * EMVCTLess, MIR, RUPAY and NSICC map to empty lists, so looking them up yields no tags rather
     * than null; a KernelId not listed here would give null from get.
     */
    val mandatoryOnFinalSelect: Map<KernelId, List<Long>> = mapOf(
        KernelId.EMV to listOf(
            "9F02", "9A", "9F21", "9F41", "9F35", "9F33",
            "9F40", "9F1A", "5F2A", "9C", "DF918104", "DF91810C",
            "DF91810D", "DF91810E"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.EMVCTLess to listOf(),

        KernelId.MASTER to listOf(
            "9F35", "9A", "9F21", "9F02", "9F1A", "5F2A",
            "DF8124","DF8125"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.VISA to listOf(
            "9F02", "9A", "9F21", "9F1A", "5F2A",
            "9F66"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.AMEX to listOf(
            "9F35", "9F33", "9F6D", "9F6E", "9F1A", "5F2A",
            "9C", "9F02", "9A", "9F21"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.JCB to listOf(
            "9F02", "9C", "9F35", "DF918404", "DF918408", "9F1A",
            "5F2A", "5F36", "9A", "9F21"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.DISCOVER to listOf(
            "9F02", "9F03", "9F35", "9F33", "9F1A",
            "5F2A", "9C", "9A", "9F21"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.PBOC to listOf(
            "9F02", "9A", "9F21", "9F41", "5F2A",
            "9C", "9F66"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.PURE to listOf(
            "9F02", "9A", "9F21", "9F41", "9F1A", "5F2A",
            "9C", "9F09", "DF918104", "DF918B09"
        ).map { tag: String -> tag.toLong(16) },

        KernelId.MIR to listOf(),
        KernelId.RUPAY to listOf(),
        KernelId.NSICC to listOf()
    )
}
