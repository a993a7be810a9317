/*
 * Assembles the tag-and-value list for a transaction. Each setter wraps its argument in a typed
 * element, and element turns that into a tag number and value bytes. Every write goes through tag,
 * which drops earlier entries with the same tag, so the last call for a tag wins. The mutable list
 * starts from startTags and is converted by build. buildTransactionData creates a builder, runs
 * the caller's block on it in order and returns the built result.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.emv.kernel.AmexContactlessReaderCapabilitiesElement
import com.alnolix.ingp.emv.kernel.AmexEnhancedContactlessReaderCapabilitiesElement
import com.alnolix.ingp.emv.kernel.ApplicationVersionNumberElement
import com.alnolix.ingp.emv.kernel.AuthAmountElement
import com.alnolix.ingp.emv.kernel.BiasedSelectionThresholdElement
import com.alnolix.ingp.emv.kernel.EmvDataElement
import com.alnolix.ingp.emv.kernel.MasterTransactionLimitCDVElement
import com.alnolix.ingp.emv.kernel.MasterTransactionLimitElement
import com.alnolix.ingp.emv.kernel.OtherAmountElement
import com.alnolix.ingp.emv.kernel.PureAidContactlessPreProcessingIndicatorsElement
import com.alnolix.ingp.emv.kernel.ServiceType
import com.alnolix.ingp.emv.kernel.ServiceTypeElement
import com.alnolix.ingp.emv.kernel.TacDeclineElement
import com.alnolix.ingp.emv.kernel.TacDefaultElement
import com.alnolix.ingp.emv.kernel.TacOnlineElement
import com.alnolix.ingp.emv.kernel.TargetMaxPercentageElement
import com.alnolix.ingp.emv.kernel.TargetPercentageElement
import com.alnolix.ingp.emv.kernel.TerminalFloorLimitElement
import com.alnolix.ingp.emv.kernel.TerminalSerialNumber
import com.alnolix.ingp.emv.kernel.TransactionCurrencyCodeElement
import com.alnolix.ingp.emv.kernel.TransactionCurrencyExponentElement
import com.alnolix.ingp.emv.kernel.TransactionDateElement
import com.alnolix.ingp.emv.kernel.TransactionSequenceCounterElement
import com.alnolix.ingp.emv.kernel.TransactionTimeElement
import com.alnolix.ingp.emv.kernel.TransactionTypeElement
import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.TagValues
import com.alnolix.ingp.types.ber.toTagValues

class TransactionDataBuilder(startTags: List<TagValue> = emptyList()) {

    /**
     * toMutableList makes a new list, so the caller's startTags list is not changed. Entries keep
     * insertion order, and a replaced tag moves to the end.
     */
    private var transactionTags = startTags.toMutableList()

    // Replaces any value already set for this tag
    fun tag(tag: Long, value: ByteArray) {
        // removeAll also clears duplicates that came in through startTags, so one entry per tag
        // remains after this call. For example, a start list holding tag X twice, followed by
        // tag(X, v), leaves a single X entry with value v at the end of the list.
        transactionTags.removeAll { it.tag == tag }
        transactionTags.add(TagValue(tag, value))
    }

    fun element(element: EmvDataElement) {
        // Every typed setter below funnels through here, so all of them share the replace-by-tag
        // rule.
        tag(element.tag, element.valueBytes)
    }

    fun transactionType(transactionType: String) {
        element(TransactionTypeElement(transactionType))
    }

    fun authAmount(amount: Amount) {
        // Three elements come from one Amount, so the amount, currency code and currency exponent
        // set here match each other. A later authAmount call overwrites all three.
        element(AuthAmountElement(amount.value))
        element(TransactionCurrencyCodeElement(amount.currencyCode))
        element(TransactionCurrencyExponentElement(amount.decimalShift))
    }

    fun otherAmount(amount: Amount) {
        // Unlike authAmount, this sets only the amount element. The currency code and exponent
        // stay as authAmount or startTags left them.
        element(OtherAmountElement(amount.value))
    }

    fun serialNumber(serialNumber: String) {
        element(TerminalSerialNumber(serialNumber))
    }

    fun transactionDate(date: String) {
        element(TransactionDateElement(date))
    }

    fun transactionTime(time: String) {
        element(TransactionTimeElement(time))
    }

    fun transactionSequenceCounter(counter: Int) {
        element(TransactionSequenceCounterElement(counter))
    }

    fun serviceType(serviceType: ServiceType) {
        element(ServiceTypeElement(serviceType))
    }

    fun pureAidPreProcessingIndicators(indicators: String) {
        element(PureAidContactlessPreProcessingIndicatorsElement(indicators))
    }

    fun biasedSelectionThreshold(amount: Long) {
        element(BiasedSelectionThresholdElement(amount))
    }

    fun targetPercentage(pct: Int) {
        element(TargetPercentageElement(pct))
    }

    fun targetMaxPercentage(pct: Int) {
        element(TargetMaxPercentageElement(pct))
    }

    fun terminalFloorLimit(limit: String) {
        element(TerminalFloorLimitElement(limit))
    }

    fun tacDefault(tac: String) {
        element(TacDefaultElement(tac))
    }

    fun tacDenial(tac: String) {
        element(TacDeclineElement(tac))
    }

    fun tacOnline(tac: String) {
        element(TacOnlineElement(tac))
    }

    fun masterTransactionLimit(limit: Long) {
        element(MasterTransactionLimitElement(limit))
    }

    fun masterTransactionLimitCDV(limit: Long) {
        element(MasterTransactionLimitCDVElement(limit))
    }

    fun amexCtlReaderCapabilities(capabilities: String) {
        element(AmexContactlessReaderCapabilitiesElement(capabilities))
    }
    fun amexEnhancedCtlReaderCapabilities(capabilities: String) {
        element(AmexEnhancedContactlessReaderCapabilitiesElement(capabilities))
    }

    fun applicationVersionNumber(value: String) {
        element(ApplicationVersionNumberElement(value))
    }

    /**
     * Reflects the tags set up to this point. Setter calls made after build do not affect a result
     * that was already returned.
     */
    fun build(): TagValues = transactionTags.toTagValues()
}

fun buildTransactionData(
    startTags: List<TagValue> = emptyList(),
    block: TransactionDataBuilder.() -> Unit
): TagValues {
    val builder = TransactionDataBuilder(startTags)
    // The block runs with the builder as receiver, so its calls apply in sequence, and later calls
    // override earlier ones for the same tag, including tags from startTags.
    builder.block()
    return builder.build()
}
