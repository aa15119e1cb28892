/*
 * Alpha source that combines the per-pixel alpha byte with a mask byte by bitwise AND. The alpha
 * is read at the caller's offset, and the mask at the pixel's row-major position inside the layer
 * rectangle. Points outside the rectangle, or past the mask's end, get a fixed alpha from the
 * layer's flag byte.
 */
package com.aspose.imaging.internal.psd;

class MaskedAlphaSource extends AlphaSource
{
    protected int left;
    protected int top;
    protected int width;
    protected int height;
    private int outsideColor;
    private byte[] mask;

    MaskedAlphaSource(byte[] bytes, byte[] mask, LayerRecord layer)
    {
        super();
        super.alphaValues = bytes;
        this.mask = mask;
        this.left = layer.getLeft();
        this.top = layer.getTop();
        this.width = layer.getRight() - this.left;
        this.height = layer.getBottom() - this.top;
        this.outsideColor = ((int)(layer.getFlagOne() & 0xFF)) << 24;
    }

    @Override
    public int sample(int x, int y, int offset)
    {
        x -= this.left;
        y -= this.top;

        if (x < 0 || y < 0 || x >= this.width || y >= this.height)
        {
            return this.outsideColor;
        }

        // Row-major index within the rectangle: at width 10, point (3, 2) maps to 23.
        int b = (y * this.width) + x;
        if (b < 0 || b >= mask.length)
        {
            return this.outsideColor;
        }

        return ((int)((super.alphaValues[offset] & 0xFF) & (mask[b] & 0xFF) & 0xFF)) << 24;
    }
}
