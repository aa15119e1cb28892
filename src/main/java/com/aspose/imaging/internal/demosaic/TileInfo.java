/*
 * Describes one tile: a long offset, its size, bit depths for R, G, B and A, compression,
 * predictor, planar and flag bytes, a name, a comment and a stride. The three constructors chain
 * to the full one, so all fields are assigned in one place. The shorter forms fill in the trailing
 * values.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.internal.conversion.StringUtils2;

public class TileInfo {
    /**
     * Offset is a long, so positions past the int range fit.
     */
    private long offset;
    private int width;
    private int height;
    /**
     * The byte fields are signed in Java, so a value above 127 reads back negative; for example,
     * (byte) 200 gives -56, and & 0xFF turns it back into 200.
     */
    private byte bitDepthR;
    private byte bitDepthG;
    private byte bitDepthB;
    private byte bitDepthA;
    private byte compression;
    private byte predictor;
    private byte planar;
    private byte flags;
    private String name;
    private String comment;
    private int stride;

    /**
     * Copies each argument as given, with no range check on width, height or stride.
     */
    public TileInfo(long offset, int width, int height, byte r, byte g, byte b, byte a, byte compression, byte predictor, byte planar, byte flags, String name, String comment, int stride) {
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.bitDepthR = r;
        this.bitDepthG = g;
        this.bitDepthB = b;
        this.bitDepthA = a;
        this.compression = compression;
        this.predictor = predictor;
        this.planar = planar;
        this.flags = flags;
        this.name = name;
        this.comment = comment;
        this.stride = stride;
    }

    /**
     * Leaves out stride, which becomes 0.
     */
    public TileInfo(long offset, int width, int height, byte r, byte g, byte b, byte a, byte compression, byte predictor, byte planar, byte flags, String name, String comment) {
        this(offset, width, height, r, g, b, a, compression, predictor, planar, flags, name, comment, 0);
    }

    /**
     * Leaves out both comment and stride: the comment becomes StringUtils2.EMPTY rather than null,
     * and stride becomes 0.
     */
    public TileInfo(long offset, int width, int height, byte r, byte g, byte b, byte a, byte compression, byte predictor, byte planar, byte flags, String name) {
        this(offset, width, height, r, g, b, a, compression, predictor, planar, flags, name, StringUtils2.EMPTY, 0);
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public byte getBitDepthR() {
        return bitDepthR;
    }

    public void setBitDepthR(byte value) {
        bitDepthR = value;
    }

    public byte getBitDepthG() {
        return bitDepthG;
    }

    public void setBitDepthG(byte value) {
        bitDepthG = value;
    }

    public byte getBitDepthB() {
        return bitDepthB;
    }

    public void setBitDepthB(byte value) {
        bitDepthB = value;
    }

    public byte getBitDepthA() {
        return bitDepthA;
    }

    public void setBitDepthA(byte value) {
        bitDepthA = value;
    }

    public byte getCompression() {
        return compression;
    }

    public void setCompression(byte value) {
        compression = value;
    }

    public byte getPredictor() {
        return predictor;
    }

    public void setPredictor(byte value) {
        predictor = value;
    }

    public byte getPlanar() {
        return planar;
    }

    public void setPlanar(byte value) {
        planar = value;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte value) {
        flags = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }
}
