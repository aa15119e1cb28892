/*
 * Renders one shape to a raster bitmap or an SVG stream, and works out where that shape sits once
 * every enclosing group's scale, flips and rotation are applied. The bitmap and SVG paths follow
 * the same steps: size a target, open a render session through RenderSessionHost and RenderScope,
 * and build a RenderContext with a fresh resource cache. They then translate the canvas so the
 * wanted top-left corner lands at the origin and hand drawing to renderShape. Bitmap rendering
 * sets the shape's rotation to zero and turns RenderMode off, and it restores both in finally
 * blocks. The frame methods start from computeFrameState, which fills unset values from
 * placeholder siblings, and accumulateFrame then folds in each parent group's transform.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.collections.ResourceCache;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.SolidBrush;
import com.aspose.slides.internal.drawing.TransformOptions;
import com.aspose.slides.internal.drawing2d.TransformMatrix;
import com.aspose.slides.internal.io.Stream;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.paths.PathMatrix;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.BitmapUtil;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImportRegistry;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.RenderSessionHost;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Wraps exactly one shape and reads every result from it on each call, so changes made to the
 * shape between calls show up in later results.
 */
class ShapeRenderer {
    private Shape shape;

    /**
     * Rejects null with ArgumentNullException, so getShape never returns null for a constructed
     * renderer.
     */
    public ShapeRenderer(Shape shape) {
        if (shape == null) {
            throw new ArgumentNullException("shape");
        }
        setShape(shape);
    }

    public final Shape getShape() {
        return shape;
    }

    private void setShape(Shape value) {
        shape = value;
    }

    /**
     * Casts to the concrete Presentation because the rendering methods need its slide size and
     * source data.
     */
    public final Presentation getOwnerPresentation() {
        return (Presentation) getShape().getPresentation();
    }

    public final BaseSlide getBaseSlide() {
        return getShape().getBaseSlide();
    }

    /**
     * Maps the shape's connection site points into slide space. It mirrors them around the frame
     * center for each set flip, then rotates them around that center. A null result from the shape
     * becomes the shared empty array, so callers never receive null.
     */
    final PointF[] getTransformedPoints() {
        PointF[] points = getShape().getConnectionSitePoints();

        if (points == null) {
            return emptyPoints;
        }

        if (points.length > 0) {
            ShapeFrame frame = getShape().getCurrentFrame();
            // A scale of -1 plus an offset of twice the center gives x' = 2c - x. With centerX
            // 100, x 30 becomes 170, mirrored across 100.
            TransformMatrix m = new TransformMatrix(frame.getFlipH() == 1 ? -1 : 1, 0, 0, frame.getFlipV() == 1 ? -1 : 1, frame.getFlipH() == 1 ? frame.getCenterX() * 2 : 0, frame.getFlipV() == 1 ? frame.getCenterY() * 2 : 0);
            if (!SingleHelper.isNaN(frame.getRotation())) {
                // When exactly one flip is set, the mirror reverses the sense of rotation, so the
                // angle is negated to keep the visual turn direction. A NaN rotation skips this
                // step and leaves only the flip.
                m.rotateAt(frame.getFlipH() == 1 ^ frame.getFlipV() == 1 ? -frame.getRotation() : frame.getRotation(), new PointF(frame.getCenterX(), frame.getCenterY()), 0);
            }

            m.transformPoints(points);
        }

        return points;
    }

    /**
     * Never returns null: when the shape has no quarter-turn angles, the shared zero-length array
     * is returned instead.
     */
    final float[] getAdjustValues() {
        float[] values = getShape().getQuarterTurnAngles();
        if (values != null) {
            return values;
        }

        return emptyFloats;
    }

    /**
     * Shared zero-length results, so empty cases allocate nothing; a zero-length array has no
     * elements that a caller could change.
     */
    private static final PointF[] emptyPoints = new PointF[0];

    private static final float[] emptyFloats = new float[0];

