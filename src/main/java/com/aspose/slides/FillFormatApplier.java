/*
 * Maps ODF style fill properties onto an IFillFormat. Graphic, page and table-cell properties each
 * pick a fill kind. The picture, gradient and pattern details are handed to their readers, and the
 * shared StyleCache is passed through. Every solid fill goes through applySolidColor, which sets
 * the type, stores the parsed color and may add a transparency transform. The methods keep no
 * state of their own and write only into the fill format they are given.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.StringUtil;

class FillFormatApplier {
    public static void applyGraphicProperties(
            IFillFormat fillFormat,
            com.aspose.slides.internal.odf.GraphicPropertiesElement graphicProperties,
            StyleCache styleCache) {
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");

        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        // Fill codes 0 to 5 each map to one fill kind. Any other code throws
        // ArgumentOutOfRangeException, so a new ODF fill value must be handled here before it can
        // be read.
        switch (graphicProperties.getFill()) {
            case 0:
                // Code 0 changes nothing unless the fill is already solid and a fill color is
                // present. In that case only the color and opacity are refreshed.
                if ((fillFormat.getFillType() == FillType.Solid) && (ColorConverter.hasValue(graphicProperties.getFillColor()))) {
                    applySolidColor(fillFormat, graphicProperties.getFillColor(), graphicProperties.getOpacity());
                }
                break;

            case 1:
                fillFormat.setFillType((byte)FillType.NoFill);
                break;


            case 2:
                applySolidColor(fillFormat, graphicProperties.getFillColor(), graphicProperties.getOpacity());
                break;

            case 3:
                fillFormat.setFillType((byte)FillType.Picture);
                // Picture and gradient fills read from ODF get rotate-with-shape set explicitly to
                // 0, not left at the undefined -1.
                fillFormat.setRotateWithShape((byte)0);

                PictureFillOdpConverter.readFromStyle((PictureFillFormat) fillFormat.getPictureFillFormat(),
                        new OdfStyleData(graphicProperties), styleCache);

                break;

            case 4:

                // Without a gradient name the fill is left exactly as it was. Otherwise the
                // gradient is looked up by name through the style cache, together with the opacity
                // name.
                if (ColorConverter.hasValue(graphicProperties.getFillGradientName())) {
                    fillFormat.setFillType((byte)FillType.Gradient);
                    fillFormat.setRotateWithShape((byte)0);

                    GradientOdpReader.read(
                            (GradientFormat) fillFormat.getGradientFormat(),
                            graphicProperties.getFillGradientName(),
                            graphicProperties.getOpacityName(),
                            styleCache);
                }

                break;

            case 5:
                fillFormat.setFillType((byte)FillType.Pattern);

                PatternStyleResolver.applyPattern(
                        (PatternFormat) fillFormat.getPatternFormat(),
                        graphicProperties,
                        styleCache);

                break;

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    public static void applyPageProperties(
            IFillFormat fillFormat,
            com.aspose.slides.internal.odf.PageStyleProperties pageProperties,
            StyleCache styleCache) {
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");

        if (pageProperties == null)
            throw new ArgumentNullException("pagePropertiesContent");

        // There is no default branch, so fill types other than 2, 3 and 4 leave the fill format
        // untouched instead of throwing as applyGraphicProperties does.
        switch (pageProperties.getFillType()) {
            case 3: {
                if (ColorConverter.hasValue(pageProperties.getFillImageName())) {
                    fillFormat.setFillType((byte)FillType.Picture);

                    PictureFillOdpConverter.readFromStyle((PictureFillFormat) (fillFormat.getPictureFillFormat()),
                            new OdfStyleData(pageProperties), styleCache);
                }
                else if (StringUtil.areEqual(pageProperties.getFillImageName(), StringUtil.EMPTY))
                    fillFormat.setFillType((byte)FillType.NoFill);

                break;
            }

            case 2: {
                // The opacity is passed in as the transparency string.
                applySolidColor(fillFormat, pageProperties.getFillColor(), pageProperties.getOpacity());
                break;
            }
            case 4: {
                // The gradient is applied without first checking the name. The page's opacity
                // value is handed to the reader in the opacity-name position.
                fillFormat.setFillType((byte)FillType.Gradient);
                fillFormat.setRotateWithShape((byte)0);

                GradientOdpReader.read(
                        (GradientFormat) fillFormat.getGradientFormat(),
                        pageProperties.getFillGradientName(),
                        pageProperties.getOpacity(),
                        styleCache);

                break;
            }
        }
    }

    public static void applyTableCellProperties(
            IFillFormat fillFormat,
            com.aspose.slides.internal.odf.StyleTableCellProperties tableCellProperties,
            StyleCache styleCache) {
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");

        if (tableCellProperties == null)
            throw new ArgumentNullException("tableCellPropertiesContent");

        // A background color wins over a background image. The image branch also needs the image
        // element's own background color to have a value; when neither applies, the fill is left
        // unchanged.
        if (ColorConverter.hasValue(tableCellProperties.getBackgroundColor())) {
            // Passing null transparency means no alpha transform is added to the color.
            applySolidColor(fillFormat, tableCellProperties.getBackgroundColor(),null);
        }
        else if (tableCellProperties.getBackgroundImage() != null && ColorConverter.hasValue(tableCellProperties.getBackgroundImage().getBackgroundColor())) {
            fillFormat.setFillType((byte)FillType.Picture);
            fillFormat.setRotateWithShape((byte)0);

            PictureFillOdpConverter.readBackgroundImage(
                    (PictureFillFormat) fillFormat.getPictureFillFormat(),
                    tableCellProperties.getBackgroundImage(),
                    styleCache);
        }
    }

    private static void applySolidColor(IFillFormat fillFormat, String color, String transparency) {
        fillFormat.setFillType((byte)FillType.Solid);
        ColorFormat colorFormat1 = ((ColorFormat) fillFormat.getSolidFillColor());
        // The parsed color is copied before it is stored, so later edits to the fill's color do
        // not reach the parsed instance.
        colorFormat1.setInternalColor(ColorConverter.parseColor(color).copy());
        if (ColorConverter.hasValue(transparency)) {
            int value = ColorConverter.parsePercent(transparency);
            // Only 0 to 99 are used. For example, a parsed 40 adds a type-5 transform with 0.4,
            // while 100 or any value outside the range adds nothing.
            if (value < 100 && value >= 0) {
                fillFormat.getSolidFillColor().getColorTransform().add(5, (float) value / 100);
            }
        }
    }
}
