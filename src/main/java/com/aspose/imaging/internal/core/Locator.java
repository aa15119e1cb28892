/*
 * Contract that resolves a string reference, relative to an owning DOM element, into a Resource.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.xmldom.DomElement2;

public interface Locator {
    Resource locate(DomElement2 owner, String str);
}
