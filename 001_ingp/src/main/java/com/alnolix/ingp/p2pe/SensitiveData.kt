package com.alnolix.ingp.p2pe

import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.iso7813.RawMagStripe
import java.util.Calendar

/**
 * Object to store mag Stripe or ICC sensitive data.
 */
class SensitiveData(var track1Ms: String? = null,
                    var track2Ms: String? = null,
                    var track3Ms: String? = null,
                    var panManual: String? = null,
                    var expDateManual: String? = null,
                    var chnManual: String? = null,
                    var cvv2Manual: String? = null,
                    var panFromKernel: String? = null,
                    val emvTag: MutableMap<Long, ByteArray> = mutableMapOf()) {

    //
    // card related methods
    //

    /**
     * Get the Pan from Track1 MS
     */
    public fun getPanFromTrack1Ms(): String? {
        // The track is parsed again on each call, so results follow later changes to track1Ms and
        // clear().
        return RawMagStripe(track1Ms).track1?.pan
    }

    /**
     * Get the Expiration Date from Track1 MS
     */
    public fun getExpDateFromTrack1Ms(): String? {
        return RawMagStripe(track1Ms).track1?.expirationDate
    }

    /**
     * Get the Name from Track1 MS
     */
    public fun getChnFromTrack1Ms(): String? {
        return RawMagStripe(track1Ms).track1?.name
    }


    /**
     * Get the Pan from Track2 MS
     */
    public fun getPanFromTrack2Ms(): String? {
        // Null is passed for track 1 so that only track 2 is parsed.
        return RawMagStripe(null, track2Ms).track2?.pan
    }

    /**
     * Get the Exp Date from Track2 MS
     */
    public fun getExpDateFromTrack2Ms(): String? {
        return RawMagStripe(null, track2Ms).track2?.expirationDate
    }

    //
    // ICC related methods
    //

    /**
     * convert the BCD bytes to a String, dropping the trailing '?' padding
     */
    private fun toItemString(bytes: ByteArray): String {
        // Decoded as BCD digits, unlike the track 1 tags, which are read as character bytes.
        return bytes.bcdToString().trimEnd('?')
    }

    /**
     * get TAG_5F21, then TAG_56 if not found
     */
    public fun getTrack1Icc(): String? {
        // The first tag present wins. A present but empty tag gives "" and does not fall back to
        // TAG_56.
        return emvTag[SensitiveEmvTag.TAG_5F21.tag]?.let { String(it) }
            ?: emvTag[SensitiveEmvTag.TAG_56.tag]?.let { String(it) }
    }

    /**
     * get EMV_TRACK_2_EQU_DATA, then TAG_5F22 if not found, then TAG_9F68 if not found
     */
    public fun getTrack2Icc(): String? {
        // The first tag present wins, even if it decodes to "", because ?: only falls through on
        // null.
        return emvTag[SensitiveEmvTag.EMV_TRACK_2_EQU_DATA.tag]
            ?.let { item -> toItemString(item) }
            ?: emvTag[SensitiveEmvTag.TAG_5F22.tag]
                ?.let { item -> toItemString(item) }
            ?: emvTag[SensitiveEmvTag.TAG_9F68.tag]
                ?.let { item -> toItemString(item) }
    }

    /**
     * 1) First choice is get Pan from EMV_APPLI_PAN field
     * 2) Second choice is get Pan from Track2 data
     */
    public fun getPanIcc(): String? {
        // With no '=' in the track 2 data, substringBefore returns the whole string as the PAN.
        return emvTag[SensitiveEmvTag.EMV_APPLI_PAN.tag]
            ?.let { item -> toItemString(item) }
            ?: getTrack2Icc()
                ?.substringBefore('=') // value else null
    }

    /**
     * Get the Expiry date from the Pan section
     */
    public fun getExpDateIcc(): String? {
        // With no '=', substringAfter returns the whole string, so the first four PAN digits come
        // back. For example, "4111111111111111=2512101" gives "2512".
        return getTrack2Icc()?.substringAfter('=')
            ?.take(4)
    }

    /**
     * Get Chn from EMV_CARDHOLDER_NAME first, then EMV_CARDHOLDER_NAME_EXTENDED
     */
    public fun getChnIcc(): String? {
        return emvTag[SensitiveEmvTag.EMV_CARDHOLDER_NAME.tag]
            ?.let { String(it) } ?: emvTag[SensitiveEmvTag.EMV_CARDHOLDER_NAME_EXTENDED.tag]?.let { String(it) }
    }

    /**
     * Get Name from Track1 data and must at least have two '^' field separate
     */
    public fun getChnFromTrack1Icc(): String? {
        // return the value if find, if not return itself
        return getTrack1Icc()
            ?.substringAfter('^')
            ?.substringBefore('^')
            ?: ""
    }


    /**
     * 1. First priorty if from ICC
     * 2. Seocond priorty if from MS
     * 3. Third priorty if from manual data entry
     * 4. Last from the kernel
     */
    public fun getPan(): String? {
        // Only track 2 is consulted for the mag stripe here. Track 1 is not a fallback, unlike
        // getPanFromMs.
        return getPanIcc() ?: getPanFromTrack2Ms() ?: panManual ?: panFromKernel
    }

    /**
     * Get the Pan from Mag Stripe, Track2 first, then Track1
     */
    public fun getPanFromMs(): String? {
        return getPanFromTrack2Ms() ?: getPanFromTrack1Ms()
    }

    /**
     * for SDE to send encrypt buffer to SDE
     */
    public fun itemForSde(item: SensitiveDataItem): String {
        // missing items are sent as an empty string
        return (when (item) {
            // The when has no else branch, so a new SensitiveDataItem constant will not compile
            // until it is mapped here.
            SensitiveDataItem.TRACK1_MS -> track1Ms
            SensitiveDataItem.TRACK1_ICC -> getTrack1Icc()
            SensitiveDataItem.TRACK2_MS -> track2Ms
            SensitiveDataItem.TRACK2_ICC -> getTrack2Icc()
            SensitiveDataItem.TRACK3_MS -> track3Ms
            SensitiveDataItem.PAN_ICC -> getPanIcc()
            SensitiveDataItem.PAN_FROM_TRACK1_MS -> getPanFromTrack1Ms()
            SensitiveDataItem.PAN_FROM_TRACK2_MS -> getPanFromTrack2Ms()
            SensitiveDataItem.PAN_MANUAL -> panManual
            SensitiveDataItem.EXPIRY_DATE_ICC -> getExpDateIcc()
            SensitiveDataItem.EXPIRY_DATE_FROM_TRACK1_MS -> getExpDateFromTrack1Ms()
            SensitiveDataItem.EXPIRY_DATE_FROM_TRACK2_MS -> getExpDateFromTrack2Ms()
            SensitiveDataItem.EXPIRY_DATE_MANUAL -> expDateManual
            SensitiveDataItem.CHN_ICC -> getChnIcc()
            SensitiveDataItem.CHN_FROM_TRACK1_MS -> getChnFromTrack1Ms()
            SensitiveDataItem.CHN_MANUAL -> chnManual
            SensitiveDataItem.CVV2_MANUAL -> cvv2Manual
            SensitiveDataItem.PAN_FROM_KERNEL -> panFromKernel
        }) ?: ""
    }

    /**
     * Get corresponding CVV2 from Service code from track2Icc
     * Helper function. Return null if track2Icc cannot be split according to =,
     * an empty string if the discretionary data is too short
     */
    public fun cvvFromTrack2Icc(): String? {
        return try {
            // Characters at index 5 to 7 of the discretionary data, e.g. "1234567890" gives "678".
            // Data shorter than 8 throws, which is mapped to "".
            RawMagStripe(null, getTrack2Icc())
                .track2
                ?.discretionaryData?.substring(5, 8)
        } catch (e: StringIndexOutOfBoundsException) {
            ""
        }
    }

    /**
     * Get corresponding CVV2 from Service code from track2 Ms
     * Helper function. Return null if track2Ms cannot be split according to =
     */
    public fun cvvFromTrack2Ms(): String? {
        return try {
            RawMagStripe(null, track2Ms)
                .track2
                ?.discretionaryData?.substring(5, 8)
        } catch (e: StringIndexOutOfBoundsException) {
            // Unlike cvvFromTrack2Icc, too-short data gives null here, the same result as a track
            // without '='.
            null
        }
    }

    //
    // common methods
    //

    /**
     * Clear all sensitive card data.
     * Should always be called as soon as it is used / not used anymore.
     */
    public fun clear() {
        track1Ms = null
        track2Ms = null
        track3Ms = null
        panManual = null
        expDateManual = null
        chnManual = null
        cvv2Manual = null
        panFromKernel = null
        // emvTag is a val and is emptied in place, so anyone holding this map sees it cleared too.
        emvTag.clear()
    }

    /* **************** */
    /* For extra use ...*/
    /* **************** */

    /**
     * Check Pan Luhn10 algorithm
     */
    public fun isPanMode10(pan: String?): Boolean {
        if (pan.isNullOrEmpty()) return false
        var sum = 0
        var alt = false

        // Walks from the rightmost digit, doubling every second digit from the right.
        for (index in pan.length - 1 downTo 0) {
            // Each character must be a digit. Anything else makes toInt throw
            // NumberFormatException rather than return false.
            var value = pan.substring(index, index + 1).toInt()
            if (alt) {
                value *= 2
                // Equal to summing the two digits, e.g. 8 * 2 = 16 becomes 7.
                if (value > 9) {
                    value -= 9
                }
            }
            sum += value
            alt = !alt //switch the alternate coefficient for the next digit
        }
        // For "18": 8 + (1 * 2) = 10, so it is valid.
        return sum % 10 == 0
    }

    /**
     * Check the card expired or not
     */
    public fun isCardExpired(readMode: Int): Boolean? {
        // Null when the mode is unknown or no track data is present. Track 2 is preferred over
        // track 1.
        return when (readMode) {

            SensitiveDataMode.MSR_SWIPE.mode -> {
                if(!track2Ms.isNullOrEmpty())
                    // Calendar.MONTH is zero-based, so +1 gives 1 to 12.
                    RawMagStripe(null, track2Ms).track2?.isExpired(
                        year = Calendar.getInstance().get(Calendar.YEAR),
                        month = Calendar.getInstance().get(Calendar.MONTH) + 1)
                else if (!track1Ms.isNullOrEmpty() )
                    RawMagStripe(track1Ms).track1?.isExpired(
                        year = Calendar.getInstance().get(Calendar.YEAR),
                        month = Calendar.getInstance().get(Calendar.MONTH) + 1)
                else
                    null
            }

            SensitiveDataMode.CHIP_CARD.mode -> {
                if(!getTrack2Icc().isNullOrEmpty())
                    RawMagStripe(null, getTrack2Icc()).track2?.isExpired(
                        year = Calendar.getInstance().get(Calendar.YEAR),
                        month = Calendar.getInstance().get(Calendar.MONTH) + 1)
                else if (!getTrack1Icc().isNullOrEmpty())
                    RawMagStripe(getTrack1Icc()).track1?.isExpired(
                        year = Calendar.getInstance().get(Calendar.YEAR),
                        month = Calendar.getInstance().get(Calendar.MONTH) + 1)
                else
                    null
            }

            SensitiveDataMode.MANUAL_ENTRY.mode -> {
                if(!panManual.isNullOrEmpty() && !expDateManual.isNullOrEmpty())
                    // A track 2 string "PAN=EXP" is built so the track 2 parser handles the manual
                    // entry. This means expDateManual must follow the track 2 expiry layout, e.g.
                    // "4111111111111111=2512".
                    RawMagStripe(null, "$panManual=$expDateManual")
                        .track2
                        ?.isExpired(
                            year = Calendar.getInstance().get(Calendar.YEAR),
                            month = Calendar.getInstance().get(Calendar.MONTH) + 1)
                else
                    null
            }
            else -> null
        }
    }

    /**
     * Get the Language code from discretionary data
     */
    public fun getLanguageCode(readMode : Int) : String? {

        // A single character is zero-padded, "7" becomes "07". Null or "" gives null.
        fun padStartTo2(code: String?): String? {
            return if (!code.isNullOrEmpty()) code.padStart(2, '0')
            else null
        }

        // Manual entry has no discretionary data, so it falls to null.
        return padStartTo2(when (readMode) {

            SensitiveDataMode.MSR_SWIPE.mode -> {
                 if (!track2Ms.isNullOrEmpty())
                     // The last two characters of the discretionary data. getInfo splits them into
                     // languageCode and extLanguageCode, so "12" gives "1" and "2".
                     RawMagStripe(null, track2Ms).track2?.discretionaryData?.takeLast(2)
                 else
                     null
            }

            SensitiveDataMode.CHIP_CARD.mode -> {
                 if (!getTrack2Icc().isNullOrEmpty())
                     RawMagStripe(null, getTrack2Icc()).track2?.discretionaryData?.takeLast(2)
                 else
                     null
            }
            else -> null
        })
    }

    /**
     * Get the service code from track 2, or from track 1 if track 2 is empty
     */
    public fun getServiceCode(readMode: Int): String? {
        // Null for manual entry or unknown modes. Track 2 is preferred over track 1.
        return when (readMode) {
            SensitiveDataMode.MSR_SWIPE.mode -> {
                if (!track2Ms.isNullOrEmpty())
                    RawMagStripe(null, track2Ms).track2?.serviceCode
                else if (!track1Ms.isNullOrEmpty() )
                    RawMagStripe(track1Ms).track1?.serviceCode
                else
                    null
            }

            SensitiveDataMode.CHIP_CARD.mode -> {
                if (!getTrack2Icc().isNullOrEmpty())
                    RawMagStripe(null, getTrack2Icc()).track2?.serviceCode
                else if (!getTrack1Icc().isNullOrEmpty())
                    RawMagStripe(getTrack1Icc()).track1?.serviceCode
                else
                    null
            }
            else -> null
        }
    }

    /**
     * Get sensitive data info
     */
    fun getInfo(mode: Int): SensitiveDataInfo? {
        return when (mode) {
            SensitiveDataMode.MSR_SWIPE.mode -> {
                // take(6) and takeLast(4) do not throw on a short PAN. A 4-digit PAN is returned
                // whole by both.
                SensitiveDataInfo(
                    panFirst6 = getPanFromMs()?.take(6),
                    panLast4 = getPanFromMs()?.takeLast(4),
                    panLength = getPanFromMs()?.length ?: 0,
                    track1Len = track1Ms?.length ?: 0,
                    track2Len = track2Ms?.length ?: 0,
                    cvv2ManualLen = cvv2Manual?.length ?: 0,
                    chnLen = getChnFromTrack1Ms()?.length ?: 0,
                    panMode10Flag = isPanMode10(getPanFromMs()),
                    // the language code comes from the discretionary data of track 2
                    languageCode = getLanguageCode(mode)?.take(1),
                    extLanguageCode = getLanguageCode(mode)?.takeLast(1),
                    isCardExpired = isCardExpired(mode),
                    serviceCode = getServiceCode(mode)
                )
            }

            SensitiveDataMode.CHIP_CARD.mode -> {
                // chnLen uses the track 1 name, not the EMV cardholder name tags. A missing track
                // 1 gives "" and so 0.
                SensitiveDataInfo(
                    panFirst6 = getPanIcc()?.take(6),
                    panLast4 = getPanIcc()?.takeLast(4),
                    panLength = getPanIcc()?.length ?: 0,
                    track1Len = getTrack1Icc()?.length ?: 0,
                    track2Len = getTrack2Icc()?.length ?: 0,
                    cvv2ManualLen = cvv2Manual?.length ?: 0,
                    chnLen = getChnFromTrack1Icc()?.length ?: 0,
                    panMode10Flag = isPanMode10(getPanIcc()),
                    // the language code comes from the discretionary data of track 2
                    languageCode = getLanguageCode(mode)?.take(1),
                    extLanguageCode = getLanguageCode(mode)?.takeLast(1),
                    isCardExpired = isCardExpired(mode),
                    serviceCode = getServiceCode(mode)
                )
            }

            SensitiveDataMode.MANUAL_ENTRY.mode -> {
                // Fields not passed keep the SensitiveDataInfo constructor defaults.
                SensitiveDataInfo(
                    panFirst6 = panManual?.take(6),
                    panLast4 = panManual?.takeLast(4),
                    panLength = panManual?.length ?: 0,
                    cvv2ManualLen = cvv2Manual?.length ?: 0,
                    panMode10Flag = isPanMode10(panManual),
                    isCardExpired = isCardExpired(mode)
                )
            }

            SensitiveDataMode.LOCAL_STORAGE_DATA.mode-> {
                // No card data is read for this mode, so only the defaults are reported.
                SensitiveDataInfo()
            }

            else -> null

        }
    }

}
