/*
 * Builds a vector page segment from a layered image. When any layer, including layers nested in
 * palette layers, is a text layer, the page gets a blank background raster of the source size,
 * then each visible layer in order: text layers become positioned text items on a transformed
 * canvas, and other sized layers are rasterized at their left and top. Without text layers the
 * whole source is rasterized as one raster page. Rasters are copied into pages through a
 * PageRenderer fed by pixel chunks, and each text line is laid out with a cursor whose advance is
 * shared by renderLine and measureLine.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Font;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.TextFragment;
import com.aspose.imaging.internal.imageresources.TextLayoutRenderer;
import com.aspose.imaging.internal.imageresources.TextLine;
import com.aspose.imaging.internal.imageresources.TextRun;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.psd.PaletteLayer;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.TextLayer;
import com.aspose.imaging.internal.elements2.PageRenderer;
import com.aspose.imaging.internal.rendering.PageSegmentProvider;
import com.aspose.imaging.internal.textlayout.LineLayout;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Builds a page from an image's layers, keeping text layers as text items.
 */
public class VectorRasterizer extends PageSegmentProvider {
    /**
     * Layered image from which render reads its size and layers.
     */
    private final ImageContainer source;

    /**
     * Initializes a new instance of the {@link VectorRasterizer} class.
     * @param source The image to rasterize.
     */
    public VectorRasterizer(ImageContainer source) {
        this.source = source;
    }

    /**
     * Performs the specified rasterization.
     * @param image The image containing the raster data.
     * @param origin The position of the page.
     * @return The {@link RasterPage} containing the image positioned at the origin.
     */
    private static RasterPage rasterize(RasterImage image, PathPoint origin) {
        // The page has the image's size at the given origin, and the renderer draws into that page
        // at the same pixel size.
        RasterPage page = new RasterPage(origin, new SizeF2(image.getWidth(), image.getHeight()));
        PageRenderer renderer = new PageRenderer(new Size2(image.getWidth(), image.getHeight()), page);
        try {
            PixelRowLoader loader = new PixelRowLoader(renderer);
            // Loads the whole image as ARGB32 chunks, and PixelRowLoader draws each chunk.
            image.loadPartialArgb32Pixels(image.getBounds(), loader);
        } finally {
            // The renderer is disposed even if loading fails; the page it drew into is what is
            // returned.
            renderer.dispose();
        }
        return page;
    }

    /**
     * Searches recursively through palette layers; visibility is not checked here, so a hidden
     * text layer still selects the layered path in render.
     */
    private static boolean containsTextElements(PsdImage[] layers) {
        if (layers == null) {
            // No layers.
            return false;
        }

        for (PsdImage layer : layers) {
            if (ValueConverter.isInstance2(layer, TextLayer.class)) {
                return true;
            }

            if (ValueConverter.isInstance2(layer, PaletteLayer.class)) {
                if (containsTextElements(((PaletteLayer) layer).getLayers())) {
                    return true;
                }
            }
        }

        return false;
    }

    private static void renderElements(PsdImage[] layers, ContainerElement container) {
        if (layers == null) {
            // No layers.
            return;
        }

        for (PsdImage layer : layers) {
            // A hidden palette layer is skipped together with all of its children.
            if (!layer.isVisible()) {
                continue;
            }

            if (ValueConverter.isInstance2(layer, PaletteLayer.class)) {
                // Palette layers are flattened: their children go into the same container, in
                // their own order.
                renderElements(((PaletteLayer) layer).getLayers(), container);
            } else if (ValueConverter.isInstance2(layer, TextLayer.class)) {
                renderText((TextLayer) layer, container);
            } else {
                // Any other layer with a size is rasterized.
                if (layer.getWidth() > 0 || layer.getHeight() > 0) {
                    // Rasterized when either the width or the height is positive, placed at the
                    // layer's left and top; a layer 0 wide and 5 high still passes.
                    container.add(rasterize(layer, new PathPoint(layer.getLeft(), layer.getTop())));
                }
            }
        }
    }

