package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PMacAlgorithm;
import com.alnolix.ingp.secure.api.PPaddingMode;

/** MAC key of the secure element. */
interface IMacKey {
    PKeyStatus getKeyStatus();
    void appendData(in byte[] data);
    byte[] computeMac();
    void init(in PMacAlgorithm algorithm, in PPaddingMode paddingMode);
}
