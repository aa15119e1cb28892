/*
 * Maps three color-related properties of a PropertyContainer to their option types. Each is read
 * by the inherited getValue along with the class it should be returned as.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSet06;
import com.aspose.imaging.internal.codes.OptionSet07;
import com.aspose.imaging.internal.codes.OptionSet08;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;

public class ColorPropertySet extends StyleAccessor {
    public ColorPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * Each getter pairs one property id with one option type: primary with OptionSet08, secondary
     * with OptionSet06 and accent with OptionSet07.
     */
    public OptionSet08 getPrimary() {
        return getValue(CssPropertyId.PRIMARY, OptionSet08.class);
    }

    public OptionSet06 getSecondary() {
        return getValue(CssPropertyId.SECONDARY, OptionSet06.class);
    }

    public OptionSet07 getAccent() {
        return getValue(CssPropertyId.ACCENT, OptionSet07.class);
    }
}
