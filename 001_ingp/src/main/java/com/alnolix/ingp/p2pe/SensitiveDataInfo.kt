package com.alnolix.ingp.p2pe

/**
 * Data class that contains the sensitive data related information.
 *  @param panFirst6 PAN first 6 digitals
 * @param panLast4 PAN last 4 digitals
 * @param panLength panLength
 * @param track1Len track 1 data length
 * @param track2Len track 2 data length
 * @param cvv2ManualLen card CVV2 value length
 * @param chnLen card cardholder name length
 * @param panMode10Flag panMode10Flag
 * @param languageCode languageCode
 * @param extLanguageCode extLanguageCode
 * @param isCardExpired card expire or not
 * @param serviceCode service code
 */
data class SensitiveDataInfo(
    val panFirst6: String? = null,
    val panLast4: String? = null,
    val panLength: Int = 0,
    val track1Len: Int = 0,
    val track2Len: Int = 0,
    val cvv2ManualLen: Int = 0,
    val chnLen: Int = 0,
    val panMode10Flag: Boolean = false,
    val languageCode: String? = null,
    val extLanguageCode: String? = null,
    val isCardExpired: Boolean? = null,
    val serviceCode: String? = null
)
