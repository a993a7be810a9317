package com.alnolix.ingp.p2pe

/**
 * Defines the modes of operation for the SDE Job.
 */
enum class SDEJobType {
    /**
     * Default mode for SDE jobs. Can be used to show the cardholder information and enter PIN,
     * or to enter PIN without showing cardholder information.
     */
    JOB_TYPE_STANDARD,

    /**
     * Mode for SDE EMV jobs. It requires the engine to guide the user through the card detection
     * and EMV transaction process steps, and is the main difference with job type STANDARD.
     * In this mode, PIN entry option is automatically provided by the engine (i.e. the entry
     * box is automatically displayed after this step). EMV and PIN entry will result in a single
     * storing of the relevant data (sensitive or not). Note: for security reasons, all data
     * acquired during EMV tag retrieval will be encrypted.
     */
    JOB_TYPE_EMV,
}
