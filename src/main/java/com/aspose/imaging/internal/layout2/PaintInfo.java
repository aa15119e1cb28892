/*
 * Holds a text range's paint settings as strings plus an enabled flag. GlyphLayout keeps a copy
 * and calls isEquivalent to decide whether its cached paint bounds still apply.
 */
package com.aspose.imaging.internal.layout2;

public class PaintInfo {
    protected boolean enabled;
    private String name;
    protected String text;
    private String family, style, color, brush, pen, clip, transform, effect, shadow, hint, layer;

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public PaintInfo() {
    }

    public PaintInfo(PaintInfo pi) {
        copyFrom(pi);
    }

    public static boolean isEquivalent(PaintInfo pi1, PaintInfo pi2) {
        // Only three things are compared: whether text is set, the enabled flag, and whether both
        // brush and pen are set. Example: two enabled infos with text, one with brush and pen and
        // one with only a brush, are not equivalent, while infos that differ only in color are.
        if (pi1 == null) return pi2 == null;
        if (pi2 == null) return false;
        if ((pi1.text == null) != (pi2.text == null))
            return false;
        if (pi1.enabled != pi2.enabled)
            return false;
        if ((pi1.brush != null && pi1.pen != null) != (pi2.brush != null && pi2.pen != null))
            return false;
        return true;
    }

    public void copyFrom(PaintInfo other) {
        // A null source sets every string field to null and disables painting.
        if (other == null) {
            this.family = this.style = this.color = this.text = this.brush = this.pen = this.name = this.clip = this.transform = this.effect = null;
            this.enabled = false;
            this.shadow = this.hint = this.layer = null;
            return;
        }
        this.family = other.family;
        this.style = other.style;
        this.color = other.color;
        this.text = other.text;
        this.brush = other.brush;
        this.pen = other.pen;
        this.name = other.name;
        this.clip = other.clip;
        this.transform = other.transform;
        this.effect = other.effect;
        this.enabled = other.enabled;
        this.shadow = other.shadow;
        this.hint = other.hint;
        this.layer = other.layer;
    }
}
