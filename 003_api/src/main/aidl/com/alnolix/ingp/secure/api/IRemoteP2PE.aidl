package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.ICardDetection;
import com.alnolix.ingp.secure.api.IEmvSteps;
import com.alnolix.ingp.secure.api.IManualCardEntry;
import com.alnolix.ingp.secure.api.ISecureElement;
import com.alnolix.ingp.secure.api.ISdeKeysetWrapper;
import com.alnolix.ingp.secure.api.ISdePinKey;
import com.alnolix.ingp.secure.api.ISdeMacKey;
import com.alnolix.ingp.secure.api.IOnGuardKey;
import com.alnolix.ingp.secure.api.IChapterXKeySetWapper;
import com.alnolix.ingp.secure.api.IIccReaderWrapper;
import com.alnolix.ingp.secure.api.IRFReaderWrapper;
import com.alnolix.ingp.secure.api.PEmvConfig;
import com.alnolix.ingp.secure.api.PSdeConfig;
import com.alnolix.ingp.secure.api.PSensitiveDataInfo;

/** The one binder of the SecurePayment service: the SDE feature of p2pe/SdeProvider. */
interface IRemoteP2PE {
    void init(in PEmvConfig emvConfig, in PSdeConfig sdeConfig);
    void reloadEmvConfig(in PEmvConfig emvConfig);
    ICardDetection getCardDetection();
    IEmvSteps getEmvSteps();
    IManualCardEntry getManualCardEntry();
    ISecureElement getSecureElement();
    ISdeKeysetWrapper getSdeKeys(String keyId);
    ISdePinKey getPinSessionKey(String keyId);
    ISdeMacKey getMacSessionKey(String keyId);
    IOnGuardKey getUsdkOnGuardKey(String keyId);
    PSensitiveDataInfo getSensitiveDataInfo(int sensitiveDataMode);
    IChapterXKeySetWapper getChapterXKeys(String keyId);
    boolean isP2PEEnabled();
    void endTransaction();
    IIccReaderWrapper getIccReader();
    IRFReaderWrapper getRfReader();
}
