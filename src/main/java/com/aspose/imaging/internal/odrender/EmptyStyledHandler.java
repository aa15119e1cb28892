/*
 * Gives styled elements a drawing step that does nothing, and leaves whatever the base class does
 * around that step unchanged.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class EmptyStyledHandler extends StyledElementHandler
{
    @Override
    protected void drawStyled(RenderContext2 context, OdObject element)
    {

    }
}
