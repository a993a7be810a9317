package com.alnolix.ingp.secure.api

//Describes the reason for an manual entry abort
enum class ManualEntryError {
    //Manual entry aborted by user
    CANCEL,
    //Manual entry aborted by timeout
    TIMEOUT,
    //No layout found
    INVALID_LAYOUT,
    //Any other error
    UNKNOWN
}
