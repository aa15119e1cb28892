/*
 * Reads alpha from a mask plane that covers only the mask's rectangle. The plane is indexed
 * row-major by position within that rectangle, and the caller's offset is ignored. Points outside
 * the rectangle, or beyond the array, get a fixed alpha from the mask's flag byte.
 */
package com.aspose.imaging.internal.psd;

class RectangleAlphaSource extends AlphaSource
{
    private int left;
    private int top;
    private int width;
    private int height;
    private int outsideColor;

    RectangleAlphaSource(byte[] alphaValues, LayerRecord mask)
    {
        super();
        super.alphaValues = alphaValues;
        this.left = mask.getLeft();
        this.top = mask.getTop();
        this.width = mask.getRight() - this.left;
        this.height = mask.getBottom() - this.top;
        this.outsideColor = ((int) (mask.getFlagOne() & 0xFF)) << 24;
    }

    @Override
    public int sample(int x, int y, int offset)
    {
        x -= this.left;
        y -= this.top;
        if (x < 0 || y < 0 || x >= width || y >= height)
        {
            return this.outsideColor;
        }

        int b = (y * this.width) + x;
        if (b < 0 || b >= super.alphaValues.length)
        {
            return this.outsideColor;
        }

        return ((int)(super.alphaValues[b] & 0xFF)) << 24;
    }
}
