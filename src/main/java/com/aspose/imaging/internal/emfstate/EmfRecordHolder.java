/*
 * Records EMF drawing operations as a tree of canvas elements: containers, figures, text and
 * raster pages, built on top of GraphicsRecorder. Each drawing call reads the current
 * EmfRenderState (transform, clip, colour and mode values) and the pens, brushes and fonts
 * selected in the GdiObjectTable. It converts them to drawing objects and adds the result under
 * the current root container. pushState and restoreStates move three stacks together: render
 * states, GDI object table states and root containers, so a restore brings back attributes and
 * nesting at once. The clipping calls merge rectangles, regions or a closed path into the state's
 * clip region instead of drawing them.
 */
package com.aspose.imaging.internal.emfstate;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBlendFunction;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.canvas.FigureElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.canvas.RasterPageElement;
import com.aspose.imaging.internal.canvas.TextElement;
import com.aspose.imaging.internal.collections.ObjectStack;
import com.aspose.imaging.internal.diagnostics.ExceptionHandler;
import com.aspose.imaging.internal.dib.DibEncoder;
import com.aspose.imaging.internal.drawing.DrawingBrush;
import com.aspose.imaging.internal.drawing.DrawingColor;
import com.aspose.imaging.internal.drawing.DrawingFont;
import com.aspose.imaging.internal.drawing.DrawingPen;
import com.aspose.imaging.internal.drawing.TransformMatrix;
import com.aspose.imaging.internal.emfbrushes.DibPatternBrush;
import com.aspose.imaging.internal.emfclipping.ClipRegionHelper;
import com.aspose.imaging.internal.emfclipping.TransformHelper;
import com.aspose.imaging.internal.emfconversion.BrushConverter;
import com.aspose.imaging.internal.emfconversion.DibImageConverter;
import com.aspose.imaging.internal.emfconversion.FontConverter;
import com.aspose.imaging.internal.emfconversion.PenConverter;
import com.aspose.imaging.internal.emfconversion.RegionConverter;
import com.aspose.imaging.internal.emfconversion.RegionModeConverter;
import com.aspose.imaging.internal.geometry.PointF32;
import com.aspose.imaging.internal.geometry.RectangleF32;
import com.aspose.imaging.internal.geometry.Region;
import com.aspose.imaging.internal.geometry.SizeF32;
import com.aspose.imaging.internal.graphics.DrawingState;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.graphics.GraphicsRecorder;
import com.aspose.imaging.internal.opentype.OpenTypeFont;
import com.aspose.imaging.internal.pixels.PixelProcessor;
import com.aspose.imaging.internal.regions.RegionFigureBuilder;
import com.aspose.imaging.internal.render.RenderDevice;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.system.ArrayHelper;
import com.aspose.imaging.internal.system.CharHelper;
import com.aspose.imaging.internal.system.MathHelper;

/**
 * Holds the EMF-specific drawing state on top of the inherited recorder; the inherited state field
 * always holds an EmfRenderState, which renderState() depends on.
 */
public class EmfRecordHolder extends GraphicsRecorder {
   public final MetaObject metaObject;
   /**
    * Saved render states, pushed and popped in step with canvasElements and with the GDI table's
    * own save stack.
    */
   private final ObjectStack<EmfRenderState> renderStates = new ObjectStack<EmfRenderState>();
   /**
    * Root containers saved by pushState; restoring one makes later drawing land back at the
    * nesting level that was current at the save.
    */
   private final ObjectStack<ContainerElement> canvasElements = new ObjectStack<ContainerElement>();
   private final GdiObjectTable gdiObjects;
   /**
    * Extra advance added to every glyph's width in drawTextRecord; any nonzero value switches text
    * to per-glyph layout.
    */
   private int charSpacing;

    public EmfRecordHolder(MetaObject metaObject) {
        super(new RenderDevice());
        // A null meta object is replaced by a fresh EmfHeaderObject, so the state is never built
        // from null.
        if (metaObject == null) {
            metaObject = new EmfHeaderObject();
        }

        this.metaObject = metaObject;
        this.gdiObjects = new GdiObjectTable();
        // The state calls back into this recorder to end the current figure whenever it fires its
        // action.
        this.state = new EmfRenderState(metaObject, new DrawingState.Action() {
            @Override
            public void invoke() {
                EmfRecordHolder.this.endFigure();
            }
        });
    }

