/*
 * Presents the two storages held by VmlDrawingPartBase under the narrower types ResourceRegistry
 * and ConnectorWriteArgs. Each constructor hands one of them to the base. The four overrides route
 * every base storage accessor through the two casting getters, so callers get the narrowed
 * objects.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.OwnedStorage;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PartStorage;
import com.aspose.slides.internal.opc.StorageEntry;
import com.aspose.slides.internal.opc.VmlDrawingPartBase;
import com.aspose.slides.internal.opc.VmlStorage;

abstract class OfficeElementBase extends VmlDrawingPartBase {

    /**
     * Calls super.getVmlStorage rather than the override, so the override below can delegate here
     * without recursion.
     */
    protected final ResourceRegistry getShapeContext() {
        return (ResourceRegistry) super.getVmlStorage();
    }

    protected final ConnectorWriteArgs getSlideContext() {
        return (ConnectorWriteArgs) super.getStorage();
    }

    OfficeElementBase(PackagePart2 part, ResourceRegistry shapeContext) {
        super(part, shapeContext);
    }

    OfficeElementBase(PackagePart2 part, ConnectorWriteArgs slideContext) {
        super(part, slideContext);
    }

    @Override
    protected OwnedStorage getStorage() {
        return getSlideContext();
    }

    @Override
    protected VmlStorage getVmlStorage() {
        return getShapeContext();
    }

    @Override
    protected StorageEntry getStorageBase() {
        return getSlideContext();
    }

    @Override
    protected PartStorage getVmlStorageBase() {
        return getShapeContext();
    }
}
