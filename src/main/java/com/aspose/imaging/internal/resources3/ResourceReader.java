/*
 * Reads stored resources; closing releases them and iterator walks the entries.
 */
package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.internal.collections.IntPoint;
import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.system.IDisposable;

public interface ResourceReader extends OdXmlElement, IDisposable {
    void close();

    IntPoint iterator();
}
