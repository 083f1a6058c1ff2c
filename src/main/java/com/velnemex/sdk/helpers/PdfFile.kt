/*
 * Opens a PDF from a file descriptor and hands out its pages for rendering into bitmaps.
 * PdfRenderer allows only one open page at a time, and a PdfPage closes its page inside process,
 * so each page must be processed before the next one is opened.
 */
package com.velnemex.sdk.helpers

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.Closeable
import java.io.IOException

class PdfFile @Throws(IOException::class) constructor(parcelFileDescriptor: ParcelFileDescriptor) : Closeable {

    private val pdfRenderer: PdfRenderer = PdfRenderer(parcelFileDescriptor)

    /**
     * Width and height are read when the page opens and are in PDF points.
     */
    class PdfPage(private val page: PdfRenderer.Page) {
        var width: Int = page.width
        var height: Int = page.height
        fun process(bitmap: Bitmap) {
            // With a null destination rect and a null matrix, the page is scaled to fill the whole
            // bitmap. After this call the page is closed and cannot be rendered again.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
        }
    }

    fun size(): Int = pdfRenderer.pageCount
    fun page(index: Int): PdfPage = PdfPage(pdfRenderer.openPage(index))

    // Closing the renderer also closes the descriptor it was given.
    override fun close() = pdfRenderer.close()
}
