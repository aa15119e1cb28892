/*
 * A PsdImage that turns a fill-layer resource into fill data and paints it. onResourcesChanged
 * scans the layer's resources and builds or updates fillData from the first solid-colour, gradient
 * or gradient-shape block. syncLayerOffset then reads the kind of fillData, refreshes it from the
 * matching resource through PropertyCopier, and runs a solid, line or shape fill processor over
 * the bounds. onFillChanged, wired by FillFactory, copies gradient position and spread from later
 * resource events into shape-kind fill data.
 */
package com.aspose.imaging.internal.gradient;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.effects2.ShadowOffset;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.processing.ColorFillProcessor;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdeffects.FillData;
import com.aspose.imaging.internal.psdeffects.FillFormat;
import com.aspose.imaging.internal.psdeffects.GradientFillSettings;
import com.aspose.imaging.internal.psdeffects.LineFillProcessor;
import com.aspose.imaging.internal.psdeffects.LineFormat;
import com.aspose.imaging.internal.psdeffects.PatternFill;
import com.aspose.imaging.internal.psdeffects.ShapeData;
import com.aspose.imaging.internal.psdeffects.ShapeFillProcessor;
import com.aspose.imaging.internal.psdeffects.SolidFill;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdheader.ResourceArray;
import com.aspose.imaging.internal.psdresources.GradientInfoResource;
import com.aspose.imaging.internal.psdresources.GradientResource;
import com.aspose.imaging.internal.psdresources.GradientShapeResource;
import com.aspose.imaging.internal.psdresources.SolidColorBlock;

public class GradientBrush extends PsdImage
{
    /**
     * The current fill, which syncLayerOffset casts as a FillFormat (kind 0), a LineFormat (kind
     * 1) or ShapeData (kind 2); the constructor does not set it.
     */
    private FillData fillData;

    private GradientBrush(PsdHeader header, IColorPalette palette)
    {
        setHeader(header);
        setPalette(palette);
    }

    public static GradientBrush create(PsdHeader header, IColorPalette palette)
    {
        return new GradientBrush(header, palette);
    }

    /**
     * Returns the fill data as it is, which may still be unset.
     */
    public final FillData validateExportable()
    {
        return this.fillData;
    }

    /**
     * Returns the kind code of the fill data: 0 for the solid format, 1 for the line format, 2 for
     * shape; fill data must already be set.
     */
    public final int flushRasterCache()
    {
        return this.fillData.getKind();
    }

    /**
     * Refreshes the fill data from its resource and paints it. fillData must be set first, and an
     * unknown kind code throws ArgumentOutOfRangeException.
     */
    public final void syncLayerOffset()
    {
        FillData fillData = this.fillData;
        Rectangle bounds = new Rectangle();
        switch (fillData.getKind()) {
            case 0:
                FillFormat fillData2 = (FillFormat) fillData;
                PropertyCopier.applyFill(fillData2, (SolidColorBlock) findResource(1399800687));
                // Solid fills paint the brush's own bounds with the colour's ARGB value; empty
                // bounds paint nothing.
                if (!getBounds().isEmpty()) {
                    ColorFillProcessor colorFillProcessor = new ColorFillProcessor(this, fillData2.getColor().toArgb());
                    RectangleProcessor.process(getBounds().Clone(), colorFillProcessor);
                    break;
                } else {
                    break;
                }
            case 1:
                LineFormat lineFormat = (LineFormat) fillData;
                PropertyCopier.copyLineStyle(lineFormat, (GradientResource) findResource(1197753964));
                // Line and shape fills need a container; without one, the method returns before
                // painting.
                if (getContainer() == null) {
                    return;
                } else {
                    getContainer().getBounds().CloneTo(bounds);
                    if (bounds.isEmpty()) {
                        break;
                    } else {
                        // The brush is resized to the container's width and height at origin 0, 0
                        // before the line fill runs over those bounds: a 300×200 container gives
                        // left 0, right 300, top 0 and bottom 200.
                        setLeft(0);
                        setRight(bounds.getWidth());
                        setTop(0);
                        setBottom(bounds.getHeight());
                        LineFillProcessor lineFillProcessor = new LineFillProcessor(this, bounds.Clone(), lineFormat);
                        RectangleProcessor.process(bounds.Clone(), lineFillProcessor);
                        break;
                    }
                }
            case 2:
                ShapeData shapeData = (ShapeData) fillData;
                PropertyCopier.copyShape(shapeData, (GradientShapeResource) findResource(1349797484), getSectionLayer());
                if (getContainer() == null) {
                    return;
                } else {
                    getContainer().getBounds().CloneTo(bounds);
                    // Empty container bounds end the method here, as in the missing-container
                    // case.
                    if (bounds.isEmpty()) {
                        return;
                    } else {
                        setLeft(0);
                        setRight(bounds.getWidth());
                        setTop(0);
                        setBottom(bounds.getHeight());
                        ShapeFillProcessor shapeFillProcessor = new ShapeFillProcessor(this, bounds.Clone(), shapeData);
                        RectangleProcessor.process(bounds.Clone(), shapeFillProcessor);
                        break;
                    }
                }
            // Reached only for kind codes other than 0, 1 and 2.
            default:
                throw new ArgumentOutOfRangeException("Unknown type of FillType");
        }
    }

