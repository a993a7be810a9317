package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PBlockMode;
import com.alnolix.ingp.secure.api.PFpeDataResult;
import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PPaddingMode;
import com.alnolix.ingp.secure.api.PSdeDataEncryptionResult;
import com.alnolix.ingp.secure.api.PSensitiveDataItem;

/** OnGuard key of the USDK: format-preserving encryption of the sensitive data. */
interface IOnGuardKey {
    PKeyStatus getStatus();
    byte[] getKSN();
    byte[] nextKey();
    PFpeDataResult getFPEEncBlock(int sensitiveDataMode, int nbBin, boolean extensiveFlag, boolean encPanEnd);
    PSdeDataEncryptionResult getStandardBlock(in List<PSensitiveDataItem> contents, String separator,
            in PBlockMode blockMode, in PPaddingMode paddingMode, in byte[] icv);
    /** Tags as Long.toString(). */
    PSdeDataEncryptionResult getEmvTagsBlock(in List<String> contents, in PBlockMode blockMode,
            in PPaddingMode paddingMode, in byte[] icv);
}