    public final GdiObjectTable getGdiObjects() {
        return this.gdiObjects;
    }

    public final EmfRenderState renderState() {
        return (EmfRenderState)this.state;
    }

    public final void drawDibImage(WmfDeviceIndependentBitmap dibImage, Rectangle destRect, Rectangle srcRect, Matrix transform, EmfBlendFunction blendFunc, int brushUsage) {
        RasterImage bitmap = null;
        RasterImage overlayBitmap = null;

        try {
            // Single-slot array used as an out parameter: the converter may replace the source
            // rectangle, and the adjusted one is then used for blending.
            Rectangle[] actualSrcRect = new Rectangle[]{srcRect};
            bitmap = DibImageConverter.toRasterImage(dibImage, destRect, actualSrcRect, transform, brushUsage, this.renderState().getRop2Mode());
            // The overlay is a blank RGBA image of the destination size that receives the blended
            // pixels; it is created even when the conversion yields no bitmap.
            overlayBitmap = createPngImage(destRect);
            // With no converted bitmap nothing is drawn, but both images are still disposed in the
            // finally block.
            if (bitmap != null)
                this.blendRasterImage(bitmap, actualSrcRect[0], overlayBitmap, destRect, blendFunc);
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
            if (overlayBitmap != null) {
                overlayBitmap.dispose();
            }
        }
    }

    public final void drawDibRaster(WmfDeviceIndependentBitmap dib, int srcX, int srcY, int dibWidth, int dibHeight, int dwRop, int dstX, int dstY, Matrix transform, int iUsage, int offBits) {
        // Source and destination share the DIB width and height, so this path copies without
        // scaling.
        Rectangle destinationRect = new Rectangle(dstX, dstY, dibWidth, dibHeight);
        Rectangle srcRect = new Rectangle(srcX, srcY, dibWidth, dibHeight);
        Rectangle[] actualSrcRect = new Rectangle[]{srcRect};
        RasterImage bitmap = DibImageConverter.toRasterImage(dib, destinationRect, actualSrcRect, transform, iUsage, this.renderState().getRop2Mode());
        // Copies the rectangle chosen by the converter back into srcRect.
        actualSrcRect[0].CloneTo(srcRect);

        try {
            // Raster operation codes not listed below draw nothing; the bitmap is still disposed.
            switch(dwRop) {
                // SRCINVERT, SRCAND, SRCPAINT
                case 6684742:
                case 8913094:
                case 15597702:
                    this.drawImage(RectangleF.to_RectangleF(destinationRect), bitmap, dwRop);
                    break;
                // SRCCOPY
                case 13369376:
                    // Without a bitmap, SRCCOPY falls back to filling the destination rectangle
                    // the same way PATCOPY does.
                    if (bitmap == null) {
                        this.addRectangleReversed(RectangleF.to_RectangleF(destinationRect));
                    } else {
                        this.drawImage(RectangleF.to_RectangleF(destinationRect), bitmap, 13369376);
                    }
                    break;
                // PATCOPY
                case 15728673:
                    // PATCOPY needs no source pixels, so only the destination rectangle is filled.
                    this.addRectangleReversed(RectangleF.to_RectangleF(destinationRect));
            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }

        }
    }

    /**
     * Encodes the DIB and places it as a raster page with the given z index inside its own
     * container, which carries the current world transform.
     */
    public final void drawDibAt(WmfDeviceIndependentBitmap image, PointF32 position, SizeF32 scalingFactor, int zOrder) {
        byte[] buffer = DibEncoder.encode(image);
        RasterPageElement child = new RasterPageElement(position, scalingFactor, buffer);
        child.setIndex(zOrder);
        ContainerElement container = new ContainerElement();
        container.setRasterPage(child);
        container.setTransform(this.renderState().getTransform());
        this.root.addChild(container);
    }

