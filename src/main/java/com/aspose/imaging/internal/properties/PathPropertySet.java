/*
 * Reads three path properties from a PropertyContainer, each through getValue with its own
 * PathValue class.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.PathValueA;
import com.aspose.imaging.internal.codes.PathValueB;
import com.aspose.imaging.internal.codes.PathValueC;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.css5.StyleAccessor;

public class PathPropertySet extends StyleAccessor {
    public PathPropertySet(PropertyContainer container) {
        super(container);
    }

    /**
     * Ids and types pair by letter: PATH_A gives PathValueA, PATH_B gives PathValueB, and PATH_C
     * gives PathValueC.
     */
    public PathValueA getPathA() {
        return getValue(CssPropertyId.PATH_A, PathValueA.class);
    }

    public PathValueB getPathB() {
        return getValue(CssPropertyId.PATH_B, PathValueB.class);
    }

    public PathValueC getPathC() {
        return getValue(CssPropertyId.PATH_C, PathValueC.class);
    }
}
