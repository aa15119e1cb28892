/*
 * RGB colorant with one byte per channel; unlike the other colorants it has no range checks, since
 * every byte value is stored as given, and its text output appends red, green and blue after the
 * base entries.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

import com.aspose.imaging.internal.colorant.ColorantKeys;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.ByteUtils;

public final class ColorantRgb extends ColorantBase {
    private byte red;
    private byte green;
    private byte blue;

    public ColorantRgb() {
        super(ColorMode.Rgb);
    }

    /**
     * Assigns the fields directly rather than through the setters; the result is the same because
     * the setters do no checking.
     */
    public ColorantRgb(byte red, byte green, byte blue) {
        this();

        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public byte getRed() {
        return this.red;
    }

    public void setRed(byte value) {
        this.red = value;
    }

    public byte getGreen() {
        return this.green;
    }

    public void setGreen(byte value) {
        this.green = value;
    }

    public byte getBlue() {
        return this.blue;
    }

    public void setBlue(byte value) {
        this.blue = value;
    }

    @Override
    public String getXmpRepresentation() {
        TextBuilder builder = new TextBuilder();

        // Each channel is turned into text by ByteUtils.toString and followed by a newline.
        builder.append(super.getXmpRepresentation());
        builder.appendFormat("", new Object[]{ColorantKeys.RgbKeys.RED, ByteUtils.toString(this.red), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.RgbKeys.GREEN, ByteUtils.toString(this.green), '\n'});
        builder.appendFormat("", new Object[]{ColorantKeys.RgbKeys.BLUE, ByteUtils.toString(this.blue), '\n'});

        return builder.toString();
    }
}
