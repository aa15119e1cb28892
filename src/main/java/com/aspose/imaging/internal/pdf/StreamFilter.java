/*
 * Contract for a PDF stream filter: wrap an output stream so that writes are encoded, and write
 * the dictionary entries that name that encoding.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.Stream;

abstract class StreamFilter {

    abstract Stream wrapStream(Stream baseStream);

    abstract void writeFilterEntries(PdfDictionary dictionary);
}
