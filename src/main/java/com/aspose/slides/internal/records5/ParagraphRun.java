/*
 * Represents one paragraph run as a 32-bit bit mask, a 16-bit level and a ParagraphFormat,
 * serialized in that order so a run takes 6 bytes plus the format's size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.operators.Operators;

public class ParagraphRun {
    private int level = 0;
    private ParagraphFormat format = new ParagraphFormat();


    private long bitMask;


    public long getBitMask() {
        return bitMask;
    }

    public void setBitMask(long value) {
        bitMask = value;
    }


    public int getLevel() {
        return level;
    }

    /**
     * Only the low 16 bits are compared with 4: setLevel(7) stores 4, while setLevel(0x10003)
     * keeps 0x10003 because its low half is 3.
     */
    public void setLevel(int value) {
        level = value;
        if (((level)&0x0000FFFF) > 4) {
            level = 4;
        }
    }

    public ParagraphFormat getFormat() {
        return format;
    }

    void readFrom(StreamReader2 reader) {
        bitMask = reader.readUInt32();
        level = reader.readUInt16();
        // A new format replaces the old one, so a reference taken earlier from getFormat no longer
        // belongs to this run.
        format = new ParagraphFormat();
        format.readFrom(reader);
    }

    void writeTo(EscherOutputStream writer) {
        // Refuses to write a run whose format carries indent or tab options, throwing before any
        // byte is written.
        if (format.hasIndentOrTabFlags()) {
            throw new com.aspose.slides.exceptions.Exception("Wrong serialized data!!!\nTextPFException within TextPFRun can't have LeftMargin, Indent, DefaultTabSize or TabStops!!!");
        }
        writer.writeUInt32(bitMask);
        writer.writeUInt16(CommonUtils.intToUnsigned(getLevel()));
        format.writeTo(writer);
    }

    int getSize() {
        return 6 + format.getSize();
    }


    /**
     * Levels are compared only after Operators.maskBits with 8, and the bit mask plays no part in
     * the result.
     */
    boolean isEqualTo(ParagraphRun rhs) {
        return Operators.maskBits(getLevel(), 8) == Operators.maskBits(rhs.getLevel(), 8) && format.isEqualTo(rhs.format);
    }


}
