/*
 * Renders a page by walking its layers in order and passing each visible layer, except one named
 * "Master Desktop", to the inherited renderContainer.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxLayer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class CmxPageRenderer extends SpecRenderer<CmxPage> {

    public CmxPageRenderer(CmxPage reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        Iterator iterator = spec.getLayers().iterator();
        try {
            while (iterator.hasNext()) {
                CmxLayer layer = (CmxLayer) iterator.next();
                if (!layer.isVisible())
                    continue;

                // Layers with exactly this name are skipped even when they are visible.
                if ("Master Desktop".equals(layer.getName()))
                    continue;

                this.renderContainer(ctx, layer);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even when rendering a layer
            // throws.
            if (ValueConverter.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
