/*
 * Wraps another PaintContext so that only pixels inside a Geometry clip receive that context's
 * colours. getRaster walks every pixel of the requested w by h area and copies a single pixel from
 * the wrapped context wherever clip.contains is true. Pixels outside the clip keep the blank
 * content of a reused raster, and dispose releases the wrapped context and the buffers.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.drawing6.Geometry;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class ClipPaintContext implements PaintContext
    {
        private Geometry clip;
        private PaintContext context;
        private Object pixelData;
        private WritableRaster cachedRaster;
        private WritableRaster tempRaster;

        ClipPaintContext(Geometry clip, PaintContext context)
        {
            this.clip = clip;
            this.context = context;
        }

        @Override
        public void dispose()
        {
            context.dispose();

            pixelData = null;
            cachedRaster = null;
            tempRaster = null;
        }

        @Override
        public ColorModel getColorModel()
        {
            return context.getColorModel();
        }

        @Override
        public Raster getRaster(int x, int y, int w, int h)
        {
            // A cached raster at least w by h is reused and reset by copying tempRaster over it;
            // tempRaster is never written, so this clears clipped-out pixels from the previous
            // call. A reused raster can be larger than w by h.
            if (cachedRaster != null &&
                cachedRaster.getWidth() >= w &&
                cachedRaster.getHeight() >= h) {
                cachedRaster.setRect(tempRaster);
            }
            else {
                cachedRaster = getColorModel().createCompatibleWritableRaster(w, h);
                tempRaster = getColorModel().createCompatibleWritableRaster(w, h);
            }

            for (int py = y; py < y+h; py++)
            {
                for (int px = x; px < x+w; px++)
                {
                    // Asks the wrapped context for one pixel per clip-contained pixel, and
                    // pixelData is reused as the transfer buffer.
                    if (clip.contains(px, py)) {
                        pixelData = context.getRaster(px, py, 1, 1).getDataElements(0, 0, 1, 1, pixelData);
                        cachedRaster.setDataElements(px-x, py-y, 1, 1, pixelData);
                    }
                }
            }

            return cachedRaster;
        }
    }
