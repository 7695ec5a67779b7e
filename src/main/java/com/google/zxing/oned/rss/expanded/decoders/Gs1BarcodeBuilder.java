/*
 * Builds the decoded text for an expanded symbol whose data begins with application identifier 01.
 * It writes "(01)" and a numeric value read from the input bits, then appends the compressed GTIN
 * and decodes the remaining bits into that same builder.
 */
package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Gs1BarcodeBuilder extends AI01decoder {

    public Gs1BarcodeBuilder(BitArray input) {
        super(input);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        StringBuilder builder = new StringBuilder();
        builder.append("(01)");
        // Length after the "(01)" prefix, always 4. encodeCompressedGtinWithoutAI receives it as the start of the
        // encoded part.
        int length = builder.length();
        builder.append(this.getGeneralDecoder().extractNumericValueFromBitArray(4, 4));
        this.encodeCompressedGtinWithoutAI(builder, 8, length);
        // The rest of the data is decoded from bit 48 onward into the same builder, so the
        // returned text keeps the "(01)" prefix and GTIN in front.
        return this.getGeneralDecoder().decodeAllCodes(builder, 48);
    }
}
