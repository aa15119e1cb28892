package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.traversal.NodeFilter;

/**
 * A node filter that also delivers type flags.
 * 
 */
public interface XmlTypedNode extends NodeFilter
{
	/**
     * Delivers the type flags.
     */
    long getFlags();
}
