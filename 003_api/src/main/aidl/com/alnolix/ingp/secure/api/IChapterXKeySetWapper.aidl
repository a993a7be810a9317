package com.alnolix.ingp.secure.api;

import com.alnolix.ingp.secure.api.IChapterXDataKeyWapper;

/** Chapter X keyset of the SDE feature. */
interface IChapterXKeySetWapper {
    String getId();
    IChapterXDataKeyWapper getChapterXDataKey();
    byte[] getKsn();
}
