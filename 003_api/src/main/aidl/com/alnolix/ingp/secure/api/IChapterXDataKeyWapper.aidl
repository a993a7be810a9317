package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PChapterXDataEncryptionResult;
import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PPaddingMode;
import com.alnolix.ingp.secure.api.PSensitiveDataItem;

/** Chapter X data key of the SDE feature. */
interface IChapterXDataKeyWapper {
    PKeyStatus getStatus();
    PChapterXDataEncryptionResult getEmvTagsBlock(long tag, in PPaddingMode paddingMode);
    PChapterXDataEncryptionResult getStandardBlock(in PSensitiveDataItem content, in PPaddingMode paddingMode);
    PChapterXDataEncryptionResult translateBlock(String encLocalData, in PPaddingMode paddingMode);
}
