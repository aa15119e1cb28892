/*
 * Turns a LogFont, given directly or through a FontRecord, into java.awt fonts. init gathers face
 * name, size, weight, posture, kerning and width into a TextAttribute map, resolves the family
 * through FontFallback and derives the font from a 16-point base. A second font, rotated by
 * orientation minus escapement, is kept in altFont, and applyFont sets one of the two on the
 * renderer's Graphics. Underline, strike-out, escapement in degrees and three quality flags are
 * stored for callers to query.
 */
package com.aspose.slides.internal.font3;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.ms.System.DeepCloneable;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

public final class BrushBase implements DeepCloneable {
    /**
     * Buckets a weight by hundreds: below 300 extra light, 300s demilight, 400s regular, 500s
     * medium, 600s demibold, 700s bold, 800s extra bold, 900 and above ultra bold; 550 passes the
     * first test, is below 700 and not below 500, so it gives WEIGHT_MEDIUM.
     */
    static Float weightValue(int weight) {
        if (weight < 400) {
            if (weight < 300)
                return TextAttribute.WEIGHT_EXTRA_LIGHT;
            else
                return TextAttribute.WEIGHT_DEMILIGHT;
        } else if (weight < 700) {
            if (weight < 500)
                return TextAttribute.WEIGHT_REGULAR;
            else if (weight < 600)
                return TextAttribute.WEIGHT_MEDIUM;
            else
                return TextAttribute.WEIGHT_DEMIBOLD;
        } else if (weight < 800)
            return TextAttribute.WEIGHT_BOLD;
        else if (weight < 900)
            return TextAttribute.WEIGHT_EXTRABOLD;
        else
            return TextAttribute.WEIGHT_ULTRABOLD;
    }

    /**
     * The requested face name, or the generic name chosen from pitchAndFamily when that is empty;
     * the name FontFallback resolves does not replace it.
     */
    String family;
    int encoding;
    Font font;
    Font altFont;
    float escapement;
    boolean underline;
    boolean strikeOut;

    /**
     * Set from LogFont.quality values 3, 4 and 5; at most one of them is true.
     */
    boolean flagThree = false;
    boolean flagFour = false;
    boolean flagFive = false;

    public BrushBase(GraphicsRenderer renderer, FontRecord aFontRecord) {
        init(renderer, aFontRecord.logFont, aFontRecord);
    }

    public BrushBase(GraphicsRenderer renderer, LogFont logFont) {
        init(renderer, logFont, null);
    }

    private void init(GraphicsRenderer renderer, LogFont logFont, FontRecord aFontRecord) {
        // Escapement is stored divided by ten, so 900 becomes 90.0; altFont's rotation uses
        // orientation minus escapement, e.g. orientation 450 and escapement 0 give 45 degrees.
        this.escapement = ((float) logFont.escapement) / 10.0F;
        float angle = ((float) (logFont.orientation - logFont.escapement)) / 10.0F;

        switch (logFont.quality) {
            case 3:
                this.flagThree = true;
                break;

            case 4:
                this.flagFour = true;
                break;

            case 5:
                this.flagFive = true;
                break;

            default:
                break;
        }

        HashMap map = new HashMap();

        this.encoding = TypeChecks.checkValue(logFont.charSet, 6);
        this.family = logFont.faceName;
        // faceName is null when LogFont.readCompact met a byte with the high bit set and kept the
        // raw bytes, so they are decoded here with the encoding taken from charSet.
        if (this.family == null) {
            this.family = renderer.decodeString(this.encoding, logFont.faceNameBytes);
        }

        if (!"".equals(this.family)) {
            map.put(TextAttribute.FAMILY, this.family);
        }
        // Try to use font family, derived from "pitchAndFamily"
        else {
            String fam;
            // Only the high nibble counts: 0x22 masks to 0x20 and gives "sansserif", while 0x00
            // and 0x60 to 0xF0 give an empty name. The FAMILY entry put here is overwritten before
            // the font is derived, so it takes effect through this.family.
            switch (logFont.pitchAndFamily & 0xF0) {
                case 0x00:
                    fam = "";
                    break;
                case 0x10:
                    fam = "serif";
                    break;
                case 0x20:
                    fam = "sansserif";
                    break;
                case 0x30:
                    fam = "monospaced";
                    break;
                case 0x40:
                    fam = "script";
                    break;
                case 0x50:
                    fam = "decorative";
                    break;
                default:
                    fam = "";
                    break;
            }
            map.put(TextAttribute.FAMILY, fam);
            this.family = fam;
        }

        // A positive height is divided by 1.2 and a negative one taken as its magnitude: 24 gives
        // 20.0 and -24 gives 24.0. Zero puts no SIZE, so the derived font keeps the 16-point base
        // size.
        Float height = null;
        if (logFont.height > 0)
            height = new Float(logFont.height / 1.2f);
        else if (logFont.height < 0)
            height = new Float(-logFont.height);
        if (height != null)
            map.put(TextAttribute.SIZE, height);

        int attrs = 0;

        if (logFont.weight != 0) {
            map.put(TextAttribute.WEIGHT, weightValue(logFont.weight));
            if (logFont.weight >= 600)
                attrs |= Font.BOLD;
        }
        // Posture is always put, so a non-italic LogFont also asks for regular posture.
        if (logFont.italic != 0) {
            map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
            attrs |= Font.ITALIC;
        } else
            map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);

