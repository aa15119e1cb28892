package com.aspose.imaging.fileformats.emf.emf.objects;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPitchAndFamily;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Logical font attributes. pitchAndFamily is overwritten in place by its setter, so
 * the returned reference stays the same for the object's lifetime.
 */
public class EmfLogFont extends EmfObject {
    /**
     * Used in place of a zero height, so a stored height is never 0.
     */
    private static final int DEFAULT_HEIGHT = 12;
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private byte italic;
    private byte underline;
    private byte strikeout;
    private byte charSet;
    private byte outPrecision;
    private byte clipPrecision;
    private byte quality;
    private WmfPitchAndFamily pitchAndFamily = new WmfPitchAndFamily();
    /**
     * Starts as the empty string rather than null, but the setter stores any value it is given,
     * including null.
     */
    private String facename = StringUtils2.EMPTY;

    /**
     * Gets    A 32-bit signed integer value that specifies the height, in logical units, of the font's character cell or character. The font mapper translates this value from device units into logical units.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets    A 32-bit signed integer value that specifies the height, in logical units, of the font's character cell or character. The font mapper translates this value from device units into logical units.
     */
    public void setHeight(int value) {
        // Zero maps to 12. Negative values are kept as they are, since the sign of the height
        // carries meaning of its own, so -12 stays -12.
        if (value != 0) {
            height = value;
        } else {
            height = DEFAULT_HEIGHT;
        }
    }

    /**
     * Gets    A 32-bit signed integer that specifies the average width, in logical units, of characters in the requested font. If this value is zero, the font mapper chooses a "closest match" value. The "closest match" value is determined by comparing the absolute values of the difference between the current device's aspect ratio and the digitized aspect ratio of available fonts.
     */
    public int getWidth() {
        return width;
    }


    /**
     * Sets A 32-bit signed integer that specifies the average width, in logical units, of characters in the requested font. If this value is zero, the font mapper chooses a "closest match" value. The "closest match" value is determined by comparing the absolute values of the difference between the current device's aspect ratio and the digitized aspect ratio of available fonts.
     */
    public void setWidth(int value) {
        width = value;
    }


    /**
     * Gets    A 32-bit signed integer that specifies the angle, in tenths of degrees, between the escapement vector and the x-axis of the device. The escapement vector is parallel to the base line of a row of text.
     */
    public int getEscapement() {
        return escapement;
    }


    /**
     * Sets     A 32-bit signed integer that specifies the angle, in tenths of degrees, between the escapement vector and the x-axis of the device. The escapement vector is parallel to the base line of a row of text.
     */
    public void setEscapement(int value) {
        escapement = value;
    }


    /**
     * Gets   A 32-bit signed integer that specifies the angle, in tenths of degrees, between each character's base line and the x-axis of the device.
     */
    public int getOrientation() {
        return orientation;
    }


    /**
     * Sets   A 32-bit signed integer that specifies the angle, in tenths of degrees, between each character's base line and the x-axis of the device.
     */
    public void setOrientation(int value) {
        orientation = value;
    }


    /**
     * Gets  A 32-bit signed integer value that specifies the weight of the font.
     */
    public int getWeight() {
        return weight;
    }


    /**
     * Sets  A 32-bit signed integer value that specifies the weight of the font.
     */
    public void setWeight(int value) {
        weight = value;
    }


    /**
     * Gets     An 8-bit unsigned integer that specifies an italic font when set to a nonzero value.
     */
    public byte getItalic() {
        return italic;
    }


    /**
     * Sets     An 8-bit unsigned integer that specifies an italic font when set to a nonzero value.
     */
    public void setItalic(byte value) {
        italic = value;
    }


    /**
     * Gets    An 8-bit unsigned integer that specifies an underlined font when set
     */
    public byte getUnderline() {
        return underline;
    }


    /**
     * Sets    An 8-bit unsigned integer that specifies an underlined font when set
     */
    public void setUnderline(byte value) {
        underline = value;
    }


    /**
     * Gets    An 8-bit unsigned integer that specifies a strikeout font when set
     */
    public byte getStrikeout() {
        return strikeout;
    }

    /**
     * Sets  An 8-bit unsigned integer that specifies a strikeout font when set
     */
    public void setStrikeout(byte value) {
        strikeout = value;
    }


    /**
     * Byte fields are signed in Java. Callers reading unsigned values above 127 must mask with
     * 0xFF.
     */
    public byte getCharSet() {
        return charSet;
    }

    /**
     * Sets    An 8-bit unsigned integer that specifies the character set.
     */
    public void setCharSet(byte value) {
        charSet = value;
    }


    /**
     * Gets  An 8-bit unsigned integer that specifies the required font rasterization.
     */
    public byte getOutPrecision() {
        return outPrecision;
    }


    /**
     * Sets   An 8-bit unsigned integer that specifies the required font rasterization.
     */
    public void setOutPrecision(byte value) {
        outPrecision = value;
    }


    /**
     * Gets   An 8-bit unsigned integer that specifies the desired clipping precision.
     */
    public byte getClipPrecision() {
        return clipPrecision;
    }


    /**
     * Sets   An 8-bit unsigned integer that specifies the desired clipping precision.
     */
    public void setClipPrecision(byte value) {
        clipPrecision = value;
    }


    /**
     * Gets     An 8-bit unsigned integer that specifies the expected output quality of the rasterizer.
     */
    public byte getQuality() {
        return quality;
    }


    /**
     * Sets   An 8-bit unsigned integer that specifies the expected output quality of the rasterizer.
     */
    public void setQuality(byte value) {
        quality = value;
    }


    /**
     * Gets    An 8-bit object that specifies the pitch and family of the font.
     */
    public WmfPitchAndFamily getPitchAndFamily() {
        return pitchAndFamily;
    }


    /**
     * Sets   An 8-bit object that specifies the pitch and family of the font.
     */
    public void setPitchAndFamily(WmfPitchAndFamily value) {
        // Copies into the existing instance instead of replacing the reference, so objects that
        // already hold the getter's result see the new value. A null value throws.
        value.CloneTo(pitchAndFamily);
    }


    /**
     * Gets     The typeface name of the font.
     */
    public String getFacename() {
        return facename;
    }


    /**
     * Sets  The typeface name of the font.
     */
    public void setFacename(String value) {
        facename = value;
    }


    /**
     * Extends the superclass copy by giving the copy its own pitchAndFamily instance.
     */
    @Override
    public com.aspose.imaging.fileformats.emf.MetaObject deepCopy() {
        EmfLogFont copy = (EmfLogFont) super.deepCopy();
        copy.pitchAndFamily = new WmfPitchAndFamily();
        pitchAndFamily.CloneTo(copy.pitchAndFamily);
        return copy;
    }
}
