/*
 * Contract for collecting the XMP packages of a loaded document into one collection.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.xmp.XmpPackageBaseCollection;

public interface PackageParser {
    XmpPackageBaseCollection parsePackages(XmlDocument xmlDocument);
}
