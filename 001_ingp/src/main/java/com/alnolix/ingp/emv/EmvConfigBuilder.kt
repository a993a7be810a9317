package com.alnolix.ingp.emv

import com.alnolix.ingp.emv.kernel.AdditionalTerminalCapabilitiesElement
import com.alnolix.ingp.emv.kernel.AmexContactlessReaderCapabilitiesElement
import com.alnolix.ingp.emv.kernel.AmexEnhancedContactlessReaderCapabilitiesElement
import com.alnolix.ingp.emv.kernel.ApplicationVersionNumberElement
import com.alnolix.ingp.emv.kernel.BiasedSelectionThresholdElement
import com.alnolix.ingp.emv.kernel.ContactlessPosImplementationOptionsElement
import com.alnolix.ingp.emv.kernel.EmvDataElement
import com.alnolix.ingp.emv.kernel.KernelCapabilitiesElement
import com.alnolix.ingp.emv.kernel.MasterTransactionLimitCDVElement
import com.alnolix.ingp.emv.kernel.MasterTransactionLimitElement
import com.alnolix.ingp.emv.kernel.ReaderConfigurationParametersElement
import com.alnolix.ingp.emv.kernel.TacDeclineElement
import com.alnolix.ingp.emv.kernel.TacDefaultElement
import com.alnolix.ingp.emv.kernel.TacOnlineElement
import com.alnolix.ingp.emv.kernel.TargetMaxPercentageElement
import com.alnolix.ingp.emv.kernel.TargetPercentageElement
import com.alnolix.ingp.emv.kernel.TerminalCapabilitiesElement
import com.alnolix.ingp.emv.kernel.TerminalCountryCodeElement
import com.alnolix.ingp.emv.kernel.TerminalFloorLimitElement
import com.alnolix.ingp.emv.kernel.TerminalInterchangeProfileElement
import com.alnolix.ingp.emv.kernel.TerminalTypeElement
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.emv.SelectionMethod
import com.alnolix.ingp.types.emv.TerminalType
import com.alnolix.ingp.types.iso7816.Aid

/**
 * Emv configuration builder.
 *
 * param [terminalApplications] [EmvApplicationConfig] of each AID supported by the terminal.
 */
class EmvConfigBuilder {
    /**
     * Others Global Emv configuration.
     *
     * [TagValue] of Emv configuration.
     */
    var globalTags: MutableList<TagValue> = mutableListOf()

    /**
     * Terminal applications.
     *
     * Set of [EmvApplicationConfig] differentiating AIDs and kernel ID.
     */
    var terminalApplications: MutableList<EmvApplicationConfig> = mutableListOf()

    /**
     * Application selection method.
     */
    var applicationSelectionMethod: SelectionMethod = SelectionMethod.PSE_THEN_AID

    /**
     * Flag activating or not logs retrieval after transaction.
     */
    var flagIccLog: Boolean? = null

    /**
     * Sets [tag] to the specified [value].
     */
    fun tag(tag: Long, value: ByteArray) {
        // Drop any earlier value of this tag so each tag appears at most once and the last call
        // wins. Tags compare as numbers, so tag("9F1A", ...) and tag(0x9F1A, ...) both resolve to
        // 40730 and replace each other.
        globalTags.removeAll { it.tag == tag }
        // Appended after the removal, so a replaced tag moves to the end of globalTags instead of
        // keeping its old position.
        globalTags.add(TagValue(tag, value))
    }

    /**
     * Sets [tag] (hexadecimal) to the specified hexadecimal [value].
     */
    fun tag(tag: String, value: String) = tag(tag.toLong(16), value.hexToByteArray())

    /**
     * Sets the tag of [element] to its value.
     */
    fun element(element: EmvDataElement) = tag(element.tag, element.valueBytes)

    /**
     * Sets [TERMINAL_TYPE] to the specified [terminalType].
     */
    fun terminalType(terminalType: TerminalType) = element(TerminalTypeElement(terminalType))

