/*
 * Checks that StreamHelper.readBinaryStream, asked with 16, throws the IOException of a stream
 * that breaks after three bytes instead of returning those bytes.
 */
package com.velnemex.sdk.helpers

import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream

class StreamHelperTest {

    @Test
    fun `a stream that fails partway through gives its error, not the bytes read so far`() {
        val brokenOff = object : InputStream() {
            override fun read(): Int = throw IOException("connection reset")
        }
        // SequenceInputStream serves bytes 1, 2 and 3, then reads from brokenOff, whose first read
        // throws.
        val stream = SequenceInputStream(ByteArrayInputStream(byteArrayOf(1, 2, 3)), brokenOff)

        assertThrows(IOException::class.java) { StreamHelper.readBinaryStream(stream, 16) }
    }
}
