/*
 * Reads an input stream to its end into a byte array and closes the stream whether or not the read
 * succeeds.
 */
package com.velnemex.sdk.helpers

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object StreamHelper {

    fun readBinaryStream(stream: InputStream, byteCount: Int): ByteArray {
        val byteOutputSteam = ByteArrayOutputStream()

        try {
            var nRead: Int
            // byteCount sets only the buffer size, not a limit. A 1000-byte stream with byteCount
            // 100 is read fully in ten passes. A byteCount of zero or less uses 4096.
            val data = ByteArray(if (byteCount > 0) byteCount else 1024 * 4)
            // read returns -1 at end of stream, which ends the loop.
            while (stream.read(data).also { nRead = it } >= 0) {
                byteOutputSteam.write(data, 0, nRead)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // A failed close is logged and swallowed, so it cannot hide the result or an earlier
            // read error.
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // A read error reaches the caller, so only a complete read is returned
        return byteOutputSteam.toByteArray()
    }
}
