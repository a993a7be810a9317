package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PCapk;
import com.alnolix.ingp.secure.api.PPinEntryResult;
import com.alnolix.ingp.secure.api.PPinVerifyResult;

/** Offline PIN entry and its verification by the card. */
interface IOfflinePinEntry {
    void cancelPinEntry();
    PPinEntryResult startPinEntry(int minPinLength, int maxPinLength, boolean allowBypass,
            int firstKeyEntryTimeout, int nextKeyEntryTimeout, boolean returnOnFirstKey);
    PPinEntryResult continuePinEntry();
    PPinVerifyResult verifyIccData(byte pinFormat, int icCardToken, byte verifyCommandFormat, in byte[] random,
            in PCapk publicKey);
}
