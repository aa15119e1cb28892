/*
 * Models a link target for PDF output. Each subclass writes its own entry through write, and parse
 * turns a text segment into the matching subclass. Destination subclasses first need a lookup
 * through resolve.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.pdf.PdfWriter;

/**
 * Actions
 */
public abstract class Action {

    public abstract void write(PdfWriter aPdfWriter);

    /**
     * Kind 0 text is a URI, or a destination name when prefixed. Other kinds choose by marker
     * index: index 7 adds one to the source index, so 0 becomes page 1, and an unknown index gives
     * null.
     */
    public static Action parse(TextSegment2 segment) {
        if (segment.getKind() == 0) {
            return segment.isPrefixed() == false ? new UriAction(segment.getText()) : new NamedDestination(segment.getText());
        } else {
            switch (segment.getMarkerIndex()) {
                case 0:
                    return new NamedDestination(segment.getText());
                case 1:
                    return NamedAction.nextPage();
                case 2:
                    return NamedAction.previousPage();
                case 3:
                    return NamedAction.firstPage();
                case 4:
                    return NamedAction.lastPage();
                case 5:
                    return NamedAction.goBack();
                case 6:
                    return NamedAction.lastPage();
                case 7:
                    return new PageIndexDestination(segment.getSourceIndex() + 1);
                default:
                    return null;
            }
        }
    }

    public static Action ofUri(String value) {
        return new UriAction(value);
    }

}
