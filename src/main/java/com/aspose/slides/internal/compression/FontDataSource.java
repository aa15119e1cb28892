/*
 * Streams a bitmap's font data to an output stream in one of four forms: raw data with a subset
 * type, a DPI-sized subset, the full data, or a single table. Each write method picks its source
 * through selectSource and wraps it in a FontTableReader. It then hands the stream to a FontLoader
 * helper or to FontSubstitution, and disposes the reader in a finally block even when the copy
 * fails. The useCache flag decides whether the fallback bitmap or this object's own bitmap is
 * read.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.internal.bitmapcodec.ByteDecoder;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.graphics.Pen;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.metadata.ImageResolution;

public class FontDataSource extends FontLoader {
    public FontDataSource(Bitmap bitmap, byte[] data) {
        this.setBitmap(bitmap);

        // useCache is set from the decoded bytes only in this constructor; the Pen constructor
        // does not set it here.
        this.useCache = ByteDecoder.fromBytes(data).isCacheEnabled();
    }

    public FontDataSource(Pen pen) {
        super(pen);
    }

    @Override
    protected void setUseCache(boolean value) {
    }

    @Override
    public void writeFontData(Stream2 output, int subsetType) {
        FontTableReader reader = new FontTableReader(bitmap, selectSource());
        try {
            // Only format code 8207 moves the reader to the table offset before copying; other
            // formats are copied without setting an offset.
            if (bitmap.getFormatCode() == 8207) {
                reader.setOffset(getTableOffset());
            }
            copyFontData(reader.getStream(), output, subsetType);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    @Override
    public void writeSubset(Stream2 output) {
        FontTableReader reader = new FontTableReader(bitmap, selectSource());
        try {
            // The same reader stream is queried twice, for horizontal and then vertical DPI,
            // before the subset is written.
            writeSubsetData(bitmap, output, ImageResolution.getHorizontalDpi(reader.getStream()),
                    ImageResolution.getVerticalDpi(reader.getStream()));
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    @Override
    public void writeFull(Stream2 input) {
        FontTableReader reader = new FontTableReader(bitmap, selectSource());
        try {
            writeFullData(reader.getStream(), input);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    @Override
    public void writeTable(Stream2 target, int tableTag) {
        FontTableReader reader = new FontTableReader(bitmap, selectSource());
        try {
            FontSubstitution substitution = new FontSubstitution();
            try {
                // tableTag is passed to loadFont as its style code, and the extra secondary entry
                // is not requested.
                substitution.loadFont(reader.getStream(), target, tableTag, false);
            } finally {
                if (substitution != null) {
                    substitution.dispose();
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private Bitmap selectSource() {
        return useCache ? getFallbackBitmap() : bitmap;
    }
}