    private static void renderText(TextLayer text, ContainerElement container) {
        // Each text layer gets its own canvas, so its transform applies only to that layer's
        // lines.
        CanvasElement canvas = new CanvasElement();

        double[] matrix = text.getTransformMatrix();
        // The six values go to Matrix2 in their stored order, cast to float.
        if (matrix != null && matrix.length == 6) {
            // If not 6 items, the transform matrix is ignored.
            canvas.setTransform(new Matrix2(
                    (float) matrix[0],
                    (float) matrix[1],
                    (float) matrix[2],
                    (float) matrix[3],
                    (float) matrix[4],
                    (float) matrix[5]));
        }

        container.add(canvas);

        TextLayoutRenderer textRenderer = new TextLayoutRenderer(text, null);
        // render runs before the line buffer is read; the cached raster it returns is not added to
        // the page and is only disposed afterwards.
        CachedRasterImage cache = textRenderer.render(false);
        try {
            final LineLayout layout = textRenderer.getLineBuffer();
            int lineCount = layout.getCount();

            // Output the lines one by one.
            int y = 0;
            for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                TextLine line = layout.getLine(lineIndex);
                if (lineIndex > 0) {
                    y += line.getLineHeight();
                }

                renderLine(canvas, line, y);
            }
        } finally {
            cache.dispose();
        }
    }

    /**
     * Emits one text item per fragment, advancing cursorX exactly as measureLine does so that the
     * alignment offset matches the width it measured.
     */
    private static void renderLine(ContainerElement container, TextLine line, int y) {
        double startOffset = 0.0;
        switch (line.getAlignment()) {
            case 1:
                startOffset = -measureLine(line) / 2.0;
                break;
            case 2:
                startOffset = -measureLine(line);
                break;
            default:
                break;
        }

        double cursorX = startOffset;

        Iterator runs = line.getRuns().iterator();
        try {
            while (runs.hasNext()) {
                TextRun run = (TextRun) runs.next();
                // Runs without fragments only move the cursor by their start offset.
                if (run.getFragments() == null) {
                    // Move the cursor, no drawing
                    cursorX += (double) run.getStartOffset();
                    continue;
                }

                Font font = run.getFont();
                // Font metrics, fill brush and outline pen are created once per run and shared by
                // all of that run's fragments.
                FontMetrics2 metrics = FontFactory.getInstance().createFont(font.getName(), font.getSize(), font.getStyle());
                SolidBrush2 fillBrush = new SolidBrush2(new Color2(run.getColor().toArgb()));
                Pen2 outlinePen = new Pen2(Color2.OUTLINE);

                int index = 0;
                Iterator fragments = run.getFragments().iterator();
                try {
                    while (fragments.hasNext()) {
                        TextFragment fragment = (TextFragment) fragments.next();
                        // Only a positive extra width moves the cursor; zero or negative values
                        // are ignored.
                        if (fragment.getExtraWidth() > 0) {
                            cursorX += fragment.getExtraWidth();
                        }

                        // Each fragment after the first in a run adds its baseline value to the
                        // cursor before it is placed.
                        if (index > 0) {
                            cursorX += fragment.getBaseline();
                        }

                        Rectangle rectangle = fragment.getBounds();

                        // The item is placed at the current cursor and line y, and sized by the
                        // fragment's bounds.
                        container.add(new TextItem(
                                metrics,
                                fillBrush,
                                outlinePen,
                                new PathPoint((float) cursorX, y),
                                fragment.getText(),
                                new SizeF2(rectangle.getWidth(), rectangle.getHeight()),
                                0.0F));

                        // The advance after drawing is the fragment's bounds width plus its
                        // rotation value.
                        cursorX += rectangle.getWidth() + fragment.getRotation();
                        index++;
                    }
                } finally {
                    // An iterator is disposed only when it implements IDisposable.
                    if (ValueConverter.isInstance(fragments, IDisposable.class)) {
                        ((IDisposable) fragments).dispose();
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstance(runs, IDisposable.class)) {
                ((IDisposable) runs).dispose();
            }
        }
    }

    /**
     * Computes the distance renderLine's cursor travels across the line; fragments 30 and 40 wide,
     * with a baseline of 2 on the second and no extra width or rotation, give 30 + 2 + 40 = 72.
     */
    private static double measureLine(TextLine line) {
        double width = 0.0;

        Iterator runs = line.getRuns().iterator();
        try {
            while (runs.hasNext()) {
                TextRun run = (TextRun) runs.next();
                if (run.getFragments() == null) {
                    // Skip and move the cursor
                    width += (double) run.getStartOffset();
                    continue;
                }

                int index = 0;
                Iterator fragments = run.getFragments().iterator();
                try {
                    while (fragments.hasNext()) {
                        TextFragment fragment = (TextFragment) fragments.next();
                        if (fragment.getExtraWidth() > 0) {
                            width += fragment.getExtraWidth();
                        }

                        if (index > 0) {
                            width += fragment.getBaseline();
                        }

                        width += fragment.getBounds().getWidth() + fragment.getRotation();
                        index++;
                    }
                } finally {
                    if (ValueConverter.isInstance(fragments, IDisposable.class)) {
                        ((IDisposable) fragments).dispose();
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstance(runs, IDisposable.class)) {
                ((IDisposable) runs).dispose();
            }
        }

        return width;
    }

    @Override
    public PageSegment render(VectorRasterizationOptions options, Rectangle rectangle) {
        // The page has the source's full size in both branches.
        PageSegment page = new PageSegment(this.source.getWidth(), this.source.getHeight());
        PsdImage[] layers = this.source.getLayers();
        if (containsTextElements(layers)) {
            // Blank background first, then the layers one by one.
            RasterImage image = new CachedRasterImage(null, this.source.getWidth(), this.source.getHeight());

            try {
                // The blank background raster is disposed as soon as it has been copied into the
                // page.
                page.add(rasterize(image, PathPoint.EMPTY.copy()));
            } finally {
                image.dispose();
            }

            renderElements(layers, page);
        } else {
            // No text at all, we can just rasterize everything.
            page.add(rasterize(this.source, PathPoint.EMPTY.copy()));
        }
        return page;
    }

    /**
     * Adapts partial pixel loading to the renderer: each chunk's start and end points become a
     * rectangle, so start (0,10) and end (200,20) give a 200 by 10 area at (0,10).
     */
    private static class PixelRowLoader implements IPartialArgb32PixelLoader {
        private final PageRenderer renderer;

        PixelRowLoader(PageRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public final void process(Rectangle rect, int[] data, Point start, Point end) {
            this.renderer.draw(data, new IntRect(start.getX(), start.getY(), end.getX() - start.getX(), end.getY() - start.getY()));
        }
    }
}
