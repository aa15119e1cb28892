/*
 * Pairs a Rational scale with an int value and renders them as two XMP child elements.
 * XmpDynamicMediaPackage stores such values for its duration and intro time properties.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.xmpdm.XmpDmProperties;
import com.aspose.imaging.xmp.types.XmpTypeBase;
import com.aspose.imaging.xmp.types.derived.Rational;

public final class Time extends XmpTypeBase {
    private Rational scale;
    private int value;

    public Time(Rational rational, int value) {
        this.scale = rational;
        this.value = value;
    }

    public Rational getScale() {
        return scale;
    }

    public void setScale(Rational scale) {
        this.scale = scale;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getXmpRepresentation() {
        TextBuilder sb = new TextBuilder();

        // Each format string puts the property name in {0} twice, for the opening and closing tag,
        // and ends with a newline. The scale's own XMP text is embedded, so scale must be non-null
        // when this runs.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{XmpDmProperties.scale, scale.getXmpRepresentation(), '\n'});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{XmpDmProperties.value, IntFormatter.format(this.value), '\n'});

        return sb.toString();
    }
}
