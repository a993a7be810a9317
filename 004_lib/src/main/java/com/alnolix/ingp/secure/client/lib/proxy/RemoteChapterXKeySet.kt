/*
 * Builds a ChapterXKeySet from the binder wrapper, wrapping its data key in RemoteChapterXDataKey.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.p2pe.ChapterXKeySet
import com.alnolix.ingp.secure.api.IChapterXKeySetWapper

fun IChapterXKeySetWapper.convertToChapterXKeySet() : ChapterXKeySet {
	// The lambda reads ksn from the wrapper each time it runs rather than capturing one value.
	return ChapterXKeySet(id, RemoteChapterXDataKey(chapterXDataKey)) {
		ksn
	}
}
