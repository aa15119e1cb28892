/*
 * Measures text against a 1×1 bitmap and a graphics renderer created on it, without drawing to a
 * real image. create builds the pair at the backend's vertical DPI, and measureString passes the
 * work to the renderer. close or dispose releases both objects. After that, measuring throws and
 * the DPI getters fall back to 96.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.system.IDisposable;

import java.io.Closeable;

public class TextRenderer implements IDisposable, Closeable {
    private boolean disposed = false;

    private static final float defaultDpi = 96.0f;
    private GraphicsRenderer graphics;
    private Bitmap bitmap;

    private TextRenderer(GraphicsRenderer graphics, Bitmap bitmap) {
        this.graphics = graphics;
        this.bitmap = bitmap;
    }

    public static TextRenderer create() {
        try {
            // A non-positive value leaves the bitmap at its default resolution, as the check below
            // shows.
            int dpi = ImageBackendFacade.getDpiY();

            Bitmap bitmap = new Bitmap(1, 1);

            if (dpi > 0) {
                bitmap.setResolution(dpi, dpi);
            }

            GraphicsRenderer renderer = GraphicsRenderer.createPrimary(bitmap);
            return new TextRenderer(renderer, bitmap);
        } catch (Throwable e) {
            throw new InvalidOperationException("Cannot create graphics", e);
        }
    }

    /**
     * Builds a renderer through create() and then sets its smoothing, compositing and
     * interpolation modes to the value 2.
     */
    public static TextRenderer create(int charWidth, int charHeight, int maxWidth) {
        TextRenderer renderer = create();
        renderer.graphics.setSmoothingMode(2);
        renderer.graphics.setCompositingQuality(2);
        renderer.graphics.setInterpolationMode(2);
        return renderer;
    }

    @Override
    public final void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        // The flag turns repeated dispose calls into no-ops. The disposing argument does not
        // change what is released.
        if (disposed) {
            return;
        }

        close();

        disposed = true;
    }

    @Override
    public final void close() {
        // Nulling each field after disposing it lets close run again without disposing anything
        // twice. It also marks the renderer as closed for the getters and measureString.
        if (graphics != null) {
            graphics.dispose();
            graphics = null;
        }

        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }

    public final float getDpiX() {
        // Once closed, the default of 96 is returned instead of a value read from the renderer.
        return graphics == null ? defaultDpi : graphics.getLineWidth();
    }

    public final float getDpiY() {
        return graphics == null ? defaultDpi : graphics.getMiterLimit();
    }

    public final SizeF2 measureString(String text, ImagingFont font, SizeF2 layoutArea, StringFormat2 stringFormat) {
        // Measuring after close fails with a clear exception instead of calling into a null
        // renderer.
        if (this.graphics == null) {
            throw new InvalidOperationException("Cannot get measure string, because the graphics is not initialized");
        }

        return graphics.measureStringFormat(text, font, layoutArea, stringFormat);
    }
}
