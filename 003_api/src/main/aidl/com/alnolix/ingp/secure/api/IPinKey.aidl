package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PPinBlockFormat;
import com.alnolix.ingp.secure.api.PPinEntryResult;

/** PIN key of the secure element: online PIN entry. */
interface IPinKey {
    PKeyStatus getStatus();
    void cancelPinEntry();
    PPinEntryResult continuePinEntry();
    PPinEntryResult startPinEntry(in PPinBlockFormat format, String pan, int minPinLength, int maxPinLength,
            boolean allowBypass, int firstKeyEntryTimeout, int nextKeyEntryTimeout, boolean returnOnFirstKey);
}
