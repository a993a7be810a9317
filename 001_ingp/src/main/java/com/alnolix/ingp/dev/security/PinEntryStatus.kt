package com.alnolix.ingp.dev.security

/**
 * Carried as PinEntryResult.status. Of these values, only PIN_AVAILABLE is described as having an
 * encrypted PIN.
 */
enum class PinEntryStatus{
PIN_AVAILABLE, //if the pin has been typed by user and successfully encrypted with the card number
PIN_BYPASS, //if the user passed the pin entry running with no PIN
CANCEL, //if user cancelled the operation
TIMEOUT, //if the operation was not completed within time limit
MISSING_PAN, //if the operation was executed with no PAN provided
PINPAD_ERROR, //internal pinpad error
NEXT //pin entry operation ended, but it cannot be definitive

}
