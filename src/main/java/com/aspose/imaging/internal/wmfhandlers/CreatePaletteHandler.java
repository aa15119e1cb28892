/*
 * Reads and writes a logical palette record: a version word that must equal PALETTE_VERSION, an
 * entry count, and that many 32-bit colour entries. Reading runs the ViewSettings base reading
 * first and throws ImageLoadException on any other version. Writing derives the count from the
 * entry array's length.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CREATEPALETTE record
 */
public class CreatePaletteHandler extends ViewSettings {

    /**
     * Required first word of the palette data; readRecord checks it and writeRecord emits it
     * unchanged.
     */
    public static final int PALETTE_VERSION = 0x0300;

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfCreatePalette palette = ValueConverter.tryCast(target, WmfCreatePalette.class);
        if (palette == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        super.readRecord(target, reader, record);
        // Read unsigned, so the whole 16-bit value is compared with the constant.
        int version = reader.readUInt16();
        if (version != PALETTE_VERSION) {
            throw new ImageLoadException("Palette start mast be 0x0300");
        }

        int numberOfEntries = reader.readUInt16();
        // The count sizes the 32-bit read: 3 entries read 12 bytes, and a count of 0 yields an
        // empty array.
        palette.getLogPalette().setPaletteArgb32Entries(reader.readInts(numberOfEntries));
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfCreatePalette palette = ValueConverter.tryCast(target, WmfCreatePalette.class);
        if (palette == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        writer.writeShort((short) PALETTE_VERSION);
        // The count is taken from the array itself, so it always matches the number of entries
        // written next.
        writer.writeWord(palette.getLogPalette().getPaletteArgb32Entries().length);
        writer.writeInts(palette.getLogPalette().getPaletteArgb32Entries());
    }
}
