package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PinBlockFormat
import com.alnolix.ingp.dev.security.PinEntryResult

/**
 * This class represents an SDE PIN key
 */
interface SdePinKey {
    /**
     * Status of the key indicating if it is ready to be used.
     * This property should be checked prior to any operation on this key.
     */
    val status: KeyStatus

    /**
     * Activates the PIN entry keypad.
     *
     * @param format Format of the PIN block to produce if successful. This parameter is ignored for iUP250 with old firmware.
     * @param minPinLength  Minimum number of PIN digits accepted (this value must be between MIN_SUPPORTED_PIN_SIZE and MAX_SUPPORTED_PIN_SIZE).
     * @param maxPinLength Maximum number of PIN digits accepted (this value must be between MIN_SUPPORTED_PIN_SIZE and MAX_SUPPORTED_PIN_SIZE).
     * @param firstKeyEntryTimeout Timeout (in seconds) when waiting for the first key to be entered.
     * @param allowBypass Flag indicating whether a bypass PIN exit function is provided to the operator in case no PIN is available.
     * @param nextKeyEntryTimeout Timeout (in seconds) between two key entries once a key has been pressed (the timeout is reset for each keypad entry).
     *
     * @return A [PinEntryResult] if successful or null if there are no funds to perform the requested PIN entry.
     *
     * @throws P2peException if :
     * - invalid PIN block format
     * - Invalid profile ID
     * - Invalid parameter value
     * - Missing initialisation data
     * - A PIN entry is already in progress
     * - Key is disabled
     * - PIN entry operation issue (please use P2peException::getMessage()).
     */
    suspend fun startPinEntry(
        format: PinBlockFormat = PinBlockFormat.BLOCK_FORMAT_0,
        minPinLength: Int = 4,
        maxPinLength: Int = 12,
        allowBypass: Boolean = true,
        firstKeyEntryTimeout: Int = 30,
        nextKeyEntryTimeout: Int = 15,
    ): PinEntryResult?

    /**
     * Cancel a PIN entry previously started by [startPinEntry].
     *
     * This method should be called when is in suspend mode for [startPinEntry].
     *
     * @throws P2peException if missing initialization data or key is disabled or operation issue (please use P2peException::getMessage())
     */
    suspend fun cancelPinEntry()
}
