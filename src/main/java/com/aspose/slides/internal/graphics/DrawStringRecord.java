/*
 * Holds a string-drawing record: brush and format ids, a length, a layout rectangle, the text, and
 * trailing alignment padding bytes. The object id and a string flag are read from the header.
 * Equality and hashing cover those six fields. Payload size adds fixed bytes, the rectangle, two
 * bytes per unit of length and the padding. length is set independently of stringData, and only
 * length feeds the payload size.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawStringRecord extends BaseRecord {
    private int brushId;
    private int formatId;
    private int length;
    private RectangleF2 layoutRect;
    private String stringData;
    /**
     * Starts as an empty array so that getPayloadSize and toString can read its length before any
     * padding is set.
     */
    private byte[] alignmentPadding = new byte[0];

    public DrawStringRecord() {
        setType((short)0x401C);
    }

    public DrawStringRecord(RecordHeader header) {
        super(header);
    }

    /**
     * Reads flag bit 15 of the header flags.
     */
    public final boolean isStringFlag() {
        return isFlagSet(15);
    }

    public final byte getObjectId() {
        return getFlagsByte();
    }

    public final int getBrushId() {
        return brushId;
    }

    public final void setBrushId(int brushId) {
        this.brushId = brushId;
    }

    public final int getFormatId() {
        return formatId;
    }

    public final void setFormatId(int formatId) {
        this.formatId = formatId;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final RectangleF2 getLayoutRect() {
        return layoutRect;
    }

    public final void setLayoutRect(RectangleF2 layoutRect) {
        this.layoutRect = layoutRect;
    }

    public final String getStringData() {
        return stringData;
    }

    public final void setStringData(String stringData) {
        this.stringData = stringData;
    }

    public final byte[] getAlignmentPadding() {
        return alignmentPadding;
    }

    public final void setAlignmentPadding(byte[] alignmentPadding) {
        this.alignmentPadding = alignmentPadding;
    }

    protected final boolean isEqualTo(DrawStringRecord other) {
        // Header flags, and with them the object id and string flag, are not compared.
        return brushId == other.brushId && formatId == other.formatId && length == other.length
                && ObjectHelper.isEqual(layoutRect, other.layoutRect) && StringUtil.equalsString(stringData, other.stringData)
                && DrawingHelper.equalsBytes(alignmentPadding, other.alignmentPadding);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((DrawStringRecord)obj);
    }

    @Override
    public int hashCode() {
        // Folded by multiplying by 397 and xoring in each field; a null rectangle, string or
        // padding contributes 0.
        return ((((((brushId * 397 ^ formatId) * 397 ^ length) * 397) ^ (layoutRect != null ? layoutRect.hashCode() : 0)) * 397) ^ (stringData != null ? stringData.hashCode() : 0)) * 397 ^ (alignmentPadding != null ? ArrayHolder.wrap(alignmentPadding).hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints only the padding's byte count, not its contents.
        return StringUtil.format("{0}, BrushId: {1}, FormatId: {2}, Length: {3}, LayoutRect: {4}, StringData: {5}, AlignmentPadding: {6}",
                super.toString(), brushId, formatId, length, layoutRect, stringData, alignmentPadding.length);
    }

    @Override
    public int getPayloadSize() {
        // layoutRect must be set first. A 16-byte rectangle, a length of 5 and 2 padding bytes
        // give 12 + 16 + 10 + 2 = 40.
        return 12 + layoutRect.getDataSize() + (getLength() * 2) + getAlignmentPadding().length;
    }
}
