package com.telnono.main.baseplatform.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The code formats the scanner looks for: QR codes first, then the common bar codes, then the
 * other 2D codes.
 */
public class DecodeFormats {
    public static final Collection<BarcodeFormat> DEFAULT_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

    public static final Collection<BarcodeFormat> ADDITIONAL_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    public static final Collection<BarcodeFormat> EXTRA_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);
}