    /**
     * After the base class handles the change, the first solid-colour, gradient or gradient-shape
     * block in swapResolutions() order decides the fill. Other block types are skipped, and when
     * nothing matches, fillData is left as it was.
     */
    @Override
    public void onResourcesChanged()
    {
        super.onResourcesChanged();
        for (ResourceBlock resourceBlock : swapResolutions()) {
            if (ValueConverter.isInstance2(resourceBlock, SolidColorBlock.class)) {
                applyPatternFill((SolidColorBlock) resourceBlock);
                break;
            } else if (ValueConverter.isInstance2(resourceBlock, GradientResource.class)) {
                applyGradientFill((GradientResource) resourceBlock);
                break;
            } else if (ValueConverter.isInstance2(resourceBlock, GradientShapeResource.class)) {
                applyTransformFill((GradientShapeResource) resourceBlock);
                break;
            }
        }
    }

    /**
     * Handler wired by FillFactory to resourcesChanged. It acts only when the fill is of shape
     * kind (2), and casts the fill to GradientFillSettings.
     */
    public final void onFillChanged(Object sender, ResourceArray e)
    {
        if (flushRasterCache() != 2) {
            return;
        }
        GradientFillSettings gradientSettings = (GradientFillSettings) fillData;
        // Only the first GradientInfoResource in the event is applied.
        for (ResourceBlock resourceBlock : e.getResources()) {
            if (ValueConverter.isInstance2(resourceBlock, GradientInfoResource.class)) {
                GradientInfoResource gradientInfoResource = (GradientInfoResource) resourceBlock;
                gradientSettings.setGradientX(gradientInfoResource.getGradientX());
                gradientSettings.setSpread(gradientInfoResource.getSpread());
                gradientSettings.setOffset(gradientInfoResource.getOffset());
                gradientSettings.setGradientY(gradientInfoResource.getGradientY());
                // This second setSpread call means the getSpreadAlt value replaces the getSpread
                // value set above.
                gradientSettings.setSpread(gradientInfoResource.getSpreadAlt());
                return;
            }
        }
    }

    /**
     * Builds a fresh GradientFillSettings from the shape resource unless the current fill is a
     * LineFormat; in that case the fill is left untouched.
     */
    private void applyTransformFill(GradientShapeResource gradientShapeResource)
    {
        if (!ValueConverter.isInstance2(fillData, LineFormat.class)) {
            GradientFillSettings gradientSettings = GradientFillSettings.create();
            gradientSettings.setTitle(gradientShapeResource.getTitle());
            gradientSettings.setGradientX(gradientShapeResource.getCenter().getX());
            gradientSettings.setGradientY(gradientShapeResource.getCenter().getY());
            gradientSettings.setSize(gradientShapeResource.getSize());
            gradientSettings.setLinked(gradientShapeResource.isLinked());
            gradientSettings.setSpread(gradientShapeResource.getSpread());
            this.fillData = gradientSettings;
        }
    }

    /**
     * Replaces the fill with a PatternFill made from the gradient unless the current fill is a
     * LineFormat. In that case the existing fill is cast to PatternFill and updated in place.
     * Either way, every listed gradient property is then copied.
     */
    private void applyGradientFill(GradientResource gradientResource)
    {
        PatternFill patternFill;
        if (!ValueConverter.isInstance2(fillData, LineFormat.class)) {
            patternFill = PatternFill.fromGradient(gradientResource);
            fillData = patternFill;
        }
        else {
            patternFill = (PatternFill) this.fillData;
        }
        patternFill.setColor(gradientResource.getColor());
        patternFill.setAngle(gradientResource.getAngle());
        patternFill.setColorStops(gradientResource.getColorStops());
        patternFill.setOpacityStops(gradientResource.getOpacityStops());
        patternFill.setDither(gradientResource.isDither());
        patternFill.setType(gradientResource.getType());
        ShadowOffset shadowOffset = gradientResource.getMapping();
        // Without a mapping offset, the previous horizontal and vertical values stay.
        if (shadowOffset != null) {
            patternFill.setHorizontal(shadowOffset.getHorizontal());
            patternFill.setVertical(shadowOffset.getVertical());
        }
        patternFill.setReverse(gradientResource.isReverse());
        patternFill.setAlign(gradientResource.isAlign());
    }

    /**
     * Keeps an existing FillFormat and only updates its colour; any other fill is first replaced
     * by a new SolidFill.
     */
    private void applyPatternFill(SolidColorBlock solidColorBlock)
    {
        if (!ValueConverter.isInstance2(fillData, FillFormat.class)) {
            fillData = SolidFill.create();
        }
        ((FillFormat) fillData).setColor(solidColorBlock.getColor());
    }
}