    // type 1 renders the shape alone, cropped to its bounds with effects and line ends;
    // types 0 and 2 use the slide size, type 2 converts the result to grayscale.
    public final Bitmap renderToImage(int type, float dpiX, float dpiY) {
        // The canvas takes the larger of slide and shape size in each axis, so a shape wider than
        // the slide still fits. For example, a 720-point slide with an 800-point shape gives 800.
        float width = (((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getWidth() > getShape().getWidth())
                ? ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getWidth()
                : getShape().getWidth();
        float height = (((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getHeight() > getShape().getHeight())
                ? ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getHeight()
                : getShape().getHeight();
        // Full-slide modes ignore the shape's size and use exactly the slide size.
        if ((type == 0) || (type == 2)) {
            width = ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getWidth();
            height = ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getHeight();

        }
        // bitmapWidth and bitmapHeight are only the crop size used by type 1; the other types
        // render at the canvas size.
        float bitmapWidth = getShape().getWidth();
        float bitmapHeight = getShape().getHeight();

        // Copied so the translation origin can change without touching the shared ZERO constant.
        final FloatPoint startPoint = FloatPoint.ZERO.copy();

        // The rotation and the RenderMode flag are captured before any change, so the finally
        // block can put them back even when rendering throws.
        float oldRotation = getShape().ensureFrameTransform().getRotation();
        final boolean renderModeEnabled = RenderMode.isEnabled();
        RenderMode.setEnabled(false);

        // Type 1 works out the crop rectangle: it starts at the shape's position and grows for
        // effects, text overflow and line ends.
        if (type == 1) {
            startPoint.x = getShape().getX();
            startPoint.y = getShape().getY();
            IEffectFormatEffectiveData data = getShape().ensureEffectFormat().getEffectiveData();
            if (!data.isNoEffects()) {
                FloatRectangle effectBounds = new FloatRectangle(startPoint.x, startPoint.y, bitmapWidth, bitmapHeight);
                // The geometry only carries the shape's bounds. Each effect renderer gets a null
                // target, and only the bounds it returns are used.
                Geometry geometry = new Geometry();
                geometry.setBounds(effectBounds.copy());
                if (data.getOuterShadowEffect() != null) {
                    OuterShadowRenderer outerShadow = new OuterShadowRenderer(data.getOuterShadowEffect());
                    FloatRectangle shadowBounds = outerShadow.render(geometry, null).copy();
                    // The effect area grows to cover each effect's output. A shape at
                    // (10,10,100,50) with shadow bounds (15,15,100,50) gives (10,10,105,55).
                    FloatRectangle.union(effectBounds.copy(), shadowBounds.copy()).copyTo(effectBounds);
                }
                if (data.getReflectionEffect() != null) {
                    ReflectionRenderer reflection = new ReflectionRenderer(data.getReflectionEffect());
                    FloatRectangle reflectionBounds = reflection.render(geometry, null).copy();
                    FloatRectangle.union(effectBounds.copy(), reflectionBounds.copy()).copyTo(effectBounds);
                }
                if (data.getGlowEffect() != null) {
                    GlowRenderer glow = new GlowRenderer(data.getGlowEffect());
                    FloatRectangle glowBounds = glow.render(geometry, null).copy();
                    FloatRectangle.union(effectBounds.copy(), glowBounds.copy()).copyTo(effectBounds);
                }

                // The crop origin and size become the union of the shape and all its effects.
                startPoint.x = effectBounds.getX();
                startPoint.y = effectBounds.getY();
                bitmapWidth = effectBounds.getWidth();
                bitmapHeight = effectBounds.getHeight();
            }

            // A text box lays out its text at the shape's size, so that text running past the
            // bottom is kept in the crop.
            if (TypeChecks.isInstance(getShape(), AutoShape.class) && ((AutoShape) getShape()).getTextFrame() != null) {
                AutoShape autoShape = TypeChecks.cast(getShape(), AutoShape.class);
                if (autoShape.isTextBox()) {
                    TextFrame tf = (TextFrame) autoShape.getTextFrame();
                    TextLayoutUtil.updateFrames(tf.helper, getShape().getWidth(), getShape().getHeight(), null);
                    FloatPoint textFormats = tf.helper.getFormats().copy();
                    // The height takes the taller of shape and text. A 50-point shape holding 80
                    // points of text gives an 80-point crop.
                    bitmapHeight = bitmapHeight > textFormats.y ? bitmapHeight : textFormats.y;

                    // The start point moves by the text frame margins.
                    FloatPoint.add(startPoint, tf.helper.getMargins()).copyTo(startPoint);
                }
            }

            // The shape is drawn upright inside its crop; the finally block restores the saved
            // rotation.
            getShape().ensureFrameTransform().setRotation(0);

            final ILineFormatEffectiveData lineFormat = getShape().getLineFormat() != null ? getShape().getLineFormat().getEffective() : null;
            // Padding for the outline is added only when the alignment is 0 or -1, the line fill
            // type is not 0, and the line width is a number.
            if (lineFormat != null && (lineFormat.getAlignment() == 0 || lineFormat.getAlignment() == -1) && (lineFormat.getFillFormat() != null && lineFormat.getFillFormat().getFillType() != 0) && !DoubleHelper.isNaN(lineFormat.getWidth())) {
                // The base padding is one line width. Half of it goes on each side, so a stroke
                // centered on the edge is not clipped.
                float extraBounds = (float) lineFormat.getWidth();
                float startArrowLength = 0;
                if (lineFormat.getBeginArrowheadStyle() != 0) {
                    float[] offset = new float[1];
                    // ArrowheadBuilder reports the arrow length through offset[0], which works as
                    // an out parameter.
                    Geometry startArrow = ArrowheadBuilder.build(lineFormat.getBeginArrowheadStyle(), lineFormat.getBeginArrowheadLength(), lineFormat.getBeginArrowheadWidth(), offset);
                    startArrowLength = offset[0];
                    // The arrow is turned a quarter turn and shifted by its length before
                    // measuring. If its width is larger than the padding, the padding becomes that
                    // width times the line width. For example, line width 2 and arrow width 3 give
                    // 6.
                    FloatRectangle arrowBounds = startArrow.getBounds(new PathMatrix(0, 1, -1, 0, startArrowLength, 0), TransformOptions.defaults()).copy();
                    if (arrowBounds.getWidth() > extraBounds) {
                        extraBounds = arrowBounds.getWidth() * (float) lineFormat.getWidth();
                    }
                }
                if (lineFormat.getEndArrowheadStyle() != 0) {
                    float[] offset = new float[1];
                    // The end arrow's offset is seeded with the start arrow's length, so the
                    // builder can take it into account.
                    offset[0] = startArrowLength;
                    Geometry endArrow = ArrowheadBuilder.build(lineFormat.getEndArrowheadStyle(), lineFormat.getEndArrowheadLength(), lineFormat.getEndArrowheadWidth(), offset);

                    float endArrowChange = offset[0];
                    FloatRectangle secondArrowBounds = endArrow.getBounds(new PathMatrix(0, -1, 1, 0, endArrowChange, 0), TransformOptions.defaults()).copy();
                    if (secondArrowBounds.getWidth() > extraBounds) {
                        extraBounds = secondArrowBounds.getWidth() * (float) lineFormat.getWidth();
                    }
                }

                // With extraBounds 6, the start shifts by -3 on both axes and the crop grows by 6.
                startPoint.x -= extraBounds / 2f;
                startPoint.y -= extraBounds / 2f;
                bitmapWidth += extraBounds;
                bitmapHeight += extraBounds;
                // The canvas grows by the same amount, so the padded outline is drawn before
                // cropping.
                width += extraBounds;
                height += extraBounds;
            }
        }

        // Pixel size is the point size times the scale factor, rounded half to even. For example,
        // width 720 with dpiX 2 gives 1440.
        Bitmap bitmap = new Bitmap(TypeChecks.toInt(
                Double.valueOf(MathHelper.roundToEven((width * dpiX))), 14), TypeChecks.toInt(
                Double.valueOf(MathHelper.roundToEven((height * dpiY))), 14), 2498570);

        // The context is disposed in finally even when the fill throws.
        GraphicsContext context = GraphicsContext.create(bitmap);
        try {
            context.fill(ArgbColor.getDefault().toNative());
        } finally {
            if (context != null)
                context.dispose();
        }

        // The session is entered here and ends with finishBitmap on success or abort on a
        // RuntimeException.
        RenderSessionHost host = RenderSessionHost.getInstance().acquire();
        try {
            RenderScope.enter(host.acquire());

            bitmap.clear(ArgbColor.getDefault().toNative());
            bitmap.setResolution(96, 96);

            // The canvas gets the unscaled point size, not the pixel size of the bitmap.
            BitmapCanvas canvas = new BitmapCanvas(bitmap, TypeChecks.toInt(
                    Double.valueOf(MathHelper.roundToEven((width))), 14), TypeChecks.toInt(
                    Double.valueOf(MathHelper.roundToEven((height))), 14));
            try {
                // A new cache is made for each call, so no image data is shared with other
                // renders.
                ResourceCache cache = new ResourceCache<>(CacheKey.class, ImageData.class);
                ShapeParams parms = new ShapeParams();
                RenderContext shapeContext = new RenderContext(getBaseSlide(), cache, parms);
                // Translating by the negated start point puts the crop's top-left corner at the
                // canvas origin.
                if (startPoint.x != 0 || startPoint.y != 0) {
                    canvas.translate(-startPoint.x, -startPoint.y);
                }

                // A None token means this render cannot be cancelled.
                renderShape(canvas, shapeContext, InterruptionToken.getNone());
            } finally {
                if (canvas != null) {
                    canvas.dispose();
                }
            }


            if (type == 1) {
                // Ceiling keeps partly covered pixels. A crop of 105.2 points at scale 1 becomes
                // 106 pixels.
                int int1 = TypeChecks.toInt(
                        MathHelper.ceiling((bitmapWidth * dpiX)), 14);
                int int2 = TypeChecks.toInt(
                        MathHelper.ceiling((bitmapHeight * dpiY)), 14);

                Bitmap bitmapCropped = new Bitmap(int1, int2, 2498570);
                GraphicsContext contextCropped = GraphicsContext.create(bitmapCropped);
                try {
                    // The same rectangle is used as source and destination, so the top-left region
                    // of the full render is copied unchanged.
                    FloatRectangle clip = new FloatRectangle(0, 0, int1, int2);
                    contextCropped.drawBlend(bitmap, clip.copy(), clip.copy(), 2);
                } finally {
                    if (contextCropped != null)
                        contextCropped.dispose();
                }

                // The full-size bitmap is freed once its region has been copied, and the cropped
                // one takes its place.
                bitmap.dispose();
                bitmap = bitmapCropped;
            }

            if (type == 2) {
                // The grayscale copy replaces the bitmap, and the colour original is disposed.
                Bitmap grayscale = BitmapUtil.toGrayscale(bitmap);
                bitmap.dispose();
                bitmap = grayscale;
            }

            // Single-element arrays act as out parameters for the status and the loaded bytes.
            int[] loadStatus = {0};
            byte[][] imageBytes = new byte[][]{null};
            loadStatus[0] = Presentation.loadData((PresentationSource) getOwnerPresentation().getSource(), imageBytes);
            byte[] im = imageBytes[0];
            // The default lines are replaced only when loading is READY and returns non-empty
            // data, which is split on any of the listed line endings.
            String[] text = NativeTextContext.getDefaultText();
            if (loadStatus[0] == DataLoadStatus.READY && im != null && im.length > 0) {
                text = StringUtil.split(Presentation.toText(im), new String[]{"\r\n", "\n", "\r", "\n\r"}, 0);
            }
            // The count stays 0 unless ActivationCounter reports exactly one. In that case the
            // current counter is released and the count is read again, and an
            // IllegalStateException falls back to 0.
            Integer activeRendererCount = 0;
            ActivationCounter.current();
            if (ActivationCounter.count() == 1) {
                try {
                    ActivationCounter.current().release();
                    ActivationCounter.current();
                    activeRendererCount = ActivationCounter.count();
                } catch (IllegalStateException e) {
                    activeRendererCount = 0;
                    CommonUtils.ignoreException(e);
                }
            }
            boolean isNativeImport = ImportRegistry.getCurrent() != null && ImportRegistry.getCurrent() instanceof NativeTextContext;
            // Because && binds tighter than ||, the text is skipped in three cases: a native
            // import whose context is unsupported, a FAILED load, or a re-read count of 1.
            boolean skipText = !NativeTextContext.isSupported() && isNativeImport || loadStatus[0] == DataLoadStatus.FAILED || activeRendererCount.intValue() == 1;

            // Only the first line is used for the overlay.
            String firstLine = text[0];

            // Overlays the first text line on the image unless suppressed above.
            if (!skipText) {
                RunStyle.TextOptions textOptions = new RunStyle.TextOptions();
                textOptions.fontName = "Arial";
                textOptions.fontSize = 26;
                textOptions.bold = true;

                RunStyle runStyle = new RunStyle(getOwnerPresentation(), 72, textOptions.build());
                runStyle.setBrush(ArgbColor.fromArgb(0xC0, 255, 216, 207).toNative());
                runStyle.setAntiAlias(true);

                // The first line is drawn in Arial 26 with the partly transparent brush, laid out
                // over the whole bitmap, after any crop or grayscale step.
                GraphicsContext graphicsContext = GraphicsContext.create(bitmap);
                try {
                    graphicsContext.drawResource(firstLine, new FontInfo("Arial", 26), new SolidBrush(ArgbColor.fromArgb(0xC0, 255, 216, 207).toNative()), new FloatRectangle(0f, 0f, bitmap.getWidth(), bitmap.getHeight()));
                } finally {
                    if (graphicsContext != null) {
                        graphicsContext.dispose();
                    }
                }
            }
            // Called after every replacement, so the session receives the bitmap that is actually
            // returned.
            RenderScope.finishBitmap(host.acquire(), bitmap);

            return bitmap;
        } catch (RuntimeException e) {
            // On failure the session is aborted, the current bitmap is disposed, and the exception
            // is rethrown to the caller.
            RenderScope.abort(host.acquire());
            bitmap.dispose();

            throw e;
        } finally {
            // Runs on every exit, so the shape's rotation and the global RenderMode flag never
            // stay changed.
            getShape().ensureFrameTransform().setRotation(oldRotation);
            RenderMode.setEnabled(renderModeEnabled);
        }
    }

    /**
     * Writes the shape alone as an SVG document to the stream. It sizes the viewport from the
     * shape, from its rotated box or from its drawn pixels, pads for line ends, draws the shape,
     * and then frees any cached image streams the presentation does not share.
     */
    public final void renderToSvg(Stream stream, ISVGOptions options) {
        boolean isForce = false;
        float w = getShape().getWidth();
        float h = getShape().getHeight();
        float x = getShape().getX();
        float y = getShape().getY();
        // For a rotated shape only the size comes from the rotated bounding box; x and y stay at
        // the unrotated frame position.
        if (getShape().ensureFrameTransform().getRotation() != 0f) {
            FloatRectangle svgBounds = getRotatedBounds(getShape().getCurrentFrame()).copy();
            w = svgBounds.getWidth();
            h = svgBounds.getHeight();
        }
        // Each cast result is checked for null below, so a shape of another type simply skips that
        // branch.
        AutoShape autoshape = TypeChecks.cast(getShape(), AutoShape.class);
        GeometryShape goemShape = TypeChecks.cast(getShape(), GeometryShape.class);
        Ink ink = TypeChecks.cast(getShape(), Ink.class);
        // Forced mode is used for auto shapes with text content, for geometry shapes whose preset
        // type is not 5, and for ink. In this mode position and size come from the pixels drawn on
        // a slide-sized bitmap, which overrides everything above.
        if ((autoshape != null && autoshape.getTextFrame() != null && autoshape.getTextContainer().hasContent())
                || ((goemShape != null && goemShape.getGeometryObject() != null && goemShape.getGeometryObject().getPresetType() != 5) || ink != null)) {
            IntRectangle renderSlideBounds = renderSlide().copy();
            w = renderSlideBounds.getWidth();
            h = renderSlideBounds.getHeight();
            x = renderSlideBounds.getX();
            y = renderSlideBounds.getY();
            isForce = true;
        }
        // In unforced mode a text box moves by its margins and its height becomes exactly the
        // laid-out text height. The bitmap path instead keeps the taller value.
        if (autoshape != null && autoshape.getTextFrame() != null && autoshape.isTextBox()) {
            TextFrame tf = (TextFrame) autoshape.getTextFrame();

            TextLayoutUtil.updateFrames(tf.helper, getShape().getWidth(), getShape().getHeight(), null);
            if (isForce == false) {
                FloatPoint margins = tf.helper.getMargins().copy();
                y = y + margins.y;
                x = x + margins.x;

                h = tf.helper.getFormats().y;
            }
        }

        // This is the same outline and arrowhead padding as in renderToImage, but it is applied
        // only when the bounds were not forced.
        final ILineFormatEffectiveData lineFormat = getShape().getLineFormat() != null ? getShape().getLineFormat().getEffective() : null;
        if (lineFormat != null && (lineFormat.getAlignment() == 0 || lineFormat.getAlignment() == -1) && (lineFormat.getFillFormat() != null && lineFormat.getFillFormat().getFillType() != 0) && !DoubleHelper.isNaN(lineFormat.getWidth())) {
            float extraBounds = (float) lineFormat.getWidth();
            float startArrowLength = 0;
            if (lineFormat.getBeginArrowheadStyle() != 0) {
                float[] offset = new float[1];
                Geometry startArrow = ArrowheadBuilder.build(lineFormat.getBeginArrowheadStyle(), lineFormat.getBeginArrowheadLength(), lineFormat.getBeginArrowheadWidth(), offset);
                startArrowLength = offset[0];
                FloatRectangle arrowBounds = startArrow.getBounds(new PathMatrix(0, 1, -1, 0, startArrowLength, 0), TransformOptions.defaults()).copy();
                if (arrowBounds.getWidth() > extraBounds) {
                    extraBounds = arrowBounds.getWidth() * (float) lineFormat.getWidth();
                }
            }
            if (lineFormat.getEndArrowheadStyle() != 0) {
                float[] offset = new float[1];
                offset[0] = startArrowLength;
                Geometry endArrow = ArrowheadBuilder.build(lineFormat.getEndArrowheadStyle(), lineFormat.getEndArrowheadLength(), lineFormat.getEndArrowheadWidth(), offset);

                float endArrowChange = offset[0];
                FloatRectangle secondArrowBounds = endArrow.getBounds(new PathMatrix(0, -1, 1, 0, endArrowChange, 0), TransformOptions.defaults()).copy();
                if (secondArrowBounds.getWidth() > extraBounds) {
                    extraBounds = secondArrowBounds.getWidth() * (float) lineFormat.getWidth();
                }
            }

            if (isForce == false) {
                x -= extraBounds / 2f;
                y -= extraBounds / 2f;
                w += extraBounds;
                h += extraBounds;
            }
        }

        // A null options argument falls back to a new SVGOptions.
        if (options == null)
            options = new SVGOptions();

        int width = TypeChecks.toInt(w + .5, 14);
        int height = TypeChecks.toInt(h + .5, 14);

        // If the first conversion falls short of either exact size, both sizes are recomputed as
        // the ceiling of size plus one half. For example, 10.3 gives 11.
        if (width < w || height < h) {
            width = TypeChecks.toInt(MathHelper.ceiling(w + .5f), 14);
            height = TypeChecks.toInt(MathHelper.ceiling(h + .5f), 14);
        }

        SvgCanvas ctx = new SvgCanvas(width, height, 72f, 72f, 72f, (SVGOptions) options, null);
        ResourceCache cache = new ResourceCache<>(CacheKey.class, ImageData.class);
        RenderSessionHost host = RenderSessionHost.getInstance().acquire();
        try {
            RenderScope.enter(host.acquire());

            // Formatting goes through an adapter bound to this canvas and the options' formatting
            // controller. The text and cropped-picture settings are also copied from the options.
            ShapeParams parms = new ShapeParams();
            parms.enabled = true;
            parms.formatAdapter = new SvgShapeFormatAdapter(ctx, options.getShapeFormattingController());
            parms.textFormat = ((SVGOptions) options).getTextOptions().getFormatOptions();
            parms.deleteCroppedPictures = options.getDeletePicturesCroppedAreas();

            RenderContext shapeContext = new RenderContext(getBaseSlide(), cache, parms);
            // The context must be attached to the canvas before any shape is drawn.
            ctx.beginContext(shapeContext);

            if (x != 0 || y != 0) {
                if (TypeChecks.isInstance(getShape(), PictureFrame.class)) {
                    // Pictures shift by the negated position rounded to two decimals.
                    ctx.translate(-((float) MathHelper.round(x, 2)), -((float) MathHelper.round(y, 2)));
                } else {
                    // Other shapes shift by the floor of the negated position. So x 10.4 shifts by
                    // -11, not -10.
                    ctx.translate((float) MathHelper.floor(-x), (float) MathHelper.floor(-y));
                }
            }

            renderShape(ctx, shapeContext, InterruptionToken.getNone());

            // The document is written out before the session is told it finished with this stream.
            ctx.writeSlideTo(stream, true);

            RenderScope.finishSvg(host.acquire(), stream);
        } catch (RuntimeException e) {
            RenderScope.abort(host.acquire());
            throw e;
        } finally {

            // The owning presentation is resolved from the shape's parent and may be null, in
            // which case every cached stream is disposed.
            final Presentation[] pres = {null};
            ComponentResolver.resolve(Presentation.class, getShape().getParent_Immediate(), pres);
            Presentation presentation = pres[0];

            // Dispose cached image streams unless the presentation cache still holds them.
            Iterator iterator = cache.entries().iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair item = (KeyValuePair) iterator.next();
                    // An entry that the presentation's own cache also holds is skipped, so its
                    // stream stays usable there.
                    if (presentation != null && ((ResourceCache) presentation.getResourceCache()).containsKey(item.getKey())) {
                        continue;
                    }
                    ((ImageData) item.getValue()).getStream().dispose();
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable.
                if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // The canvas is disposed last, after the cache streams.
            ctx.dispose();
        }
    }

    // Hook called before frame computations; empty here.
    void noOp() {

    }

    /**
     * Measures the area the shape actually paints, including overflow, and unions it with the
     * shape's frame. Both sides are at least 1 point. The shape is drawn onto a bitmap four times
     * that size, whose origin sits half a width left and half a height above the frame. For
     * example, a frame at (100,100,40,20) gives a 160×80 bitmap with its origin at (80,90).
     */
    final FloatRectangle getRenderBounds() {
        final FloatRectangle shapeArea = new FloatRectangle(getShape().getX(), getShape().getY(), getShape().getWidth() > 1 ? getShape().getWidth() : 1, getShape().getHeight() > 1 ? getShape().getHeight() : 1);

        final Bitmap bitmap = new Bitmap(TypeChecks.toInt(Float.valueOf(shapeArea.getWidth() * 4), 13), TypeChecks.toInt(Float.valueOf(shapeArea.getHeight() * 4), 13), 2498570);
        RenderSessionHost host = RenderSessionHost.getInstance().acquire();

        try {
            RenderScope.enter(host.acquire());

            bitmap.clear(ArgbColor.getDefault().toNative());
            bitmap.setResolution(96, 96);
            PointF originPt = new PointF(shapeArea.getX() - shapeArea.getWidth() / 2, shapeArea.getY() - shapeArea.getHeight() / 2);
            BitmapCanvas canvas = new BitmapCanvas(bitmap, bitmap.getWidth(), bitmap.getHeight());

            try {
                canvas.translate(-originPt.getX(), -originPt.getY());
                RenderContext shapeContext = new RenderContext(getBaseSlide(), new ResourceCache<>(CacheKey.class, ImageData.class), new ShapeParams());
                renderShape(canvas, shapeContext, InterruptionToken.getNone());
            } finally {
                if (canvas != null) {
                    canvas.dispose();
                }
            }

            // The painted pixel bounds are in bitmap space, so adding the origin moves them back
            // to slide coordinates before the union.
            FloatRectangle viewBox = FloatRectangle.fromIntRectangle(BitmapUtil.getBounds(bitmap)).copy();
            viewBox.offset(originPt.getX(), originPt.getY());

            FloatRectangle.union(shapeArea.copy(), viewBox.copy()).copyTo(shapeArea);
            bitmap.dispose();
        } catch (RuntimeException e) {
            bitmap.dispose();
        }

        return shapeArea;
    }

    /**
     * Draws a legacy diagram through its drawing's geometry. Any other shape first honours a
     * pending interruption and then draws through its group geometry; nothing is drawn when
     * getGroup returns null.
     */
    void renderShape(CanvasBase graphics, RenderContext shapeContext, InterruptionToken token) {
        if (TypeChecks.isInstance(getShape(), LegacyDiagram.class)) {
            LegacyDiagram legDiag = TypeChecks.cast(getShape(), LegacyDiagram.class);
            legDiag.getDrawing().getGeometry().renderShape(graphics, shapeContext, token);
        } else {
            token.throwIfInterruptionRequested();
            if (getShape().getGroup() != null) {
                getShape().getGroup().getGeometry().renderShape(graphics, shapeContext, token);
            }
        }
    }

    /**
     * Builds a zero-size, unflipped, unrotated frame at (x,y) and resolves it through the parent
     * groups. Flips come back as the bytes 1 or 0.
     */
    final ShapeFrame computeFrame(double x, double y) {
        final FlagHolder flagHolder = new FlagHolder();

        flagHolder.rotation = 0;
        flagHolder.flipH = false;
        flagHolder.flipV = false;

        FrameState state = new FrameState();
        new DoubleSize(x, y).toPoint().copyTo(state.position);
        FloatPoint.ZERO.copyTo(state.size);
        state.flags = flagHolder;
        FrameState localVarState = resolveFrame(state).getSize();
        return new ShapeFrame(localVarState.position.x, localVarState.position.y, localVarState.size.x, localVarState.size.y, localVarState.flags.flipH ? (byte) 1 : 0, localVarState.flags.flipV ? (byte) 1 : 0, localVarState.flags.rotation);
    }

    /**
     * Resolves a frame with volatile_ set to false.
     */
    final FrameState resolveFrame(FrameState frame) {
        return accumulateFrame(frame.getSize(), false);
    }

    /**
     * Turns a frame local to the shape into slide space by walking up through the parent groups.
     * At each level the size is scaled, the flips are combined with XOR, the rotation is adjusted,
     * and the center is mapped into the parent. The result is built from the final center, so the
     * position is center minus half the size.
     */
    final FrameState accumulateFrame(FrameState frame, boolean volatile_) {

        // ro is the shape's own 90 or 270 orientation and stays fixed. rotated tracks the combined
        // orientation so far and is toggled by each group that is turned a quarter.
        boolean ro = getShape().isRotated90Or270(), rotated = ro, flipH = frame.flags.flipH, flipV = frame.flags.flipV;

        float rotation = frame.flags.rotation;
        // The center and origin both start at position plus half the size.
        FloatPoint center = FloatPoint.add(frame.position, FloatPoint.divide(frame.size, 2)).copy(), origin = center.copy();

        double actualWidth = frame.size.x, actualHeight = frame.size.y;
        GroupShape parentGroup = getShape().findParentGroup();
        while (parentGroup != null && (parentGroup.getShapeCollection() != null || parentGroup.getOwnerReference().get() != null)) {
            if (parentGroup.getShapeCollection() != null) {
                FrameTransform groupFrameTransform = parentGroup.getFrameTransform();
                DoubleSize childrenScale = parentGroup.getLineFormatHolder().getSize();
                // The axes are swapped when the combined orientation is quarter-turned. A 100×40
                // frame with scale (2, 0.5) gives 200×20 unrotated, or 50×80 when rotated.
                if (!rotated) {
                    actualWidth *= childrenScale.width;
                    actualHeight *= childrenScale.height;
                } else {
                    actualWidth *= childrenScale.height;
                    actualHeight *= childrenScale.width;
                }

                // When the combined orientation matches the shape's own, group flips apply
                // directly; otherwise horizontal and vertical trade places.
                if (!(rotated ^ ro)) {
                    flipH ^= groupFrameTransform.getFlipH() == 1;
                    flipV ^= groupFrameTransform.getFlipV() == 1;
                } else {
                    flipH ^= groupFrameTransform.getFlipV() == 1;
                    flipV ^= groupFrameTransform.getFlipH() == 1;
                }

                // A group with exactly one flip mirrors the child, so the angle built up so far is
                // negated before the group's own angle is added. For example, 30 under flipH only
                // with a group rotation of 10 gives -20.
                if (groupFrameTransform.getFlipH() == 1 ^ groupFrameTransform.getFlipV() == 1) {
                    rotation = -rotation;
                }

                rotation += groupFrameTransform.getRotation();

                rotated ^= parentGroup.isRotated90Or270();

                parentGroup.mapChildPoint(center.copy(), origin.copy(), volatile_).toPoint().copyTo(center);

                // The origin for the next level up is taken from this group's position and its
                // frame size times two.
                DoubleSize.multiply(groupFrameTransform.getPosition(),
                        DoubleSize.scaleBy(parentGroup.getFrameSize(),
                                2)).toPoint().copyTo(origin);

                parentGroup = parentGroup.findParentGroup();
            } else {
                // A group without a shape collection is placed through its owner shape's
                // transform. This changes flips and the center but does not change size or
                // rotation.
                final FrameTransform stFt = ((Shape) parentGroup.getOwnerReference().get()).getFrameTransform();
                if (!(rotated ^ ro)) {
                    flipH ^= stFt.getFlipH() == 1;
                    flipV ^= stFt.getFlipV() == 1;
                } else {
                    flipH ^= stFt.getFlipV() == 1;
                    flipV ^= stFt.getFlipH() == 1;
                }

                rotated ^= parentGroup.isRotated90Or270();

                DoubleSize.multiply(center.toSize(), stFt.getPosition()).toPoint().copyTo(center);

                stFt.getPosition().toPoint().copyTo(origin);

                parentGroup = ((Shape) parentGroup.getOwnerReference().get()).findParentGroup();
            }
        }

        // The loop stops at a group owned by a Chart, so that group's scale, flips and rotation
        // are applied once more here.
        if (parentGroup != null && TypeChecks.isInstance(parentGroup.getOwner(), Chart.class)) {
            DoubleSize childrenScale = parentGroup.getLineFormatHolder().getSize();
            if (!rotated) {
                actualWidth *= childrenScale.width;
                actualHeight *= childrenScale.height;
            } else {
                actualWidth *= childrenScale.height;
                actualHeight *= childrenScale.width;
            }

            if (!(rotated ^ ro)) {
                flipH ^= parentGroup.getFrameTransform().getFlipH() == 1;
                flipV ^= parentGroup.getFrameTransform().getFlipV() == 1;
            } else {
                flipH ^= parentGroup.getFrameTransform().getFlipV() == 1;
                flipV ^= parentGroup.getFrameTransform().getFlipH() == 1;
            }

            if (parentGroup.getFrameTransform().getFlipH() == 1 ^ parentGroup.getFrameTransform().getFlipV() == 1) {
                rotation = -rotation;
            }

            rotation += parentGroup.getFrameTransform().getRotation();

            // A unit scale multiplies the center by the group's position; any other scale maps the
            // center through the group.
            if ((childrenScale.width == 1) && (childrenScale.height == 1))

                DoubleSize.multiply(center.toSize(), parentGroup.ensureFrameTransform().getPosition()).toPoint().copyTo(center);
            else
                parentGroup.mapChildPoint(center.copy(), origin.copy(), volatile_).toPoint().copyTo(center);

        }

        FlagHolder flagHolder = new FlagHolder();
        flagHolder.flipH = flipH;
        flagHolder.flipV = flipV;
        // The angle is normalised once here, after all levels have added their rotations.
        flagHolder.rotation = ShapeFrame.normalizeAngle(rotation);

        FrameState state = new FrameState();
        // A center at (150,70) with size 200×20 gives the position (50,60).
        state.position = new FloatPoint((float) (center.x - actualWidth / 2), (float) (center.y - actualHeight / 2));
        state.size = new FloatPoint((float) actualWidth, (float) actualHeight);
        state.flags = flagHolder;
        return state;
    }

    final ShapeFrame getAbsoluteFrame() {
        return getAbsoluteFrame(false);
    }

    /**
     * volatile_ is passed through to each group's mapChildPoint.
     */
    final ShapeFrame getAbsoluteFrame(boolean volatile_) {
        final FrameState state = getFrameState(volatile_).getSize();
        return new ShapeFrame(state.position.x, state.position.y, state.size.x, state.size.y, state.flags.flipH ? (byte) 1 : 0, state.flags.flipV ? (byte) 1 : 0, state.flags.rotation);
    }

    final FrameState getFrameState() {
        return getFrameState(false);
    }

    /**
     * Starts from the shape's own resolved frame and adds the group transforms, after calling the
     * noOp hook.
     */
    final FrameState getFrameState(boolean volatile_) {
        noOp();
        return accumulateFrame(computeFrameState().getSize(), volatile_);
    }

    /**
     * The shape's own frame after fallback and defaults, without any group transform.
     */
    final ShapeFrame getEffectiveFrame() {
        noOp();

        FrameState state = computeFrameState();
        return new ShapeFrame(state.position.x, state.position.y, state.size.x, state.size.y, state.flags.flipH ? (byte) 1 : (byte) 0, state.flags.flipV ? (byte) 1 : (byte) 0, state.flags.rotation);
    }

    /**
     * Reads the shape's own frame, where NaN or a flip of -1 means unset. Unset fields are filled
     * from placeholder siblings and then default to zero or not flipped. Note that the position is
     * held in a DoubleSize, so width is x and height is y.
     */
    final FrameState computeFrameState() {
        FrameTransform frameTransform = getShape().getFrameTransform();

        DoubleSize position = frameTransform.getPosition().copy();
        DoubleSize size = getShape().getFrameSize().copy();
        float rotation = frameTransform.getRotation();

        byte flipH = frameTransform.getFlipH();
        byte flipV = frameTransform.getFlipV();

        // Missing values are taken from the placeholder siblings.
        if (DoubleHelper.isNaN(position.width) || DoubleHelper.isNaN(position.height) || DoubleHelper.isNaN(size.width) || DoubleHelper.isNaN(size.height) || SingleHelper.isNaN(rotation) || flipH == -1 || flipV == -1) {
            Shape[] siblings = getShape().getPlaceholderSiblings();
            // Siblings are read in order and the first one with a value wins for each field; the
            // loop stops once all seven fields are set.
            for (Shape sibling : siblings) {
                IShapeFrame ifr = sibling.getFrame();
                if (DoubleHelper.isNaN(position.width)) position.width = ifr.getX();
                if (DoubleHelper.isNaN(position.height)) position.height = ifr.getY();
                if (DoubleHelper.isNaN(size.width)) size.width = ifr.getWidth();
                if (DoubleHelper.isNaN(size.height)) size.height = ifr.getHeight();
                if (SingleHelper.isNaN(rotation)) rotation = ifr.getRotation();
                if (flipH == -1) flipH = ifr.getFlipH();
                if (flipV == -1) flipV = ifr.getFlipV();

                if (!DoubleHelper.isNaN(position.width) && !DoubleHelper.isNaN(position.height) && !DoubleHelper.isNaN(size.width) && !DoubleHelper.isNaN(size.height) && !SingleHelper.isNaN(rotation) && flipH != -1 && flipV != -1) {
                    break;
                }
            }
        }

        if (DoubleHelper.isNaN(position.width)) position.width = 0;
        if (DoubleHelper.isNaN(position.height)) position.height = 0;
        if (DoubleHelper.isNaN(size.width)) size.width = 0;
        if (DoubleHelper.isNaN(size.height)) size.height = 0;
        if (SingleHelper.isNaN(rotation)) rotation = 0;

        if (flipH == -1) flipH = 0;
        if (flipV == -1) flipV = 0;

        FlagHolder flags = new FlagHolder();
        flags.rotation = rotation;
        // Only a flip value of 1 counts as flipped.
        flags.flipH = flipH == 1;
        flags.flipV = flipV == 1;

        FrameState state = new FrameState();

        position.toPoint().copyTo(state.position);
        size.toPoint().copyTo(state.size);
        state.flags = flags;

        return state;
    }

    /**
     * Returns the midpoints of the top, left, bottom and right edges of the absolute frame,
     * ignoring rotation. A frame at (0,0,100,50) gives (50,0), (0,25), (50,50) and (100,25).
     * Returns null if any coordinate is NaN.
     */
    PointF[] getConnectionPoints() {
        ShapeFrame frm = getAbsoluteFrame();

        float frmX = frm.getX();
        float frmY = frm.getY();
        float frmWidth = frm.getWidth();
        float frmHeight = frm.getHeight();

        if ((SingleHelper.isNaN(frmX)) || (SingleHelper.isNaN(frmY)) || (SingleHelper.isNaN(frmWidth)) ||
                (SingleHelper.isNaN(frmHeight))) {
            return null;
        }

        PointF[] pointList = new PointF[4];
        pointList[0] = new PointF(frmX + frmWidth / 2, frmY);
        pointList[1] = new PointF(frmX, frmY + frmHeight / 2);
        pointList[2] = new PointF(frmX + frmWidth / 2, frmY + frmHeight);
        pointList[3] = new PointF(frmX + frmWidth, frmY + frmHeight / 2);
        return pointList;
    }

    /**
     * Returns the axis-aligned box around the frame's corners after the same flip and rotation as
     * getTransformedPoints. A frame at (0,0,100,50) rotated 90 degrees about (50,25) gives
     * (25,-25,50,100).
     */
    static FloatRectangle getRotatedBounds(IShapeFrame frame) {
        PointF[] points = new PointF[4];
        points[0] = new PointF(frame.getX(), frame.getY());
        points[1] = new PointF(frame.getX() + frame.getWidth(), frame.getY());
        points[2] = new PointF(frame.getX() + frame.getWidth(), frame.getY() + frame.getHeight());
        points[3] = new PointF(frame.getX(), frame.getY() + frame.getHeight());
        TransformMatrix m = new TransformMatrix(frame.getFlipH() == 1 ? -1 : 1, 0, 0, frame.getFlipV() == 1 ? -1 : 1, frame.getFlipH() == 1 ? frame.getCenterX() * 2 : 0, frame.getFlipV() == 1 ? frame.getCenterY() * 2 : 0);

        if (!SingleHelper.isNaN(frame.getRotation())) {
            m.rotateAt(frame.getFlipH() == 1 ^ frame.getFlipV() == 1 ? -frame.getRotation() : frame.getRotation(), new PointF(frame.getCenterX(), frame.getCenterY()), 0);
        }

        m.transformPoints(points);

        // The extremes start at opposite limits, so the first corner sets all four.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF pt : points) {
            if (minX > pt.getX()) minX = pt.getX();
            if (maxX < pt.getX()) maxX = pt.getX();
            if (minY > pt.getY()) minY = pt.getY();
            if (maxY < pt.getY()) maxY = pt.getY();
        }

        return new FloatRectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Draws the shape on a slide-sized bitmap at one pixel per point and returns the box around
     * its painted pixels. renderToSvg uses this box as its forced bounds.
     */
    private IntRectangle renderSlide() {
        float width = ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getWidth();
        float height = ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeF().getHeight();

        float rotation = getShape().ensureFrameTransform().getRotation();
        final boolean renderModeEnabled = RenderMode.isEnabled();
        RenderMode.setEnabled(false);

        final Bitmap bitmap = new Bitmap(TypeChecks.toInt(
                Double.valueOf(MathHelper.roundToEven((width))), 14), TypeChecks.toInt(
                Double.valueOf(MathHelper.roundToEven((height))), 14), 2498570);

        GraphicsContext context = GraphicsContext.create(bitmap);
        try {
            context.fill(ArgbColor.getDefault().toNative());
        } finally {
            if (context != null)
                context.dispose();
        }
        RenderSessionHost host = RenderSessionHost.getInstance().acquire();
        try {
            RenderScope.enter(host.acquire());

            bitmap.clear(ArgbColor.getDefault().toNative());
            bitmap.setResolution(96, 96);

            BitmapCanvas canvas = new BitmapCanvas(bitmap, TypeChecks.toInt(
                    Double.valueOf(MathHelper.roundToEven((width))), 14), TypeChecks.toInt(
                    Double.valueOf(MathHelper.roundToEven((height))), 14));
            try {
                ResourceCache cache = new ResourceCache<>(CacheKey.class, ImageData.class);
                ShapeParams parms = new ShapeParams();
                renderShape(canvas, new RenderContext(getBaseSlide(), cache, parms), InterruptionToken.getNone());
            } finally {
                if (canvas != null) {
                    canvas.dispose();
                }
            }

            // The bounds are copied before the bitmap they were measured from is disposed.
            IntRectangle rect = BitmapUtil.getBounds(bitmap).copy();

            bitmap.dispose();
            return rect;

        } catch (RuntimeException exception) {
            RenderScope.abort(host.acquire());
            bitmap.dispose();
            throw exception;
        } finally {
            // The saved rotation and RenderMode flag are written back on every exit.
            getShape().ensureFrameTransform().setRotation(rotation);
            RenderMode.setEnabled(renderModeEnabled);
        }
    }
}
