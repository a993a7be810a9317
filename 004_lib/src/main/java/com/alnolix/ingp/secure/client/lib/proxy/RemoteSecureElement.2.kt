package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.ChapterXKeyset
import com.alnolix.ingp.dev.security.DukptKeyset
import com.alnolix.ingp.secure.api.IChapterXKey
import com.alnolix.ingp.secure.api.IDukptKeyset

internal fun IDukptKeyset.toDukptKeySet() = DukptKeyset(
    id = this.id,
    pinKey = RemotePinKey(this.pinKey),
    dataEncryptionKey = RemoteDataEncryptionKey(this.dataEncryptionKey),
    macKey = RemoteMacKey(this.macKey),
) { ksn }

internal fun IChapterXKey.toChapterXKeySet() = ChapterXKeyset(
    id = this.id,
    chapterXDataKey = RemoteDataEncryptionKey(this.chapterXDataKey)
) { ksn }
