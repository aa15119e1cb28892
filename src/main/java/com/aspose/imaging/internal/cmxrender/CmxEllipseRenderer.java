/*
 * Renders an ellipse spec by reporting its bounding box to the context and then drawing the
 * ellipse from that same box; each call gets its own Clone of the box.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;

public class CmxEllipseRenderer extends SpecRenderer<CmxEllipseSpec> {

    public CmxEllipseRenderer(CmxEllipseSpec reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        ctx.renderObject(this.spec.getBoundingBox().Clone());
        ctx.drawEllipse(this.spec.getBoundingBox().Clone());
    }
}
