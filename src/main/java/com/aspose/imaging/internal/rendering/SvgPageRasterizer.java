/*
 * Rasterizes a page segment onto an existing image. drawPage derives horizontal and vertical scale
 * factors from the options and resizes the image when either factor differs from 1. It then clears
 * the image to the background colour and renders the page through SvgGraphicsRenderer.computeScale
 * inside one beginUpdate/endUpdate pair. getPageSize reports the page's rounded dimensions, which
 * are the same values drawPage multiplies by the scales to set the drawing area.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.Color;
import com.aspose.imaging.CompositingQuality;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.Image;
import com.aspose.imaging.InterpolationMode;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.SmoothingMode;
import com.aspose.imaging.TextRenderingHint;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageSegment;

/**
 * SvgPageRasterizer
 */
public final class SvgPageRasterizer
{
    /**
     * Holds only static methods and cannot be instantiated.
     */
    private SvgPageRasterizer()
    {
    }

    /**
     * Draws page
     *
     * @param pageSegment the report rendered svc
     * @param result the result surface
     * @param rasterizationOptions the rasterization options to control rendering process
     */
    public static void drawPage(PageSegment pageSegment, Image result, SvgRasterizationOptions rasterizationOptions)
    {
        // These defaults apply when the options are null: a white background, no scaling,
        // antialiased text and default smoothing.
        Color backgroundColor = Color.getWhite();
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        int textRenderingHint = TextRenderingHint.AntiAlias;
        int smoothingMode = SmoothingMode.Default;

        if (rasterizationOptions != null)
        {
            // An explicit positive scale wins; otherwise a positive page width becomes a factor
            // relative to the image width. For example, a page width of 800 on a 400-pixel-wide
            // image gives 2, and the image is later resized to round(400 × 2) = 800 pixels wide.
            // With neither value set, the factor stays 1.
            if (rasterizationOptions.getScaleX() > 0)
            {
                scaleX = rasterizationOptions.getScaleX();
            }
            else
            {
                if (rasterizationOptions.getPageWidth() > 0)
                {
                    scaleX = rasterizationOptions.getPageWidth() / result.getWidth();
                }
            }

            if (rasterizationOptions.getScaleY() > 0)
            {
                scaleY = rasterizationOptions.getScaleY();
            }
            else
            {
                if (rasterizationOptions.getPageHeight() > 0)
                {
                    scaleY = rasterizationOptions.getPageHeight() / result.getHeight();
                }
            }

            // Copies the colour from the options into the default instance, replacing white.
            rasterizationOptions.getBackgroundColor().CloneTo(backgroundColor);

            textRenderingHint = rasterizationOptions.getTextRenderingHint();
            smoothingMode = rasterizationOptions.getSmoothingMode();
        }

        SvgGraphicsRenderer renderer = new SvgGraphicsRenderer();
        // The image is resized only when scaling is needed, so a 1:1 render keeps its size.
        if (scaleX != 1 || scaleY != 1)
        {
            result.resize(
		        ValueConverter.toInt(MathUtils.round(result.getWidth() * scaleX)),
                ValueConverter.toInt(MathUtils.round(result.getHeight() * scaleY)));
        }

        Graphics graphics = new Graphics(result);
        graphics.setTextRenderingHint(textRenderingHint);
        graphics.setSmoothingMode(smoothingMode);
        graphics.setInterpolationMode(InterpolationMode.HighQualityBicubic);
        graphics.setCompositingQuality(CompositingQuality.AssumeLinear);
        // Drawing is batched between beginUpdate and endUpdate, and endUpdate sits in finally so
        // the batch finishes even when rendering throws.
        graphics.beginUpdate();
        try
        {
            graphics.clear(backgroundColor);
            // computeScale fits the page's point size into the rounded page size times the scales
            // and draws the page; the scale it returns is not used here.
            renderer.computeScale(pageSegment,
                    new SizeF(
                            pageSegment.getSize().getWidth(),
                            pageSegment.getSize().getHeight()),
                    graphics, 0, 0,
                    pageSegment.getRoundedWidth() * scaleX,
                    pageSegment.getRoundedHeight() * scaleY);
        }
        finally
        {
            graphics.endUpdate();
        }
    }

    /**
     * Gets page size in pixels.
     *
     * @param page The svg page.
     * @return The page size in pixels
     * @throws ArgumentNullException page.
     */
	public static Size getPageSize(PageSegment page)
	{
		if (page == null)
		{
		    throw new ArgumentNullException("page");
		}
		
		return new Size(page.getRoundedWidth(), page.getRoundedHeight());
	}
}