    /**
     * Performs the same steps as drawDibAt: encode, wrap in an indexed raster page, and add a
     * container with the current transform to the root.
     */
    public final void drawDibAtOrigin(WmfDeviceIndependentBitmap image, PointF32 position, SizeF32 scalingFactor, int zOrder) {
        byte[] buffer = DibEncoder.encode(image);
        RasterPageElement child = new RasterPageElement(position, scalingFactor, buffer);
        child.setIndex(zOrder);
        ContainerElement container = new ContainerElement();
        container.setRasterPage(child);
        container.setTransform(this.renderState().getTransform());
        this.root.addChild(container);
    }

    /**
     * Lays out an EMF text record as TextElements, either as one element for the whole string or
     * one per character. When calculateBounds is true, the text elements are not added to the
     * canvas; the method returns one rounded, transformed bounding rectangle per element.
     * Otherwise it adds them and returns null, accumulating the record's text bounds.
     */
    public final Rectangle[] drawTextRecord(EmfText emfText, int alignmentMode, float x, float y, boolean calculateBounds) {
        int referenceCompensateCoefficient = 1;
        Rectangle[] bounds = null;
        EmfRenderState currentState = this.renderState();
        // When this state bit is set, layout starts at the window origin rather than the record's
        // reference, and the final pen position is written back as the current point.
        boolean ignoreReference = (currentState.getCharSet() & 1) == 1;
        PointF referencePoint;
        if (ignoreReference) {
            referencePoint = currentState.getWindowOrigin();
        } else {
            referencePoint = Point.to_PointF(emfText.getReference());
            // For alignment mode 1 the rotation direction follows the sign of y; y = 0 gives sign
            // 0, which is forced to 1 so the escapement is not cancelled.
            if (alignmentMode == 1) {
                referenceCompensateCoefficient = MathHelper.sign(y);
                if (referenceCompensateCoefficient == 0) {
                    referenceCompensateCoefficient = 1;
                }
            }
        }

        EmfLogFont logFont = this.gdiObjects.getFont();
        short underline = 0;
        int orientation = 0;
        if (logFont != null) {
            underline = (short)(logFont.getUnderline() & 255);
            orientation = logFont.getOrientation();
        }

        DrawingFont metric = this.getFont();
        DrawingColor startingOptions = this.getTextOptions();
        // Underlined fonts reuse the start colour as the finish colour; otherwise the finish
        // colour is empty.
        DrawingColor finishOptions = underline > 0 ? startingOptions : DrawingColor.EMPTY;
        PointF location = referencePoint.Clone();
        boolean verticalWriting = (this.renderState().getCharSet() & 256) != 0;
        int[] widths = emfText.getDxBuffer();
        // Unrotated text with explicit character spacing is laid out one glyph at a time
        boolean useGlyphRendering = (widths != null && widths.length > 0 || this.charSpacing != 0) && orientation == 0 && (currentState.getCharSet() == 0 || currentState.getCharSet() == 25);
        int glyphIndex = 0;
        int signMultiplier = 1;
        int width = 0;
        int index = 0;
        // Glyph-index records are turned into characters through the font, so count is the number
        // of characters either way.
        String text = getTextString(emfText, metric);
        int count = text.length();
        Rectangle[] boundsRects = calculateBounds ? (Rectangle[])ArrayHelper.toJavaArray(ArrayHelper.createInstance(Operators.typeOf(Rectangle.class), count)) : null;

        for(int termNo = 0; termNo < count; ++termNo) {
            char symbol = text.charAt(termNo);
            // The last character gets no new advance; it keeps the width computed for the previous
            // glyph.
            if (useGlyphRendering && glyphIndex < count - 1) {
                // When the dx buffer has no entry for this glyph, width keeps its previous value
                // before charSpacing is added.
                if (widths != null && glyphIndex < widths.length) {
                    width = widths[glyphIndex];
                }

                width += this.charSpacing;
            }

            // In whole-string mode the full text goes into one element and the loop stops after
            // the first pass.
            String textSymbol = useGlyphRendering ? CharHelper.charToString(symbol) : text;
            SizeF32 textSize = metric.measureString(textSymbol);
            // The element is at least as wide as the requested advance: a glyph measuring 7 with a
            // dx of 10 gets width 10.
            textSize.setWidth(textSize.getWidth() < width ? width : textSize.getWidth());
            TextElement textElement = new TextElement(metric, startingOptions, finishOptions, GeometryConverter.toPoint(location), textSymbol, textSize, width);
            textElement.setVerticalWriting(verticalWriting);
            PointF[] baseLocation = new PointF[1];
            // From the second element on, the x coordinate is mirrored back when the first
            // element's transform flipped its sign.
            location.setX(location.getX() * signMultiplier);
            baseLocation[0] = location.Clone();
            // createTextTransform may rewrite baseLocation[0], which is why the location is passed
            // in a one-slot array and read back below.
            TransformMatrix transform = this.createTextTransform(baseLocation, textSize, textElement.getFont(), referenceCompensateCoefficient);
            textElement.setTransform(transform);
            textElement.setLocation(GeometryConverter.toPoint(baseLocation[0]));
            // In background mode 2 a figure filled with the state colour is added behind the text,
            // even when only bounds are being calculated.
            if (currentState.getBackgroundMode() == 2) {
                FigureElement figure = this.createFigure(textElement, new DrawingColor(currentState.getColor()));
                figure.setTransform(textElement.getTransform().copy());
                this.root.addChild((CanvasElement) figure);
            }

            if (calculateBounds) {
                RectangleF32 elementBounds = textElement.getGeometry().getBounds();
                if (textElement.getTransform() != null) {
                    textElement.getTransform().transformBounds(elementBounds).copyTo(elementBounds);
                }
                // In whole-string mode only the first slot of the returned array is filled.
                boundsRects[index++] = new Rectangle(Operators.castToInt32(MathHelper.round(elementBounds.getX())),
                        Operators.castToInt32(MathHelper.round(elementBounds.getY())),
                        Operators.castToInt32(MathHelper.round(elementBounds.getWidth())),
                        Operators.castToInt32(MathHelper.round(elementBounds.getHeight())));
            } else {
                this.root.addChild(textElement);
                if (termNo == 0) {
                    // The first element sets the bounds origin and width; each later element adds
                    // its width, and the height stays 0.
                    emfText.setTextBounds(new RectangleF(textElement.getLocation().getX(), textElement.getLocation().getY(), textElement.getSize().getWidth(), 0.0F));
                } else {
                    emfText.setTextBounds(new RectangleF(emfText.getTextBounds().getX(), emfText.getTextBounds().getY(), emfText.getTextBounds().getWidth() + textElement.getSize().getWidth(), 0.0F));
                }
            }

            if (termNo == 0) {
                // Compares the x sign before and after the transform adjusted the location; for
                // example, a location of 5 that became -5 gives -1, which then mirrors later x
                // values.
                signMultiplier = MathHelper.sign(location.getX()) * MathHelper.sign(textElement.getLocation().getX());
                if (signMultiplier == 0) {
                    signMultiplier = 1;
                }
            }

            // The next glyph starts at this element's x plus its width, pulled back by half a
            // unit.
            location.setX(textElement.getLocation().getX() + textSize.getWidth() - 0.5F);
            if (!useGlyphRendering) {
                break;
            }

            ++glyphIndex;
        }

        if (ignoreReference) {
            currentState.setCurrentPoint(location);
        }

        if (calculateBounds) {
            bounds = boundsRects;
        }

        return bounds;
    }

