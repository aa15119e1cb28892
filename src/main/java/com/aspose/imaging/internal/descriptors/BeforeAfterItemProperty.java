/*
 * Reads a CSS value list that may hold the before and after keywords together with one length-like
 * item, and exposes each of them separately.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;

import java.util.Iterator;

public class BeforeAfterItemProperty extends SvgValue {

    private AutoLength item;
    private boolean isBefore;
    private boolean isAfter;

    private BeforeAfterItemProperty(CssValue value) {
        super(value);

        // The source must be a CssValueList; any other value fails this cast with a
        // ClassCastException.
        Iterator iterator = ((CssValueList) value).iterator();
        while (iterator.hasNext()) {
            CssValue entry = (CssValue) iterator.next();
            // Keywords are matched by identity, so both flags can be set by a single list; each
            // other entry overwrites item, so the last one wins, e.g. (before, 10px) sets isBefore
            // and takes item from 10px.
            if (ColorConstants.CssKeywords.BEFORE == entry) {
                this.isBefore = true;
            } else if (ColorConstants.CssKeywords.AFTER == entry) {
                this.isAfter = true;
            } else {
                this.item = AutoLength.parse(entry);
            }
        }
    }

    public static BeforeAfterItemProperty create(CssValue value) {
        return new BeforeAfterItemProperty(value);
    }

    public AutoLength getItem() {
        return this.item;
    }

    public boolean isBefore() {
        return this.isBefore;
    }

    public boolean isAfter() {
        return this.isAfter;
    }

}
