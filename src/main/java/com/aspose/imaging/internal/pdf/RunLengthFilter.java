/*
 * Pairs a RunLengthEncoderStream with the single /Filter /RunLengthDecode entry and no decode
 * parameters.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.Stream;

class RunLengthFilter extends StreamFilter {

    @Override
    Stream wrapStream(Stream baseStream) {
        return new RunLengthEncoderStream(baseStream);
    }

    @Override
    void writeFilterEntries(PdfDictionary dictionary) {
        dictionary.writeEntry("/Filter", "/RunLengthDecode");
    }

}