    public final void drawText(EmfText emfText, int alignmentMode, float x, float y) {
        this.drawTextRecord(emfText, alignmentMode, x, y, false);
    }

    /**
     * Builds the text transform from the world transform. It first shifts by the alignment
     * offsets, then makes the scale terms positive by folding their signs into the base location
     * and the translation. For elements [-2, 0, 0, 3, 10, 5], the compensation is [-1, 1, -1, 1],
     * giving the matrix [2, 0, 0, 3, -10, 5] and a base location of (-x, y). A scale term of
     * exactly 0 has sign 0, which zeroes that coordinate.
     */
    protected final TransformMatrix createTextTransform(PointF[] baseLocation, SizeF32 elementSize, DrawingFont metric, int referenceCompensateCoefficient) {
        TransformMatrix transform = this.renderState().getTransform();
        float xOffset = this.getTextAlignOffsetX(elementSize);
        float yOffset = this.getTextAlignOffsetY(metric);
        // The vertical offset follows the sign of M22, so flipped-y mappings move the baseline the
        // other way.
        transform.translate(-xOffset, (float)MathHelper.sign(transform.getM22()) * yOffset, 0);
        float[] transformElements = transform.getElements();
        float[] zoomCompensation = new float[]{(float)MathHelper.sign(transformElements[0]), (float)MathHelper.sign(transformElements[3]), (float)MathHelper.sign(transformElements[4]), (float)MathHelper.sign(transformElements[5])};
        // The translation signs follow the scale signs, not the translation's own signs.
        zoomCompensation[2] = zoomCompensation[0] < 0.0F ? -1.0F : 1.0F;
        zoomCompensation[3] = zoomCompensation[1] < 0.0F ? -1.0F : 1.0F;
        baseLocation[0] = new PointF(zoomCompensation[0] * baseLocation[0].getX(), zoomCompensation[1] * baseLocation[0].getY());
        TransformMatrix rotationTransform = new TransformMatrix(zoomCompensation[0] * transformElements[0], transformElements[1], transformElements[2], zoomCompensation[1] * transformElements[3], zoomCompensation[2] * transformElements[4], zoomCompensation[3] * transformElements[5]);
        EmfLogFont escapementFont = this.gdiObjects.getFont();
        int escapement = escapementFont != null ? escapementFont.getEscapement() : 0;
        // Escapement is in tenths of a degree, so 900 gives a rotation of -90, signed by y times
        // the compensation coefficient. With no selected font, the escapement is 0.
        float shift = (float)(-escapement) * (float)MathHelper.sign(baseLocation[0].getY() * referenceCompensateCoefficient) / 10.0F;
        // Rotation is about the base location raised by the vertical alignment offset.
        rotationTransform.rotateAt(shift, new PointF32(baseLocation[0].getX(), baseLocation[0].getY() - yOffset), 0);
        return rotationTransform;
    }

