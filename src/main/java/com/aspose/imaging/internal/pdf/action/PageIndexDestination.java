/*
 * Destination whose target is found in the lookup map by a page number.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.pdf.PdfDestination;

/**
 * Destination looked up by page index.
 */
public class PageIndexDestination extends Destination2 {

    private final int pageIndex;

    public PageIndexDestination(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Keys are looked up as boxed Integer values. Without a match, target is left as it was and
     * write emits nothing.
     */
    @Override
    public void resolve(IndexMap destinations) {
        if (destinations.containsKey(Integer.valueOf(this.pageIndex))) {
            this.target = (PdfDestination) destinations.get_Item(Integer.valueOf(this.pageIndex));
        }
    }


}