    /**
     * Sets [TERMINAL_CAPABILITIES] to the specified [capabilities].
     */
    fun terminalCapabilities(capabilities: String) = element(TerminalCapabilitiesElement(capabilities))

    /**
     * Sets [ADDITIONAL_TERMINAL_CAPABILITIES] to the specified [capabilities].
     */
    fun additionalTerminalCapabilities(capabilities: String) =
        element(AdditionalTerminalCapabilitiesElement(capabilities))

    /**
     * Sets [TERMINAL_COUNTRY_CODE] to the specified [countryCode].
     */
    fun terminalCountryCode(countryCode: String) = element(TerminalCountryCodeElement(countryCode))

    /**
     * Sets [TERMINAL_COUNTRY_CODE] to the specified [countryCode].
     */
    fun terminalCountryCode(countryCode: Int) = element(TerminalCountryCodeElement(countryCode))

    /**
     * Sets [BIASED_SELECTION_THRESHOLD] to the specified [amount].
     */
    fun biasedSelectionThreshold(amount: Long) = element(BiasedSelectionThresholdElement(amount))

    /**
     * Sets [TARGET_PERCENTAGE] to the specified [pct].
     */
    fun targetPercentage(pct: Int) = element(TargetPercentageElement(pct))

    /**
     * Sets [TARGET_MAX_PERCENTAGE] to the specified [pct].
     */
    fun targetMaxPercentage(pct: Int) = element(TargetMaxPercentageElement(pct))

    /**
     * Sets [TERMINAL_FLOOR_LIMIT] to the specified [limit].
     */
    fun terminalFloorLimit(limit: String) = element(TerminalFloorLimitElement(limit))

    /**
     * Sets [MASTER_TRANSACTION_LIMIT] to the specified [limit].
     */
    fun masterTransactionLimit(limit: Long) = element(MasterTransactionLimitElement(limit))

    /**
     * Sets [MASTER_TRANSACTION_LIMIT_CDV] to the specified [limit].
     */
    fun masterTransactionLimitCDV(limit: Long) = element(MasterTransactionLimitCDVElement(limit))

    /**
     * Sets [CONTACTLESS_POS_IMPLEMENTATION_OPTIONS] to the specified [options].
     */
    fun contactlessPosImplementationOptions(options: String) =
        element(ContactlessPosImplementationOptionsElement(options))

    /**
     * Sets [KERNEL_CAPABILITIES] to the specified [capabilities].
     */
    fun kernelCapabilities(capabilities: String) = element(KernelCapabilitiesElement(capabilities))

    /**
     * Sets [TERMINAL_INTERCHANGE_PROFILE] to the specified [profile].
     */
    fun terminalInterchangeProfile(profile: String) = element(TerminalInterchangeProfileElement(profile))

    /**
     * Sets [READER_CONFIGURATION_PARAMETERS] to the specified [parameters].
     */
    fun readerConfigurationParameters(parameters: String) =
        element(ReaderConfigurationParametersElement(parameters))

    /**
     * Sets [TAC_DEFAULT] to the specified [tac].
     */
    fun tacDefault(tac: String) = element(TacDefaultElement(tac))

    /**
     * Sets [TAC_DECLINE] to the specified [tac].
     */
    fun tacDenial(tac: String) = element(TacDeclineElement(tac))

    /**
     * Sets [TAC_ONLINE] to the specified [tac].
     */
    fun tacOnline(tac: String) = element(TacOnlineElement(tac))

    /**
     * Sets [AMEX_CONTACTLESS_READER_CAPABILITIES] to the specified [capabilities].
     */
    fun amexCtlReaderCapabilities(capabilities: String) =
        element(AmexContactlessReaderCapabilitiesElement(capabilities))

    /**
     * Sets [AMEX_ENHANCED_CONTACTLESS_READER_CAPABILITIES] to the specified [capabilities].
     */
    fun amexEnhancedCtlReaderCapabilities(capabilities: String) =
        element(AmexEnhancedContactlessReaderCapabilitiesElement(capabilities))