    /**
     * Only the bits under mask 6 count: 2 shifts left by the full width, 6 by half of it (width 40
     * gives 20), and 0 or 4 give no shift.
     */
    private float getTextAlignOffsetX(SizeF32 elementSize) {
        switch(6 & this.renderState().getCharSet()) {
            case 0:
                return 0.0F;
            case 2:
                return elementSize.getWidth();
            case 6:
                return elementSize.getWidth() / 2.0F;
            default:
                return 0.0F;
        }
    }

    public final void setCharSpacing(int value) {
        this.charSpacing = value;
    }

    /**
     * Only the bits under mask 24 count: 0 moves by the ascent, 8 by minus the descent, and 16 or
     * any other value by nothing.
     */
    private float getTextAlignOffsetY(DrawingFont metric) {
        switch(24 & this.renderState().getCharSet()) {
            case 0:
                return metric.getAscent();
            case 8:
                return -metric.getDescent();
            case 16:
            default:
                return 0.0F;
        }
    }

    /**
     * Walks EMF point types starting from the window origin. Value 6 moves the current point, 2
     * draws a line to the point, and 4 must start three consecutive bezier points. Bit 1 on the
     * line type or the first bezier type ends the walk early. With an open path the segments are
     * appended to it; otherwise they go into a new path that is drawn right away.
     */
    public final void drawPathPoints(PointF[] points, byte[] types) {
        PathElement path = null;
        if (this.pathOpen) {
            this.ensureCurrentPath();
            path = this.currentPath;
        } else {
            path = new PathElement();
        }

        PointF currentPoint = this.renderState().getWindowOrigin();

        for(int index = 0; index < types.length; ++index) {
            byte type = types[index];
            // Tested first because 6 contains both the line bit and the bezier bit.
            if ((type & 6) == 6) {
                points[index].CloneTo(currentPoint);
            } else if ((type & 2) == 2) {
                path.addLine(GeometryConverter.toPoint(currentPoint), GeometryConverter.toPoint(points[index]));
                points[index].CloneTo(currentPoint);
                if ((type & 1) == 1) {
                    break;
                }
            } else if ((type & 4) == 4) {
                // The two following types must be exactly 4, so a close bit on the second or third
                // bezier point is rejected.
                boolean isCurve = index + 2 < types.length && types[index + 1] == 4 && types[index + 2] == 4;
                if (!isCurve) {
                    throw new EmfException("Invalid EmfPointEnum value, PT_BEZIERTO expected.");
                }

                path.addBeziers(GeometryConverter.toPoints(new PointF[]{currentPoint, points[index], points[index + 1], points[index + 2]}));
                points[index + 2].CloneTo(currentPoint);
                // Skips the two control points already used.
                index += 2;
                if ((type & 1) == 1) {
                    break;
                }
            }
        }

        // The end of the last segment becomes the state's current point, so later line-to records
        // continue from there.
        this.renderState().setCurrentPoint(currentPoint);
        if (!this.pathOpen) {
            this.drawPath(path);
        }

    }

