/*
 * Presents a parsed Color record as a read-only CTColor. The constructor decodes the rgb hex text
 * into bytes once, and after that getRgb and isSetRgb read only that array. The other getters read
 * the record's fields directly, and their isSet methods test those fields for null.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STUnsignedIntHex;

public class ReadonlyCTColor extends XmlObjectAdaptor implements CTColor {

    /**
     * Public and held by reference. The rgb bytes are derived from it only in the constructor, so
     * later changes to color.rgb do not reach getRgb.
     */
    public Color color;

    private byte[] rgb;

    public ReadonlyCTColor(Color color) {
        this.color = color;
        // The hex text is parsed through the XMLBeans hexBinary type; for example, "FF00FF00"
        // becomes the four bytes FF, 00, FF, 00. With no rgb text the array stays null and
        // isSetRgb returns false.
        if (color.rgb != null) {
            STUnsignedIntHex hex = STUnsignedIntHex.Factory.newInstance();
            hex.setStringValue(color.rgb);
            rgb = hex.getByteArrayValue();
        }
    }

    public boolean getAuto() {
        return Helper.getBoolean(color.auto);
    }

    public XmlBoolean xgetAuto() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetAuto() {
        if (color.auto != null) {
            return true;
        }
        return false;
    }

    public void setAuto(boolean auto) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetAuto(XmlBoolean auto) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetAuto() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * color.indexed can be null, as isSetIndexed shows. Unboxing null to long throws
     * NullPointerException, so callers should check isSetIndexed first.
     */
    public long getIndexed() {
        return color.indexed;
    }

    public XmlUnsignedInt xgetIndexed() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetIndexed() {
        if (color.indexed != null) {
            return true;
        }
        return false;
    }

    public void setIndexed(long indexed) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetIndexed(XmlUnsignedInt indexed) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetIndexed() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Returns the array built in the constructor itself, so every call hands out the same
     * instance.
     */
    public byte[] getRgb() {
        return rgb;
    }

    public STUnsignedIntHex xgetRgb() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetRgb() {
        if (rgb != null) {
            return true;
        }
        return false;
    }

    public void setRgb(byte[] rgb) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetRgb(STUnsignedIntHex rgb) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetRgb() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Like getIndexed, this unboxes a field that can be null, so check isSetTheme first.
     */
    public long getTheme() {
        return color.theme;
    }

    public XmlUnsignedInt xgetTheme() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetTheme() {
        if (color.theme != null) {
            return true;
        }
        return false;
    }

    public void setTheme(long theme) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetTheme(XmlUnsignedInt theme) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetTheme() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Same precondition as the other numeric getters: call this only when isSetTint is true.
     */
    public double getTint() {
        return color.tint;
    }

    public XmlDouble xgetTint() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetTint() {
        if (color.tint != null) {
            return true;
        }
        return false;
    }

    public void setTint(double tint) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetTint(XmlDouble tint) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetTint() {
        throw new RuntimeException("Not yet implemented");
    }
}
