/*
 * Holds a font description (size, weight, stretch, style, charset, byte flags, a face name and
 * panose bytes) and turns it into either a Font or a FontRecord. Each path copies the fields into
 * a LayoutSpec via toLayoutSpec and hands it to FontFactory. The paths differ only in which face
 * name goes into the spec and which factory method is called.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.drawing.Font;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontsubst.FontFactory;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.layout.FontLayout.LayoutSpec;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.StringUtil;

public class FontInfo extends ObjectBase {
    private short size;
    private short weight;
    private short stretch;
    private short style;
    private short charset;
    private byte pitch;
    private byte family;
    private byte quality;
    private byte clipPrecision;
    private byte outPrecision;
    private byte italic;
    private byte underline;
    private byte strikeout;
    private byte[] panose;
    private String name;

    public final short getSize() {
        return size;
    }

    public final void setSize(short value) {
        size = value;
    }

    public final short getWeight() {
        return weight;
    }

    public final void setWeight(short value) {
        weight = value;
    }

    public final short getStretch() {
        return stretch;
    }

    public final void setStretch(short value) {
        stretch = value;
    }

    public final short getStyle() {
        return style;
    }

    public final void setStyle(short value) {
        style = value;
    }

    public final short getCharset() {
        return charset;
    }

    public final void setCharset(short value) {
        charset = value;
    }

    public final byte getPitch() {
        return pitch;
    }

    public final void setPitch(byte value) {
        pitch = value;
    }

    public final byte getFamily() {
        return family;
    }

    public final void setFamily(byte value) {
        family = value;
    }

    public final byte getQuality() {
        return quality;
    }

    public final void setQuality(byte value) {
        quality = value;
    }

    public final byte getClipPrecision() {
        return clipPrecision;
    }

    public final void setClipPrecision(byte value) {
        clipPrecision = value;
    }

    public final byte getOutPrecision() {
        return outPrecision;
    }

    public final void setOutPrecision(byte value) {
        outPrecision = value;
    }

    public final byte getItalic() {
        return italic;
    }

    public final void setItalic(byte value) {
        italic = value;
    }

    public final byte getUnderline() {
        return underline;
    }

    public final void setUnderline(byte value) {
        underline = value;
    }

    public final byte getStrikeout() {
        return strikeout;
    }

    public final void setStrikeout(byte value) {
        strikeout = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final byte[] getPanose() {
        return panose;
    }

    public final void setPanose(byte[] value) {
        panose = value;
    }

    /**
     * Face names listed here are replaced with the default family name by resolveFontName, but
     * only when createFont routes the name through it.
     */
    private static String[] symbolFontNames = new String[]{"Wingdings", "Webdings", "Wingdings 2", "Wingdings 3", "Symbol", "Marlett", "MT Extra"};

    // Symbol font names are replaced by the default family name
    private static String resolveFontName(String name) {
        // The first entry that matches under comparison mode 3 ends the loop; a name that matches
        // no entry is returned unchanged.
        for (String symName : symbolFontNames) {
            if (StringUtil.equalsWithComparison(symName, name, (short) 3)) {
                return FontFamily2.getDefault().getName();
            }
        }

        return name;
    }

    public final Font createFont(boolean symbol) {
        String fName = getName();

        // Clip precision 2 keeps the stored name as it is; any other value sends it through
        // resolveFontName, so a listed face becomes the default family.
        if (getClipPrecision() != 2) {
            fName = resolveFontName(fName);
        }

        return toFontObject(fName);
    }

    public final Font createNamedFont() {
        // Unlike createFont, this never substitutes listed names; the stored name goes straight
        // into the spec.
        return toFontObject(getName());
    }

    public final FontRecord toPlatformFont() {
        // Looks up an existing font record for the stored name instead of building a Font object;
        // the name is not substituted here either.
        LayoutSpec fSpec = toLayoutSpec(getName(), this);

        return FontFactory.findFont(fSpec);
    }

    private Font toFontObject(String name) {
        LayoutSpec fSpec = toLayoutSpec(name, this);

        return FontFactory.createFontFromDescriptor(fSpec);
    }

    private static LayoutSpec toLayoutSpec(String faceName, FontInfo fontInfo) {
        // Copies each descriptive field one to one into a new LayoutSpec and sets its name to
        // faceName, which may differ from the stored name; the panose bytes are not copied into
        // the spec.
        LayoutSpec fSpec = new LayoutSpec();
        fSpec.size = fontInfo.getSize();
        fSpec.weight = fontInfo.getWeight();
        fSpec.stretch = fontInfo.getStretch();
        fSpec.style = fontInfo.getStyle();
        fSpec.charset = fontInfo.getCharset();
        fSpec.pitch = fontInfo.getPitch();
        fSpec.family = fontInfo.getFamily();
        fSpec.quality = fontInfo.getQuality();
        fSpec.clipPrecision = fontInfo.getClipPrecision();
        fSpec.outPrecision = fontInfo.getOutPrecision();
        fSpec.italic = fontInfo.getItalic();
        fSpec.underline = fontInfo.getUnderline();
        fSpec.strikeout = fontInfo.getStrikeout();
        fSpec.name = faceName;
        return fSpec;
    }
}
