/*
 * Reads and writes an EMF logical font record. Both directions use the same layout: five 32-bit
 * metrics, eight single-byte attributes, a 64-byte face-name area, and then an alignment step with
 * boundary 8. LogFontExCodec and LogFontPanoseCodec both start by calling read, so any change to
 * this layout shifts every field they read afterwards.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.wmf.objects.WmfPitchAndFamily;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

/**
 * Pure codec for EmfLogFont binary I/O.
 */
public final class LogFontCodec {

    private LogFontCodec() { }

    public static EmfLogFont read(DataInput input) {
        EmfLogFont result = new EmfLogFont();
        // Height, width, escapement, orientation and weight are each 32-bit. Together they take
        // the first 20 bytes.
        result.setHeight(input.readInt32());
        result.setWidth(input.readInt32());
        result.setEscapement(input.readInt32());
        result.setOrientation(input.readInt32());
        result.setWeight(input.readInt32());

        // Italic, underline and strikeout are one byte each.
        result.setItalic(input.readByte());
        result.setUnderline(input.readByte());
        result.setStrikeout(input.readByte());

        result.setCharSet(input.readByte());
        result.setOutPrecision(input.readByte());
        result.setClipPrecision(input.readByte());
        result.setQuality(input.readByte());

        // The pitch-and-family byte is wrapped in WmfPitchAndFamily on read and turned back into a
        // byte with toByte on write.
        result.setPitchAndFamily(new WmfPitchAndFamily(input.readByte()));

        // The face name always consumes 64 bytes, so the fixed part totals 20 + 8 + 64 = 92 bytes
        // before alignment.
        result.setFacename(StreamArrayUtils.decodeString(input.readBytes(64)));
        // The alignment call must match alignWriter(…, 8) in write, or a round trip would leave
        // reader and writer at different offsets.
        StreamArrayUtils.alignReader(input, 8);
        return result;
    }

    public static void write(BinaryStreamWriter writer, EmfLogFont obj) {
        writer.writeInt32(obj.getHeight());
        writer.writeInt32(obj.getWidth());
        writer.writeInt32(obj.getEscapement());
        writer.writeInt32(obj.getOrientation());
        writer.writeInt32(obj.getWeight());

        writer.writeByte(obj.getItalic());
        writer.writeByte(obj.getUnderline());
        writer.writeByte(obj.getStrikeout());

        writer.writeByte(obj.getCharSet());
        writer.writeByte(obj.getOutPrecision());
        writer.writeByte(obj.getClipPrecision());
        writer.writeByte(obj.getQuality());

        writer.writeByte(obj.getPitchAndFamily().toByte());

        // The encoded face name must take the same 64 bytes that read consumes, or every later
        // field is shifted.
        writer.writeBytes(StreamArrayUtils.encodeFixedString(obj.getFacename()));
        StreamArrayUtils.alignWriter(writer, 8);
    }
}