    /**
     * Converts the region with the current transform and fills it with the brush at table index
     * flags; a region that converts to null draws nothing.
     */
    public final void drawRegionData(EmfRegionData region, int flags) {
        Region transformed = RegionConverter.toRegion(region, this.renderState().getTransform());
        if (transformed != null) {
            FigureElement dataPath = RegionFigureBuilder.build(transformed);
            dataPath.setBrush(this.getBrushAt(flags));
            this.root.addChild((CanvasElement) dataPath);
        }

    }

    /**
     * Draws each region rectangle as an eight-point polygon: its own corners, then a frame grown
     * by height on the x axis and width on the y axis. For example, rect (10,10)-(20,20) with
     * height 2 and width 3 gives an outer frame of (8,7)-(22,23). maxWidthSize is used as the
     * brush table index.
     */
    public final void drawRegionWithBrush(int height, int width, EmfRegionData region, int maxWidthSize) {
        DrawingBrush brush = this.getBrushAt(maxWidthSize);
        FigureElement base = new FigureElement();
        base.setBrush(brush);
        PathElement paths = new PathElement();

        for (Rectangle rectangle : region.getData()) {
            PointF[] points = (PointF[])ArrayHelper.toJavaArray(ArrayHelper.createInstance(Operators.typeOf(PointF.class), 8));
            points[0].setX((float)rectangle.getLeft());
            points[0].setY((float)rectangle.getTop());
            points[1].setX((float)rectangle.getRight());
            points[1].setY((float)rectangle.getTop());
            points[2].setX((float)rectangle.getRight());
            points[2].setY((float)rectangle.getBottom());
            points[3].setX((float)rectangle.getLeft());
            points[3].setY((float)rectangle.getBottom());
            points[4].setX((float)rectangle.getLeft() - (float)height);
            points[4].setY((float)rectangle.getTop() - (float)width);
            points[5].setX((float)rectangle.getRight() + (float)height);
            points[5].setY((float)rectangle.getTop() - (float)width);
            points[6].setX((float)rectangle.getRight() + (float)height);
            points[6].setY((float)rectangle.getBottom() + (float)width);
            points[7].setX((float)rectangle.getLeft() - (float)height);
            points[7].setY((float)rectangle.getBottom() + (float)width);
            paths.addPolygon(GeometryConverter.toPoints(points));
        }

        base.setPath(paths);
        this.drawFigure(base);
    }

    public final void addRectangleOperation(Rectangle rectangle) {
        this.prepareRoot();
        // Combines the transformed rectangle into the clip using combine mode 4.
        ClipRegionHelper.combineClip(this.renderState(), 4, GeometryConverter.transform(GeometryConverter.toRect(rectangle), this.renderState().getTransform()));
    }

    public final void addRectangleOperationReverse(Rectangle rectangle) {
        this.prepareRoot();

        try {
            // Uses combine mode 1; a runtime failure here goes to the exception handler instead of
            // stopping playback.
            ClipRegionHelper.combineClip(this.renderState(), 1, GeometryConverter.transform(GeometryConverter.toRect(rectangle), this.renderState().getTransform()));
        } catch (RuntimeException e) {
            ExceptionHandler.handle(e);
        }

    }

