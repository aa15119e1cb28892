/*
 * Renders a geometry shape's fill, stroke and effects through a GraphicsRenderer. drawFrame skips
 * frames that are hidden, have zero width and height, or have NaN bounds, and builds a
 * flip-and-rotate matrix about the frame centre. It then picks a geometry renderer, possibly
 * borrowed from a placeholder sibling, and turns it into shape elements. Those elements go either
 * to ShapeRenderer3.renderShape or, under the pushed matrix, to applyEffects. applyEffects runs
 * four passes in order: the upper effects, the fill, the inner shadow, then the stroke. Fills come
 * from createFillElement through a per-pass cache keyed by fill index, and strokes come from
 * createShapeResult; both switch the theme to an override slide while building and switch it back
 * afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.markup.MatrixConverter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pen.TransformMatrix;
import com.aspose.slides.ms.System.SingleHelper;

class FrameRendererBase extends ShapeRenderer {
    /**
     * One static lock shared by every instance; applyPictureFill holds it for its whole drawing
     * loop, so picture-fill drawing from any renderer in the process runs one call at a time.
     */
    private static final Object drawLock = new Object();

    public FrameRendererBase(GeometryShape shape) {
        super(shape);
    }

    /**
     * The constructor only accepts a GeometryShape, so this downcast of the base class's shape
     * holds for any instance.
     */
    public final GeometryShape getShape2() {
        return (GeometryShape) super.getShape();
    }

    /**
     * A null format counts as having no effects, so the effect passes in applyEffects are skipped
     * for it.
     */
    static boolean hasEffects(IEffectFormatEffectiveData format) {
        return format != null && !format.isNoEffects();
    }

    // True when there is no fill overlay and neither blur nor soft edge has a radius.
    static boolean hasNoBlurOrOverlay(IEffectFormatEffectiveData format) {
        // A null format counts as true, and a blur or soft edge whose radius is 0 counts the same
        // as an absent one. drawFrame uses this to decide whether ShapeRenderer3 may draw the
        // shape; applyEffects uses it to gate the fill pass.
        return format == null || format.getFillOverlayEffect() == null
                && (format.getBlurEffect() == null || format.getBlurEffect().getRadius() == 0)
                && (format.getSoftEdgeEffect() == null || format.getSoftEdgeEffect().getRadius() == 0);
    }

    // True when neither blur nor soft edge has a radius.
    static boolean hasNoBlurOrSoftEdge(IEffectFormatEffectiveData effectFormat) {
        // Unlike hasNoBlurOrOverlay, a fill overlay is ignored here, so a shape with only a fill
        // overlay skips the fill pass in applyEffects but still gets its stroke drawn.
        return effectFormat == null || ((effectFormat.getBlurEffect() == null || effectFormat.getBlurEffect().getRadius() == 0) && (effectFormat.getSoftEdgeEffect() == null || effectFormat.getSoftEdgeEffect().getRadius() == 0));
    }

    /**
     * Returns the fill renderer for one element, building it on first use. The fill index is read
     * as an unsigned byte and indexes paintCache; callers allocate 6 slots, so fill indexes must
     * stay below 6. The kind of renderer depends on the runtime type of fillParams, and a type
     * that matches no branch yields null.
     */
    FillRenderer createFillElement(GraphicsRenderer renderer, ShapeFrame frame, Geometry path, FillRenderer[] paintCache, byte fillIndex, IFillParamSource fillParams, ShapeContext3 shapeContext) {
        //reuse the fill renderer cached for this fill index.
        FillRenderer element = paintCache[fillIndex & 0xff];
        // A cache hit skips the theme override and matrix work below, so elements that share a
        // fill index share one FillRenderer.
        if (element != null) {
            return element;
        }

        //if there's no fill.
        if (fillIndex == 0) {
            // Index 0 is returned before anything is cached, so a slot is only ever filled for a
            // non-zero index.
            return null;
        }

        if (TypeChecks.isInstance(fillParams, (FillFormat.class))) {
            // In this branch the fill settings come from the shape's own fill format; fillParams
            // only selects the branch.
            FillFormatImpl fillFormat = getShape().fillFormat.getFillFormatImpl();
            // A slide in the shape context that differs from the base slide counts as an override
            // slide; it is cast to Slide, and if that cast gives null no override happens.
            Slide overridenSlide = shapeContext != null && shapeContext.getSlide() != getBaseSlide() ? TypeChecks.cast(shapeContext.getSlide(), Slide.class) : null;

            boolean isOverrideThemeChange = overridenSlide != null && overridenSlide.getThemeManager().isOverrideThemeEnabled();

            if (isOverrideThemeChange) {
                fillFormat.applyRenderContext(overridenSlide, RenderContext2.THEME_OVERRIDE_MODE);
            }

            // An inherited fill on a grouped shape is laid out over the parent group's frame with
            // a null path, so the fill spans the group instead of this shape alone.
            IShapeFrame frame2 = fillFormat.isInheritedFill() && getShape().isGrouped() ? getShape().findParentGroup().getFrame() : frame;
            Geometry path2 = fillFormat.isInheritedFill() && getShape().isGrouped() ? null : path;

            RenderRequest renderReq = new RenderRequest(frame2.cloneT(), renderer, path2, getBaseSlide(), getShape2().getShapeType(), shapeContext);


            element = new FillRenderer(renderReq, fillFormat, fillIndex, (EffectFormat) getShape().getEffectFormat());

            if (isOverrideThemeChange) {
                fillFormat.applyRenderContext(getBaseSlide(), RenderContext2.THEME_OVERRIDE_MODE);
            }

            // Runs only when this shape's fill type and its parent group's effective fill type are
            // both 2. In that case the fill gets a matrix that maps the shape's local space into
            // the group's space.
            if (fillFormat.getFillType() == 2 && getShape().isGrouped() && TypeChecks.isInstance(getShape().getParentGroup().getFillFormat(), (FillFormat.class)) && ((FillFormat) getShape().getParentGroup().getFillFormat()).getEffective().getFillType() == 2) {
                IShapeFrame shapeFrame = getShape().getFrame();
                // A flip scales by -1 and moves by twice the centre, mirroring about it: with
                // centerX 50, x 30 maps to -30 + 100 = 70.
                TransformMatrix shapeMatrix = new TransformMatrix(shapeFrame.getFlipH() == NullableBool.True ? -1f : 1f, 0, 0, shapeFrame.getFlipV() == NullableBool.True ? -1f : 1f,
                        shapeFrame.getFlipH() == NullableBool.True ? shapeFrame.getCenterX() * 2.0f : 0,
                        shapeFrame.getFlipV() == NullableBool.True ? shapeFrame.getCenterY() * 2.0f : 0);
                if (!SingleHelper.isNaN(shapeFrame.getRotation())) {
                    // When exactly one axis is flipped, the mirror reverses the turning direction,
                    // so the rotation is negated to keep the visible angle.
                    shapeMatrix.rotate(shapeFrame.getFlipH() == NullableBool.True ^ shapeFrame.getFlipV() == NullableBool.True ? -shapeFrame.getRotation() : shapeFrame.getRotation(), new PointF2(shapeFrame.getCenterX(), shapeFrame.getCenterY()), 0);
                }

                Matrix2 mtrx = MatrixConverter.toMatrix2(shapeMatrix);
                // A shape matrix that can't be inverted, such as one built from a degenerate
                // frame, leaves the fill without a group matrix rather than failing.
                if (mtrx.isInvertible()) {
                    IShapeFrame groupFram = getShape().getParentGroup().getFrame();

                    TransformMatrix groupMtrx = new TransformMatrix(groupFram.getFlipH() == NullableBool.True ? -1f : 1f, 0, 0, groupFram.getFlipV() == NullableBool.True ? -1f : 1f,
                            groupFram.getFlipH() == NullableBool.True ? groupFram.getCenterX() * 2.0f : 0,
                            groupFram.getFlipV() == NullableBool.True ? groupFram.getCenterY() * 2.0f : 0);
                    if (!SingleHelper.isNaN(groupFram.getRotation())) {
                        groupMtrx.rotate(groupFram.getFlipH() == NullableBool.True ^ groupFram.getFlipV() == NullableBool.True ? -groupFram.getRotation() : groupFram.getRotation(), new PointF2(groupFram.getCenterX(), groupFram.getCenterY()), 0);
                    }

                    Matrix2 mtrxGroup = MatrixConverter.toMatrix2(groupMtrx);
                    // The shape matrix is inverted first to undo the shape's own flip and
                    // rotation. It is then combined with the group's matrix, which is built the
                    // same way from the group frame.
                    mtrx.invert();
                    mtrx.multiply(mtrxGroup, 0);

                    //pass the group-relative matrix to the fill renderer
                    element.setGeometry(mtrx);
                }
            }

        } else if (TypeChecks.isInstance(fillParams, (PictureFillFormat.class))) {
            // Picture fills use fillParams directly with the caller's frame and path, with no
            // group or theme handling.
            RenderRequest renderReq = new RenderRequest(frame.cloneT(), renderer, path, getBaseSlide(), getShape2().getShapeType(), shapeContext);
            element = new FillRenderer(renderReq, (EffectFormat) getShape().getEffectFormat(), fillParams);
        } else if (TypeChecks.isInstance(fillParams, (Background.class))) {
            FillFormatImpl fillFormat = (FillFormatImpl)((Background) fillParams).getEffective().getFillFormat();
            IShapeFrame frame2 = fillFormat.isInheritedFill() && getShape().isGrouped() ? getShape().findParentGroup().getFrame() : frame;
            Geometry path2 = fillFormat.isInheritedFill() && getShape().isGrouped() ? null : path;

            RenderRequest renderReq = new RenderRequest(frame2.cloneT(), renderer.getTransform(), path2, getBaseSlide(), shapeContext);
            element = new FillRenderer(renderReq, fillFormat, fillIndex, (EffectFormat) getShape().getEffectFormat());
        }

        //add to the paint cache.
        paintCache[fillIndex & 0xff] = element;

        // May be null when fillParams matched none of the three types.
        return element;
    }

    /**
     * Builds the stroke builder from the shape's effective line format, returning it unbuilt.
     * applyEffectList calls build() on it, while applyBackgroundFill passes it to renderPortion as
     * is.
     */
    final ArrowheadBuilder createShapeResult(ShapeFrame frame, TransformMatrix groupMtrx, Geometry path, ShapeContext3 shapeContext) {
        LineFormatEffective lineEffective = 
                getShape().refreshLineFormat().createDefault();
        Slide overridenSlide = shapeContext != null && shapeContext.getSlide() != getBaseSlide() ? TypeChecks.cast(shapeContext.getSlide(), Slide.class) : null;
        boolean isOverrideThemeChange = overridenSlide != null && overridenSlide.getThemeManager().isOverrideThemeEnabled();

        if (isOverrideThemeChange) {
            lineEffective.applyToSlide(overridenSlide, RenderContext2.THEME_OVERRIDE_MODE);
        }
        // The request carries the override slide when there is one and otherwise falls back to the
        // base slide.
        BaseSlide lineSlide = overridenSlide;
        if (lineSlide == null) {
            lineSlide = getBaseSlide();
        }
        //write formatting details..
        ArrowheadBuilder shapeResult = new ArrowheadBuilder(
                new RenderRequest(frame.cloneT(), groupMtrx, path, lineSlide, shapeContext), lineEffective);

        if (isOverrideThemeChange) {
            lineEffective.applyToSlide(getBaseSlide(), RenderContext2.THEME_OVERRIDE_MODE);
        }
        return shapeResult;
    }

    @Override
    void renderShape(GraphicsRenderer renderer, ShapeContext3 shapeContext, InterruptionToken interruptionToken) {
        // Hidden shapes draw nothing, not even the hyperlink calls made in drawFrame.
        if (getShape().getHidden()) {
            return;
        }

        drawFrame(renderer, shapeContext, getFrame2());
    }

    /**
     * mode is a bit set: 2 draws the upper effects, 1 draws the fill and the stroke, and 4 draws
     * the lower effects. drawFrame passes 7, so all four passes run in this order: upper effects
     * before the fill, inner shadow after it, and the stroke last.
     */
    void applyEffects(GraphicsRenderer renderer, ShapeContext3 shapeContext, ShapeElement[] cachedPath, ShapeFrame frame, IEffectFormatEffectiveData effectFormat, byte mode) {
        //Render entire effects.
        // Render the first section of the effects.
        if ((mode & 2) != 0 && hasEffects(effectFormat)) {
            applyEffectList(renderer, shapeContext, cachedPath, frame, getShape().getFillFormat(), effectFormat, true);
        }

        //apply the fill format.
        if ((mode & 1) != 0 && hasNoBlurOrOverlay(effectFormat)) {
            // The picture fill comes either from the fill being a picture fill itself or from a
            // FillFormat's picture settings; it stays null for other fill sources.
            IPictureFillFormat pictureFill = TypeChecks.cast(getShape().getFillFormat(), IPictureFillFormat.class);

            if (pictureFill == null) {
                FillFormat fillFormat = TypeChecks.cast(getShape().getFillFormat(), FillFormat.class);
                if (fillFormat != null) {
                    pictureFill = fillFormat.getPictureFillFormat();
                }
            }
            applyPictureFill(renderer, shapeContext, cachedPath, frame, getShape().getFillFormat(), pictureFill);
        }

        // Render the second section of the effects.
        if ((mode & 4) != 0 && hasEffects(effectFormat)) {
            applyEffectList(renderer, shapeContext, cachedPath, frame, getShape().getFillFormat(), effectFormat, false);
        }

        //apply the stroke format.
        if ((mode & 1) != 0 && hasNoBlurOrSoftEdge(effectFormat)) {
            // Despite its name, applyBackgroundFill draws only the stroked elements.
            applyBackgroundFill(renderer, shapeContext, cachedPath, frame);
        }
    }

    /**
     * For each element that has a fill or a stroke, builds the fill first and then the built
     * stroke, and passes both to every effect renderer. upperLevel true draws reflection, outer
     * shadow, glow, blur, soft edge and fill overlay; false draws only the inner shadow.
     */
    final void applyEffectList(GraphicsRenderer renderer, ShapeContext3 shapeContext, ShapeElement[] cachedPath, ShapeFrame frame, IFillParamSource fillParams, IEffectFormatEffectiveData effectFormat, boolean upperLevel) {
        if (effectFormat == null || cachedPath.length == 0) {
            return;
        }

        // The cache lives only for this call, so fill renderers are shared only between elements
        // with the same fill index within one pass.
        FillRenderer[] paintCache = new FillRenderer[6];
        for (int i = 0; i < cachedPath.length; i++) {
            if (cachedPath[i].getStrokeSource() == 0 && cachedPath[i].fillIndex == 0) {
                //skip elements with neither stroke nor fill.
                continue;
            }

            FillRenderer fillRenderer = null;

            // 1) first create the fill
            if (cachedPath[i].fillIndex != 0 && cachedPath[i].geometry.getPathCount() != 0) {
                fillRenderer = createFillElement(renderer, frame, cachedPath[i].geometry, paintCache, cachedPath[i].fillIndex, fillParams, shapeContext);
            }
            ArrowheadBuilder shapeResult = null;

            // 2) then create the stroke.
            if (cachedPath[i].getStrokeSource() != 0 && cachedPath[i].geometry.getPathCount() != 0) {
                // The stroke is built against the renderer's current transform, which drawFrame
                // has already multiplied by the shape matrix.
                shapeResult = createShapeResult(frame, renderer.getTransform(), cachedPath[i].geometry, shapeContext).build();
            }
            ImageData cachedData = null;
            // The rendered image is read after the stroke is built, so it can be checked against
            // the shape context's resources once the effects are done.
            if (fillRenderer != null) {
                cachedData = fillRenderer.getRenderedImage();
            }


            Geometry flattenGraphicsPath = cachedPath[i].geometry;

            // 1)reflection rendering.
            if (effectFormat.getReflectionEffect() != null && upperLevel) {
                new ReflectionRenderer(effectFormat.getReflectionEffect()).render(renderer, flattenGraphicsPath, fillRenderer, shapeResult, frame);
            }

            // 2)render inner shadow effects.
            if (effectFormat.getInnerShadowEffect() != null && !upperLevel) {
                new InnerShadowRenderer(effectFormat.getInnerShadowEffect()).renderInnerShadow(renderer, flattenGraphicsPath, fillRenderer, shapeResult, frame);
            }

            // 3)render outer shadow effects.
            if (effectFormat.getOuterShadowEffect() != null && upperLevel) {
                new OuterShadowRenderer(effectFormat.getOuterShadowEffect()).render(renderer, flattenGraphicsPath, fillRenderer, shapeResult);
            }

            // 4)render glow effects
            if (effectFormat.getGlowEffect() != null && upperLevel) {
                new GlowRenderer(effectFormat.getGlowEffect()).drawGlow(renderer, flattenGraphicsPath, fillRenderer, shapeResult);
            }

            // 5)render blur effects
            if (effectFormat.getBlurEffect() != null && effectFormat.getBlurEffect().getRadius() != 0 && upperLevel) {
                new BlurShadowRenderer(effectFormat.getBlurEffect()).renderBlur(renderer, flattenGraphicsPath, fillRenderer, shapeResult, frame);
            }

            // 6)render soft edge effects
            if (effectFormat.getSoftEdgeEffect() != null && effectFormat.getSoftEdgeEffect().getRadius() != 0 && upperLevel) {
                new SoftEdgeRenderer(effectFormat.getSoftEdgeEffect()).renderSoftEdge(renderer, flattenGraphicsPath, fillRenderer, shapeResult, frame);
            }

            // 7)render fill overlay effects
            if (effectFormat.getFillOverlayEffect() != null && upperLevel) {
                new FillOverlayRenderer(effectFormat.getFillOverlayEffect()).render(renderer, flattenGraphicsPath, fillRenderer, shapeResult, frame);
            }

            //clear the cached if it's not used in shape cache.
            if (cachedData != null && shapeContext.findResourceKey(cachedData.getStream()) == null) {
                fillRenderer.dispose();
            }
        }
    }

    /**
     * Computes a drawing frame from the fill geometry, then draws each filled element, using a
     * direct image draw where it can.
     */
    final void applyPictureFill(GraphicsRenderer renderer, ShapeContext3 shapeContext, ShapeElement[] cachedPath, ShapeFrame frame, IFillParamSource fillParams, IPictureFillFormat pictureFillFormat) {
        FillRenderer[] paintCache = new FillRenderer[6];

        // The first loop unions the bounds of elements that have a fill source and no outline
        // source.
        FloatRectangle shapeBound = frame.getRectangle().copy();
        FloatRectangle pathBound = FloatRectangle.EMPTY.copy();
        for (int i = 0; i < cachedPath.length; i++) {
            if (cachedPath[i].getOutlineSource() != 0 || cachedPath[i].getFillSource() == 0) {
                continue;
            }

            // The geometry is cloned before normalize so the element's own geometry is left as it
            // was; the clone is disposed once its bounds are read.
            Geometry flattenPath = (Geometry) cachedPath[i].copyGeometry().deepClone();
            flattenPath.normalize();
            if (pathBound.isEmpty()) {
                flattenPath.getBounds().copyTo(pathBound);
            } else {
                FloatRectangle.union(pathBound.copy(), flattenPath.getBounds().copy()).copyTo(pathBound);
            }
            flattenPath.dispose();
        }

        // If the frame rectangle contains the path bounds, the frame shrinks to them; otherwise
        // the two are unioned. With a frame of 0,0,100,100, paths at 10,10,50,50 give 10,10,50,50,
        // and paths reaching x 120 give a width of 120.
        if (shapeBound.containsRect(pathBound.copy())) {
            pathBound.copyTo(shapeBound);
        } else {
            FloatRectangle.union(shapeBound.copy(), pathBound.copy()).copyTo(shapeBound);
        }

        PortionRenderer portionRenderer = TypeChecks.cast(renderer, PortionRenderer.class);
        // The new frame keeps the original flip and rotation, so only its position and size
        // change.
        ShapeFrame frame2 = new ShapeFrame(shapeBound.getX(), shapeBound.getY(), shapeBound.getWidth(), shapeBound.getHeight(), frame.getFlipH(), frame.getFlipV(), frame.getRotation());
        synchronized (drawLock) {
            for (int i = 0; i < cachedPath.length; i++) {
                if (cachedPath[i].fillIndex == 0 || cachedPath[i].geometry.getPathCount() == 0) {
                    //skip elements without fill or geometry.
                    continue;
                }

                FillRenderer fillRenderer = createFillElement(renderer, frame2, cachedPath[i].geometry, paintCache, cachedPath[i].fillIndex, fillParams, shapeContext);

                // True only when there is a picture and its image transform is the identity.
                boolean noTransform = pictureFillFormat != null && PictureImpl.isIdentityTransform(pictureFillFormat.getPicture().getImageTransform());

                // The direct draw needs a PortionRenderer that isn't converting metafiles, an
                // identity image transform and an image that is present.
                if (portionRenderer != null && !portionRenderer.isConvertMetafile() && noTransform && pictureFillFormat.getPicture().getImage() != null) {
                    AffineMatrix idetityTransform = fillRenderer.getImageRect();

                    if (fillRenderer.hasMetafile()) {
                        portionRenderer.drawImage(pictureFillFormat.getPicture().getImage(), fillRenderer.getShapeBounds().copy(), new ImageDrawParams(ArgbColor.NONE.toColor(), idetityTransform));
                        // This return ends the whole method, so no later element in cachedPath is
                        // processed once the image has been drawn directly.
                        return;
                    } else if (pictureFillFormat.getPicture().getImage().getSvgImage() != null) {
                        // An SVG image is added to the presentation's image collection just for
                        // this draw and released right after it.
                        IPPImage ppImage = getPresentation2().getImages().addImage(pictureFillFormat.getPicture().getImage().getSvgImage());
                        portionRenderer.drawImage(ppImage, fillRenderer.getShapeBounds().copy(), new ImageDrawParams(ArgbColor.NONE.toColor(), idetityTransform));
                        ((ImageCollection) getPresentation2().getImages()).releaseImage(ppImage);
                        return;
                    }
                }

                {
                    // The hint is saved so it can be restored once the portion is drawn.
                    int originTextRenderingHint = renderer.getGraphics().getTextRenderingHint();
                    // Four-point geometry gets hint 3 unless the fill is a metafile with an
                    // identity transform and a zero image rectangle.
                    if (cachedPath[i].geometry.getPoints().length == 4 && (!fillRenderer.hasMetafile() || !noTransform || !fillRenderer.getImageRect().isZero())) {
                        //render rextangle with antialias.
                        renderer.getGraphics().setTextRenderingHint(3);
                    }

                    // Passing a null stroke draws the fill only; strokes are drawn later by
                    // applyBackgroundFill.
                    renderer.renderPortion(cachedPath[i].geometry, null, fillRenderer);
                    //restore the rendering hint if it's changed.
                    renderer.getGraphics().setTextRenderingHint(originTextRenderingHint);
                }

                // Same disposal rule as in applyEffectList: only images whose stream isn't a
                // shape-context resource are released.
                ImageData cachedData = fillRenderer.getRenderedImage();
                if (cachedData != null && shapeContext.findResourceKey(cachedData.getStream()) == null) {
                    //we should clear the cached if it's not used in shape cache.
                    fillRenderer.dispose();
                }
            }
        }
    }

    final void applyBackgroundFill(GraphicsRenderer renderer, ShapeContext3 shapeContext, ShapeElement[] cachedPath, ShapeFrame frame) {
        // Returning here keeps the cachedPath[0] read on the next line from failing on an empty
        // array.
        if (cachedPath.length == 0) {
            return;
        }

        // One stroke builder, built from the first element's geometry, is reused for every stroked
        // element.
        ArrowheadBuilder shapeResult = createShapeResult(frame, renderer.getTransform(), cachedPath[0].geometry, shapeContext);

        for (int i = 0; i < cachedPath.length; i++) {
            if (cachedPath[i].getStrokeSource() == 0 || cachedPath[i].geometry.getPathCount() == 0) {
                //skip elements without stroke or geometry.
                continue;
            }

            //render the path shape.
            renderer.renderPortion(cachedPath[i].geometry, shapeResult, null);
        }
    }

    // Draws the shape
    private void drawFrame(GraphicsRenderer renderer, ShapeContext3 shapeContext, ShapeFrame frame) {
        //Render starting edge hyperlink..
        if (getShape().getHyperlinkClick() != null) {
            renderer.endHyperlink(getShape().getHyperlinkClick());
        }

        // The frame is skipped only when both sides are zero, so a frame with zero height but
        // non-zero width is still drawn.
        if (frame.getWidth() == 0.0f && frame.getHeight() == 0.0f) {
            return;
        }

        float frmX = frame.getX();
        float frmY = frame.getY();
        float frmWidth = frame.getWidth();
        float frmHeight = frame.getHeight();
        if (SingleHelper.isNaN(frmX) || SingleHelper.isNaN(frmY) || SingleHelper.isNaN(frmWidth) || SingleHelper.isNaN(frmHeight)) {
            return;
        }

        // Same mirror-about-centre and negated-rotation construction as the group matrix in
        // createFillElement, here built from this shape's frame.
        TransformMatrix shapeMatrix = new TransformMatrix(frame.getFlipH() == NullableBool.True ? -1f : 1f, 0, 0, frame.getFlipV() == NullableBool.True ? -1f : 1f,
                frame.getFlipH() == NullableBool.True ? frame.getCenterX() * 2.0f : 0,
                frame.getFlipV() == NullableBool.True ? frame.getCenterY() * 2.0f : 0);
        if (!SingleHelper.isNaN(frame.getRotation())) {
            shapeMatrix.rotate(frame.getFlipH() == NullableBool.True ^ frame.getFlipV() == NullableBool.True ? -frame.getRotation() : frame.getRotation(), new PointF2(frame.getCenterX(), frame.getCenterY()), 0);
        }

        //apply matrix to the path, currently use matrix to render the final path..
        TransformMatrix pathMatrix = shapeMatrix;

        //sketch geometry will be created by the below step..
        Shape[] siblings = getShape().getPlaceholderSiblings();
        GeometryRenderer geometryRenderer = getShape2().getGeometryRenderer();

        // A sketch index of -1 marks this shape's renderer as having no sketch cache; only then
        // are placeholder siblings searched, and the first sibling that qualifies wins.
        boolean isGeometryFixed = geometryRenderer.getSketchIndex() == -1;
        if (isGeometryFixed) {
            for (int i = 0; i < siblings.length; i++) {
                GeometryShape geometryShape = TypeChecks.cast(siblings[i], GeometryShape.class);
                if (geometryShape == null) {
                    continue;
                }
                boolean isCached = geometryShape.getGeometryRenderer().getSketchIndex() != -1;

                if (!isCached) {
                    continue;
                }

                // If this shape has no line format or a non-zero sketch type, the sibling's whole
                // geometry renderer is borrowed. Otherwise the sibling's sketch geometry is
                // borrowed when the sibling has a line format with one.
                if (getShape().getLineFormat() == null || getShape().getLineFormat().getSketchFormat().getSketchType() != 0) {
                    geometryRenderer = geometryShape.getGeometryRenderer();
                    break;
                } else if (geometryShape.getLineFormat() != null && ((SketchFormat) geometryShape.getLineFormat().getSketchFormat()).getSketchGeometry().getSketchIndex() != -1) {
                    geometryRenderer = ((SketchFormat) geometryShape.getLineFormat().getSketchFormat()).getSketchGeometry();
                    break;
                }
            }
        }

        ShapeElement[] cachedPath = geometryRenderer.createElements(getShape(), frmX, frmY, frmWidth, frmHeight);
        boolean applyEffect = cachedPath.length > 0;

        // The effect format is loaded only when there are elements. With none it stays null, so
        // the effect passes are skipped.
        IEffectFormatEffectiveData effectFormat = applyEffect ? getShape().ensureEffectFormat().getEffective() : null;

        boolean flag = false;

        if (hasNoBlurOrOverlay(effectFormat)) {
            // ShapeRenderer3 is tried only without blur, soft edge or fill overlay; a true result
            // means it drew the shape, and the effect path is skipped.
            flag = ShapeRenderer3.renderShape(renderer, shapeContext, getShape2(), cachedPath, frame, getShape().getFillFormat());
        }

        if (!flag) {
            renderer.multiplyTransform(pathMatrix);
            applyEffects(renderer, shapeContext, cachedPath, frame, effectFormat, (byte) 7);
        }

        //Render ending edge hyperlink..
        if (getShape().getHyperlinkClick() != null) {
            renderer.endGroup();
        }

        if (!flag) {
            renderer.popTransform();
        }
    }
}
