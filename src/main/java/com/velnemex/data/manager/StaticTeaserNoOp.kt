/*
 * Maps any optional URI, empty or not, to a completable that finishes at once without doing work.
 */
package com.velnemex.data.manager

import android.net.Uri

import com.velnemex.data.model.api.Optional

import io.reactivex.Completable
import io.reactivex.CompletableSource

private object StaticTeaserNoOp : (Optional<Uri>) -> CompletableSource {
    override fun invoke(it: Optional<Uri>): CompletableSource = Completable.complete()

}