        map.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        this.underline = (logFont.underline != 0);
        if (this.underline)
            attrs |= 4;
        this.strikeOut = (logFont.strikeOut != 0);
        if (this.strikeOut)
            attrs |= 8;

        // The resolved family's name overwrites the FAMILY entry, so the map and the 16-point base
        // font name the same family.
        FontFamily2 fam = FontFallback.createFontOrDefault(this.family);
        FontInfo fi = new FontInfo(fam, 16f);

        map.put(TextAttribute.FAMILY, fam.getFamilyName());

        this.font = fi.getFont().deriveFont(map);

        // Width scaling needs a height: WIDTH is the requested width over the average advance
        // width of the font just derived, so width 10 against an average of 8 gives 1.25. The font
        // is then derived a second time from the enlarged map.
        if ((logFont.width != 0) && (height != null)) {
            int[] ws = renderer.getGraphics().getFontMetrics(this.font).getWidths();

            float sum = 0f;
            for (int i = 0; i < ws.length; i++)
                sum += ws[i];

            float factor = (sum / ws.length);
            map.put(TextAttribute.WIDTH, new Float(logFont.width / factor));

            this.font = this.font.deriveFont(map);
        }

        // Rotations of 0.05 degrees or less are ignored, and altFont is then the same object as
        // font.
        if (Math.abs(angle) > 0.05)
            this.altFont = this.font.deriveFont(AffineTransform.getRotateInstance(Math.toRadians(angle)));
        else
            this.altFont = this.font;
    }

    /**
     * Builds both fonts from a name, style and size without a LogFont; escapement is 0, encoding 1
     * and every flag false.
     */
    public BrushBase(String fontFamily, int fontStyle, int fontSize) {
        escapement = 0;
        this.altFont = this.font = FontInfo.fromName(fontFamily, fontSize, fontStyle).getFont();
        this.family = fontFamily;
        this.encoding = 1;
    }

    /**
     * An argument of 2 selects the rotated altFont; any other value selects the unrotated font.
     */
    public void applyFont(GraphicsRenderer renderer, int fontEscapement) {
        Font f = (fontEscapement == 2) ? this.altFont : this.font;
        renderer.getGraphics().setFont(f);
    }

    public String getFamily() {
        return family;
    }

    public int getEncoding() {
        return encoding;
    }

    public Font getFont() {
        return font;
    }

    public Font getAltFont() {
        return altFont;
    }

    public float getEscapement() {
        return escapement;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public boolean isFlagFour() {
        return flagFour;
    }

    public boolean isFlagFive() {
        return flagFive;
    }

    /**
     * The name-based constructor builds a fresh font, but every field is overwritten afterwards,
     * fonts included, so the clone shares this instance's Font objects.
     */
    public Object deepClone() {
        BrushBase f = new BrushBase(this.family, this.font.getStyle(), this.font.getSize());
        f.encoding = this.encoding;
        f.escapement = this.escapement;
        f.underline = this.underline;
        f.strikeOut = this.strikeOut;
        f.flagThree = this.flagThree;
        f.flagFour = this.flagFour;
        f.flagFive = this.flagFive;
        f.font = this.font;
        f.altFont = this.altFont;
        return f;
    }
}
