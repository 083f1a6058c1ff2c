/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), for builds where it is
 * not served. process() decodes the image with ZXing (com.google.zxing:core) and completes at once
 * with the barcodes found: none, or the one ZXing reads.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike ML Kit, which detects in the background and can report several barcodes, process decodes
 * on the calling thread, ignores the image's rotation and yields at most one barcode.
 */
public class BarcodeScanner implements Closeable {
    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public Task<List<Barcode>> process(InputImage image) {
        LuminanceSource source;
        if (image.getByteBuffer() != null) {
            ByteBuffer frame = image.getByteBuffer().duplicate();
            frame.rewind();
            byte[] nv21 = new byte[frame.remaining()];
            frame.get(nv21);
            source = new PlanarYUVLuminanceSource(nv21, image.getWidth(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
        } else {
            Bitmap bitmap = image.getBitmapInternal();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        List<Barcode> found = new ArrayList<>();
        synchronized (reader) {
            Result result = decode(source);
            if (result == null && source.isRotateSupported()) {
                // Barcodes held across a portrait frame read along the other axis.
                result = decode(source.rotateCounterClockwise());
            }
            if (result != null) {
                found.add(new Barcode(formatOf(result.getBarcodeFormat()), result.getText(), result.getText()));
            }
        }
        return Tasks.forResult(Collections.unmodifiableList(found));
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static int formatOf(com.google.zxing.BarcodeFormat format) {
        switch (format) {
            case AZTEC: return Barcode.FORMAT_AZTEC;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case ITF: return Barcode.FORMAT_ITF;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }

    /**
     * Nothing is released here, unlike ML Kit, whose close frees the detector.
     */
    @Override
    public void close() {
    }
}
