/*
 * Collects EMV settings for one AID through a Kotlin builder DSL and turns them into an
 * EmvApplicationConfigValue. Raw TLVs and typed data elements go into a tag list, and CAPKs go
 * into a map keyed by index. Kernel id, DOLs, detection timeout and the quick-chip flag are plain
 * fields. Every typed setter goes through element() into tag(), so the last value set for a tag
 * wins.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.emv.kernel.ApplicationVersionNumberElement
import com.alnolix.ingp.emv.kernel.BiasedSelectionThresholdElement
import com.alnolix.ingp.emv.kernel.EmvDataElement
import com.alnolix.ingp.emv.kernel.TacDeclineElement
import com.alnolix.ingp.emv.kernel.TacDefaultElement
import com.alnolix.ingp.emv.kernel.TacOnlineElement
import com.alnolix.ingp.emv.kernel.TargetMaxPercentageElement
import com.alnolix.ingp.emv.kernel.TargetPercentageElement
import com.alnolix.ingp.emv.kernel.TerminalCapabilitiesElement
import com.alnolix.ingp.emv.kernel.TerminalFloorLimitElement
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.Capk
import com.alnolix.ingp.types.emv.CapkBuilder
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.iso7816.Aid

class ApplicationConfigBuilder(val aid: Aid, val partialAid: Boolean = true) {


    /**
     * Holds at most one TagValue per tag, because tag() removes any earlier entry before
     * appending.
     */
    var applicationTags: MutableList<TagValue> = mutableListOf<TagValue>()

    // when the existing CAPK stored by index, will overwrite
    var capkMap: MutableMap<Int, Capk> = mutableMapOf<Int, Capk>()

    /**
     * Starts as KernelId.EMV with the companion DDOL and TDOL defaults; udol stays null unless
     * udol() is called.
     */
    var kernelId = KernelId.EMV
    var ddol = DEFAULT_DDOL
    var tdol = DEFAULT_TDOL
    var udol: ByteArray? = null


    /**
     * Both stay null unless their setters run, and build() passes null through unchanged.
     */
    var detectionTimeoutMs: Int? = null
    var quickChip: Boolean? = null

    // add or overwrite existing TLV
    fun tag(tag: Long, value: ByteArray) {
        // Dropping the old entry first keeps one value per tag: setting 0x9F1A twice leaves only
        // the second value, now at the end of the list.
        applicationTags.removeAll { it.tag == tag }
        applicationTags.add(TagValue(tag, value))
    }

    fun tag(tag: String, value: String) {
        // Parses the tag as hex, so "9F1A" becomes 0x9F1A (40730); a non-hex tag makes toLong
        // throw NumberFormatException.
        tag(tag.toLong(16), value.hexToByteArray())
    }

    /**
     * Typed elements supply their own tag and encoded bytes, so the helpers below share tag()'s
     * overwrite rule.
     */
    fun element(element: EmvDataElement) {
        tag(element.tag, element.valueBytes)
    }

    fun biasedSelectionThreshold(amount: Long) { element(BiasedSelectionThresholdElement(amount)) }
    fun targetPercentage(pct: Int) { element(TargetPercentageElement(pct)) }
    fun targetMaxPercentage(pct: Int) { element(TargetMaxPercentageElement(pct)) }
    fun terminalFloorLimit(limit: String) { element(TerminalFloorLimitElement(limit)) }
    fun tacDefault(tac: String) { element(TacDefaultElement(tac)) }
    fun tacDenial(tac: String) { element(TacDeclineElement(tac)) }
    fun tacOnline(tac: String) { element(TacOnlineElement(tac)) }
    fun terminalCapabilities(capabilities: String) { element(TerminalCapabilitiesElement(capabilities)) }
    fun applicationVersionNumber(value: String) { element(ApplicationVersionNumberElement(value)) }

    fun capk(pk: Capk) {
        this.capkMap[pk.index] = pk
    }

    fun capk(block: CapkBuilder.() -> Unit) {
        // Builds a CAPK from the DSL block, then stores it under its index like any other.
        val pk = CapkBuilder().apply(block).build()
        capk(pk)
    }

    fun capks(pk: List<Capk>) {
        pk.forEach { capk(it) }
    }

    fun capks(vararg pk: Capk) {
        pk.forEach { capk(it) }
    }

    fun kernelId(value: KernelId) {
        kernelId = value
    }

    fun ddol(value: ByteArray) {
        this.ddol = value
    }

    fun tdol(value: ByteArray) {
        this.tdol = value
    }

    fun udol(value: ByteArray) {
        this.udol = value
    }

    fun detectionTimeoutMs(value: Int) {
        this.detectionTimeoutMs = value
    }

    fun quickChip(value: Boolean) {
        this.quickChip = value
    }

    fun build(): EmvApplicationConfigValue {
        return EmvApplicationConfigValue(
            aid = aid,
            partialAid = partialAid,
            applicationTags = applicationTags,
            capkMap = capkMap,
            kernelId = kernelId,
            ddol = ddol,
            tdol = tdol,
            udol = udol,
            detectionTimeout = detectionTimeoutMs,
            quickChip = quickChip,
        )
    }

    companion object {
        val DEFAULT_DDOL = "9F3704".hexToByteArray()
        val DEFAULT_TDOL = "".hexToByteArray()
        val DEFAULT_UDOL = "9F6A04".hexToByteArray()
        val DEFAULT_DETECTION_TIMEOUT_MS = 30_000
    }
}

fun buildApplicationConfig(
    aid: Aid,
    partial: Boolean = true,
    block: ApplicationConfigBuilder.() -> Unit,
): EmvApplicationConfigValue {
    // Creates a builder for the AID, runs the block on it, then builds once; e.g.
    // buildApplicationConfig(aid) { tacOnline(...) } yields a config carrying that TAC.
    return ApplicationConfigBuilder(aid, partial).apply(block).build()
}
