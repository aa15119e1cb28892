/*
 * Chooses a renderer for a shape's geometry or its text frame, and turns any runtime exception
 * into a false result. Shape rendering uses ComplexShapeRenderer when the z-index changed or the
 * shape qualifies. Otherwise it uses GeometryShapeRenderer, rebuilding elements against the parent
 * group frame for grouped shapes. Text rendering picks TextEffectRenderer, a double-scale
 * TextFrameRenderer or a normal one. A static enabled flag gates both entry points, and scale
 * comes from the context's vertical scale over 96.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;

class ShapeRenderer3
{
    // When false, the render methods below return false without drawing anything.
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Static, so one setting is shared by all callers; it starts as true.
     */
    private static boolean enabled = true;

    public static boolean renderShapeWithFlag(GraphicsRenderer renderer, ShapeContext3 context, GeometryShape shape, ShapeElement[] elements, ShapeFrame frame, IFillParamSource fillParamSource, boolean changedZIndex)
    {
        try
        {
            if (!isEnabled())
                return false;

            // Passed to setGroupedMode, and true only for a grouped shape taking the path below.
            boolean swappedWidthHeight;

            if (changedZIndex || ComplexShapeRenderer.isApplicable(shape))
            {
                return new ComplexShapeRenderer(computeScale(context)).renderShapeElements(renderer, context, shape, elements, frame, fillParamSource);
            }

            swappedWidthHeight = false;
            ShapeFrame frame3 = frame;
            ShapeElement[] elements3 = elements;
            // A grouped shape is drawn in its parent group's frame, with elements rebuilt from the
            // shape's own computed frame position and size.
            if (shape.isGrouped())
            {
                frame3 = (ShapeFrame)shape.getParentGroup().getFrame();
                ShapeFrame originalFrame = shape.getFrameHelper().computeFrame(true);
                elements3 = shape.getShapeGeometryBuilder().buildElements(shape, originalFrame.getX(), originalFrame.getY(), originalFrame.getWidth(), originalFrame.getHeight());
                swappedWidthHeight = true;
            }

            GeometryShapeRenderer shapeRenderer = new GeometryShapeRenderer(computeScale(context));
            shapeRenderer.setGroupedMode(swappedWidthHeight);
            return shapeRenderer.renderShapeElements(renderer, context, shape, elements3, frame3, fillParamSource);
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
            return false;
        }
    }

    /**
     * Same as renderShapeWithFlag with changedZIndex false.
     */
    public static boolean renderShape(GraphicsRenderer renderer, ShapeContext3 context, GeometryShape shape, ShapeElement[] elements, ShapeFrame frame, IFillParamSource fillParamSource)
    {
        return renderShapeWithFlag(renderer, context, shape, elements, frame, fillParamSource, false);
    }

    public static boolean renderTextFrame(GraphicsRenderer renderer, ShapeContext3 context, GeometryShape shape, TextFrame textFrame)
    {
        try
        {
            if (!isEnabled())
                return false;

            if (BaseRenderer.shouldSkip(textFrame))
			{
				return false;
			}

            if (TextEffectRenderer.isSupported(textFrame))
            {
                TextEffectRenderer textRenderer = new TextEffectRenderer(computeScale(context));
                // Grouped mode is set only when the shape is grouped and ComplexShapeRenderer does
                // not apply, matching the shape path where complex shapes skip grouped handling.
                textRenderer.setGroupedMode(shape.isGrouped() && !ComplexShapeRenderer.isApplicable(shape));
                return textRenderer.renderText(renderer, context, shape, textFrame);
            }
            else if (TextFrameRenderer.needsDoubleScale(textFrame))
            {
                // This branch uses twice the static scale and ignores the context, so with scale
                // 1.0 the factor is 2 whatever the context's vertical scale is.
                TextFrameRenderer textRenderer = new TextFrameRenderer(2 * scale);
                textRenderer.setGroupedMode(shape.isGrouped());
                return textRenderer.renderText(renderer, context, shape, textFrame);
            }
            else
            {
                TextFrameRenderer textRenderer = new TextFrameRenderer(computeScale(context));
                textRenderer.setGroupedMode(shape.isGrouped());
                return textRenderer.renderText(renderer, context, shape, textFrame);
            }
        }
        catch (RuntimeException rtex)
        {
            CommonUtils.ignoreException(rtex);
            return false;
        }
    }

    /**
     * Base factor for every renderer built here; nothing shown changes it from 1.0.
     */
    private static float scale = 1.0F;
    /**
     * Multiplies scale by the context's vertical scale divided by 96. A vertical scale of 192
     * gives 2.0, and zero or negative values leave the factor at scale.
     */
    private static float computeScale(ShapeContext3 context)
    {
        float scale2 = 1.0F;
        if (context.getScaleY() > 0)
        {
            scale2 = context.getScaleY() / 96.0F;
        }
        return scale * scale2;
    }
}
