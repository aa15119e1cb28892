/*
 * Page node holding encoded image bytes with a point and a size that getContextPair joins into its
 * rectangle, plus optional margins, settings, link, render mode and index. Pages come from files,
 * streams, raw RGBA pixels, or an alpha mask applied over another page. processNode switches on
 * the code FormatDetector gives for data: it keeps the page, turns it into a canvas that it
 * visits, or yields an empty copy. Before that visit, oversized coordinates can be scaled into
 * range.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.emf2.PatternBrushFactory;
import com.aspose.imaging.internal.emf2.RenderFlag;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.interop.BufferUtils;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.render4.CanvasRenderer;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.FormatDetector;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;

public class RasterPage extends PageNode {

    /**
     * Largest coordinate magnitude allowed before normalizeScale shrinks a canvas.
     */
    static final float MAX_SAMPLE = 32767.0f;

    /**
     * Each page owns its point and size instances; constructors and setters write into them with
     * copyTo instead of keeping the caller's objects.
     */
    private final PathPoint context = PathPoint.Empty.copy();
    private final SizeF2 colorSpace = SizeF2.Empty.copy();
    private byte[] data;
    private TiffMargins info;
    private TextSegment2 pageLink;
    private ColorRange settings = null;
    private int renderMode = 0;
    private int index;

    public RasterPage(PathPoint context, SizeF2 colorSpace, byte[] data, TiffMargins info, ColorRange settings) {
        this(context.copy(), colorSpace.copy(), data, info);
        this.settings = settings;
    }

    /**
     * Leaves data null until setData or one of the drawPixels methods fills it.
     */
    public RasterPage(PathPoint context, SizeF2 colorSpace) {
        context.copyTo(this.context);
        colorSpace.copyTo(this.colorSpace);
        this.info = null;
    }

    public RasterPage(PathPoint context, SizeF2 colorSpace, byte[] data) {
        this(context, colorSpace, data, null);
    }

    public RasterPage(PathPoint context, SizeF2 colorSpace, byte[] data, TiffMargins info) {
        context.copyTo(this.context);
        colorSpace.copyTo(this.colorSpace);
        this.info = info;
        this.data = RasterImage2.asBytes(data);
    }

    public PathPoint getContext() {
        return this.context;
    }

    public void setContext(PathPoint context) {
        context.copyTo(this.context);
    }

    public SizeF2 getColorSpace() {
        return this.colorSpace;
    }

    public void setColorSpace(SizeF2 colorSpace) {
        colorSpace.copyTo(this.colorSpace);
    }

    public RectangleD getContextPair() {
        return new RectangleD(this.context, this.colorSpace);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDataLength() {
        // Returns the code FormatDetector.detect gives for the current bytes, not an array length;
        // processNode branches on this code.
        return FormatDetector.detect(this.data);
    }

    public TiffMargins getInfo() {
        return this.info;
    }

    public void setInfo(TiffMargins info) {
        this.info = info;
    }

    public TextSegment2 getPageLink() {
        return this.pageLink;
    }

    public void setPageLink(TextSegment2 pageLink) {
        this.pageLink = pageLink;
    }

    public ColorRange getSettings() {
        return this.settings;
    }

    public void setSettings(ColorRange settings) {
        this.settings = settings;
    }

    public int getRenderMode() {
        return this.renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    /**
     * The copy keeps point, size, settings, render mode and index but gets empty data and no
     * margins; the page link, title, visibility and parent are not carried over.
     */
    public static RasterPage cloneEmpty(RasterPage original) {
        RasterPage result = original.copy();
        result.data = StringHelper.emptyBytes();
        result.info = null;
        return result;
    }

    public static RasterPage applyAlphaMask(RasterPage source, Brush2 mask, boolean invert) {
        // The source is decoded and turned to grayscale; its pixels later decide which bytes of
        // the rendered mask are zeroed.
        RasterImage2 rasterImage = new RasterImage2(source.data);
        rasterImage.toGrayscale();
        Bitmap bitmap = new Bitmap(rasterImage.getWidth(), rasterImage.getHeight(), 2498570);
        // Nested finally blocks free the stream, renderer and bitmap in reverse order of creation,
        // even if rendering or encoding throws.
        try {
            GraphicsRenderer renderer = GraphicsRenderer.createPrimary(bitmap);
            try {
                // A rectangle the size of the bitmap, filled with the mask brush, is rendered onto
                // it.
                PathElement canvas = PathElement.fromRect(new RectangleD(PathPoint.Empty.copy(), new SizeF2(rasterImage.getWidth(), rasterImage.getHeight())));
                canvas.setBrush(mask);
                CanvasRenderer canvasRenderer = new CanvasRenderer();
                canvasRenderer.render(canvas, renderer);
                RasterData bits = bitmap.lockRegion(new IntRect(0, 0, bitmap.getWidth5(), bitmap.getHeight4()), 1, 2498570);
                int length = bits.getStride() * bits.getHeight();
                byte[] pixels = new byte[length];
                BufferUtils.copyToArray(bits.getData(), pixels, 0, length);
                byte[] mbs = rasterImage.exportPixelData(false, false).getBytes();
                // Clear the alpha byte of each 4-byte pixel depending on the mask's 3-byte pixel
                int i = 3;
                // Source pixels are read three bytes apiece and only their first byte is tested.
                // Source pixel j/3 pairs with 4-byte pixel i, so the third source pixel (j = 6)
                // touches pixels[11]. With invert set, the byte is cleared where the source byte
                // is nonzero; without it, where the source byte is 0.
                if (invert) {
                    for (int j = 0; j < mbs.length; j += 3) {
                        if ((int)(mbs[j] & 255) != 0) {
                            pixels[i] = 0;
                        }
                        i += 4;
                    }
                } else {
                    for (int j = 0; j < mbs.length; j += 3) {
                        if ((int)(mbs[j] & 255) == 0) {
                            pixels[i] = 0;
                        }
                        i += 4;
                    }
                }
                BufferUtils.copyFromArray(pixels, 0, bits.getData(), length);
                bitmap.unlockRegion(bits);
                MemoryStream outputStream = new MemoryStream();
                try {
                    bitmap.saveInFormat(outputStream, ImageFormat.getPng());
                    // The new page reuses the source's point, size, margins and settings; render
                    // mode, index and link start at their defaults.
                    return new RasterPage(source.context, source.colorSpace, outputStream.toArray(), source.info, source.settings);
                } finally {
                    outputStream.dispose();
                }
            } finally {
                renderer.dispose();
            }
        } finally {
            bitmap.dispose();
        }
    }

    public static RasterPage loadFromFile(PathPoint context, SizeF2 colorSpace, String path) {
        // The stream is closed in finally even when reading fails, and point and size are copied
        // before construction.
        FileStream fs = new FileStream(path, 3, 1);
        try {
            byte[] buf = StringHelper.readAllBytes(fs);
            return new RasterPage(context.copy(), colorSpace.copy(), buf);
        } finally {
            fs.close();
        }
    }

    public void drawPixels(int[] rgba, IntRect rect) {
        // Render mode 6 is set before encoding, and the pixels are stored as JPEG.
        this.renderMode = 6;
        drawPixelsWithOptions(rgba, rect, ImageFormat.getJpeg());
    }

    public void drawPixelsWithOptions(int[] rgba, IntRect rect, ImageFormat imageOptions) {
        // Only rect's width and height are used: the pixels land at the bitmap's origin, and the
        // new encoded bytes replace data.
        int width = rect.getWidth();
        int height = rect.getHeight();
        Bitmap bitmap = new Bitmap(width, height);
        try {
            drawPixelsInto(bitmap, rgba, new IntRect(0, 0, width, height));
            MemoryStream stream = new MemoryStream();
            try {
                bitmap.saveInFormat(stream, imageOptions);
                this.data = stream.toArray();
            } finally {
                stream.dispose();
            }
        } finally {
            bitmap.dispose();
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // Hidden pages are skipped, and the visitor is never called for them.
        if (isVisible()) {
            visitor.visitPoint(this);
        }
    }

    public static void drawPixelsInto(Bitmap bitmap, int[] rgba, IntRect rect) {
        // Passes offset 0 and a row stride of rect width, so rgba must hold at least width times
        // height values; for example, a 3x2 rect reads rgba[0..5].
        bitmap.getSupportedFormats().setRGB(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), rgba, 0, rect.getWidth());
    }

    public static RasterPage loadFromStream(PathPoint context, SizeF2 colorSpace, MemoryStream ms) {
        try {
            // This method closes the stream it is given, so callers must not reuse it.
            byte[] mbs = StringHelper.readAllBytes(ms);
            return new RasterPage(context, colorSpace, mbs);
        } finally {
            ms.close();
        }
    }

    public RasterPage processNode(ElementVisitor elementVisitor, PatternBrushFactory nodeToCanvas, boolean normalizeScale, boolean dispatchedFlag) {
        // Codes 0 and 4 to 8 return this page unchanged, and 1 and 2 render through the visitor
        // and return null. Any other code returns an empty copy, so callers must handle the null.
        switch (getDataLength()) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return this;
            case 1:
            case 2:
                runWithVisitor(dispatchedFlag, nodeToCanvas, normalizeScale, elementVisitor);
                return null;
            default:
                return cloneEmpty(this);
        }
    }

    private static void normalizeScale(CanvasElement rootCanvas) {
        float scale = computeScaleFactor(rootCanvas);
        if (scale >= 1.0f) {
            return;
        }

        ScalingVisitor scalingVisitor = new ScalingVisitor();
        scalingVisitor.setScaleStrokes(true);
        // Coordinates and stroke widths shrink by scale, then the root matrix is scaled by the
        // inverse so the drawn size stays the same: scale 0.5 halves coordinates and doubles the
        // matrix.
        scalingVisitor.applyScale(rootCanvas, scale);

        // A missing root matrix is replaced by a new one first, so the inverse scale has a matrix
        // to apply to.
        if (rootCanvas.getMatrix() == null) {
            rootCanvas.setMatrix(new Matrix2());
        }

        rootCanvas.getMatrix().scale(1.0f / scale, 1.0f / scale, 0);
    }

    // Returns a factor that brings the largest coordinate below MAX_SAMPLE, or 1 if none is needed
    private static float computeScaleFactor(CanvasElement rootCanvas) {
        BoundsCalculator boundsCalculator = new BoundsCalculator();
        boundsCalculator.measure((PageNode) rootCanvas);

        // A canvas with no measured bounds needs no scaling.
        if (!boundsCalculator.isBoundsSet()) {
            return 1.0f;
        }

        float magnitude = MathUtils.max(
                MathUtils.abs(boundsCalculator.getMaxValue()),
                MathUtils.abs(boundsCalculator.getMinValue()));

        if (magnitude < MAX_SAMPLE) {
            return 1.0f;
        }

        // Dividing 32766 rather than MAX_SAMPLE puts the largest magnitude at 32766; for example,
        // a magnitude of 65532 gives 0.5.
        return 32766.0f / magnitude;
    }

    private void runWithVisitor(boolean dispatchedFlag, PatternBrushFactory nodeToCanvas, boolean normalizeScale, ElementVisitor elementVisitor) {
        RenderFlag renderFlag = new RenderFlag();

        CanvasElement rootCanvas;
        // Any RuntimeException thrown while building or normalizing the canvas is swallowed and
        // nothing is visited; exceptions thrown during accept still propagate.
        try {
            rootCanvas = nodeToCanvas.createBrush(this, renderFlag);
            if (normalizeScale) {
                normalizeScale(rootCanvas);
            }
        } catch(RuntimeException discard) {
            return;
        }

        ElementVisitor visitor = elementVisitor;
        rootCanvas.accept(visitor);
    }

    private RasterPage copy() {
        // The copy passes data through the constructor and repeats settings, render mode, margins
        // and index; the page link and PageNode state start at their defaults.
        RasterPage result = new RasterPage(this.context, this.colorSpace, this.data);
        result.settings = this.settings;
        result.renderMode = this.renderMode;
        result.info = this.info;
        result.index = this.index;
        return result;
    }
}
