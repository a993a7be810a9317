package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PBlockMode;

/** Data encryption key of the secure element. */
interface IDataEncryptionKey {
    PKeyStatus getStatus();
    byte[] decrypt(in byte[] data, in PBlockMode blockMode, in byte[] icv);
    byte[] encrypt(in byte[] data, in PBlockMode blockMode, in byte[] icv);
    boolean generateRandomAESKey(int keySize);
}
