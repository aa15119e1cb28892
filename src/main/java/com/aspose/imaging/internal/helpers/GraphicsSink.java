package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;

/**
 * Receives values used for rendering.
 */
public interface GraphicsSink
{
    /**
     * Sets the index.
     *
     * @param index the index.
     */
    void setIndex(int index);

    /**
     * Sets the RGB color components.
     *
     * @param r red component.
     * @param g green component.
     * @param b blue component.
     */
    void setRgb(int r, int g, int b);

    /**
     * Sets the pen parameters.
     *
     * @param width pen width.
     * @param solid pen stroke style.
     * @param color pen color.
     */
    void setPenStyle(float width, boolean solid, Color color);

    /**
     * Sets the bounds.
     *
     * @param bounds the bounds.
     */
    void setBounds(Rectangle bounds);
}
