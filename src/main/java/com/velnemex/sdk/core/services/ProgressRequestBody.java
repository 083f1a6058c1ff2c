package com.velnemex.sdk.core.services;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A simple implementation of a RequestBody when
 * the goal is to show progression of upload progress.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Callers get a percentage from 0 to 100, not raw byte counts.
     */
    public interface UploadCallbacks {
        /**
         * Called when upload progress changes.
         * @param percentage New percentage
         */
        void onProgressUpdate(int percentage);
    }

    /**
     * The whole payload is held in memory and sent in one write, so the content length is known
     * before sending.
     */
    private byte[] mBytes;
    private UploadCallbacks mListener;
    private String mMimeType;

    public ProgressRequestBody(byte[] bytes,
                               String type,
                               final UploadCallbacks listener) {
        mBytes = bytes;
        mMimeType = type;
        mListener = listener;
    }

    /**
     * This reports the exact byte count, so the request carries a fixed Content-Length.
     */
    @Override public long contentLength() {
        return mBytes.length;
    }

    /**
     * A type string that okhttp cannot parse yields null, and the body is then sent without a
     * content type.
     */
    @Override public MediaType contentType() {
        return MediaType.parse(mMimeType);
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        // progress is reported on the UI thread
        new Handler(Looper.getMainLooper()).post(new ProgressUpdater(100, 100));
        // If okhttp calls writeTo again, for example on a retry, the listener gets another 100
        // update.
        sink.write(mBytes, 0, mBytes.length);
    }

    /**
     * This runnable publishes the upload progress to the listener on the UI thread.
     */
    private class ProgressUpdater implements Runnable {

        /**
         * The fraction is computed in long arithmetic before the cast, so 50 of 200 gives 25. A
         * total of 0 would throw.
         */
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            mListener.onProgressUpdate((int)(100 * mUploaded / mTotal));
        }
    }



}
