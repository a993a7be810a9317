package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.IPinKey;
import com.alnolix.ingp.secure.api.IDataEncryptionKey;
import com.alnolix.ingp.secure.api.IMacKey;

/** DUKPT keyset: PIN, data and MAC keys sharing one KSN. */
interface IDukptKeyset {
    String getId();
    IPinKey getPinKey();
    IDataEncryptionKey getDataEncryptionKey();
    IMacKey getMacKey();
    byte[] getKsn();
}
