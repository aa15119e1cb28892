/*
 * Base for package part serializers that binds a part either to an XmlReadContext for reading or
 * to a SerializationContext for writing, and re-exposes the base class storage slots under those
 * concrete types. getReader and getContext cast whatever the base stored, so an instance should
 * only use the accessor that matches the constructor it was built with.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.OwnedStorage;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PartStorage;
import com.aspose.slides.internal.opc.StorageEntry;
import com.aspose.slides.internal.opc.VmlDrawingPartBase;
import com.aspose.slides.internal.opc.VmlStorage;

abstract class PartSerializer extends VmlDrawingPartBase {
    protected XmlReadContext getReader() {
        return (XmlReadContext)super.getVmlStorage();
    }

    protected SerializationContext getContext() {
        return (SerializationContext)super.getStorage();
    }

    PartSerializer(PackagePart2 part, XmlReadContext reader) {
        super(part, reader);
    }

    PartSerializer(PackagePart2 part, SerializationContext context) {
        super(part, context);
    }

    @Override
    protected OwnedStorage getStorage() {
        // getContext reads super.getStorage(), the base implementation, so this override doesn't
        // call itself.
        return getContext();
    }

    @Override
    protected VmlStorage getVmlStorage() {
        return getReader();
    }

    @Override
    protected StorageEntry getStorageBase() {
        return getContext();
    }

    @Override
    protected PartStorage getVmlStorageBase() {
        return getReader();
    }
}
