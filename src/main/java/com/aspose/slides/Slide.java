/*
 * Represents one presentation slide and renders it: it holds the slide's data store, style state,
 * layout link, notes, header/footer and theme managers, comments and display flags. Public
 * thumbnail, graphics and SVG calls wrap the Java types and delegate to package-private methods.
 * These end in SlideContext, in renderTiffInternal, which encodes or renders a bitmap, or in
 * SlideExporter2. Rendering with options writes the default regular font into the presentation's
 * shared render context first, and the graphics paths clear it again afterwards. Changing the
 * layout detaches a paragraph listener from the old layout's shapes before switching and attaches
 * it to the new layout afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.func.Func;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.internal.streams.StreamAction;
import com.aspose.slides.internal.streams.StreamHelper;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ScopeKey;
import com.aspose.slides.ms.System.StringHelper;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Iterator;

public final class Slide extends BaseSlide implements ISlide {
    /**
     * Target path captured by writeAsSvg when the output is a FileOutputStream; it starts empty
     * and keeps its last value when the path can't be read.
     */
    String filePath = "";
    /**
     * Both this and slideStyleState are created lazily by their getters or by the constructor; see
     * the constructor for why they may already exist.
     */
    private SlideDataStore slideDataStore;
    private SlideStyleState slideStyleState;

    /**
     * Layout this slide is based on; it may be null, and isMasterShapesVisible,
     * getMasterSlideOrNull, findShapesForPlaceholder, the header/footer helpers and the listener
     * helpers check for that.
     */
    private LayoutSlide layoutSlide;
    private NotesSlideManager notesSlideManager;
    /**
     * Created on first use by ensureHeaderFooterManager, so it stays null until a header/footer
     * call or a layout change needs it.
     */
    private SlideHeaderFooterManager headerFooterManager;
    private final SlideThemeManager themeManager;
    private boolean hidden;
    /**
     * Holds both classic and modern comments; addComment and removeComment change it, and the
     * getters filter copies of it.
     */
    private final List<IComment> comments = new List<IComment>();
    /**
     * Starts true in the constructor; it counts only together with a non-null layout, see
     * isMasterShapesVisible.
     */
    private boolean showMasterShapes;
    /**
     * -1 means no cached value, so getDisplaySlideNumber computes the number from the slide's
     * position instead.
     */
    private int slideNumberCache;
    /**
     * Listener that is only stored and returned; nothing in this class calls its onEvent.
     */
    private SlideEventListener transition;

    /**
     * Single listener instance for the layout's paragraphChanged event; reusing the same object
     * lets removeListener detach exactly what addListener attached.
     */
    private final ParagraphFormat.ParagraphFormatBase parentSlideListener = new ParagraphFormat.ParagraphFormatBase() {
        @Override
        public String getDelegateId() {
            // The id joins the identity hash of this slide's shapes collection with fixed
            // signature text, so the id stays the same for as long as the slide holds the same
            // shapes collection.
            return System.identityHashCode(Slide.this.shapes)
                    + "Aspose.Slides.PlaceholderCollection.ParentSlideParagraphChanged(Aspose.Slides.ParagraphFormat)";
        }
    };

    Slide(SlideCollection parentImmediate) {
        super(parentImmediate);
        // The lazy getters below are overrides, so a superclass constructor calling them may
        // already have created these objects; because the fields have no initializers, such
        // instances survive super() and the null checks keep them.
        if (slideDataStore == null) {
            slideDataStore = new SlideDataStore();
        }
        if (slideStyleState == null) {
            slideStyleState = new SlideStyleState();
        }
        // attach runs on whichever style state exists, whether it was created here or during
        // super().
        slideStyleState.attach(this);
        this.themeManager = new SlideThemeManager(this);
        this.notesSlideManager = new NotesSlideManager(this);
        this.showMasterShapes = true;
        this.slideNumberCache = -1;
        slideShowTransition = new SlideShowTransition(this);
        // getSlideContext casts the base context back to SlideContext, which holds because the
        // context is set here.
        setSlideContext(new SlideContext(this));
    }

    final SlideContext getSlideContext() {
        return (SlideContext) getContext();
    }

    @Override
    ShapeDataBase getSlideDataStore() {
        // Same lazy store as getSlideDataStoreInternal, typed as ShapeDataBase to match the
        // overridden signature.
        if (slideDataStore == null) {
            slideDataStore = new SlideDataStore();
        }
        return slideDataStore;
    }

    @Override
    DomObjectBase getSlideCache() {
        if (slideStyleState == null) {
            slideStyleState = new SlideStyleState();
        }
        return slideStyleState;
    }

	/**
	 * Same lazy creation as getSlideDataStore, but typed as SlideDataStore so callers need no
	 * cast.
	 */
	final SlideDataStore getSlideDataStoreInternal() {
		if (slideDataStore == null) {
			slideDataStore = new SlideDataStore();
		}
		return slideDataStore;
	}

	/**
	 * Same lazy creation as getSlideCache, but typed as SlideStyleState so callers need no cast.
	 */
	final SlideStyleState getSlideCacheInternal() {
		if (slideStyleState == null) {
			slideStyleState = new SlideStyleState();
		}
		return slideStyleState;
	}

    final SlideHeaderFooterManager ensureHeaderFooterManager() {
        if (headerFooterManager == null) {
            headerFooterManager = new SlideHeaderFooterManager(this);
        }

        return headerFooterManager;
    }

    public final ISlideHeaderFooterManager getHeaderFooterManager() {
        return ensureHeaderFooterManager();
    }

    public final IOverrideThemeManager getThemeManager() {
        return themeManager;
    }

    public final int getSlideNumber() {
        // The number is the presentation's first slide number plus the zero-based index; for
        // example, first number 1 and index 2 give 3.
        return getPresentation().getFirstSlideNumber() + (getPresentation().getSlides().indexOf(this));
    }

    /**
     * Lowering below the current first number also moves the presentation's first number down. The
     * slide is then placed at position value minus the first number.
     */
    public final void setSlideNumber(int value) {
        if (value < getPresentation().getFirstSlideNumber()) {
            getPresentation().setFirstSlideNumber(value);
        }

        // Example: with first number 1, value 0 first lowers the first number to 0 and then moves
        // the slide to position 0; value 5 moves it to position 4.
        getPresentation().getSlides().reorder(value - getPresentation().getFirstSlideNumber(), this);
    }

    public final boolean getHidden() {
        return hidden;
    }

    public final void setHidden(boolean value) {
        hidden = value;
    }

    public boolean getShowMasterShapes() {
        return showMasterShapes;
    }

    public void setShowMasterShapes(boolean value) {
        showMasterShapes = value;
    }

    @Override
    void scaleContent(float prevWidth, float prevHeight, float newWidth) {
        // Scaling happens only when isSizeSet accepts the previous width or height; the notes
        // slide is then scaled with the same values.
        if (isSizeSet(prevWidth) || isSizeSet(prevHeight)) {
            super.scaleContent(prevWidth, prevHeight, newWidth);
            // tryCast gives null when there is no notes slide or it is not a NotesSlide, and then
            // only this slide is scaled.
            NotesSlide notesSlide = Operators.tryCast(getNotesSlideManager().getNotesSlide(),
                    NotesSlide.class);
            if (notesSlide != null) {
                notesSlide.scaleContent(prevWidth, prevHeight, newWidth);
            }
        }
    }

    final boolean isMasterShapesVisible() {
        return showMasterShapes && layoutSlide != null;
    }

    /**
     * Stricter than isMasterShapesVisible: the layout must also show its own master shapes and
     * have a master slide.
     */
    final boolean hasMasterShapes() {
        return isMasterShapesVisible() && layoutSlide.getShowMasterShapes()
                && layoutSlide.getMasterSlide() != null;
    }

    final int getSlideIndex() {
        // Zero-based position, unlike getSlideNumber; the rendering calls pass this value plus
        // one.
        return getPresentation().getSlides().indexOf(this);
    }

    final int getDisplaySlideNumber() {
        // A number set through setSlideNumberCache wins; for example, after setSlideNumberCache(7)
        // this returns 7 whatever the position, and after setSlideNumberCache(-1) it falls back to
        // getSlideNumber.
        if (slideNumberCache == -1) {
            return getSlideNumber();
        }
        return slideNumberCache;
    }

    final void setSlideNumberCache(int value) {
        slideNumberCache = value;
    }

    /**
     * Renders this slide into a slide image using the specified renderer callback.
     *
     * @param forPrinting
     *            Indicates whether the slide is rendered for printing or not.
     * @param rendererCallback
     *            The renderer callback.
     * @param params
     *            The shared rendering parameters.
     * @return The rendered slide image.
     */
    final SlideImage createSlideImage(boolean forPrinting,
            Func<com.aspose.slides.internal.cache.CacheKey, com.aspose.slides.internal.cache.ImageData> rendererCallback,
            ShapeParams params, InterruptionToken token) {
        // Width and height come from the presentation's slide size through Operators.castToInt,
        // with a resolution of 72 on both axes; null print marks are the only difference from
        // createSlideImageWithPages.
        SlideImage slideBitmap = new SlideImage(Operators.castToInt(((SlideSize) getPresentation().getSlideSize()).getSizeInternal().getWidth(),
                13), Operators.castToInt(((SlideSize) getPresentation().getSlideSize()).getSizeInternal().getHeight(), 13),
                72.0f, 72.0f, forPrinting, params.renderSettings,
                ((Presentation) getPresentation()).getRenderContext(), null);
        // SlideContext draws into the image through the renderer callback, and the token is passed
        // on unchanged.
        getSlideContext().renderPresentation(slideBitmap, rendererCallback, params, token);
        return slideBitmap;
    }

    /**
     * Renders this slide into a slide image using the specified renderer callback and print marks.
     *
     * @param forPrinting
     *            Indicates whether the slide is rendered for printing or not.
     * @param rendererCallback
     *            The renderer callback.
     * @param paramsIO
     *            The shared rendering parameters.
     * @param printMarks
     *            The print marks passed to the slide image.
     * @return The rendered slide image.
     */
    final SlideImage createSlideImageWithPages(boolean forPrinting,
            Func<com.aspose.slides.internal.cache.CacheKey, com.aspose.slides.internal.cache.ImageData> rendererCallback,
            ShapeParams paramsIO, List<Integer> printMarks, InterruptionToken token) {
        SlideImage slideBitmap = new SlideImage(Operators.castToInt(((SlideSize) getPresentation().getSlideSize()).getSizeInternal().getWidth(),
                13), Operators.castToInt(((SlideSize) getPresentation().getSlideSize()).getSizeInternal().getHeight(), 13),
                72.0f, 72.0f, forPrinting, paramsIO.renderSettings,
                ((Presentation) getPresentation()).getRenderContext(), printMarks);
        getSlideContext().renderPresentation(slideBitmap, rendererCallback, paramsIO, token);
        return slideBitmap;
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param scaleX
     *            Scale Width.
     * @param scaleY
     *            Scale Height.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(float scaleX, float scaleY) {
        return Bitmap.toBufferedImage(renderThumbnail(scaleX, scaleY));
    }

    Bitmap renderThumbnail(float scaleX, float scaleY) {
        SizeF2 size = ((SlideSize) getPresentation().getSlideSize()).getSizeInternal().getSizeF();
        // The pixel size is the slide size times the scales, rounded by MathHelper.roundToEven;
        // for example, a 720 by 540 slide at 0.2 gives 144 by 108. The height is converted with
        // Operators.castToInt before scaling, the width is not.
        return renderImage(new Size2(Operators.castToInt(Double.valueOf(MathHelper
                .roundToEven(size.getWidth() * scaleX)), 14),
                Operators.castToInt(Double.valueOf(MathHelper
                        .roundToEven(Operators.castToInt(Float.valueOf(
                                size.getHeight()), 13) * scaleY)), 14)).toDimension());
    }

    /**
     * Get the thumbnail of the slide with a scale of 0.2 for width and height.
     *
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail() {
        return Bitmap.toBufferedImage(renderDefaultThumbnail());
    }

    Bitmap renderDefaultThumbnail() {
        // Uses 0.2 on both axes, the same default scale as renderWithRenderingOptions and
        // renderWithNotesOptions.
        return renderThumbnail(0.2f, 0.2f);
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param imageSize
     *            The size of the image.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(Dimension imageSize) {
        return Bitmap.toBufferedImage(renderImage(Size2.fromDimension(imageSize)));
    }

    Bitmap renderImage(Size2 size) {
        // Plain thumbnails and option renders without notes layouting end here, with the size
        // converted back to a Dimension.
        return getSlideContext().renderSlide(size.toDimension());
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param options
     *            The TIFF options.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(ITiffOptions options) {
        return Bitmap.toBufferedImage(renderTiff(options));
    }

    Bitmap renderTiff(ITiffOptions options) {
        // The public TIFF path passes fileOut true and so encodes to TIFF first, whereas
        // renderWithRenderingOptionsSized passes false to render straight to a bitmap.
        return renderTiffInternal(options, true);
    }

    /**
     * fileOut true writes TIFF bytes to a memory stream and decodes them back into a Bitmap; false
     * renders the bitmap directly. Both choices split again on whether notes/comments layouting is
     * enabled.
     */
    private Bitmap renderTiffInternal(ITiffOptions options, boolean fileOut) {
        Bitmap result = null;
        NotesCommentsLayoutingOptions opt = (NotesCommentsLayoutingOptions) options.getNotesCommentsLayouting();

        // Each RenderScope call, whether begin, end or cancel, receives its own copy of the same
        // key.
        ScopeKey ctx = ScopeKey.create().copy();
        try {
            // The default regular font is written to the presentation's shared render context, and
            // an empty or null name sets it to null.
            RenderScope.begin(ctx.copy());
            // set default regular font
            if (!StringHelper.isNullOrEmpty(options.getDefaultRegularFont()))
                getOwnerPresentation().getRenderContext().setDefaultRegularFont(options.getDefaultRegularFont());
            else
                getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);

            // Only the fileOut branches write to this stream; the other branches leave it empty.
            MemoryStream2 ms = new MemoryStream2();
            if (((NotesCommentsLayoutingOptions) options.getNotesCommentsLayouting()).isEnabled()) {
                // Rejected before any output is produced, and only when layouting is enabled.
                if (options.getNotesCommentsLayouting().getNotesPosition() == NotesPositions.BottomFull)
                    throw new InvalidOperationException(
                            "Use NotesPositions.BottomTruncated instead of NotesPositions.BottomFull as result may overflow one page!");

                if (fileOut) {
                    // The slide is selected by its one-based position, so index 0 exports page 1;
                    // the interruption token comes from the presentation's rendering state.
                    SlideExportHelper.saveTiffSlides(getOwnerPresentation(), ms, new int[] { getSlideIndex() + 1 },
                            (TiffOptions) options,
                            (InterruptionToken) getOwnerPresentation().getRenderingState().getInterruptionToken());
                    result = (Bitmap) Bitmap.fromStream(ms);
                } else {
                    // adjustArrowEnd receives only this slide's position and the requested size,
                    // and element 0 of its returned array is taken.
                    result = SlideExporter2.adjustArrowEnd(getOwnerPresentation(), opt,
                            new int[] { getSlideIndex() + 1 },
                            ((TiffOptions) options).getSize().toDimension())[0];
                }
            } else {
                if (fileOut) {
                    // Without layouting, the single slide is saved as TIFF into the stream and
                    // then decoded.
                    SlideExportHelper.saveSlideTiff(this, ms, options);
                    result = (Bitmap) Bitmap.fromStream(ms);
                } else {
                    result = renderImage(((TiffOptions) options).getSize().toDimension());
                }
            }
            // End is reached only on success and receives the result; a RuntimeException instead
            // goes to the catch, which clears the default font and cancels the scope before
            // rethrowing.
            RenderScope.end(ctx.copy(), result);

            return result;
        } catch (RuntimeException ex) {
            // reset default regular font
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);
            RenderScope.cancel(ctx.copy());
            throw ex;
        }
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @return The image of the slide.
     */
    @Deprecated
    public final BufferedImage getThumbnail(INotesCommentsLayoutingOptions opt) {
        return Bitmap.toBufferedImage(renderWithNotesOptions(opt));
    }

    Bitmap renderWithNotesOptions(INotesCommentsLayoutingOptions opt) {
        // The deprecated notes-only wrappers copy the layouting into a new RenderingOptions and
        // then join the IRenderingOptions pipeline at the matching overload.
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);

        return renderWithRenderingOptionsScaled(options, 0.2f, 0.2f);
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @param scaleX
     *            Scale Width.
     * @param scaleY
     *            Scale Height.
     * @return The image of the slide.
     */
    @Deprecated
    public final BufferedImage getThumbnail(INotesCommentsLayoutingOptions opt, float scaleX, float scaleY) {
        return Bitmap.toBufferedImage(renderWithNotesOptionsScaled(opt, scaleX, scaleY));
    }

    Bitmap renderWithNotesOptionsScaled(INotesCommentsLayoutingOptions opt, float scaleX, float scaleY) {
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);

        return renderWithRenderingOptionsScaled(options, scaleX, scaleY);
    }

    /**
     * Get the thumbnail of the slide.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @param imageSize
     *            The size of the image.
     * @return The image of the slide.
     */
    @Deprecated
    public final BufferedImage getThumbnail(INotesCommentsLayoutingOptions opt, Dimension imageSize) {
        return Bitmap.toBufferedImage(renderWithNotesOptionsSized(opt, Size2.fromDimension(imageSize)));
    }

    Bitmap renderWithNotesOptionsSized(INotesCommentsLayoutingOptions opt, Size2 imageSize) {
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);
        return renderWithRenderingOptionsSized(options, imageSize.toDimension());
    }

    /**
     * Get the thumbnail of the slide using slide rendering options.
     *
     * @param opt
     *            The rendering options.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(IRenderingOptions opt) {
        return Bitmap.toBufferedImage(renderWithRenderingOptions(opt));
    }

    Bitmap renderWithRenderingOptions(IRenderingOptions opt) {
        return renderWithRenderingOptionsScaled(opt, 0.2f, 0.2f);
    }

    /**
     * Get the thumbnail of the slide using slide rendering options.
     *
     * @param opt
     *            The rendering options.
     * @param scaleX
     *            Scale Width.
     * @param scaleY
     *            Scale Height.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(IRenderingOptions opt, float scaleX, float scaleY) {
        return Bitmap.toBufferedImage(renderWithRenderingOptionsScaled(opt, scaleX, scaleY));
    }

    Bitmap renderWithRenderingOptionsScaled(IRenderingOptions opt, float scaleX, float scaleY) {
        Size2 imageSize = new Size2();
        // Without notes, the size is the slide size times the scales. With notes shown, the base
        // is the notes page size, widened by the comments area when comments sit on the right; for
        // example, notes width 540, comments width 200 and scale 0.5 give a width of 370.
        SizeF2 size = ((SlideSize) getOwnerPresentation().getSlideSize()).getSizeInternal().getSizeF();

        // The internal accessor requires opt to be a RenderingOptions; any other IRenderingOptions
        // fails this cast.
        if (((RenderingOptions) opt).getNotesCommentsLayoutingInternal().getNotesPosition() != NotesPositions.None) {
            float commentsWidth = opt.getNotesCommentsLayouting().getCommentsPosition() == CommentsPositions.Right
                    ? ((RenderingOptions) opt).getNotesCommentsLayoutingInternal().getCommentsAreaWidth()
                    : 0.0F;
            imageSize.setWidth(Operators.castToInt(
                    (((NotesSize) getOwnerPresentation().getNotesSize()).getSizeInternal().getWidth() + commentsWidth) * scaleX,
                    13));
            imageSize.setHeight(Operators.castToInt(
                    ((NotesSize) getOwnerPresentation().getNotesSize()).getSizeInternal().getHeight() * scaleY, 13));
        } else {
            imageSize.setWidth(Operators.castToInt(size.getWidth() * scaleX, 13));
            imageSize.setHeight(Operators.castToInt(size.getHeight() * scaleY, 13));
        }

        return renderWithRenderingOptionsSized(opt, imageSize.toDimension());
    }

    /**
     * Get the thumbnail of the slide using slide rendering options.
     *
     * @param opt
     *            The rendering options.
     * @param imageSize
     *            The size of the image.
     * @return The image of the slide.
     */
    public final BufferedImage getThumbnail(IRenderingOptions opt, Dimension imageSize) {
        return Bitmap.toBufferedImage(
                renderWithRenderingOptionsSized(opt, Size2.fromDimension(imageSize)));
    }

    Bitmap renderWithRenderingOptionsSized(IRenderingOptions opt, Size2 imageSize) {
        // Only the layouting, size and default font are carried into the TiffOptions; no other
        // IRenderingOptions setting is read here.
        TiffOptions options = new TiffOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt.getNotesCommentsLayouting());
        options.setSize(imageSize.toDimension());
        options.setDefaultRegularFont(opt.getDefaultRegularFont());

        // fileOut false renders without a TIFF round trip.
        return renderTiffInternal(options, false);
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @param g
     *            The graphics to render into.
     * @param width
     *            The rendering width.
     * @param height
     *            The rendering height.
     */
    @Deprecated
    public final void renderToGraphics(INotesCommentsLayoutingOptions opt, Graphics2D g, int width,
            int height) {
        drawToGraphicsSized(opt, GraphicsContext.wrap(g), width, height);
    }

    void drawToGraphicsSized(INotesCommentsLayoutingOptions opt, GraphicsContext g, int width, int height) {
        // Builds a RenderingOptions from the notes options, as the thumbnail wrappers do, and
        // forwards the width and height as one Size2.
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);
        drawToGraphicsSizedOptions(options, g, new Size2(width, height));
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @param g
     *            The graphics to render into.
     * @param scale
     *            The scale for width and height.
     */
    @Deprecated
    public final void renderToGraphics(INotesCommentsLayoutingOptions opt, Graphics2D g, float scale) {
        drawToGraphicsScaled(opt, GraphicsContext.wrap(g), scale);
    }

    void drawToGraphicsScaled(INotesCommentsLayoutingOptions opt, GraphicsContext g, float scale) {
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);
        // The single scale is used for both axes.
        drawToGraphicsScaledOptions(options, g, scale, scale);
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The notes and comments layouting options.
     * @param g
     *            The graphics to render into.
     */
    @Deprecated
    public final void renderToGraphics(INotesCommentsLayoutingOptions opt, Graphics2D g) {
        drawToGraphicsDefault(opt, GraphicsContext.wrap(g));
    }

    void drawToGraphicsDefault(INotesCommentsLayoutingOptions opt, GraphicsContext g) {
        RenderingOptions options = new RenderingOptions();
        options.getNotesCommentsLayoutingInternal().copyFrom(opt);
        drawToGraphicsWithOptions(options, g);
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The rendering options.
     * @param g
     *            The graphics to render into.
     */
    public final void renderToGraphics(IRenderingOptions opt, Graphics2D g) {
        drawToGraphicsWithOptions(opt, GraphicsContext.wrap(g));
    }

    /**
     * The font set here lives on the shared render context only for this call: the finally block
     * clears it whether drawing succeeds or throws, including when BottomFull is rejected.
     */
    void drawToGraphicsWithOptions(IRenderingOptions opt, GraphicsContext g) {
        // set default regular font
        if (!StringHelper.isNullOrEmpty(opt.getDefaultRegularFont()))
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(opt.getDefaultRegularFont());
        else
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);

        try {
            if (opt.getNotesCommentsLayouting().getNotesPosition() == NotesPositions.BottomFull)
                throw new InvalidOperationException(
                        "Use NotesPositions.BottomTruncated instead of NotesPositions.BottomFull as result may overflow one page!");
            // SlideExporter2 receives the presentation and this slide's one-based position rather
            // than the slide itself.
            SlideExporter2.drawToGraphics(getOwnerPresentation(), opt.getNotesCommentsLayouting(),
                    getSlideIndex() + 1, g);
        } finally {
            // reset default regular font
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);
        }
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The rendering options.
     * @param g
     *            The graphics to render into.
     * @param scaleX
     *            Scale Width.
     * @param scaleY
     *            Scale Height.
     */
    public final void renderToGraphics(IRenderingOptions opt, Graphics2D g, float scaleX, float scaleY) {
        drawToGraphicsScaledOptions(opt, GraphicsContext.wrap(g), scaleX, scaleY);
    }

    /**
     * Same font handling and BottomFull check as drawToGraphicsWithOptions; only the exporter call
     * differs, by passing the scales.
     */
    void drawToGraphicsScaledOptions(IRenderingOptions opt, GraphicsContext g, float scaleX, float scaleY) {
        // set default regular font
        if (!StringHelper.isNullOrEmpty(opt.getDefaultRegularFont()))
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(opt.getDefaultRegularFont());
        else
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);

        try {
            if (opt.getNotesCommentsLayouting().getNotesPosition() == NotesPositions.BottomFull)
                throw new InvalidOperationException(
                        "Use NotesPositions.BottomTruncated instead of NotesPositions.BottomFull as result may overflow one page!");
            SlideExporter2.drawToGraphicsScaled(getOwnerPresentation(), opt.getNotesCommentsLayouting(),
                    getSlideIndex() + 1, g, scaleX, scaleY);
        } finally {
            // reset default regular font
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);
        }
    }

    /**
     * Renders the slide into the Graphics.
     *
     * @param opt
     *            The rendering options.
     * @param g
     *            The graphics to render into.
     * @param size
     *            The rendering size.
     */
    public final void renderToGraphics(IRenderingOptions opt, Graphics2D g, Dimension size) {
        drawToGraphicsSizedOptions(opt, GraphicsContext.wrap(g), Size2.fromDimension(size));
    }

    /**
     * Same font handling and BottomFull check as drawToGraphicsWithOptions; the exporter receives
     * a fixed pixel size instead.
     */
    void drawToGraphicsSizedOptions(IRenderingOptions opt, GraphicsContext g, Size2 size) {
        // set default regular font
        if (!StringHelper.isNullOrEmpty(opt.getDefaultRegularFont()))
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(opt.getDefaultRegularFont());
        else
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);

        try {
            if (opt.getNotesCommentsLayouting().getNotesPosition() == NotesPositions.BottomFull)
                throw new InvalidOperationException(
                        "Use NotesPositions.BottomTruncated instead of NotesPositions.BottomFull as result may overflow one page!");
            SlideExporter2.drawToGraphicsSized(getOwnerPresentation(), opt.getNotesCommentsLayouting(),
                    getSlideIndex() + 1, g, size.toDimension());
        } finally {
            // reset default regular font
            getOwnerPresentation().getRenderContext().setDefaultRegularFont(null);
        }
    }

    /**
     * Exports the slide's content into SVG.
     *
     * @param stream
     *            The output stream.
     */
    public final void writeAsSvg(OutputStream stream) {

        // remember the target file path when writing to a file
        if (stream instanceof FileOutputStream) {
            try {
                // The private path field of FileOutputStream is read by reflection; any exception
                // is ignored and filePath keeps its previous value.
                Field fieldInfo = FileOutputStream.class.getDeclaredField("path");
                fieldInfo.setAccessible(true);
                this.filePath = (String) fieldInfo.get(stream);
            } catch (Exception e) {
                CommonUtils.ignoreException(e);
            }
        }

        // StreamHelper.write adapts the OutputStream to a Stream2 and runs this action with it.
        StreamHelper.write(new StreamAction(stream) {
            @Override
            public void run(Stream2 s2) {
                writeSvgTo(s2);
            }
        });
    }

    void writeSvgTo(Stream2 stream) {
        // The no-options variant: it passes null options on.
        writeSvgWithOptions(stream, null);
    }

    /**
     * Exports the slide's content into SVG.
     *
     * @param stream
     *            The output stream.
     * @param svgOptions
     *            The SVG options.
     */
    public final void writeAsSvg(OutputStream stream, ISVGOptions svgOptions) {
        // remember the target file path when writing to a file
        if (stream instanceof FileOutputStream) {
            try {
                Field fieldInfo = FileOutputStream.class.getDeclaredField("path");
                fieldInfo.setAccessible(true);
                // Same path capture as the options-free overload.
                this.filePath = (String) fieldInfo.get(stream);
            } catch (Exception e) {
                CommonUtils.ignoreException(e);
            }
        }

        StreamHelper.write(new StreamAction(stream) {
            @Override
            public void run(Stream2 s2) {
                writeSvgWithOptions(s2, svgOptions);
            }
        });
    }

    void writeSvgWithOptions(Stream2 stream, ISVGOptions options) {
        // Both SVG overloads converge here, and SlideContext.renderSvg does all the SVG output.
        getSlideContext().renderSvg(stream, options);
    }

    /**
     * Removes the slide from its parent collection.
     */
    public final void remove() {
        // A slide without an owner presentation is treated as already removed and throws instead
        // of reaching a collection.
        if (getOwnerPresentation() == null) {
            throw new PptxEditException("Slide is already removed from presentation.");
        }

        getOwnerPresentation().getSlides().remove(this);
    }

    /**
     * Represents layout slide this slide based on.
     */
    public final ILayoutSlide getLayoutSlide() {
        return layoutSlide;
    }

    public final void setLayoutSlide(ILayoutSlide value) {
        // Order matters: the layout is validated, then the listener is detached and header/footer
        // reset while layoutSlide still holds the old layout. Only then does the field change,
        // header/footer update from the presentation for the new layout, and the listener attach
        // to it. Null clears the layout and skips the new-layout steps.
        checkLayoutPresentation(value);
        unsubscribeParagraphListener();
        refreshLayoutHeaderFooter();
        layoutSlide = (LayoutSlide) value;
        updateHeaderFooterFromPresentation();
        subscribeParagraphListener();
    }

    public final void reset() {
        // Precondition: layoutSlide must be set, because the second loop reads its shape list
        // without a null check.
        Iterator iterator = getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                Placeholder placeholder = (Placeholder) shape.getPlaceholder();

                // Masking with 0xffffffffL compares the index as an unsigned 32-bit value, so only
                // placeholders whose index is not 0xFFFFFFFF are reset; shapes without a
                // placeholder are left alone.
                if (placeholder != null && ((long) placeholder.getIndex() & 0xffffffffL) != 0xffffffffL)
                    shape.resetShape();
            }
        } finally {
            // Iterators are disposed only when they implement IDisposable; each explicit iterator
            // loop in this class uses this pattern.
            if (Operators.implementsType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The second pass restores layout placeholders missing on the slide: each qualifying
        // layout shape is cloned into the slide, linked to the layout placeholder, emptied of text
        // when it is an AutoShape, and then reset.
        Iterator layoutIterator = layoutSlide.getShapeList().iterator();
        try {
            while (layoutIterator.hasNext()) {
                Shape shape = (Shape) layoutIterator.next();
                Placeholder layoutPlaceholder = (Placeholder) shape.getPlaceholder();

                // A layout shape qualifies when its placeholder index is not 0xFFFFFFFF, the slide
                // has no shape for that index, and its type is none of 4, 5, 6 or 7.
                if (layoutPlaceholder != null && ((long) layoutPlaceholder.getIndex() & 0xffffffffL) != 0xffffffffL
                        && getPlaceholderShape(layoutPlaceholder.getIndex()) == null
                        && layoutPlaceholder.getType() != 6 && layoutPlaceholder.getType() != 7
                        && layoutPlaceholder.getType() != 5 && layoutPlaceholder.getType() != 4) {
                    Shape slideShape = (Shape) getShapes().addClone(shape);
                    slideShape.addPlaceholder(layoutPlaceholder);

                    if (Operators.isInstance(slideShape,
                            AutoShape.class)) {
                        ((AutoShape) slideShape).getTextFrameInternal().setText("");
                    }

                    slideShape.resetShape();
                }
            }
        } finally {
            if (Operators.implementsType(layoutIterator, IDisposable.class)) {
                ((IDisposable) layoutIterator).dispose();
            }
        }
    }

    final LayoutSlide getLayoutSlideInternal() {
        return layoutSlide;
    }

    final void setLayoutSlideInternal(LayoutSlide value) {
        // Unlike setLayoutSlide, this hands the new layout to the header/footer manager, creating
        // the manager if needed, instead of resetting it and updating from the presentation; the
        // listener handling is the same.
        checkLayoutPresentation(value);
        unsubscribeParagraphListener();
        ensureHeaderFooterManager().setLayoutSlide(value);
        layoutSlide = value;
        subscribeParagraphListener();
    }

    final void assignLayoutSlide(ILayoutSlide value) {
        setLayoutSlideInternal((LayoutSlide) value);
    }

    final void setLayoutSlideField(LayoutSlide value) {
        // Sets only the field: no validation, no header/footer change and no listener move, so the
        // paragraph listener stays on whichever layout it was attached to.
        layoutSlide = value;
    }

    final IMasterSlide getMasterSlideOrNull() {
        return layoutSlide == null ? null : layoutSlide.getMasterSlide();
    }

    public final INotesSlideManager getNotesSlideManager() {
        return notesSlideManager;
    }

    public final IComment[] getSlideComments(ICommentAuthor author) {
        // A null author returns every comment. Otherwise comments are matched by reference to the
        // given author object, so a different instance with the same data matches nothing; each
        // entry is cast to Comment while filtering.
        if (author == null) {
            return comments.toArray(new IComment[0]);
        } else {
            List<IComment> lst = new List<IComment>();
            Iterator iterator = comments.iterator();
            try {
                while (iterator.hasNext()) {
                    Comment cmt = (Comment) iterator.next();
                    if (cmt.getAuthor() == author) {
                        lst.addItem(cmt);
                    }
                }
            } finally {
                if (Operators.implementsType(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            return lst.toArray(new IComment[0]);
        }
    }

    final IComment[] getNonModernSlideComments(ICommentAuthor author) {
        List<IComment> lst = new List<IComment>();
        // Entries that are ModernComment instances are dropped here and kept by
        // getModernSlideComments, so together the two results give the author's full list.
        for (IComment commentData : getSlideComments(author)) {
            if (!Operators.isInstance(commentData,
                    ModernComment.class)) {
                lst.addItem(commentData);
            }
        }

        return lst.toArray(new IComment[0]);
    }

    /**
     * Returns modern comments for specified author in the slide.
     *
     * @param author
     *            The comment author.
     * @return The comments array.
     */
    final IComment[] getModernSlideComments(ICommentAuthor author) {
        List<IComment> lst = new List<IComment>();
        for (IComment commentData : getSlideComments(author)) {
            if (Operators.isInstance(commentData,
                    ModernComment.class)) {
                lst.addItem(commentData);
            }
        }

        return lst.toArray(new IComment[0]);
    }

    final void addComment(IComment comment) {
        comments.addItem(comment);
    }

    final void removeComment(IComment comment) {
        comments.removeItem(comment);
    }

    @Override
    Shape[] findShapesForPlaceholder(IPlaceholder placeholder) {
        // Results list the layout shape first and the master shape second; with no layout the
        // result is emptyShapes.
        if (layoutSlide == null) {
            return emptyShapes;
        }

        Shape masterShape = null;
        Shape layoutShape;
        // Index 0xFFFFFFFF takes a separate path: the layout match uses findLayoutPlaceholder, and
        // the master is searched even when no layout shape is found, so the result can be the
        // master alone.
        if (placeholder.getIndex() == 0xFFFFFFFFL) {
            layoutShape = layoutSlide.shapes.findLayoutPlaceholder((Placeholder) placeholder);
            if (layoutSlide.getMasterSlide() != null) {
                masterShape = ((BaseSlide) layoutSlide.getMasterSlide()).shapes.findMasterShape(placeholder, null);
            }

            if (layoutShape == null) {
                return masterShape == null ? emptyShapes : new Shape[]{masterShape};
            } else {
                return masterShape == null ? new Shape[]{layoutShape} : new Shape[]{layoutShape, masterShape};
            }
        }

        // For other indices, the master is searched only through the matched layout shape's
        // placeholder, so no layout match gives an empty result.
        layoutShape = layoutSlide.shapes.findByPlaceholder((Placeholder) placeholder);
        if (layoutShape != null && layoutSlide.getMasterSlide() != null) {
            masterShape = ((BaseSlide) layoutSlide.getMasterSlide()).shapes.findMasterShape(
                layoutShape.getPlaceholder(), (Placeholder) placeholder);
        }

        if (layoutShape == null) {
            return emptyShapes;
        }

        if (masterShape == null) {
            return new Shape[] {layoutShape};
        }

        return new Shape[]{layoutShape, masterShape};
    }

    public void joinPortionsWithSameFormatting() {
        // The notes slide's portions are joined before this slide's own, which go through the base
        // implementation.
        if (getNotesSlideManager().getNotesSlide() != null) {
            getNotesSlideManager().getNotesSlide().joinPortionsWithSameFormatting();
        }
        super.joinPortionsWithSameFormatting();
    }


    final int countContentLayers() {
        // Counts up to six non-empty layers in this sequence: master shapes, layout shapes, slide
        // shapes, then master, layout and slide controls. Master layers need hasMasterShapes,
        // layout layers need isMasterShapesVisible. Example: a slide that hides master shapes and
        // has shapes but no controls gives 1.
        int layersCount = 0;
        if (hasMasterShapes() && getMasterSlideOrNull().getShapes().size() > 0) {
            layersCount++;
        }

        if (isMasterShapesVisible() && getLayoutSlide().getShapes().size() > 0) {
            layersCount++;
        }

        if (getShapes().size() > 0) {
            layersCount++;
        }

        if (hasMasterShapes() && getMasterSlideOrNull().getControls().size() > 0) {
            layersCount++;
        }

        if (isMasterShapesVisible() && getLayoutSlide().getControls().size() > 0) {
            layersCount++;
        }

        if (getControls().size() > 0) {
            layersCount++;
        }

        return layersCount;
    }

    final SlideEventListener getTransition() {
        return transition;
    }

    final void setTransition(SlideEventListener value) {
        transition = value;
    }

    /**
     * Callback type held by the transition field; subclasses supply onEvent.
     */
    abstract static class SlideEventListener extends ConversionBase {
        public abstract void onEvent();
    }

    private void refreshLayoutHeaderFooter() {
        // Called from setLayoutSlide before the field changes, so it resets against the old
        // layout; with no layout there is nothing to reset.
        if (layoutSlide == null) {
            return;
        }

        ensureHeaderFooterManager().resetHeaderFooter();
    }

    private void updateHeaderFooterFromPresentation() {
        // Called after the field changes, so the presentation updates this slide against the new
        // layout.
        if (layoutSlide == null) {
            return;
        }

        ((PresentationHeaderFooterManager) getPresentation().getHeaderFooterManager()).updateHeaderFooter(this,
                getLayoutSlideInternal());
    }

    private void subscribeParagraphListener() {
        // Both listener helpers use the same listener instance on the layout's
        // shapes.paragraphChanged and do nothing when there is no layout.
        if (layoutSlide != null) {
            layoutSlide.shapes.paragraphChanged.addListener(parentSlideListener);
        }
    }

    private void unsubscribeParagraphListener() {
        if (layoutSlide != null) {
            layoutSlide.shapes.paragraphChanged.removeListener(parentSlideListener);
        }
    }

    private void checkLayoutPresentation(ILayoutSlide layoutSlide) {
        // A null layout passes; otherwise its presentation must be the same instance as this
        // slide's, or PptxEditException is thrown.
        if (layoutSlide != null && layoutSlide.getPresentation() != getPresentation()) {
            throw new PptxEditException("Layout slide must be from the same presentation.");
        }
    }

}
