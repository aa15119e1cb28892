/*
 * Collects drawing calls for shapes, pictures, images and text runs into a tree of output elements
 * instead of painting pixels. Each render method turns its fill into a Brush kept in fillImage and
 * its line into a Pen kept in blipFill. It then wraps the geometry, picture bytes or text into a
 * GlyphPath, Gradient or Group stamped with the current transform, and passes it to emitItem,
 * which appends it to the root Stroke or to the open Clip made by writeText. Hyperlink state and
 * the bounds field are shared across calls: the render call sets bounds, and createHyperlinkItem
 * reads it when a link is attached.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.UriFormatException;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.CroppedCacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.DrawingFont;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.drawing.SizeF;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.bezier.Clip;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.elements.FloatArray;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.PathData;
import com.aspose.slides.internal.elements.Stroke;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.geometry.Matrix;
import com.aspose.slides.internal.imaging.ColorReplacer;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.imaging.ImageUtils;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.io.PathHelper;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.measurement.TextMeasurer;
import com.aspose.slides.internal.paint.Brush;
import com.aspose.slides.internal.paint.ComplexBrush;
import com.aspose.slides.internal.paint.ImageBrush;
import com.aspose.slides.internal.paint.Pen;
import com.aspose.slides.internal.paint.SolidBrush;
import com.aspose.slides.internal.paint.TransformMatrix;
import com.aspose.slides.internal.rendering.PathPenHelper;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.URI;

import java.util.Iterator;

class PortionRenderer extends GraphicsRenderer
{
    /**
     * width and height are returned by getScaleX and getScaleY and passed on by copy; nothing else
     * shown here reads them.
     */
    private final float width;
    private final float height;
    /**
     * Holds the horizontal and vertical dpi given to the constructor; getWidth and getHeight
     * return it through castToInt, and applyScale divides by it.
     */
    private SizeF dpiSize = new SizeF();
    /**
     * Brush from the latest fill resolution; flushPath attaches it only when brushUsed is true, so
     * each flush that uses a brush must assign it first.
     */
    private Brush fillImage;
    /**
     * Pen for the current outline; flushPath attaches it only when penUsed is true, and
     * applyCapState sets it to null for filled caps.
     */
    private Pen blipFill;
    /**
     * Current transform returned by getCurrentTransform and stamped on every emitted path, image
     * and text group.
     */
    private TransformMatrix transform;
    /**
     * Root of the output tree, exposed by getStrokeData; its own transform is the dpi scale set by
     * applyScale, and setBounds gives it a clip path.
     */
    private Stroke renderOutput = new Stroke();
    /**
     * Open Clip container, or null when items go straight to renderOutput; writeText opens a
     * nested one and endFrame returns to its parent.
     */
    private Clip textLine;
    /**
     * Set by beginHyperlink and cleared by beginGroup; while it is non-null, every Group built by
     * createTextGroup carries this link.
     */
    private IHyperlink linkHyperlink;
    /**
     * Set by endHyperlink and cleared by endGroup; it is attached to one emitted path or image, as
     * tracked by hyperlinkApplied.
     */
    private IHyperlink shapeHyperlink;
    /**
     * True once shapeHyperlink has been attached; endHyperlink and endGroup reset it to false.
     */
    private boolean hyperlinkApplied;
    private final boolean convertMetafile;
    /**
     * Area that createHyperlinkItem gives to every link item; render calls overwrite it before
     * emitting, so it must hold the current item's area when the link is created.
     */
    private FloatRectangle bounds = new FloatRectangle();
    private final FontProvider fontsManager;
    /**
     * Optional remap of slide indexes for slide-jump links; when it is null, or the index falls
     * outside it, the index is kept as is.
     */
    private List<Integer> slideIdMap;
    private final boolean encodeUrls;
    
    /**
     * Rejects a null font provider before storing anything. dpiSize must be set before applyScale,
     * which divides by it: the root x factor is UnitConverter.scaleValue(dpiX, 72.0) divided by
     * dpiX, and likewise for y. dpiSize and bounds replace their field initializers here.
     */
    PortionRenderer(int dpiX, int dpiY, float width, float height, boolean convertMetafile, boolean encodeUrls, FontProvider fontsManager, List<Integer> slideIdMap)
{
        super((Bitmap) null);
        
        if (fontsManager == null)
        {
            throw new ArgumentNullException("fontsManager");
        }

        this.encodeUrls = encodeUrls;
        this.fontsManager = fontsManager;
        this.width = width;
        this.height = height;
        this.convertMetafile = convertMetafile;
        this.slideIdMap = slideIdMap;

        SizeF size = new SizeF((float) UnitConverter.scaleValue(dpiX, 72.0), (float) UnitConverter.scaleValue(dpiY, 72.0));
        
        dpiSize = new SizeF(dpiX, dpiY);
        transform = new TransformMatrix();
        bounds = new FloatRectangle(0F, 0F, 0F, 0F);        

        applyScale(size.copy());
    }
    
    /**
     * A fill-only picture shape takes a shortcut to renderPicture or renderShapeFill, as decided
     * by isSimpleBitmap and isSupportedImage. Otherwise the fill becomes a brush and the line
     * becomes either a pen or reshaped geometry, and renderGeometry emits the path with the
     * collected flags and operation code.
     */
    @Override
    public void renderPortion(Geometry path, ArrowheadBuilder ls, FillRenderer fillSettings)
{
        if (isSimpleBitmap(path, ls, fillSettings))
        {
            if (isSupportedImage(fillSettings))
            {
                renderPicture(fillSettings);
            }
            else
            {
                renderShapeFill(path, fillSettings);
            }
        }
        else
        {
            boolean penUsed = false;
            boolean brushUsed = false;

            // The bounds of the whole path become the hyperlink area for any link attached when
            // this path is flushed.
            path.getBounds().copyTo(bounds);

            // Operation 0 is passed to the emitted path unless the line is reshaped and filled
            // below without fill settings, which sets 1.
            int operation = 0;

            if (fillSettings != null && fillSettings.getFillType() != 0)
            {
                // Only fill settings with a non-zero fill type produce a brush; otherwise
                // brushUsed stays false and fillImage keeps its previous value, unused by this
                // flush.
                fillImage = new ShadowBitmapFactory(fillSettings, path, this).createBrush();

                // For an ImageBrush with fill type 3, the brush gets the inverse of the 2x2 part
                // of getTransform(), with translation set to zero. Identity or non-invertible
                // matrices leave the brush transform as created. The local transform hides the
                // field of the same name.
                if (TypeChecks.isInstanceOf(fillImage, ImageBrush.class) && fillSettings.getFillType() == 3)
                {
                    Brush bmpShader = fillImage;

                    Matrix transform = new Matrix(getTransform().getM11(), getTransform().getM12(), getTransform().getM21(), getTransform().getM22(), 0F, 0F);

                    if (!transform.isIdentity())
                    {
                        if (transform.isInvertible())
                        {
                            transform.invert();
                            float[] values = transform.getElements();
                            ImageBrush texture = (ImageBrush)bmpShader;

                            texture.setTransform(new TransformMatrix(values[0], values[1], values[2], 
                                    values[3], 0F, 0F));
                        }
                    }
                }

                // A complex brush is baked into a bitmap brush by rasterizeBrush; other brush
                // types pass through unchanged.
                fillImage = rasterizeBrush(fillImage, fillSettings);
                brushUsed = true;
            }
            
            if (ls != null && ls.isVisible())
            {
                // closeAllFigures changes the caller's geometry, so the closed figures are also
                // what renderGeometry emits below.
                path.closeAllFigures();

                boolean hasSetEnds = (
                        (ls.getEndArrowhead() != 0) || 
                        ls.getBeginArrowhead() != 0);

                // Ends are split off only when an arrowhead is set and hasVisibleData reports
                // nothing. For example, begin arrowhead 0 and end arrowhead 2 on a path without
                // visible data give true.
                boolean hasSetEndsNotVisible = hasSetEnds && !hasVisibleData(path);

                boolean simpleRender = !hasSetEndsNotVisible;

                // Dash styles -1 and 0 keep an ordinary pen; any other dash style, or hidden data
                // with arrowheads, goes to the branch below.
                if (simpleRender && 
                        (ls.getDashStyle() == -1 || ls.getDashStyle() == 0))
                {
                    blipFill = ls.createPen();
                    penUsed = true;
                }
                else
                {
                    PenSettings pen = ls.getPenSettings();

                    // Returning here skips renderGeometry below: renderLineEnds emits the shaft
                    // and caps itself, and a fill brush built above is not emitted by this call.
                    if (hasSetEndsNotVisible)
                    {
                        // render line ends
                        renderLineEnds(path, ls);
                        return;
                    }

                    // preparePen and applyPen reshape path from the pen settings. Without fill
                    // settings the reshaped path is then filled with a solid brush in the line
                    // color, with no pen and operation 1; with fill settings the flags stay as the
                    // fill step set them.
                    graphics.preparePen(pen, path);
                    PathPenHelper.applyPen(path, pen);
                    
                    if (fillSettings == null)
                    {

                        fillImage = new SolidBrush(Color2.fromNativeColor((ls.getColor()).copy()));

                        brushUsed = true;
                        blipFill = null;

                        operation = 1;
                    }
                }
            }

            renderGeometry(path, penUsed, brushUsed, operation);
        }
    }

    /**
     * buildLineEnds returns the shaft geometry and reports the begin and end cap geometries
     * through one-element arrays, and either may stay null. The shaft is stroked first, with cap 0
     * on each end that has a cap geometry. The brush is then set from the line color or the
     * rasterized line fill, and applyCapState draws each cap with a fresh pen. Items are emitted
     * in the order shaft, begin cap, end cap.
     */
    private void renderLineEnds(Geometry path, ArrowheadBuilder ls)
{
        Geometry begin = null;
        Geometry end = null;

        Geometry[] begin1 = new Geometry[] { begin };
        Geometry[] end1 = new Geometry[] { end };

        Geometry gp = buildLineEnds(path, ls, begin1, end1);

        begin = begin1[0];
        end = end1[0];

        // draw line
        blipFill = ls.createPen();

        boolean penUsed = true;
        boolean brushUsed = false;
        int operation = 1;

        if (begin != null)
        {
            blipFill.setStartCap(0);
        }

        if (end != null)
        {
            blipFill.setEndCap(0);
        }
        renderGeometry(gp, penUsed, brushUsed, operation);

        // draw ends
        if (ls.lineFill == null)
        {
            fillImage = new SolidBrush(Color2.fromNativeColor((ls.getColor()).copy()));
        }
        else
        {
            fillImage = new ShadowBitmapFactory(ls.lineFill, path, this).createBrush();
            fillImage = rasterizeBrush(fillImage, ls.lineFill);
        }
        
        if (begin != null)
        {
            blipFill = ls.createPen();
            blipFill.setStartCap(0);

            applyCapState(begin, ls.getBeginArrowhead());
        }

        if (end != null)
        {
            blipFill = ls.createPen();
            blipFill.setEndCap(0);

            applyCapState(end, ls.getEndArrowhead());
        }
    }

    /**
     * Arrowhead kind 5 is only stroked, using the pen in blipFill with caps 2, dash style 0 and
     * join 0. Every other kind clears the pen and fills the cap with fillImage: renderGeometry
     * asks for pen and brush, but flushPath then attaches the null pen.
     */
    private void applyCapState(Geometry path, byte capState)
{
        if (capState == 5)
        {
            blipFill.setStartCap(2);
            blipFill.setEndCap(2);
            blipFill.setDashStyle(0);
            blipFill.setLineJoin(0);

            renderGeometry(path, true, false, 1);
        }
        else
        {
            blipFill = null;
            renderGeometry(path, true, true, 1);
        }
    }


    /**
     * Draws a texture fill into a bitmap, crops the image area out of it and emits the crop as
     * picture bytes, reusing a cached crop when one is found. toRect and imageRect are copied
     * before the fill's stored bounds are rewritten, so the later steps use the original values.
     */
    private void renderShapeFill(Geometry path, FillRenderer fill)
{
        FloatRectangle toRect = fill.getShapeBoundsRef().copy();
        FloatRectangle imageRect = fill.getImageBounds().copy();

        // Step 1: prepare image bounds
        fill.copyShapeBoundsTo(new FloatRectangle(0F, 0F, fill.getImageBounds().getWidth(), fill.getImageBounds().getHeight()));
        fill.copyImageBounds(fill.getShapeBoundsRef().copy());

        ShadowBitmapFactory brushFactory = new ShadowBitmapFactory(fill, path, this);

        // Step 2: fill path
        ImageTypes image = fill.getImageData();
        // Pixel size of the image rectangle. needsImageResize may replace it, and then the scale
        // factor comes back through a one-element array; that factor also moves the texture and
        // sizes the final crop.
        Size2 size = toPixelRect(imageRect.copy()).getSize();

        TextureBrush2 textureBrush = ((TextureBrush2)(brushFactory.createDrawingBrush()));

        float imgScale = 1f;

        if (needsImageResize(fill, size.copy(), textureBrush))
        {
            float[] scale = new float[] { 1f };
            scaleImageSize(size.copy(), textureBrush, scale).copyTo(size);
            imgScale = scale[0];
            textureBrush.translate4(imgScale, imgScale);
        }

        int pixelFormat = image.getPixelFormat();

        // indexed images are drawn into a 32bpp ARGB bitmap
        if (ImageUtils.hasIndexedPixelFormat(image))
        {
            pixelFormat = 2498570;
        }

        // The work bitmap is disposed in the finally below even when drawing or encoding throws;
        // each graphics context inside has its own try block for the same reason.
        Bitmap fillBitmap = new Bitmap(size.getWidth(), size.getHeight(), pixelFormat);
        try
        {
            fillBitmap.prepare();

            // draw the pattern on the fillBitmap
            GraphicsContext g = GraphicsContext.create(fillBitmap);
            try
            {
                g.setInterpolation(3);
                g.setRenderingHints2(2);

                Geometry fillPath = new Geometry();
                // The filled rectangle starts at the image rectangle's origin but takes the pixel
                // size, so the texture covers the area that croppingRect reads later.
                fillPath.addRectangle(new FloatRectangle(imageRect.getX(), imageRect.getY(), size.getWidth(), size.getHeight()));

                // texture scaling
                float scaleWidth = 1 / textureBrush.getTransform5().getElements()[0];
                float scaleHeight = 1 / textureBrush.getTransform5().getElements()[3];

                // scaleWidth and scaleHeight are reciprocals of the texture's x and y scale, so a
                // scale of 0.5 gives 2. Only a non-unit factor calls scale3, with the image origin
                // times the factor times 2.
                if (scaleWidth != 1 || scaleHeight != 1)
                {
                    textureBrush.scale3(imageRect.getX() * scaleWidth * 2, imageRect.getY() * scaleHeight * 2);
                }

                g.drawStringResource(textureBrush, fillPath);

                // Step 3: render image
                int imageX = TypeChecks.castToInt(MathHelper.round(toRect.getX(), (short) 1), 14);
                int imageY = TypeChecks.castToInt(MathHelper.round(toRect.getY(), (short) 1), 14);

                int imageDrawX = TypeChecks.castToInt(MathHelper.ceiling(imageRect.getX()), 14);
                int imageDrawY = TypeChecks.castToInt(MathHelper.ceiling(imageRect.getY()), 14);

                float imageW = imageRect.getWidth();
                float imageH = imageRect.getHeight();

                ImageData cachedImageData = fill.getRenderedImage();
                ImageData cachedImage = null;

                if (cachedImageData != null)
                {
                    // image width/height has been changed, assuming it has been cropped
                    boolean croppedImageMustBeRendered = !(CommonUtils.floatsEqual(
                        imageW, 
                        cachedImageData.getImage().getWidth())
                        &&
                        CommonUtils.floatsEqual(
                        imageH, 
                        cachedImageData.getImage().getHeight()));

                    // A cache lookup happens only when there is a canvas state and a size
                    // mismatch; a cached 200x100 image with imageW 150 counts as cropped. The key
                    // is built from the source bytes, or the image stream when there are none,
                    // combined with CroppedCacheKey(imageW, imageH).
                    boolean cachedImageExists = (getCanvasState() != null) && croppedImageMustBeRendered;

                    if (cachedImageExists)
                    {
                        CacheKey newCacheKey = CacheKey.derive(cachedImageData.hasBytes()
                            ? CacheKey.fromBytes(cachedImageData.getBytes())
                            : CacheKey.fromStream(cachedImageData.getImage()),
                            new CroppedCacheKey(imageW, imageH));

                        ImageData[] imageFromCache = new ImageData[] { cachedImage };
                        getCanvasState().getImageCache().tryGetValue(newCacheKey, imageFromCache);
                        cachedImage = imageFromCache[0];
                    }
                }

                if (cachedImage != null)
                {
                    // A cache hit is drawn through drawImageAt, which can attach a pending shape
                    // hyperlink; a fresh crop below goes through drawBytesAt, which attaches none.
                    drawImageAt(cachedImage.getImage(), imageX, imageY, new SizeF(toRect.getWidth(), toRect.getHeight()));
                }
                else
                {
                    // draw filledBitmap within path
                    Bitmap toWithPath = new Bitmap(TypeChecks.castToInt(Float.valueOf(imageW * imgScale), 13), TypeChecks.castToInt(Float.valueOf(imageH * imgScale), 13));
                    byte[] drawBytes;

                    try
                    {
                        toWithPath.prepare();

                        // The crop reads imageW*imgScale by imageH*imgScale pixels from fillBitmap
                        // at the rounded-up image origin and draws them over the whole target
                        // bitmap.
                        IntRectangle croppingRect = new IntRectangle(imageDrawX,
                            imageDrawY,
                            TypeChecks.castToInt(Float.valueOf(imageW * imgScale), 13),
                            TypeChecks.castToInt(Float.valueOf(imageH * imgScale), 13));

                        GraphicsContext withPath = GraphicsContext.create(toWithPath);
                        try
                        {
                            withPath.setInterpolation(3);
                            withPath.setRenderingHints2(2);

                            withPath.drawBlend(fillBitmap, new IntRectangle(0, 0, toWithPath.getWidth(), toWithPath.getHeight()), croppingRect.copy(), 2);
                        }
                        finally
                        {
                            if (withPath != null)
                            {
                                withPath.dispose();
                            }
                        }

                        drawBytes = ImageUtils.toBytes(toWithPath);
                    }
                    finally
                    {
                        if (toWithPath != null)
                        {
                            toWithPath.dispose();
                        }
                    }

                    // put cropped image to cache
                    if (getCanvasState() != null && cachedImageData != null)
                    {                        
                        // The new entry is keyed by CacheKey.fromBytes of the cropped bytes and
                        // holds both the decoded image and the bytes; drawImageAt can find it
                        // later by image equality. Nothing is cached when the fill had no rendered
                        // image.
                        CacheKey cacheKey = CacheKey.fromBytes(drawBytes);
                        ImageTypes types = ImageUtils.loadImage(drawBytes);

                        getCanvasState().getImageCache()
                            .add(cacheKey, new ImageData(types, drawBytes));
                    }

                    // use this image for rendering
                    drawBytesAt(drawBytes, imageX, imageY, new SizeF(toRect.getWidth(), toRect.getHeight()));
                }
            }
            finally
            {
                if (g != null)
                {
                    g.dispose();
                }
            }
        }
        finally
        {
            if (fillBitmap != null)
            {
                fillBitmap.dispose();
            }
        }
    }

    /**
     * Emits a picture fill as one Gradient item. The bytes come from the fill's rendered image
     * when it has bytes, and otherwise from the picture's raw data. Decoded data may be recolored
     * and cached, metafiles may be rasterized, and everything else is emitted unchanged.
     */
    private void renderPicture(FillRenderer fill)
{
        FloatRectangle toRect = fill.getShapeBoundsRef().copy();
        
        // The position is rounded with MathHelper.round mode 1, while the size keeps its float
        // width and height.
        int left = TypeChecks.castToInt(MathHelper.round(toRect.getX(), (short) 1), 14);
        int top = TypeChecks.castToInt(MathHelper.round(toRect.getY(), (short) 1), 14);
        SizeF size = new SizeF(toRect.getWidth(), toRect.getHeight());
        byte[] bytes;
        Stroke path = new Stroke();
        
        ImageData imageWithPath = fill.getRenderedImage();

        // look at image first
        if (imageWithPath != null && imageWithPath.hasBytes())
        {
            bytes = imageWithPath.getBytes();
        }
        else
        {
            PPImage image = (PPImage) fill.getPictureFill().getPicture().getImage();

            bytes = image.getRawData();
        }

        if (!ImageUtils.isEmf(bytes) && !ImageUtils.isWmf(bytes))
        {
            // Bytes are decoded when there is no rendered image or they are a raster format; a
            // rendered image in any other non-metafile format keeps its bytes.
            if (imageWithPath == null || ImageUtils.isRasterFormat(bytes))
            {
                Bitmap bitmap = new Bitmap(new MemoryStream(bytes));
                try
                {
                    ColorChange[] changes = new ColorChange[] { null };
                    // With the short-circuit &&, isActive is read only when a ColorChange was
                    // found, so changes[0] is not null at that point.
                    boolean applyChange = findColorChange(fill.getPictureFill().getPicture().getImageTransform(), changes) && changes[0].isActive();
                    ColorChange change = changes[0];

                    if (applyChange)
                    {
                        Bitmap target;

                        // Pixel formats without alpha are cloned into format 2498570 before
                        // recoloring; alpha formats are recolored in place.
                        if (!ImageTypes.isAlphaPixelFormat(bitmap.getPixelFormat()))
                        {
                            target = bitmap.cloneRegion(new FloatRectangle(0F, 0F, bitmap.getWidth(), bitmap.getHeight()), 2498570);
                        }
                        else
                        {
                            target = bitmap;
                        }

                        // ColorReplacer runs on the target with the computed to-color and the
                        // argument 99, and the re-encoded memory BMP replaces bytes.
                        ColorReplacer.replaceColor(target, ((ColorFormat) change.getToColor()).getComputedColor().copy(), 99);

                        MemoryStream ms = new MemoryStream();
                        try
                        {
                            target.save(ms, ImageFormat.getMemoryBmp());
                            bytes = ms.toArray();
                        }
                        finally
                        {
                            if (ms != null)
                            {
                                ms.dispose();
                            }
                        }
                    }
                }
                finally
                {
                    if (bitmap != null)
                    {
                        bitmap.dispose();
                    }
                }

                // When a canvas state exists, every decoded picture, recolored or not, is cached
                // under its final bytes so drawImageAt can reuse them.
                if (getCanvasState() != null)
                {
                    CacheKey cacheKey = CacheKey.fromBytes(bytes);
                    ImageTypes types = ImageUtils.loadImage(bytes);
                    ImageData data = new ImageData(types, bytes);

                    getCanvasState().getImageCache().add(cacheKey, data);
                }
            }
        }
        else if (convertMetafile)
        {
            // Metafiles are rasterized at 4 times the frame size, scaled by the canvas dpi over
            // 96: at 96 dpi a 100x50 frame gives a 400x200 bitmap, and at 192 dpi 800x400. With
            // convertMetafile false, the metafile bytes are emitted as they are.
            final float koef = 4;
            float ppi = koef * ((getCanvasState().getDpi()) / 96F);
            SizeF newSize = new SizeF(size.getWidth() * ppi, size.getHeight() * ppi);
            
            bytes = rasterizeBytes(bytes, newSize.copy());
        }

        // The fill's image rectangle travels with the bytes; alternative text is copied only when
        // the fill's immediate parent is a PictureFrame.
        Gradient g = new Gradient(new PointF(left, top), size.copy(), bytes, fill.getImageRectangle());

        PictureFrame picture = TypeChecks.asType(fill.getPictureFill().getParent_Immediate(), PictureFrame.class);

        if (picture != null)
        {
            g.setAlternativeText(picture.getAlternativeText());
        }
        
        path.add(g);
        path.setTransform(getCurrentTransform().copy());
        emitItem(path);
    }

    /**
     * Reports the first ColorChange in the collection through outResult[0] and returns whether one
     * was found. A null or empty collection returns false with outResult[0] null, and later
     * ColorChange entries are ignored. The iterator is disposed only if it implements IDisposable.
     */
    private boolean findColorChange(IImageTransformOperationCollection transforms, ColorChange[] outResult)
{
        outResult[0] = null;
        boolean contains = false;

        if (transforms == null || transforms.size() == 0)
        {
            return contains;
        }

        Iterator eumerator = transforms.iterator();
        try
        {
            while (eumerator.hasNext())
            {
                IImageTransformOperation op = (IImageTransformOperation) eumerator.next();

                if (TypeChecks.isInstanceOf(op, ColorChange.class))
                {
                    contains = true;
                    outResult[0] = (ColorChange)op;

                    break;
                }
            }
        }
        finally
        {
			if(TypeChecks.isAssignable(eumerator, IDisposable.class)){
				((IDisposable)eumerator).dispose();
			}
        }

        return contains;
    }

    /**
     * Splits the path's points into figures by point type and feeds each figure to SegmentBuilder,
     * which extends one GlyphPath passed through a one-element array. Types are read as unsigned
     * bytes, so a flagged type is 128 or more instead of negative. Points before the first type 0
     * belong to no figure and are dropped. Types 0, 1, 1, 0x81 make one closed figure of four
     * points, and the flagged type is stored with its flag.
     */
    private void renderGeometry(Geometry path, boolean penUsed, boolean brushUsed, int operation)
{
        PointF[] pts = path.getPathPoints();
        byte[] types = path.getPathTypes();
        int[] cT = new int[types.length];
        
        for (int i = 0; i < types.length; i++)
        {
            cT[i] = (int) types[i] & 0xFF;
        }

        List<SeriesPointBuffer> lstFigures = new List<SeriesPointBuffer>();
        SeriesPointBuffer tmp = null;

        for (int i = 0; i < cT.length; i++)
        {
            // a zero point type starts a new figure
            if (cT[i] == 0)
            {
                tmp = new SeriesPointBuffer();
                lstFigures.addItem(tmp);
            }

            if (tmp != null)
            {
                // the high bit marks a closed figure
                if ((cT[i] & 0x80) == 0x80)
                {
                    tmp.setClosed(true);
                }

                tmp.addPoint(pts[i].copy(), cT[i]);
            }
        }

        GlyphPath pathData = new GlyphPath();

        Iterator<SeriesPointBuffer> eumerator = lstFigures.iterator();
        try
        {
            while (eumerator.hasNext())
            {
                SeriesPointBuffer sT = eumerator.next();
                GlyphPath[] out = new GlyphPath[] { pathData };
                SegmentBuilder.buildSegments(out, sT.getValues(), sT.getIndices(), sT.getDirty());
                pathData = out[0];
            }
        }
        finally
        {
			if(TypeChecks.isAssignable(eumerator, IDisposable.class)){
				((IDisposable)eumerator).dispose();
			}
        }

        flushPath(pathData, penUsed, brushUsed, operation);
    }

    /**
     * Draws the image at its own width and height.
     */
    @Override
    public void drawPoint(ImageTypes image, int x, int y)
{
        drawImageAt(image, x, y, new SizeF(image.getWidth(), image.getHeight()));
    }

    /**
     * The given width and height become the drawn size passed to drawImageAt.
     */
    @Override
    public void drawRectangle(ImageTypes image, int x, int y, int width, int height)
{
        drawImageAt(image, x, y, new SizeF(width, height));
    }

    /**
     * Emits an image as a Gradient. It reuses the bytes of the first cache entry that has bytes
     * and whose image equals this one, and otherwise encodes the image as a memory BMP. The zero
     * AffineMatrix is the same value that drawBytesAt and a null ImageDrawOptions use.
     */
    private void drawImageAt(ImageTypes image, int x, int y, SizeF size)
{
        Stroke path = new Stroke();
        byte[] drawBytes = null;

        if (getCanvasState() != null)
        {
            // look for an already cached image
            Iterator enumerator = getCanvasState()
                .getImageCache()
                .getEntries()
                .iterator();

            try
            {
                while (enumerator.hasNext())
                {
                    KeyValuePair item = (KeyValuePair) enumerator.next();

                    if (((ImageData) item.getValue()).hasBytes()
                            && image.equals(((ImageData) item.getValue()).getImage()))
                    {
                        drawBytes = ((ImageData) item.getValue()).getBytes();
                        break;
                    }
                }
            }
            finally
            {
                if(TypeChecks.isAssignable(enumerator, IDisposable.class)){
                    ((IDisposable) enumerator).dispose();
                }
            }
        }

        if (drawBytes == null)
        {
            MemoryStream ms = new MemoryStream();
            try
            {
                image.save(ms, ImageFormat.getMemoryBmp());

                drawBytes = ms.toArray();
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }

        Gradient g = new Gradient(new PointF(x, y), 
                size.copy(),
                drawBytes, 
                new AffineMatrix(0.0, 0.0, 0.0, 0.0));

        // A pending shape hyperlink is attached to this image once. Its area is the owner shape's
        // frame when the owner is a geometry shape, and the Gradient's own bounds otherwise.
        if (shapeHyperlink != null && !hyperlinkApplied)
        {
            IGeometryShape shape = TypeChecks.asType(((Hyperlink)(shapeHyperlink)).getOwnerShape(), IGeometryShape.class);

            if (shape != null)
            {
                bounds = new FloatRectangle(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight());
            }
            else
            {
                g.getBounds().copyTo(bounds);
            }
            
            g.setHyperlink(createHyperlinkItem(shapeHyperlink));
            hyperlinkApplied = true;
        }
        
        path.add(g);
        path.setTransform(getCurrentTransform().copy());
        emitItem(path);
    }

    /**
     * Emits already encoded image bytes with the current transform; unlike drawImageAt, it neither
     * searches the cache nor attaches a pending hyperlink.
     */
    private void drawBytesAt(byte[] image, int x, int y, SizeF size)
{
        Stroke path = new Stroke();
        
        path.add(new Gradient(
                new PointF(x, y), 
                size.copy(), 
                image, 
                new AffineMatrix(0.0, 0.0, 0.0, 0.0)));

        path.setTransform(getCurrentTransform().copy());

        emitItem(path);
    }

    /**
     * Converts the integer rectangle to floats and passes it to renderRect.
     */
    @Override
    public void renderPath(IntRectangle rect, ArrowheadBuilder lineSettings, FillRenderer fillSettings)
{
        renderRect(new FloatRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).copy(), lineSettings, fillSettings);
    }

    /**
     * A fill-only picture takes the same shortcut as in renderPortion; otherwise brush and pen are
     * resolved and a rectangular GlyphPath is flushed with operation 0. Unlike renderPortion, the
     * brush comes from createScaledBrush(288f), image brushes get no transform, and dash styles
     * and arrowheads are not examined.
     */
    @Override
    public void renderRect(FloatRectangle rect, ArrowheadBuilder lineSettings, FillRenderer fillSettings)
{
        // Check for simple picture
        Geometry gp = new Geometry();
        gp.addRectangle(rect.copy());

        if (isSimpleBitmap(gp, lineSettings, fillSettings))
        {
            if (isSupportedImage(fillSettings))
            {
                renderPicture(fillSettings);
            }
            else
            {
                renderShapeFill(gp, fillSettings);
            }

            return;
        }

        // The rectangle becomes the hyperlink area only on this path; the picture shortcut has
        // already returned.
        rect.copyTo(bounds);

        boolean penUsed = false;
        boolean brushUsed = false;

        if (fillSettings != null && fillSettings.getFillType() != 0)
        {
            fillImage = new ShadowBitmapFactory(fillSettings).createScaledBrush(288f);
            fillImage = rasterizeBrush(fillImage, fillSettings);
            brushUsed = true;
        }

        if (lineSettings != null && lineSettings.isVisible())
        {
            blipFill = lineSettings.createPen();
            penUsed = true;
        }

        GlyphPath gpP = GlyphPath.fromRectangle(rect.copy());
        flushLine(gpP, penUsed, brushUsed);
    }

    /**
     * Works like renderRect without the picture shortcut, and uses createBrush instead of the
     * scaled brush.
     */
    @Override
    public void renderRectangle(FloatRectangle rect, ArrowheadBuilder lineSettings, FillRenderer fillSettings)
{
        rect.copyTo(bounds);

        boolean penUsed = false;
        boolean brushUsed = false;

        if (fillSettings != null && fillSettings.getFillType() != 0)
        {
            fillImage = new ShadowBitmapFactory(fillSettings).createBrush();
            fillImage = rasterizeBrush(fillImage, fillSettings);
            brushUsed = true;
        }

        if (lineSettings != null && lineSettings.isVisible())
        {
            blipFill = lineSettings.createPen();
            penUsed = true;
        }

        GlyphPath gpP = GlyphPath.fromRectangle(rect.copy());
        flushLine(gpP, penUsed, brushUsed);
    }

    /**
     * The source rectangle is ignored; only the target rectangle and the options reach
     * drawImageBounds.
     */
    @Override
    public void drawImage(IPPImage image, FloatRectangle target, FloatRectangle source, ImageDrawOptions attr)
{
        drawImageBounds(image, target.copy(), attr);
    }
    
    /**
     * Images less than one pixel wide or high produce nothing. The parameter bounds hides the
     * field, so this method leaves the hyperlink area untouched and attaches no link. Bytes come
     * from getImageBytes at the target size, and a null attr falls back to the zero AffineMatrix.
     */
    @Override
    public void drawImageBounds(IPPImage image, FloatRectangle bounds, ImageDrawOptions attr)
{
        if (image.getWidth() < 1 || image.getHeight() < 1)
        {
            return;
        }
        
        byte[] bytes = null;
        SizeF size = new SizeF(bounds.getWidth(), bounds.getHeight());
        Stroke path = new Stroke();

        bytes = getImageBytes(image, size.copy());
        AffineMatrix am = attr == null ? new AffineMatrix(0.0, 0.0, 0.0, 0.0) : attr.getImageMatrix();

        Gradient g = new Gradient(bounds.getLocation().copy(), 
                bounds.getSize().copy(),
                bytes, 
                am);

        path.add(g);
        path.setTransform(getCurrentTransform().copy());
        
        emitItem(path);
    }

    /**
     * Builds one text Group. It measures the string with the resolved DrawingFont, chooses the
     * brush-based or the color-based Group constructor, and optionally adds per-character widths.
     * It then sets the transform, origin, hyperlink, alignment and language. Callers choose which
     * color goes in each position; renderTextChunk, for example, puts the style's outline color
     * into fillColor.
     */
    private Group createTextGroup(
            FontMetrics2 font, 
            Brush textureBrush, 
            ArgbColor fillColor, 
            ArgbColor outlineColor, 
            PointF location, 
            String text, 
            RunStyle style)
{
        // strip formatting characters
        if (text.length() > 1 
                && 
                (text.charAt(0) == 0x202d) 
                && 
                (text.charAt(text.length() - 1) == 0x202c))
        {
            // Reached only when the text has at least two characters and the pair 0x202D and
            // 0x202C wraps the whole text.
            text = StringUtil.substring(text, 1, text.length() - 2);
        }

        TextMeasurer measurer = new TextMeasurer();
        Group group;

        try
        {
            DrawingFont fInfo = fontsManager.getFont(font.getFamilyName(), font.getSize(), font.getStyle());

            Color2 outlineColorObj = new Color2(outlineColor.toArgb());
            Color2 fillColorObj;

            // An EMPTY fill color maps to Color2.EMPTY instead of being converted from its ARGB
            // value.
            boolean fillColorSet = ArgbColor.notEquals(fillColor, ArgbColor.EMPTY);

            if (fillColorSet)
            {
                fillColorObj = new Color2(fillColor.toArgb());
            }
            else
            {
                fillColorObj = Color2.EMPTY;
            }

            SizeF size = new SizeF();

            final int textRenderingRepeatCount = 3;

            // measuring is retried before the failure is passed on
            for (int i = 0; i < textRenderingRepeatCount; i++)
            {
                try
                {
                    measurer.measureString(text, fInfo).copyTo(size);
                    break;
                }
                catch (RuntimeException e)
                {
                    // Only the third consecutive failure is rethrown; any success breaks out with
                    // the measured size copied into size.
                    if (i == (textRenderingRepeatCount - 1))
                    {
                        throw e; 
                    }
                }
            }

            // The fill pen is built in both branches, but only the brush-based Group constructor
            // takes it.
            Pen fillPen = new Pen(fillColorObj);

            if (textureBrush != null)
            {
                group = new Group(
                    font, 
                    textureBrush, 
                    fillPen, 
                    location.copy(), 
                    text, 
                    size.copy(), 
                    style.getLetterSpacing());
                
                group.setWordSpacing(style.getWordSpacing());
            }
            else
            {
                group = new Group(
                    font, 
                    outlineColorObj,
                    fillColorObj,
                    location.copy(),
                    text,
                    size.copy(),
                    style.getLetterSpacing(),
                    style.getWordSpacing());
            }
            
            // per-character widths including the letter spacing
            if (!SingleHelper.isNaN(style.getLetterSpacing()) && style.getLetterSpacing() != 0)
            {
                FloatArray.Builder lengthsBuilder = new FloatArray.Builder();

                for (int i = 0; i < text.length(); i++)
                {
                    final int measureAttemptsCount = 3;

                    for (int j = 0; j < measureAttemptsCount; j++)
                    {
                        try 
                        {
                            measurer
                                    .measureString(StringUtil.fromChar(text.charAt(i), 1), fInfo)
                                    .copyTo(size);
                            break;
                        }
                        catch (RuntimeException e)
                        {
                            if (j == (measureAttemptsCount - 1))
                            {
                                throw e;
                            }
                        }
                    }

                    // Each entry is the measured width of the lone character plus the spacing, so
                    // 6.0 and 1.5 give 7.5. size is reused as scratch here, so after the loop it
                    // no longer holds the full string size; the Group already has a copy.
                    lengthsBuilder.add(size.getWidth() + style.getLetterSpacing());
                }

                group.setCharacterWidths(lengthsBuilder.build());
            }
        }
        finally
        {
            if(measurer != null){
                measurer.dispose();
            }
        }

        // Transform and origin are set after construction, even though the constructor also
        // received the location.
        group.setTransform(getCurrentTransform().copy());

        group.setOrigin(location.copy());

        // While a text link is active, the link area starts at the origin moved up by the font
        // ascent and spans the measured group size. bounds must be set before createHyperlinkItem,
        // which reads it.
        if (linkHyperlink != null)
        {
            PointF bottomLeft = new PointF(group.getOrigin().getX(), 
                    group.getOrigin().getY() - group.getFontMetrics().getAscent());

            bounds = new FloatRectangle(bottomLeft.copy(), group.getSize().copy());
            
            group.setHyperlink(createHyperlinkItem(linkHyperlink));
        }

        // The owning AutoShape is found by scanning the slide. Its placeholder type goes through
        // mapAlignment; a shape with no placeholder, or no shape found, gives alignment 0.
        AutoShape autoShape = findOwnerShape(style.portion);

        group.setAlignment(autoShape != null 
            && 
            autoShape.getPlaceholder() != null 
            ? mapAlignment(autoShape.getPlaceholder().getType()) 
            : 0);

        CharFormat format = style.charFormat;

        // A missing char format leaves the language null.
        group.setLanguage(format != null ? format.getLanguageId() : null);

        return group;
    }

    /**
     * Draws a text run at the top-left of bounds, moved by the escapement. With escapement 30 and
     * font size 20, emSize is 0.3 and the origin moves up by 6; a negative escapement moves it
     * down.
     */
    @Override
    public void renderText(String text, FloatRectangle bounds, RunStyle style)
{
        // remove directional formatting characters
        int i = 0;
        
        // The scan stops at the first of the four characters; on a hit, the whole string is
        // rebuilt without any of them and the loop ends.
        while (i < text.length())
        {
            if (text.charAt(i) == 0x200D 
                    || 
                    text.charAt(i) == 0x202D 
                    || 
                    text.charAt(i) == 0x202E 
                    || 
                    text.charAt(i) == 0x202C)
            {
                StringAccumulator sb = new StringAccumulator();

                for (int j = 0; j < text.length(); j++)
                {
                    if (text.charAt(j) == 0x200D)
                    {
                    }
                    else if (text.charAt(j) == 0x202D)
                    {
                    }
                    else if (text.charAt(j) == 0x202E)
                    {
                    }
                    else if (text.charAt(j) == 0x202C)
                    {
                    }
                    else
                    {
                        sb.append(text.charAt(j));
                    }
                }

                text = sb.toString();
                break;
            }

            i++;
        }
        
        FontInfo fontInfo = style.getFontInfo();
        float emSize = style.getEscapement() / 100f;
        PointF origin = bounds.getLocation().copy();
        
        origin.setY(origin.getY() 
                - 
                (style.getFontSize() * emSize));

        // Chunking applies only to font type 1 with a fill whose type is above 1; every other run
        // is drawn in one piece.
        boolean isEastAsianFont = 
                style.getFontType() == 1 
                && 
                style.getFill() != null
                && 
                style.getFill().getFillType() > 1;

        if (isEastAsianFont)
        {
            RunStyle alteredRunStyle;
            
            // Surrogate chunks use a copy of the style whose font size is multiplied by the font's
            // size ratio, so 20 times 0.8 gives 16. When the ratio is NaN, they use an unchanged
            // copy.
            if (!SingleHelper.isNaN(fontInfo.getSizeRatio()))
            {
                alteredRunStyle = style.withFontSize(style.getFontSize() * fontInfo.getSizeRatio());
            }
            else
            {
                alteredRunStyle = style.copy();
            }
            
            FontInfo alteredFontInfo = alteredRunStyle.getFontInfo();

            StringAccumulator builder = new StringAccumulator(text.length());
            
            boolean isSurrogate = isSurrogateAt(text, 0);
            
            int i1 = 0;

            // Characters are grouped into runs that share the same isSurrogateAt result, and the
            // do-while always takes at least one. For results false, false, true, true, false, the
            // chunks have lengths 2, 2 and 1.
            while (i1 < text.length())
            {
                do
                {
                    builder.append(text.charAt(i1++));
                }
                while (i1 < text.length()
                        && 
                        isSurrogate == isSurrogateAt(text, i1));
                
                String part;
                RunStyle usedRunStyle;
                FontInfo usedFontInfo;

                // Surrogate chunks are normalized and drawn with the altered style; the others use
                // the original style and its font info.
                if (isSurrogate)
                {
                    part = StringUtil.normalizeText(builder.toString());
                    usedRunStyle = alteredRunStyle;
                    usedFontInfo = alteredFontInfo;
                }
                else
                {
                    part = builder.toString();
                    usedRunStyle = style;
                    usedFontInfo = usedRunStyle.getFontInfo();
                }
                
                renderTextChunk(part, usedFontInfo, origin.copy(), usedRunStyle);
                
                // Before the next chunk, the caller's bounds is offset right by the chunk's
                // laid-out width, the origin is read again from it, and the builder is emptied.
                // Nothing is measured after the last chunk.
                if (i1 < text.length())
                {
                    float tempWidth = 
                            layoutTextRun(part, usedFontInfo, usedRunStyle, Integer.MIN_VALUE)
                            .getSize()
                            .getWidth();
                    
                    bounds.offset(tempWidth, 0F);
                    bounds.getLocation().copyTo(origin);
                    isSurrogate = isSurrogateAt(text, i1);
                    
                    builder.remove(0, builder.length());
                }
            }
        }
        else
        {
            renderTextChunk(text, fontInfo, origin.copy(), style);
        }
    }

    /**
     * Draws one chunk. Effects are emitted first, so they come before the text in the output, and
     * then a Group carrying the fill brush follows. Only an outline with fill type 1 supplies a
     * color, passed in the fillColor position of createTextGroup; the other color stays EMPTY.
     */
    private void renderTextChunk(String text, FontInfo fontInfo, PointF realOrigin, RunStyle style)
{
        Brush textureBrush = new ShadowBitmapFactory(style.getFill()).createBrush();
        ArgbColor fillColor = ArgbColor.EMPTY.copy();

        FontMetrics2 fontMetrics = fontInfo.getFontMetrics();

        applyEffects(text, realOrigin.copy(), textureBrush, fontMetrics, style, fontInfo);

        ArgbColor outlineColor = ArgbColor.EMPTY.copy();

        if (style.getOutline() != null && style.getOutline().fillFormat.getFillType() == 1)
        {
            style.getOutline().getColor().copyTo(outlineColor);
        }

        Group group = createTextGroup(
            fontMetrics,
            textureBrush,
            outlineColor.copy(),
            fillColor.copy(),
            realOrigin.copy(),
            text,
            style);

        emitItem(group);
    }

    /**
     * Emits effects in a fixed order: underline and glow when hasTextEffects, then the shadow
     * format, then the primary and additional outer shadows, then applyUnderline for the offset
     * effect. Nothing is built when no effect flag is set. Otherwise one text path at the origin
     * is shared by the underline, glow and shadow renderers.
     */
    private void applyEffects(String text, PointF origin, Brush textureBrush, FontMetrics2 fontMetrics, RunStyle style, FontInfo fontInfo)
{
        // NOTE: render effects in order
        if (    !(
                    style.hasTextEffects() 
                    || 
                    style.hasShadowEffect()
                    || 
                    style.hasOuterShadows()
                    || 
                    style.hasOffsetEffect()))
        {
        	return;
        }

        Geometry gp = GraphicsUtil.createTextPath(text, this, style, origin.copy(), options, 0F, false);

        if (style.hasTextEffects())
        {
            if (style.underlineFormat != null)
            {
                UnderlineEffect underline = new UnderlineEffect(style.underlineFormat);
                underline.render(this, gp, style);
            }

            if (style.glowFormat != null)
            {
                GlowRenderer glow = new GlowRenderer(style.glowFormat);
                glow.drawGlow(this, gp, style.getFill(), null);
            }
        }

        if (style.hasShadowEffect())
        {
            OuterShadowRenderer3 sR = new OuterShadowRenderer3(style.shadowFormat);
            sR.renderShadow(this, gp, style, origin.copy());
        }

        if (style.hasOuterShadows())
        {
            applyOuterShadow(style.outerShadow, text, style, textureBrush, fontMetrics, origin.copy());
            applyOuterShadow(style.additionalOuterShadow, text, style, textureBrush, fontMetrics, origin.copy());
        }

        if (style.hasOffsetEffect())
        {
            applyUnderline(text, origin.copy(), fontInfo, fontMetrics, style);
        }
    }

    /**
     * A null shadow, or one with a zero horizontal or vertical scale, emits nothing. Simple
     * shadows are drawn as a second text Group at a transformed origin; all others become a text
     * path passed to OuterShadowRenderer2.
     */
    private void applyOuterShadow(IOuterShadowEffectiveData shadow, String text, RunStyle style, Brush textureBrush, FontMetrics2 fontMetrics, PointF origin)
{
        if (shadow == null)
        {
            return;
        }

        OuterShadowData outerShadow = TypeChecks.asType(shadow, OuterShadowData.class);
        OuterShadowRenderer2 shadowRenderer = new OuterShadowRenderer2(outerShadow);

        boolean isOuterShadowVisible = (outerShadow.getScaleHorizontal() != 0) && (outerShadow.getScaleVertical() != 0);
        
        if (!isOuterShadowVisible)
        {
        	return;
        }
        
        // Simple means no custom alignment, both scales at 100, and a blur radius of at most 2, or
        // below 4 for font sizes up to 28. Blur 3 at size 24 is simple; blur 3 at size 32, or blur
        // 5 at any size, is not.
        boolean textRendered = 
                !outerShadow.hasCustomAlignment() 
                && 
                outerShadow.getScaleHorizontal() == 100 
                &&
                outerShadow.getScaleVertical() == 100
                &&
                (
                    !(outerShadow.getBlurRadius() > 2)
                    ||
                    style.getFontSize() <= 28 
                    && 
                    outerShadow.getBlurRadius() < 4);

        if (textRendered)
        {
            // computeTransform receives a layout-sized rectangle at zero and the font size; only
            // the text origin is mapped through the result.
            Matrix transform = shadowRenderer.computeTransform(
                style, 
                new FloatRectangle(0F, 0F, style.layoutSize.width, style.layoutSize.height),
                style.getFontSize(), 
                false);
            
            PointF[] txtOri = new PointF[] { origin };

            transform.transformPoints(txtOri);

            PointF shadowOrigin = txtOri[0].copy();
            // The first color is set only when the outline has fill type 1: adjustColor of the
            // style color if the text also has a fill, and the raw style color otherwise. The
            // second color is the shadow color only when the text has a fill.
            ArgbColor fillColor = ArgbColor.EMPTY.copy();

            if (style.getOutline() != null 
                    && 
                    style.getOutline().fillFormat.getFillType() == 1)
            {
                boolean containsTextFill = (
                        style.getFill() != null
                        && 
                        style.getFill().getFillType() != 0);

                if (containsTextFill)
                {
                    adjustColor(style.getColor().copy()).copyTo(fillColor);
                }
                else
                {
                    style.getColor().copyTo(fillColor);
                }
            }

            ArgbColor outlineColor = ArgbColor.EMPTY.copy();
            
            if (style.getFill() != null && style.getFill().getFillType() != 0)
            {
                outerShadow.getColor().copyTo(outlineColor);
            }

            // The Group is emitted only when the text fill or the outline has a non-zero fill
            // type; its null brush selects the color-based constructor.
            boolean isFilled = (
                    style.getFill() != null 
                    && 
                    style.getFill().getFillType() != 0)
                    || 
                    (
                        style.getOutline() != null 
                        && 
                        style.getOutline().fillFormat.getFillType() != 0);

            if (isFilled)
            {
                Group group = createTextGroup(fontMetrics, null, fillColor.copy(), outlineColor.copy(), shadowOrigin.copy(), text, style);

                emitItem(group);
            }
        }
        else
        {
            PointF shadowOrigin = origin.copy();

            // Brush type 3 moves the shadow origin down by a tenth of the font size, which is 2
            // units at size 20.
            if (textureBrush.getBrushType() == 3)
            {
                final int yOfsShadowFactor = 10;

                shadowOrigin = new PointF(origin.getX(), origin.getY() + style.getFontSize() / yOfsShadowFactor);
            }

            Geometry gp = GraphicsUtil.createTextPath(text, this, style, shadowOrigin.copy(), options, 0F, false);

            shadowRenderer.applyShadow(this, gp, style);
        }
    }

    /**
     * Draws an offset copy of the text. The effect offset is scaled by the font height over 20, so
     * offset (1, 2) at height 40 moves the origin by (2, 4). The adjusted style color goes in the
     * outline position, EMPTY goes in the fill position, and no brush is used.
     */
    private void applyUnderline(String text, PointF origin, FontInfo fontInfo, FontMetrics2 fontMetrics, RunStyle style)
{
        PointF location = getEffectOffset().copy();

        float fontSize = fontInfo.getFont().getHeight(graphics);
        PointF shadowOrigin = new PointF(
                origin.getX() + location.getX() * fontSize / 20f,
                origin.getY() + location.getY() * fontSize / 20f);

        ArgbColor fillColor = ArgbColor.EMPTY.copy();

        ArgbColor tempColor = adjustColor(style.getColor().copy()).copy();
        Group group = createTextGroup(
            fontMetrics,
            null,
            fillColor.copy(),
            tempColor.copy(),
            shadowOrigin.copy(),
            text,
            style);

        emitItem(group);
    }

    /**
     * Sets linkHyperlink for all text groups until beginGroup clears it.
     */
    @Override
    public void beginHyperlink(IHyperlink linkInfo)
{
        linkHyperlink = linkInfo;
    }

    /**
     * Clears only the text link; any shape link is left as it is.
     */
    @Override
    public void beginGroup()
{
        linkHyperlink = null;
    }

    /**
     * Sets shapeHyperlink and resets hyperlinkApplied, so the next flushed path or drawImageAt
     * image receives the link once.
     */
    @Override
    public void endHyperlink(IHyperlink linkInfo)
{
        shapeHyperlink = linkInfo;
        hyperlinkApplied = false;
    }

    /**
     * Drops the shape link, whether or not it was already attached.
     */
    @Override
    public void endGroup()
{
        shapeHyperlink = null;
        hyperlinkApplied = false;
    }

    /**
     * Emits a Clip holding the text into the current container, then makes it the container for
     * later items, so successive calls nest.
     */
    @Override
    public void writeText(String text)
{
        Clip clip = new Clip();
        clip.setText(text);
        emitItem(clip);
        textLine = clip;
    }

    /**
     * Moves back to the enclosing Clip. When the parent is not a Clip, asType gives null and
     * output goes to renderOutput again. Expects textLine to have been set by writeText.
     */
    @Override
    public void endFrame()
{
        textLine = TypeChecks.asType(textLine.getParent(), Clip.class);
    }

    /**
     * Does nothing here, although applyTransform calls it after every transform change.
     */
    @Override
    protected void resetDirection()
{
    }

    @Override
    public float getScaleX()
{
        return width;
    }

    @Override
    public float getScaleY()
{
        return height;
    }

    /**
     * Returns the horizontal dpi, not the width field; copy relies on this to pass dpiX back to
     * the constructor.
     */
    @Override
    public int getWidth()
{
        return TypeChecks.castToInt(dpiSize.getWidth(), 13);
    }

    @Override
    public int getHeight()
{
        return TypeChecks.castToInt(dpiSize.getHeight(), 13);
    }
    
    @Override
    protected TransformMatrix getCurrentTransform()
{
        return transform;
    }

    @Override
    protected void applyTransform(TransformMatrix transform)
{
        this.transform = transform.copy();
        resetDirection();
    }
    
    /**
     * Root of the output; callers read the finished element tree from here.
     */
    final Stroke getStrokeData()
{
        return renderOutput;
    }

    /**
     * Scales the root by the given size over the dpi size; a size of 150 over 300 dpi gives a
     * factor of 0.5 on that axis. dpiSize must already be set.
     */
    private void applyScale(SizeF scale)
{
        float scaleX = scale.getWidth() / dpiSize.getWidth();
        float scaleY = scale.getHeight() / dpiSize.getHeight();

        TransformMatrix ctm = new TransformMatrix(scaleX, 0F, 0F, scaleY, 0F, 0F);
        renderOutput.setTransform(ctm);
    }
    
    /**
     * Flushes with operation 0; the rectangle methods use this.
     */
    private void flushLine(GlyphPath gp, boolean penUsed, boolean brushUsed)
{
        flushPath(gp, penUsed, brushUsed, 0);
    }

    /**
     * With neither pen nor brush, the path is kept only as a hit area while a shape link is set,
     * and dropped otherwise; the hit-area path gets no pen, brush, operation or transform here.
     * Otherwise the pen and brush fields are attached by flag, along with the operation and the
     * current transform. A pending shape link is attached once, using the bounds field.
     */
    private void flushPath(GlyphPath gp, boolean penUsed, boolean brushUsed, int operation)
{
        if (!brushUsed && !penUsed)
        {
            if (shapeHyperlink != null)
            {
                gp.markAsHitArea();
            }
            else
            {
                return;
            }
        }
        else
        {
            gp.setPen(penUsed ? blipFill : null);
            gp.setBrush(brushUsed ? fillImage : null);

            getTransform().copy();

            gp.setOperation(operation);

            gp.setTransform(getCurrentTransform().copy());
        }
        
        if (shapeHyperlink != null && !hyperlinkApplied)
        {
            gp.setHyperlink(createHyperlinkItem(shapeHyperlink));
            hyperlinkApplied = true;
        }

        emitItem(gp);
    }

    /**
     * Items go into the open Clip when there is one, and into the root Stroke otherwise.
     */
    private void emitItem(Element2 obj)
{
        if (textLine == null)
        {
            renderOutput.add(obj);
        }
        else
        {
            Clip clip = textLine;
            clip.add(obj);
        }
    }

    /**
     * Maps the link's action type to a PathData over the current bounds. Types 1, 10 and 11 carry
     * the external URL, encoded when encodeUrls is set. Types 2, 3, 4, 5 and 7 become PathData
     * codes 3, 2, 1, 4 and 5, and type 8 jumps to a slide. Any other type, or a slide jump without
     * a usable index, returns null.
     */
    private PathData createHyperlinkItem(IHyperlink link)
{
        Hyperlink _link = (Hyperlink) link;
        PathData hL = null;
        
        switch (_link.getActionType())
        {
            case 1:
            case 10:
            case 11:
                hL = new PathData(bounds.copy(), 
                    encodeUrls 
                        ? encodeUrl(_link.getExternalUrl()) 
                        : _link.getExternalUrl(),
                    link.getTooltip());
                break;
                
            case 2:
                hL = new PathData(3, bounds.copy(), link.getTooltip());
                break;
                
            case 3:
                hL = new PathData(2, bounds.copy(), link.getTooltip());
                break;
                
            case 4:
                hL = new PathData(1, bounds.copy(), link.getTooltip());
                break;
                
            case 5:
                hL = new PathData(4, bounds.copy(), link.getTooltip());
                break;
                
            case 7:
                hL = new PathData(5, bounds.copy(), link.getTooltip());
                break;
                
            case 8:
                ISlide slide = _link.getTargetSlide();
                
                if (slide != null)
                {
                    // The index is remapped only when it lies inside slideIdMap: index 2 with map
                    // [5, 7, 9] becomes 9, while index 3 stays 3. A negative result gives no link.
                    int slideIndex = ((Slide) slide).getSlideIndex();

                    if (slideIdMap != null && slideIndex < slideIdMap.size())
                    {
                        slideIndex = slideIdMap.get_Item(slideIndex).intValue();
                    }

                    if (slideIndex > -1)
                    {
                        hL = new PathData(bounds.copy(), slideIndex, _link.getTooltip());
                    }
                }

                break;
                
            default:
                break;
        }
        
        return hL;
    }

    /**
     * Null becomes an empty string before parsing. A URL with a non-file scheme is kept, unless it
     * contains a character above 255 and is absolute; then its absolute form is returned. A
     * non-UNC URL is escaped with escapeUriString: its local path when absolute, the whole text
     * otherwise. A UNC path that is not a file, or has an extension, becomes // plus the host plus
     * the escaped path; any other returns the escaped absolute URI.
     */
    private static String encodeUrl(String url)
{
        String originalUrl = url;

        if (originalUrl == null)
        {
            originalUrl = "";
        }
        
        try
        {
            URI uri = new URI(originalUrl);
            
            if (!StringUtil.isNullOrEmpty(uri.getScheme())
                    && 
                    !StringUtil.areEqual(uri.getScheme(), URI.URI_SCHEME_FILE))
            {
                return (hasNonLatin1(originalUrl) && uri.isAbsoluteUri())
                    ? uri.getAbsoluteUri()
                    : originalUrl;
            }

            if (!uri.isUnc())
            {
                return uri.isAbsoluteUri() 
                        ? URI.escapeUriString(uri.getLocalPath()) 
                        : URI.escapeUriString(originalUrl);
            }

            if (!uri.isFile() 
                    || 
                    !StringUtil.isNullOrEmpty(PathHelper.getExtension(uri.getLocalPath())))
            {
                return StringUtil.concat(
                    "//", 
                    uri.getHost(), 
                    URI.escapeUriString(uri.getLocalPath()));
            }

            return URI.escapeUriString(uri.getAbsoluteUri());
        }
        catch (UriFormatException ignore)
        {
            // Unparseable text is escaped whole: with escapeDataString when a character above 255
            // is present, and with escapeUriString otherwise. This handler comes before the
            // general RuntimeException handler, which returns the text unchanged.
            return hasNonLatin1(originalUrl)
                ? URI.escapeDataString(originalUrl)
                : URI.escapeUriString(originalUrl);            
        }
        catch (RuntimeException e)
        {
            CommonUtils.ignoreException(e);
            // note: don't change uri just leave "as is";
            return originalUrl;
        }
    }
    
    /**
     * Returns true at the first char code above 255; a URL whose only accented letter is é (233)
     * gives false.
     */
    private static boolean hasNonLatin1(String url)
{
        boolean containNonLatin1Chars = false;

        for (int i = 0; i < url.length(); i++)
        {
            if (url.charAt(i) > 255)
            {
                containNonLatin1Chars = true;
                break;
            }
        }

        return containNonLatin1Chars;
    }

    /**
     * Null and non-complex brushes are returned unchanged. A ComplexBrush is painted into a 96-dpi
     * bitmap the size of the shape bounds, rounded up, with drawing shifted by minus the left and
     * top so the shape's corner lands at pixel 0,0. The encoded bitmap becomes an ImageBrush
     * translated back to that corner. Left 10.2, top 5 and width 20.5 give a bitmap 21 pixels wide
     * and a translation of (10.2, 5).
     */
    private static Brush rasterizeBrush(Brush brush, FillRenderer fillSettings)
{
        if(brush == null)
            return brush;
        if ((ComplexBrush) TypeChecks.asType(brush, ComplexBrush.class) != null)
        {
            SizeF size = new SizeF(fillSettings.getShapeBounds().getWidth(), fillSettings.getShapeBounds().getHeight());
            
            int w = TypeChecks.castToInt(Double.valueOf(MathHelper.ceiling(size.getWidth())), 14);
            int h = TypeChecks.castToInt(Double.valueOf(MathHelper.ceiling(size.getHeight())), 14);

            Bitmap bmp = new Bitmap(w, h);

            bmp.setResolution(96F, 96F);
            GraphicsContext gFill = GraphicsContext.create(bmp);
            Matrix stroke = gFill.getStroke();

            stroke.translate6(-fillSettings.getShapeBounds().getLeft(), 
                    -fillSettings.getShapeBounds().getTop());

            gFill.setStroke2(stroke);

            gFill.fillResource(new ShadowBitmapFactory(fillSettings).createDrawingBrush(), 
                    fillSettings.getShapeBounds().copy());

            ImageBrush texture;

            MemoryStream ms = new MemoryStream();
            try
            {
                bmp.save(ms, ImageFormat.getMemoryBmp());
                texture = new ImageBrush(ms.toArray());
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }

            TransformMatrix transform = new TransformMatrix();

            transform.translate(fillSettings.getShapeBounds().getLeft(), 
                    fillSettings.getShapeBounds().getTop());

            texture.setTransform(transform);
            gFill.dispose();
            bmp.dispose();

            return texture;
        }

        return brush;
    }
    
    /**
     * Rasterizes metafile bytes into a bitmap of the given size at the origin and returns it
     * encoded as a memory BMP; the bitmap and the stream are disposed even when saving throws.
     */
    private static byte[] rasterizeBytes(byte[] bytes, SizeF size)
{
        Bitmap bmp = ImageUtils.rasterizeMetafile(bytes, new FloatRectangle(new PointF(0F, 0F), size.copy()));
        byte[] result;
        try
        {
            MemoryStream ms = new MemoryStream();
            try
            {
                bmp.save(ms, ImageFormat.getMemoryBmp());
                result = ms.toArray();
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }
        finally
        {
            if (bmp != null)
            {
                bmp.dispose();
            }
        }

        return result;
    }

    /**
     * An empty color returns the input array itself. Otherwise pixels of that color are made
     * transparent, ColorReplacer also runs with argument 99 for JPEG, GIF and TIFF sources, and
     * the result is re-encoded as a memory BMP, so the output format can differ from the input.
     */
    private static byte[] adjustBytes(byte[] bytes, ArgbColor transformColor)
{
        if (!transformColor.isEmpty())
        {
            Bitmap bmp = new Bitmap(new MemoryStream(bytes));
            byte[] result;
            try
            {
                bmp.makeTransparent(transformColor.copy());

                boolean processTransparent = 
                        bmp.getRawFormat()
                        .getGuid()
                        .equals(ImageFormat.getJpeg()
                                .getGuid()
                                .copy())
                                || 
                                bmp.getRawFormat()
                                .getGuid()
                                .equals(ImageFormat.getGif()
                                        .getGuid()
                                        .copy())
                                        || 
                                        bmp.getRawFormat()
                                        .getGuid()
                                        .equals(ImageFormat.getTiff()
                                                .getGuid()
                                                .copy());

                if (processTransparent)
                {
                    ColorReplacer.replaceColor(bmp, transformColor.copy(), 99);
                }

                MemoryStream ms = new MemoryStream();
                try
                {
                    bmp.save(ms, ImageFormat.getMemoryBmp());
                    result = ms.toArray();
                }
                finally
                {
                    if (ms != null)
                    {
                        ms.dispose();
                    }
                }
            }
            finally
            {
                if (bmp != null)
                {
                    bmp.dispose();
                }
            }

            return result;
        }

        return bytes;
    }

    /**
     * Metafiles are detected by content type strings such as image/x-emf, and they are rasterized
     * to the target size only when convertMetafile is set. All bytes then pass through adjustBytes
     * with ArgbColor.EMPTY.
     */
    private byte[] getImageBytes(IPPImage image, SizeF size)
{
        byte[] result = ((PPImage)image).getRawData();

        boolean isMetafile = "image/x-emf".equals(image.getContentType()) 
                || 
                "image/x-wmf".equals(image.getContentType());
        
        if (isMetafile && convertMetafile)
        {
            result = rasterizeBytes(result, size.copy());
        }

        return adjustBytes(result, ArgbColor.EMPTY.copy());
    }

    /**
     * Maps placeholder types to Group alignment codes: 0 and 2 give 1, 1 gives 3, 3 gives 2, and
     * every other type gives 0.
     */
    private static int mapAlignment(byte type)
{
        switch (type)
        {
            case 0:
            case 2:
                return 1;

            case 1:
                return 3;

            case 3:
                return 2;

            default:
                return 0;
        }
    }
    
    /**
     * Returns the first AutoShape on the portion's slide that has a paragraph containing the
     * portion, or null for a null portion or no match. Each call scans every shape and paragraph
     * of the slide, and createTextGroup calls it once per text group.
     */
    private AutoShape findOwnerShape(IPortion portion)
{
        if (portion == null)
        {
            return null;
        }

        Iterator<IShape> eumerator = portion.getSlide().getShapes().iterator();
        try
        {
            while (eumerator.hasNext())
            {
                IShape shape = eumerator.next();
                AutoShape autoShape = TypeChecks.asType(shape, AutoShape.class);

                boolean targetAndCheck = autoShape != null 
                        && 
                        (
                            autoShape.getTextFrame() != null 
                            && 
                        (
                                autoShape
                                .getTextFrame()
                                .getParagraphs() != null));

                if (!targetAndCheck)
                {
                	continue;
                }
                
                Iterator<IParagraph> eumerator2 = autoShape.getTextFrame().getParagraphs().iterator();
                try
                {
                    while (eumerator2.hasNext())
                    {
                        IParagraph paragraph = eumerator2.next();

                        if (paragraph.getPortions().contains(portion))
                        {
                            return autoShape;
                        }
                    }
                }
                finally
                {
                	if(TypeChecks.isAssignable(eumerator2, IDisposable.class)){
                		((IDisposable)eumerator2).dispose();
                	}
                }
            }
        }
        finally
        {
			if(TypeChecks.isAssignable(eumerator, IDisposable.class)){
				((IDisposable)eumerator).dispose();
			}
        }

        return null;
    }
    
    final boolean isConvertMetafile()
{
        return convertMetafile;
    }
    
    /**
     * Returns a new empty rectangle on every call; the bounds field is not exposed.
     */
    @Override
    FloatRectangle getBounds()
{
        return new FloatRectangle();
    }
    
    /**
     * Clips the whole output tree by setting a rectangular clip path on the root Stroke.
     */
    @Override
    void setBounds(FloatRectangle value)
{
        getStrokeData().setClipPath(GlyphPath.fromRectangle(value.copy()));
    }
    
    /**
     * Builds a renderer with the same dpi, scale values, flags, font provider and slide map, then
     * copies the transform and the hyperlink bounds. The copy starts with a new, empty output tree
     * and no brush, pen, open Clip or hyperlink state.
     */
    final PortionRenderer copy()
{
        PortionRenderer p = new PortionRenderer(
            this.getWidth(), 
            this.getHeight(), 
            this.width, 
            this.height, 
            this.convertMetafile, 
            this.encodeUrls, 
            this.fontsManager, 
            this.slideIdMap);

        p.setTransform(this.getTransform());
        bounds.copyTo(p.bounds);

        return p;
    }

}
