/*
 * Reads and writes a logical font record into the EmfLogFont held by a WmfCreateFontInDirect.
 * Reading runs the ViewSettings base reading first, then reads the fixed 16-bit and 8-bit fields
 * in stream order. It sizes the face name from whatever the record has left, and keeps any bytes
 * still remaining after the name as extended bytes. Writing emits the same fixed fields, a
 * zero-terminated face name, and the extended bytes when present.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateFontInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPitchAndFamily;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfRecordSizes;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CREATEFONTINDIRECT record
 */
public class CreateFontInDirectHandler extends ViewSettings {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfCreateFontInDirect font = ValueConverter.tryCast(target, WmfCreateFontInDirect.class);
        if (font == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        super.readRecord(target, reader, record);
        EmfLogFont logFont = font.getLogFont();
        logFont.setHeight(reader.readInt16());
        logFont.setWidth(reader.readInt16());
        logFont.setEscapement(reader.readInt16());
        logFont.setOrientation(reader.readInt16());
        logFont.setWeight(reader.readInt16());
        logFont.setItalic(reader.readByte());
        logFont.setUnderline(reader.readByte());
        logFont.setStrikeout(reader.readByte());
        logFont.setCharSet(reader.readByte());
        logFont.setOutPrecision(reader.readByte());
        logFont.setClipPrecision(reader.readByte());
        logFont.setQuality(reader.readByte());
        // The pitch-and-family byte is wrapped in a WmfPitchAndFamily, whose byte data is what
        // writeRecord emits.
        logFont.setPitchAndFamily(new WmfPitchAndFamily(reader.readByte()));

        // The record size is in bytes. Subtracting how far the reader has moved from its start
        // position gives the bytes left for the name: for example, a 50-byte record with 24 bytes
        // consumed leaves 26 for readAnsiString.
        long recordSize = WmfRecordSizes.getRecordByteSize(record);
        int stringLength = (int) ((recordSize - (reader.getPosition() - reader.getStartPosition())));
        font.getLogFont().setFacename(reader.readAnsiString(stringLength));
        // Recomputed from the reader's position after the name read instead of being assumed zero,
        // so whatever that read left behind is measured here.
        int remainLength = (int) (recordSize - (reader.getPosition() - reader.getStartPosition()));
        // Only more than 2 leftover bytes are kept; 0, 1 or 2 remaining bytes are not read.
        if (remainLength > 2) {
            font.setExtendedBytes(reader.readBytes(remainLength));
        }
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfCreateFontInDirect font = ValueConverter.tryCast(target, WmfCreateFontInDirect.class);
        if (font == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        EmfLogFont logFont = font.getLogFont();
        // Each 16-bit field is cast to short to match the readInt16 calls in readRecord, and
        // follows the same order.
        writer.writeShort((short) logFont.getHeight());
        writer.writeShort((short) logFont.getWidth());
        writer.writeShort((short) logFont.getEscapement());
        writer.writeShort((short) logFont.getOrientation());
        writer.writeShort((short) logFont.getWeight());
        writer.writeByte(logFont.getItalic());
        writer.writeByte(logFont.getUnderline());
        writer.writeByte(logFont.getStrikeout());
        writer.writeByte(logFont.getCharSet());
        writer.writeByte(logFont.getOutPrecision());
        writer.writeByte(logFont.getClipPrecision());
        writer.writeByte(logFont.getQuality());
        writer.writeByte(logFont.getPitchAndFamily().getByteData());
        writer.writeZeroTerminatedString(logFont.getFacename());
        // Extended bytes, which readRecord keeps only when more than 2 remained, are appended
        // after the terminated name.
        if (font.getExtendedBytes() != null) {
            writer.writeBytes(font.getExtendedBytes());
        }
    }
}