    /**
     * Sets [APPLICATION_VERSION_NUMBER] to the specified [value].
     */
    fun applicationVersionNumber(value: String) = element(ApplicationVersionNumberElement(value))

    /**
     * Adds [app] to terminal application list, replacing any entry with the same AID and kernel ID.
     */
    fun terminalApplication(app: EmvApplicationConfig) {
        // Entries are keyed by AID and kernel ID together. The same AID with a different kernel ID
        // stays as a separate entry, while a repeat of both replaces the older entry.
        terminalApplications.removeAll { it.aid == app.aid && it.kernelId == app.kernelId }
        // As with tags, a replacement goes to the end, so list order follows the most recent
        // additions.
        terminalApplications.add(app)
    }

    /**
     * Adds application to terminal application list with specified [aid]
     * It initializes [EmvApplicationConfig] with
     * [ApplicationConfigBuilder] via a lambda expression that is invoked within the builder.
     *
     * @param aid [Aid] of the application.
     * @param partial whether the match may be performed on a partial [Aid].
     * @param block Lambda expression invoked within the builder.
     */
    fun terminalApplication(aid: Aid, partial: Boolean = true, block: ApplicationConfigBuilder.() -> Unit) {
        // The block runs on a fresh builder for this AID, and the result goes through the
        // replacing overload, so a second call for the same AID and kernel ID overwrites the
        // first. Leaving out partial means partial AID matching is allowed.
        terminalApplication(ApplicationConfigBuilder(aid, partial).apply(block).build())
    }

    /**
     * Adds application to terminal application list with specified [aid]
     * It initializes [EmvApplicationConfig] with
     * [ApplicationConfigBuilder] via a lambda expression that is invoked within the builder.
     *
     * @param aid [Aid] of the application.
     * @param partial whether the match may be performed on a partial [Aid].
     * @param block Lambda expression invoked within the builder.
     */
    fun terminalApplication(aid: String, partial: Boolean = true, block: ApplicationConfigBuilder.() -> Unit) =
        terminalApplication(Aid(aid), partial, block)

    /**
     * Adds each of the specified [apps] to [terminalApplications].
     */
    fun terminalApplications(apps: List<EmvApplicationConfig>) = apps.forEach { terminalApplication(it) }

    /**
     * Adds each of the specified [apps] to [terminalApplications].
     */
    fun terminalApplications(vararg apps: EmvApplicationConfig) = apps.forEach { terminalApplication(it) }

    /**
     * Sets [flagIccLog] to the specified [value].
     */
    fun flagIccLog(value: Boolean) {
        // This setter can only give true or false. To return to null, the starting value, assign
        // the property directly.
        flagIccLog = value
    }

    /**
     * Sets [applicationSelectionMethod] to the specified [method].
     */
    fun selectionMethod(method: SelectionMethod) {
        applicationSelectionMethod = method
    }

    /**
     * Build emv configuration.
     *
     * @return object configured.
     */
    fun build(): EmvConfigValue {
        // Settings never touched keep their defaults: PSE_THEN_AID for the selection method and
        // null for flagIccLog. Lists carry tags and applications in last-set order.
        return EmvConfigValue(
            globalTags,
            terminalApplications,
            applicationSelectionMethod,
            flagIccLog,
        )
    }
}

/**
 * Helper function to build an [EmvConfigValue] by invoking the supplied [block] code on an [EmvConfigBuilder].
 */
fun buildEmvConfig(block: EmvConfigBuilder.() -> Unit): EmvConfigValue = EmvConfigBuilder().apply(block).build()

/**
 * See [buildEmvConfig].
 */
@Deprecated("use buildEmvConfig")
fun buildGlobalConfig(block: EmvConfigBuilder.() -> Unit): EmvConfigValue = buildEmvConfig(block)
