/*
 * Adds a second mask on top of MaskedAlphaSource. The inner masked sample is combined by bitwise
 * AND with an outer mask byte taken from the outer rectangle. Points outside that rectangle, or
 * past the outer mask's end, get a fixed alpha from getExtraFlagOne, whatever the inner result is.
 */
package com.aspose.imaging.internal.psd;

class LayeredMaskAlphaSource extends MaskedAlphaSource
{
    private byte[] outerMask;
    private int outerLeft;
    private int outerTop;
    private int outerWidth;
    private int outerHeight;
    private int outsideColor2;

    LayeredMaskAlphaSource(byte[] bytes, byte[] mask, byte[] outerMask, LayerRecord mask3)
    {
        super(bytes, mask, mask3);
        this.outerMask = outerMask;
        // The horizontal bounds come from getExtentTop/getExtentBottom and the vertical bounds
        // from getExtentLeft/getExtentRight. Changing either pairing moves the outer rectangle.
        this.outerLeft = ((ExtendedLayerRecord)mask3).getExtentTop();
        this.outerWidth = ((ExtendedLayerRecord)mask3).getExtentBottom() - this.outerLeft;

        this.outerTop = ((ExtendedLayerRecord)mask3).getExtentLeft();
        this.outerHeight = ((ExtendedLayerRecord)mask3).getExtentRight() - this.outerTop;

        this.outsideColor2 = ((int)(((ExtendedLayerRecord)mask3).getExtraFlagOne() & 0xFF)) << 24;
    }

    @Override
    public int sample(int x, int y, int offset)
    {
        // Sign extension of alpha ≥ 128 does no harm: inner 200 shifts to −56, and ANDing with a
        // mask byte of 0xF0 and 0xFF still gives 192, the same as 200 & 0xF0. The original
        // coordinates are used here, before the outer shift below.
        int inner = ((super.sample(x, y, offset) >> 24));

        x -= this.outerLeft;
        y -= this.outerTop;

        if (x < 0 || y < 0 || x >= this.outerWidth || y >= this.outerHeight)
        {
            return this.outsideColor2;
        }

        int b = (y * this.outerWidth) + x;
        if (b < 0 || b >= outerMask.length)
        {
            return this.outsideColor2;
        }

        return ((int)(inner & (outerMask[b] & 0xFF) & 0xFF)) << 24;
    }
}
