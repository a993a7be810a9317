package com.alnolix.ingp.p2pe

/**
 * Enum class to represent the type of sensitive emv tags.
 * @param tag the emv tag value
 */
enum class SensitiveEmvTag (val tag: Long) {
    TAG_5F21(0x5F21),
    TAG_56(0x56),
    EMV_TRACK_2_EQU_DATA(0x57),
    TAG_5F22(0x5F22),
    TAG_9F68(0x9F68),
    EMV_APPLI_PAN(0x5A),
    EMV_CARDHOLDER_NAME(0x5F20),
    EMV_CARDHOLDER_NAME_EXTENDED(0x9F0B),
    EMV_TRACK_1_DISCRET_DATA(0x9F1F),
    /**
     * Tag numbers span one to three bytes, e.g. 0xDF812A = 14647594; Long holds each unchanged.
     */
    TAG_DF812A(0xDF812A),
    EMV_TRACK_2_DISCRET_DATA(0x9F20),
    TAG_DF812B(0xDF812B)

}
