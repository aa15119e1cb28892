/*
 * Renders a tree of document objects: each object first draws its own content, then each child is
 * rendered by the renderer the importer registry returns for it, then a finish step runs.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public abstract class ElementRenderer {
    /**
     * The order is fixed, so state a subclass sets in renderContent is seen by the children and
     * can be undone in finishObject after them.
     */
    public void renderObject(RenderContext2 context, OdObject element) {
        renderContent(context, element);
        renderChildren(context, element);
        finishObject(context, element);
    }

    protected abstract void renderContent(RenderContext2 context, OdObject element);

    protected void finishObject(RenderContext2 context, OdObject element) {

    }

    protected void renderChildren(RenderContext2 context, OdObject element) {
        final Iterator iterator = element.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                final OdObject odObject = (OdObject) iterator.next();
                final ElementRenderer odImporter = OdImporterRegistry.getImporter(odObject);
                // Children with no registered renderer are skipped.
                if (odImporter != null) {
                    odImporter.renderObject(context, odObject);
                }
            }
        } finally {
            // The iterator is disposed when it supports disposal, even if a child renderer throws.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
