/*
 * A styled renderer whose body draws nothing; style switching and children still run through the
 * base class.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class EmptyStyledRenderer extends StyledRenderer {
    @Override
    protected void renderBody(RenderContext2 context, OdObject element) {
    }
}
