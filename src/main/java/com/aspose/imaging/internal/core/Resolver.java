/*
 * A ResolverBase that opens a Resource from a string reference relative to an owning DOM element.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.xmldom.DomElement2;

public interface Resolver extends ResolverBase {
    Resource openResource(DomElement2 owner, String textBuilder);
}
