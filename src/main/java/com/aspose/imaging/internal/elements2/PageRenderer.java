/*
 * Collects pixel blocks in an in-memory bitmap sized at construction. On dispose it encodes that
 * bitmap as PNG into the target page's data, sets the page's render mode to 0, and then releases
 * the bitmap, so every draw call must come before dispose.
 */
package com.aspose.imaging.internal.elements2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

public class PageRenderer implements IDisposable {

    private final RasterPage page;
    private final Bitmap canvas;

    public PageRenderer(Size2 size, RasterPage page) {
        this.page = page;
        canvas = new Bitmap(size.getWidth(), size.getHeight());
    }

    /**
     * Writes rgba at rect's position in the canvas through the shared RasterPage helper, with rows
     * rect width values long.
     */
    public final void draw(int[] rgba, IntRect rect) {
        RasterPage.drawPixelsInto(canvas, rgba, rect);
    }

    @Override
    public final void dispose() {
        flushToPage(0, ImageFormat.getPng());
        canvas.dispose();
    }

    private void flushToPage(int renderingMode, ImageFormat imageOptions) {
        page.setRenderMode(renderingMode);
        MemoryStream ms = new MemoryStream();
        try {
            canvas.saveInFormat(ms, imageOptions);
            page.setData(ms.toArray());

            // Only BMP output is passed through RasterImage2.asBytes as well; the PNG bytes that
            // dispose produces are stored as encoded.
            if (imageOptions.equals(ImageFormat.getBmp())) {
                page.setData(RasterImage2.asBytes(page.getData()));
            }
        } finally {
            ms.dispose();
        }
    }
}
