package com.alnolix.ingp.p2pe

/**
 * Enum class to represent the type of sensitive data modes supported.
 * @param mode the mode value of sensitive data
 */
enum class SensitiveDataMode (val mode: Int) {
    /**
     * mode is fixed per entry and starts at 1, whatever the declaration order.
     */
    MSR_SWIPE(1),
    MANUAL_ENTRY(2),
    CHIP_CARD(3),
    LOCAL_STORAGE_DATA(4)
}
