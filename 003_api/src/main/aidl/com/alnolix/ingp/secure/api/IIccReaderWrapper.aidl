package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PBytesValue;
import com.alnolix.ingp.secure.api.PIntValue;

/** ICC reader of the service. */
interface IIccReaderWrapper {
    boolean isCardIn();
    int powerDown();
    /** The ATR and the protocol come back in [atr] and [protocol]. */
    int powerUp(out PBytesValue atr, out PIntValue protocol);
    int initModule(int voltage, int mode);
}