    public final void applyRegionOperation(int regionMode, EmfRegionData regionData) {
        this.prepareRoot();
        // Regions are mapped with the clip transform, not the drawing transform used by
        // drawRegionData.
        ClipRegionHelper.combineClip(this.renderState(), RegionModeConverter.toCombineMode(regionMode), RegionConverter.toRegion(regionData, this.renderState().getClipTransform()));
    }

    public final void endPathOperation(int regionMode) {
        // With no pending path, the clip stays unchanged.
        if (this.paths == null) {
            return;
        }

        this.closeCurrentFigure(true);
        FigureElement path = this.paths;
        // Clears the pending path so that it is applied to the clip only once.
        this.paths = null;
        this.prepareRoot();
        ClipRegionHelper.combineClip(this.renderState(), RegionModeConverter.toCombineMode(regionMode), path);
    }

    public final void clearClipRegion() {
        this.renderState().setClipRegion((Region)null);
    }

    public final void scaleClipRegion(int scaleX, int scaleY) {
        Region region = this.state.getClipRegion();
        if (region != null) {
            this.prepareRoot();
            TransformMatrix clipTransform = this.state.getTransform();
            // Each factor is multiplied by the matching transform diagonal term: scaleX 2 with M11
            // 0.5 scales x by 1.
            region.scale((float)scaleX * clipTransform.getM11(), (float)scaleY * clipTransform.getM22());
            this.state.setClipRegion(region);
        }
    }

    /**
     * Fills every rectangle of the region data as a polygon, using the brush currently selected in
     * the object table.
     */
    public final void setClipRegionData(EmfRegionData rgnData) {
        FigureElement region = new FigureElement();
        region.setBrush(this.getClipGeometry());
        PathElement dataPath = new PathElement();

        for (Rectangle rect : rgnData.getData()) {
            dataPath.addPolygon(RectangleF32.getCorners(GeometryConverter.toRect(rect)));
        }

        region.setPath(dataPath);
        this.drawFigure(region);
    }

    /**
     * Registers the bitmap with the shared pixel processor under a key mixing both hash codes,
     * then feeds its pixels to a loader built over the overlay and blend function. The overlay is
     * then drawn at the destination as a SRCCOPY. Pixels are read from (0,0) for the width and
     * height of bitmapArea; its x and y are not used.
     */
    private void blendRasterImage(RasterImage bitmap, Rectangle bitmapArea, RasterImage overlayBitmap, Rectangle destRect, EmfBlendFunction blendFunc) {
        BlendPixelLoader loader = new BlendPixelLoader(overlayBitmap, blendFunc);
        PixelProcessor processor = PixelProcessor.getInstance();
        processor.registerImage(bitmap, processor.hashCode() ^ bitmap.hashCode());
        processor.loadPixels(bitmap, new Rectangle(0, 0, bitmapArea.getWidth(), bitmapArea.getHeight()), loader);
        this.drawImage(RectangleF.to_RectangleF(destRect), overlayBitmap, 13369376);
    }

    /**
     * Saves the current state and continues with a duplicate, so later changes do not alter the
     * saved copy. It also opens a new child container, so everything drawn until the restore is
     * nested under it.
     */
    public final void pushState() {
        this.renderStates.push(this.renderState());
        this.state = this.renderState().duplicate();
        this.gdiObjects.saveState();
        this.canvasElements.push(this.root);
        ContainerElement container = new ContainerElement();
        this.root.addChild(container);
        this.root = container;
    }

