package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PKeyStatus;
import com.alnolix.ingp.secure.api.PMacAlgorithm;
import com.alnolix.ingp.secure.api.PPaddingMode;

/** SDE MAC key: MACs data and the sensitive data the service holds. */
interface ISdeMacKey {
    PKeyStatus getKeyStatus();
    void init(in PMacAlgorithm algorithm, in PPaddingMode paddingMode);
    void appendData(in byte[] data);
    byte[] computeMac();
    void appendEmvTag(long tag, boolean appendTlv);
    void appendTrack1Ms();
    void appendTrack2Ms();
    void appendTrack3Ms();
    void appendTrack1Icc();
    void appendTrack2Icc();
    void appendPanIcc();
    void appendPanFromTrack1Ms();
    void appendPanFromTrack2Ms();
    void appendPanManual();
    void appendPan();
    void appendExpiryDateIcc();
    void appendExpiryDateFromTrack1Ms();
    void appendExpiryDateFromTrack2Ms();
    void appendExpiryDateManual();
    void appendChnIcc();
    void appendChnFromTrack1Ms();
    void appendChnManual();
    void appendCvv2Manual();
}
