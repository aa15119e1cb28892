/*
 * Helpers around the SVG DOM: they build a page segment from a document through SvgImporter and
 * rasterize it through SvgPageRasterizer. They also read or rewrite the pixel width and height on
 * the first svg element found below the document root. resizeSvg additionally folds the change of
 * size into the document's matrix as a scale. Both size methods find that element with the same
 * depth-first, case-insensitive search.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.MatrixOrder;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Size;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dom.SvgDocument;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.svg.SvgImporter;

/**
 * SVG image utils
 */
public final class SvgUtils
{
    /**
     * Attribute names and the unit suffix are shared by getSvgSize, which strips the suffix when
     * reading, and resizeSvg, which appends it when writing.
     */
    public static final String WIDTH_ATTR = "width";
    public static final String HEIGHT_ATTR = "height";
    public static final String PX_UNIT = "px";

    private SvgUtils()
    {
    }

    /**
     * @param svgDocument svg document image description
     * @param width       the page width
     * @param height      the page height
     * @return the page indexed description.
     */
    public static PageSegment renderSvgPage(SvgDocument svgDocument, int width, int height)
    {
        SvgImporter importer = new SvgImporter();
        // The importer is disposed in finally, whether loading succeeds or throws.
        try
        {
            return importer.load(svgDocument, new Size2(width, height));
        }
        finally
        {
            importer.dispose();
        }
    }

    /**
     * @param pageSegment                   the report rendered svc
     * @param result                        the result surface
     * @param rasterizationOptions          the rasterization options to control rendering process
     */
    public static void rasterizePage(
            PageSegment pageSegment,
            RasterImage result,
            SvgRasterizationOptions rasterizationOptions)
    {
        SvgPageRasterizer.drawPage(pageSegment, result, rasterizationOptions);
    }

    /**
     * @param svgDocument svg document image description
     * @return size size.
     */
    public static Size getSvgSize(SvgDocument svgDocument)
    {
        // Both dimensions start at 0 and stay 0 when the svg element or the attribute is missing.
        float actualWidth = 0.0F;
        float actualHeight = 0.0F;
        
        // A '.' in the attribute is swapped for the current culture's decimal separator, so the
        // culture-aware parse below reads it as the decimal point.
        String decSep = CultureInfo.getCurrentCulture().getNumberFormat().getDecimalSeparator();

        SvgElement svgroot = findElementByTag(svgDocument.getRootElement(), "svg");
        if (svgroot != null)
        {
            AttributeMap svgrootattr = svgroot.getAttributes();
            if (svgrootattr.containsKey(WIDTH_ATTR))
            {
                // Only a "px" suffix is removed. For example, "120.4px" under a culture with a
                // comma separator becomes "120,4", parses as 120.4 and is rounded to 120.
                String numStr = StringUtils2.replace(
                	StringUtils2.replace(
                		svgrootattr.get(WIDTH_ATTR).toString(), ".", decSep), PX_UNIT, "");
                final float[] actualWidth3 = new float[] { actualWidth };
                // The one-element array carries the parsed value back out of tryParse, and the
                // return value of tryParse is ignored.
                FloatConverter.tryParse(numStr, 164, CultureInfo.getCurrentCulture(), actualWidth3);
                actualWidth = actualWidth3[0];
            }

            if (svgrootattr.containsKey(HEIGHT_ATTR))
            {
                String numStr = StringUtils2.replace(
                	StringUtils2.replace(
                		svgrootattr.get(HEIGHT_ATTR).toString(), ".", decSep), PX_UNIT, "");
                final float[] actualHeight4 = new float[] { actualHeight };
                FloatConverter.tryParse(numStr, 164, CultureInfo.getCurrentCulture(), actualHeight4);
                actualHeight = actualHeight4[0];
            }
        }

        return new Size(ValueConverter.toInt(MathUtils.round(actualWidth)),
                ValueConverter.toInt(MathUtils.round(actualHeight)));
    }

    /**
     * @param svgDocument    svg document image description
     * @param width          the new width
     * @param height         the new height
     * @param imageWidth     the image width
     * @param imageHeight    the image height
     */
    public static void resizeSvg(SvgDocument svgDocument, int width, int height, int imageWidth, int imageHeight)
    {
        SvgElement svgrootelem = findElementByTag(svgDocument.getRootElement(), "svg");
        if (svgrootelem != null)
        {
            AttributeMap svgrootattr = svgrootelem.getAttributes();
            // An existing attribute is overwritten with put and a missing one is added, so both
            // end up as the integer followed by px; for example, 200 gives "200px".
            if (svgrootattr.containsKey(WIDTH_ATTR))
            {
                svgrootattr.put(WIDTH_ATTR,
                        StringUtils2.concat(new String[]{IntFormatter.intToString(width), PX_UNIT}));
            }
            else
            {
                svgrootattr.add(
                        WIDTH_ATTR, StringUtils2.concat(new String[]{IntFormatter.intToString(width), PX_UNIT}));
            }

            if (svgrootattr.containsKey(HEIGHT_ATTR))
            {
                svgrootattr.put(
                        HEIGHT_ATTR, StringUtils2.concat(new String[]{IntFormatter.intToString(height), PX_UNIT}));
            }
            else
            {
                svgrootattr.add(
                        HEIGHT_ATTR, StringUtils2.concat(new String[]{IntFormatter.intToString(height), PX_UNIT}));
            }
        }

        // The factors map the old image size to the new one; for example, width 200 over image
        // width 100 gives 2. Because the division is float, a zero image size yields an infinite
        // or NaN factor rather than an exception.
        float scaleX = 1.0F * width / imageWidth;
        float scaleY = 1.0F * height / imageHeight;

        Matrix2 svgmatrix = svgDocument.getMatrix();
        // A document without a matrix starts from identity, so the scale alone becomes its
        // transform.
        if (svgmatrix == null)
        {
            svgmatrix = new Matrix2();
        }

        // Append applies the scale after any transform already in the matrix, and setting the
        // matrix back stores it when it was newly created.
        svgmatrix.scale(scaleX, scaleY, MatrixOrder.Append);
        svgDocument.setMatrix(svgmatrix);
    }

    private static SvgElement findElementByTag(SvgElement parent, String tag)
    {
        // The recursive call passes the already lowered tag, and each element's tag name is
        // lowered before the comparison.
        String lowerTag = StringUtils2.toLowerCase(tag);
        int size = parent.children.size();
        // The search is depth-first pre-order: a matching child is returned before its descendants
        // are searched, and the parent passed in is never tested itself.
        for (int i = 0; i < size; i++)
        {
            SvgElement element = ValueConverter.tryCast(parent.children.get(i), SvgElement.class);
            if (element != null)
            {
                if (StringUtils2.equalsIgnoreCase(StringUtils2.toLowerCase(element.tagName), lowerTag))
                {
                    return element;
                }

                element = findElementByTag(element, lowerTag);
                if (element != null)
                {
                    return element;
                }
            }
        }

        // Returns null when nothing in the subtree matches; resizeSvg then leaves the attributes
        // alone but still scales the matrix.
        return null;
    }
}