    /**
     * A negative value pops that many levels: -2 undoes the last two pushes. A positive value is
     * an absolute depth: with five saved levels, 2 pops three, then continues from the top
     * remaining entry without removing it. Zero is rejected. All three stacks are popped together
     * so they stay the same depth.
     */
    public final void restoreStates(int saveData) {
        if (saveData == 0) {
            throw new ArgumentOutOfRangeException("This value must be nonzero.");
        }

        this.ensureBaseContainer();
        if (saveData < 0) {
            do {
                this.root = this.canvasElements.pop();
                this.gdiObjects.restoreState();
                this.state = this.renderStates.pop();
            } while(++saveData < 0);
        } else {
            // With nothing saved, an absolute restore does nothing.
            if (this.canvasElements.size() == 0) {
                return;
            }

            while(this.canvasElements.size() - saveData > 0) {
                this.canvasElements.pop();
                this.gdiObjects.restoreState();
                this.renderStates.pop();
            }

            this.root = this.canvasElements.peek();
            this.gdiObjects.restoreStateReversed();
            // The state now refers to the object still on the stack rather than to a copy.
            this.state = this.renderStates.peek();
        }
    }

    public static RasterImage createPngImage(Rectangle srcRect) {
        PngOptions opts = new PngOptions();
        // PNG colour type 6 is truecolour with alpha, so pixels that are never written stay
        // transparent.
        opts.setColorType((byte)6);
        return new PngImage(opts, srcRect.getWidth(), srcRect.getHeight());
    }

    @Override
    public DrawingPen getStrokeStyle() {
        // Colour mode 11 yields a transparent pen of width -1; any other mode converts the
        // selected pen with the state colour.
        return this.renderState().getColorMode() == 11 ? new DrawingPen(DrawingColor.TRANSPARENT, -1.0F) : PenConverter.toPen(this.gdiObjects.getPen(), this.renderState().getColor());
    }

    @Override
    public DrawingPen getFillStyle() {
        // The fill style is the stroke pen switched to pen type 1.
        DrawingPen fill = this.getStrokeStyle();
        if (fill != null) {
            fill.setPenType(1);
        }

        return fill;
    }

    @Override
    public DrawingBrush getClipGeometry() {
        // Despite its name, returns the selected brush converted to a drawing brush: log brushes
        // use the state colour, and DIB pattern brushes use the brush form of the current
        // transform. Any other object type, or no selection, gives null.
        MetaObject brush = this.gdiObjects.getBrush();
        if (brush == null) {
            return null;
        } else {
            EmfLogBrushEx logBrushEx = Operators.tryCast(brush, EmfLogBrushEx.class);
            if (logBrushEx != null) {
                return BrushConverter.toBrush(logBrushEx, this.renderState().getColor(), this.renderState().getDefaultFont());
            } else {
                DibPatternBrush dibObject = Operators.tryCast(brush, DibPatternBrush.class);
                return dibObject != null ? BrushConverter.toPatternBrush(dibObject, TransformHelper.toBrushTransform(this.renderState().getTransform())) : null;
            }
        }
    }

    protected final DrawingBrush getBrushAt(int index) {
        // The object at this index must be an EmfLogBrushEx; any other type fails the cast.
        EmfLogBrushEx brushEx = (EmfLogBrushEx)this.gdiObjects.getObject(index);
        return BrushConverter.toBrush(brushEx, this.renderState().getColor(), this.renderState().getDefaultFont());
    }

    @Override
    public DrawingFont getFont() {
        return FontConverter.toFont(this.gdiObjects.getFont());
    }

    @Override
    public DrawingColor getTextOptions() {
        // The text colour is built from the state's getDefaultFont value.
        return new DrawingColor(this.renderState().getDefaultFont());
    }

    // 0x10 is ETO_GLYPH_INDEX: the text is given as glyph indices
    private static String getTextString(EmfText emfText, DrawingFont metric) {
        // Glyph-index records are mapped to characters; all other records use their string buffer
        // as it is.
        return (emfText.getOptions() & 16) == 16 ? getGlyphString(emfText, metric) : emfText.getStringBuffer();
    }

    private static String getGlyphString(EmfText emfText, DrawingFont metric) {
        // Each glyph index is looked up in the selected font's OpenType data and replaced with the
        // character it maps to, keeping the glyph order.
        OpenTypeFont openTypeFont = metric.getFontData().getOpenTypeFont();
        StringBuilder text = new StringBuilder();
        int[] glyphIndexBuffer = emfText.getGlyphIndexBuffer();

        for (int glyph : glyphIndexBuffer) {
            text.append(openTypeFont.getGlyph(glyph).getCharacter());
        }

        return text.toString();
    }
}
