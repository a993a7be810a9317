package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.PDetectionResult;

/** Card detection on the ICC, contactless and swipe interfaces. */
interface ICardDetection {
    PDetectionResult searchCard(boolean iccInterface, boolean clessInterface, boolean swipeInterface, int timeoutMs);
    void stopSearch();
}
