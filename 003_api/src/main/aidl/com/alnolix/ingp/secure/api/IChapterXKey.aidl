package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.IDataEncryptionKey;

/** Chapter X keyset of the secure element. */
interface IChapterXKey {
    String getId();
    IDataEncryptionKey getChapterXDataKey();
    byte[] getKsn();
}
