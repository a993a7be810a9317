package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.ISdePinKey;
import com.alnolix.ingp.secure.api.ISdeDataKey;
import com.alnolix.ingp.secure.api.ISdeMacKey;

/** SDE keyset: PIN, data and MAC keys sharing one KSN. */
interface ISdeKeysetWrapper {
    String getId();
    ISdePinKey getPinKey();
    ISdeDataKey getDataKey();
    ISdeMacKey getMacKey();
    byte[] getKsn();
}
