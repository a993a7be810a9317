/*
 * Enumerates the kernel identifiers that a final selection result can report.
 */
package com.alnolix.ingp.emv

enum class KernelId {
    EMV,
    EMVCTLess,
    MASTER,
    VISA,
    AMEX,
    JCB,
    DISCOVER,
    PBOC,
    PURE,
    MIR,
    RUPAY,
    NSICC,
}
