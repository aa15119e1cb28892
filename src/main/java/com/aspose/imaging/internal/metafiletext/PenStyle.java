/*
 * Base for pen fills that set the renderer's paint when applied and can be deep-copied.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public abstract class PenStyle implements DeepCloneable
{
    public abstract void apply(GraphicsRenderer gr);
}
