package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PPinBlockFormat;
import com.alnolix.ingp.secure.api.PPinEntryResult;

/** SDE PIN key. */
interface ISdePinKey {
    PKeyStatus getStatus();
    PPinEntryResult startPinEntry(in PPinBlockFormat format, int minPinLength, int maxPinLength, boolean allowBypass,
            int firstKeyEntryTimeout, int nextKeyEntryTimeout);
    void cancelPinEntry();
}
