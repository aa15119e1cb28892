/*
 * Renders a procedure by handing the procedure itself, as a container, to the inherited
 * renderContainer; nothing else is drawn here.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.internal.cmx.render.CmxRenderContext;
import com.aspose.imaging.internal.cmx.render.SpecRenderer;

public class CmxProcedureRenderer extends SpecRenderer<CmxProcedure> {

    public CmxProcedureRenderer(CmxProcedure reflect) {
        super(reflect);
    }

    @Override
    public void render(CmxRenderContext ctx) {
        this.renderContainer(ctx, this.spec);
    }
}
