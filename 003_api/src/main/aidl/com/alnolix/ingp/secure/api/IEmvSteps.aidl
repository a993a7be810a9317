package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PActionAnalysisResult;
import com.alnolix.ingp.secure.api.PAid;
import com.alnolix.ingp.secure.api.PAmount;
import com.alnolix.ingp.secure.api.PCompletionResult;
import com.alnolix.ingp.secure.api.PCvmResult;
import com.alnolix.ingp.secure.api.PFinalSelectResult;
import com.alnolix.ingp.secure.api.PPan;
import com.alnolix.ingp.secure.api.PPinEntryStatus;
import com.alnolix.ingp.secure.api.PPinVerifyResult;
import com.alnolix.ingp.secure.api.PPosEntryMode;
import com.alnolix.ingp.secure.api.PRiskManagementResult;
import com.alnolix.ingp.secure.api.PSelectionResult;
import com.alnolix.ingp.secure.api.PStartTransactionResult;
import com.alnolix.ingp.secure.api.PTagValue;
import com.alnolix.ingp.secure.api.PTapForScriptsResult;
import com.alnolix.ingp.secure.api.PTrack2EquivalentData;
import com.alnolix.ingp.secure.api.PUpdateTransactionDataResult;

/** The steps of an EMV transaction run by the service's kernel. */
interface IEmvSteps {
    PSelectionResult startSelection();
    PFinalSelectResult finalSelect(in PAid aid);
    PStartTransactionResult startTransaction(in PAmount amount, String transactionType, String date, String time,
            int sequenceCounter, in PAmount otherAmount, in List<PTagValue> additionalData, in PAid aidForReselect);
    PUpdateTransactionDataResult updateTransactionData(in PAmount amount, in PAmount otherAmount,
            in List<PTagValue> additionalData);
    PCvmResult cardholderVerification(boolean cvmAccepted, in PPinEntryStatus pinEntryStatus,
            in PPinVerifyResult offlinePinVerifyResult, String cdcvmDetectionTimeout);
    PRiskManagementResult riskManagement();
    /** Issuer data and scripts as hex strings. */
    PCompletionResult completion(String onlineAuthorizationResult, String issuerAuthenticationData,
            String issuerScriptsBefore, String issuerScriptsAfter, in PAmount partialApprovedAmount);
    PTapForScriptsResult tapForScripts(String detectionTimeout);
    void stopTransaction();
    byte[] getTagFromKernel(long tag);
    /** Tags as Long.toString(). */
    List<PTagValue> getTagsFromKernel(in List<String> tags);
    void addTagsToKernel(in List<PTagValue> tags);
    PPan getPan();
    String getCardholderName();
    PTrack2EquivalentData getTrack2EquivalentData();
    String getApplicationPreferredName();
    String getApplicationLabelName();
    String getPanSequenceNumber();
    String getServiceCode();
    String getPanExpiryDate();
    byte[] getTvr();
    byte[] getTsi();
    String getPinTryCounter();
    String getApplicationCurrencyCode();
    String getIssuerCountryCode();
    PPosEntryMode getPosEntryMode();
    String getApplicationExpirationDate();
    byte[] getCvmList();
    byte[] getCvmResults();
    PActionAnalysisResult getTerminalActionAnalysisResult();
    PActionAnalysisResult getCardActionAnalysisResult();
    byte[] getApplicationCryptogram();
    String getCid();
    String getTransactionDate();
    String getTransactionTime();
    PAid getSelectedAid();
}
