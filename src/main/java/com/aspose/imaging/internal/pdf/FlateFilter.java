/*
 * Pairs a FlateEncoderStream with the single /Filter /FlateDecode entry; no decode parameters are
 * written.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.Stream;

class FlateFilter extends StreamFilter {

    @Override
    Stream wrapStream(Stream baseStream) {
        return new FlateEncoderStream(baseStream);
    }

    @Override
    void writeFilterEntries(PdfDictionary dictionary) {
        dictionary.writeEntry("/Filter", "/FlateDecode");
    }
}
