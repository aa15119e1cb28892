/*
 * Reads filter properties from a PropertyContainer. One color source comes through getAttribute,
 * and three option values come through getValue, each tied to its own OptionSet type.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSet24;
import com.aspose.imaging.internal.codes.OptionSet25;
import com.aspose.imaging.internal.codes.OptionSet26;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;

public class FilterPropertySet extends StyleAccessor {
    public FilterPropertySet(PropertyContainer container) {
        super(container);
    }

    public ArgbColor getFilterSource() {
        return getAttribute(CssPropertyId.FILTER_SOURCE);
    }

    public OptionSet24 getFilterA() {
        return getValue(CssPropertyId.FILTER_A, OptionSet24.class);
    }

    /**
     * FILTER_C maps to OptionSet26 and FILTER_B maps to OptionSet25. The getters here are not in
     * letter order, so match the types by id, not by position.
     */
    public OptionSet26 getFilterC() {
        return getValue(CssPropertyId.FILTER_C, OptionSet26.class);
    }

    public OptionSet25 getFilterB() {
        return getValue(CssPropertyId.FILTER_B, OptionSet25.class);
    }
}
