/*
 * Serializes two fixed-point scale factors and four int edges under resource id 1005 as eight
 * 16-bit fields. The horizontal group (scaleX integer part, scaleX fraction, left, right) is
 * written before the vertical group (scaleY integer part, scaleY fraction, top, bottom), so the
 * layout interleaves scales and edges rather than following declaration order.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class TransformBlock extends ResourceBlock {
    /**
     * Must be set, together with scaleY, before writeData, which dereferences both scales without
     * a null check.
     */
    private FixedPoint scaleX;
    private FixedPoint scaleY;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public TransformBlock() {
        setResourceId((short) 1005);
    }

    @Override
    public int getDataSize() {
        // Eight two-byte fields.
        return 16;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public FixedPoint getScaleX() {
        return scaleX;
    }

    public void setScaleX(FixedPoint value) {
        scaleX = value;
    }

    public FixedPoint getScaleY() {
        return scaleY;
    }

    public void setScaleY(FixedPoint value) {
        scaleY = value;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int value) {
        right = value;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int value) {
        bottom = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(BigEndianReader.getUInt16Bytes(scaleX.getIntegerPart()));
        writer.write(BigEndianReader.getUInt16Bytes(scaleX.getFractionPart()));
        // Edges are narrowed to short, keeping only the low 16 bits, so 70000 is written as 4464.
        writer.write(BigEndianReader.getBytes((short) left));
        writer.write(BigEndianReader.getBytes((short) right));
        writer.write(BigEndianReader.getUInt16Bytes(scaleY.getIntegerPart()));
        writer.write(BigEndianReader.getUInt16Bytes(scaleY.getFractionPart()));
        writer.write(BigEndianReader.getBytes((short) top));
        writer.write(BigEndianReader.getBytes((short) bottom));
    }
}
