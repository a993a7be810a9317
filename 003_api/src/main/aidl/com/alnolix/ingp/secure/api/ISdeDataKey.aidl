package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PBlockMode;
import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PPaddingMode;
import com.alnolix.ingp.secure.api.PSdeDataEncryptionResult;
import com.alnolix.ingp.secure.api.PSensitiveDataItem;

/** SDE data key: encrypts the sensitive data the service holds. */
interface ISdeDataKey {
    PKeyStatus getStatus();
    /** Tags as Long.toString(). */
    PSdeDataEncryptionResult getEmvTagsBlock(in List<String> contents, in PBlockMode blockMode,
            in PPaddingMode paddingMode, in byte[] icv);
    PSdeDataEncryptionResult getStandardBlock(in List<PSensitiveDataItem> contents, String separator,
            in PBlockMode blockMode, in PPaddingMode paddingMode, in byte[] icv);
}
