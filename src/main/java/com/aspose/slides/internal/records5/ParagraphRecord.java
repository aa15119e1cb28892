/*
 * Wraps one ParagraphFormat in a record with a leading 16-bit field that is discarded on read and
 * written as 0, so the size is that format's size plus 2.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.Nullable;

public class ParagraphRecord extends BaseRecord2 {
    private ParagraphFormat paragraphFormat = new ParagraphFormat();

    public ParagraphRecord() {
        getRecordHeader().setType(4005);
    }

    public final ParagraphFormat getParagraphFormat() {
        return paragraphFormat;
    }

    /**
     * Puts the format in a baseline state: space before and hanging punctuation become present
     * with 0, the three secondary flags become 1, and the default mask 0x002e0800 contains bits
     * 2048 and 2097152, the presence bits of those two setters.
     */
    public final void reset() {
        paragraphFormat.setSpaceBefore(new Nullable<Integer>(0));
        paragraphFormat.setRtlFlag((byte) 1);
        paragraphFormat.setKinsokuFlag((byte) 1);
        paragraphFormat.setOverflowFlag((byte) 1);
        paragraphFormat.setHangingPunctuation(new Nullable<Integer>(0));
        paragraphFormat.setDefaultFlags(0x002e0800L);
    }

    @Override
    protected void readFrom(StreamReader2 reader) {
        reader.readShort();
        paragraphFormat.readFrom(reader);
    }

    @Override
    public void writeTo(EscherOutputStream writer) {
        writer.writeShort((short) 0);
        paragraphFormat.writeTo(writer);
    }

    @Override
    public int getSize() {
        return 2 + paragraphFormat.getSize();
    }
}
