/*
 * Plain data holder for brush-related values, with no computation. Every field starts at Java's
 * default (zero, 0.0f or null) until its setter runs. ratioX and ratioY have setters but no
 * getters, so this class gives no way to read them back.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusBrushData extends CachedObject
{
    private int checksum;

    private long timestamp;

    private int mode;

    /**
     * Write-only here, as is ratioY.
     */
    private float ratioX;

    private float ratioY;

    private int reserved;

    private int count;

    /**
     * setHeader stores the caller's object itself, so later changes to that object show through
     * getHeader.
     */
    private EmfPlusFontHeader header;

    private int offset;

    private short kind;

    /**
     * left and right are int, while top is float, so the edges do not share one numeric type.
     */
    private int left;

    private float top;

    private short level;

    private int right;

    private float scale;

    /**
     * Sets nothing: the header stays null and every number stays zero until its setter is called.
     */
    public EmfPlusBrushData()
    {
    }

    public final short getKind()
    {
        return this.kind;
    }

    public final void setKind(short value)
    {
        this.kind = value;
    }

    public final int getLeft()
    {
        return this.left;
    }

    public final void setLeft(int value)
    {
        this.left = value;
    }

    public final float getTop()
    {
        return this.top;
    }

    public final void setTop(float value)
    {
        this.top = value;
    }

    public final int getRight()
    {
        return this.right;
    }

    public final void setRight(int value)
    {
        this.right = value;
    }

    public final short getLevel()
    {
        return this.level;
    }

    public final void setLevel(short value)
    {
        this.level = value;
    }

    public final float getScale()
    {
        return this.scale;
    }

    public final void setScale(float value)
    {
        this.scale = value;
    }

    public final int getMode()
    {
        return this.mode;
    }

    public final void setMode(int value)
    {
        this.mode = value;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final int getOffset()
    {
        return this.offset;
    }

    public final void setOffset(int value)
    {
        this.offset = value;
    }

    public final EmfPlusFontHeader getHeader()
    {
        return this.header;
    }

    public final void setHeader(EmfPlusFontHeader value)
    {
        this.header = value;
    }

    public final long getTimestamp()
    {
        return this.timestamp;
    }

    public final void setTimestamp(long value)
    {
        this.timestamp = value;
    }

    public final int getChecksum()
    {
        return this.checksum;
    }

    public final void setChecksum(int value)
    {
        this.checksum = value;
    }

    public final void setRatioX(float value)
    {
        this.ratioX = value;
    }

    public final void setRatioY(float value)
    {
        this.ratioY = value;
    }

    public final int getReserved()
    {
        return this.reserved;
    }

    public final void setReserved(int value)
    {
        this.reserved = value;
    }
}
