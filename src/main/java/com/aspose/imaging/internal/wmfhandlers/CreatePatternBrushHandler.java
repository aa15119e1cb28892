/*
 * Reads and writes a pattern brush record as an embedded bitmap header, 18 reserved bytes and the
 * pattern data. The bitmap is read in pattern-brush mode, so its own bits field takes only 4
 * bytes. The pattern's length is then computed from that header's width, height and bits per
 * pixel, with each row padded to 16 bits. Writing emits the header, the reserved block and the
 * pattern, in that order.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmap16;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CREATEPATTERNBRUSH record
 */
public class CreatePatternBrushHandler extends ViewSettings {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfCreatePatternBrush brush = ValueConverter.tryCast(target, WmfCreatePatternBrush.class);
        if (brush == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        super.readRecord(target, reader, record);
        WmfBitmap16 bitmap16 = brush.getBitmap();
        // Fills the brush's existing bitmap object in place; true limits its bits field to 4
        // bytes.
        Bitmap16Io.readBitmap16(bitmap16, reader, true);

        // Depends only on the header just read, so it is computed before the reserved bytes are
        // consumed.
        int length = getPatternLength(bitmap16);

        brush.setReserved(reader.readBytes(18));
        brush.setPattern(reader.readBytes(length));
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfCreatePatternBrush brush = ValueConverter.tryCast(target, WmfCreatePatternBrush.class);
        if (brush == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        Bitmap16Io.writeBitmap16(brush.getBitmap(), writer);
        if ((brush.getReserved() != null) && (brush.getReserved().length == 18)) {
            writer.writeBytes(brush.getReserved());
        } else {
            // A reserved array that is null or not exactly 18 bytes long is replaced by 18 zero
            // bytes, so the pattern always starts at the same offset.
            writer.writeBytes(new byte[18]);
        }

        writer.writeBytes(brush.getPattern());
    }

    /**
     * Row bytes are ((15 + width * bitsPerPixel) >> 4) << 1, multiplied by height. For example,
     * width 8 at 4 bits per pixel and height 8 gives (15 + 32) >> 4 = 2 words, so 4 bytes per row
     * and 32 in all. Negative sizes and results above the int range throw ImageLoadException.
     */
    private static int getPatternLength(WmfBitmap16 bitmap16) {
        long width = bitmap16.getWidth();
        long height = bitmap16.getHeight();
        if (width < 0 || height < 0) {
            throw new ImageLoadException("WmfBitmap16 dimensions must not be negative");
        }

        long length = (((15L + (width * (bitmap16.getBitsPixel() & 0xFF))) >> 4) << 1) * height;
        if (length > Integer.MAX_VALUE) {
            throw new ImageLoadException("WmfBitmap16 data is too large");
        }

        return (int) length;
    }
}
