/*
 * Passes bytes through unchanged and labels the stream /DCTDecode, so the data written must
 * already be DCT-encoded.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.Stream;

class DctFilter extends StreamFilter {

    @Override
    Stream wrapStream(Stream baseStream) {
        return new WriteOnlyStream(baseStream);
    }

    @Override
    void writeFilterEntries(PdfDictionary dictionary) {
        dictionary.writeEntry("/Filter", "/DCTDecode");
    }
}
