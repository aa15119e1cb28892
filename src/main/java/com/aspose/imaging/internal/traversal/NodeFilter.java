package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * Filters on a per-node basis.
 *
 */
public interface NodeFilter
{
    /**
     * Returns one of the FILTER_ACCEPT, FILTER_REJECT or FILTER_SKIP codes as a short.
     */
    short acceptNode(DomNode node);
}
