package com.aspose.imaging.internal.render;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RasterPixelWriter;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.TextLayoutRenderer;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.psd.CompositePixelLoader;
import com.aspose.imaging.internal.psd.BlendingPixelLoader;
import com.aspose.imaging.internal.psd.TextLayer;

/**
 * Provides block renderer for decoded layers
 */
public class DecodedBlockRenderer extends BlockRenderer {
    private final RawDataSettings settings;
    private final IPartialRawDataLoader loader;

    /**
     * Initializes a new instance of the {@link DecodedBlockRenderer} class.
     *
     * @param source   The source image.
     * @param settings The settings.
     * @param loader   The loader.
     */
    public DecodedBlockRenderer(ImageContainer source, RawDataSettings settings, IPartialRawDataLoader loader) {
        super(source);

        this.settings = settings;
        this.loader = loader;
    }

    @Override
    public void renderBlock(int blockId, Rectangle r, ArgbRaster pixels, Point offStart, Point offEnd) {
        renderDecodedBlock(blockId, r, pixels, offStart, offEnd);
    }

    /**
     * Renders the source block
     *
     * @param blockId  The block id.
     * @param r        The picture rectangle.
     * @param pixels   The output pixels.
     * @param offStart The start offset.
     * @param offEnd   The end offset.
     */
    public final void renderDecodedBlock(final int blockId, Rectangle r, final ArgbRaster pixels, Point offStart, Point offEnd) {
        TextLayer layer = (TextLayer) getSource().getLayers()[blockId];
        final String text = layer.getText();
        if (StringUtils2.isNullOrEmpty(StringUtils2.trim(text))) {
            // string contains only whitespaces or empty string
            return;
        }

        if (StringUtils2.split(text, '\r', '\u0003').length == 0) {
            return;
        }

        boolean disposeRasterImage = true;
        CachedRasterImage cachedRasterImage = layer.getCachedRaster();
        try {
            if (cachedRasterImage == null) {
                cachedRasterImage = new TextLayoutRenderer(layer, this.settings).render(false);

                layer.setCachedRaster(cachedRasterImage);
            }

            Rectangle bounds = new Rectangle(layer.getLeft(), layer.getTop(), cachedRasterImage.getWidth(), cachedRasterImage.getHeight());
            Rectangle tileBounds = Rectangle.intersect(Rectangle.intersect(bounds, new Rectangle(0, 0, getSource().getHeader().getWidth(), getSource().getHeader().getHeight())), r);
            if (this.loader == null) {
                if (tileBounds.isValid()) {
                    LayerPixelLoaders.LayerRasterLoader rasterLoader = new LayerPixelLoaders.LayerRasterLoader(cachedRasterImage, layer, r);
                    BlendingPixelLoader razlocker = new BlendingPixelLoader(rasterLoader, r, layer.getBlendMode(), layer.getTextMaskInfo());
                    IPartialArgb32PixelLoader argbLoader = new RasterPixelWriter(pixels);
                    CompositePixelLoader compositePixelLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {razlocker, argbLoader});

                    RectangleProcessor.process(r, new ArgbLoaderAdapter(pixels, compositePixelLoader));
                }
            } else {
                layer.loadRawData(new Rectangle(layer.getLeft(), layer.getTop(), cachedRasterImage.getWidth(),
                        cachedRasterImage.getHeight()), this.settings, this.loader);
            }
            disposeRasterImage = false;
        } finally {
            if (disposeRasterImage) {
                layer.setCachedRaster(null);
                if (cachedRasterImage != null) {
                    try {
                        cachedRasterImage.dispose();
                    } catch (final ObjectDisposedException objectDisposedException) {
                        // ignore exception
                    }
                }
            }
        }
    }
}
