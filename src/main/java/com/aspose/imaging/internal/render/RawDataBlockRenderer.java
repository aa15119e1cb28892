package com.aspose.imaging.internal.render;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.exporters.LayerPixelLoaders;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RasterPixelWriter;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.psd.CompositePixelLoader;
import com.aspose.imaging.internal.psd.BlendingPixelLoader;
import com.aspose.imaging.internal.psd.PsdImage;

/**
 * Provides block renderer for non-decoded layers
 */
public class RawDataBlockRenderer extends BlockRenderer {
    private final RawDataSettings settings;
    private final IPartialRawDataLoader loader;
    private final PsdImage tile;

    /**
     * Initializes a new instance of the {@link RawDataBlockRenderer} class.
     *
     * @param source   The source.
     * @param settings The settings.
     * @param loader   The loader.
     * @param tile     The tile.
     */
    public RawDataBlockRenderer(ImageContainer source, RawDataSettings settings, IPartialRawDataLoader loader, PsdImage tile) {
        super(source);

        this.settings = settings;
        this.loader = loader;
        this.tile = tile;
    }

    @Override
    public void renderBlock(int blockId, Rectangle r, ArgbRaster pixels, Point offStart, Point offEnd) {
        renderRawBlock(blockId, r, pixels, offStart, offEnd);
    }


    /**
     * Gets the tile.
     *
     * @return Tile
     */
    public final PsdImage getTile() {
        return this.tile;
    }

    /**
     * Gets the loader.
     *
     * @return Loader
     */
    public final IPartialRawDataLoader getLoader() {
        return this.loader;
    }

    /**
     * Renders the source block
     *
     * @param imgIndex  The block id.
     * @param blockRect The picture rectangle.
     * @param argbRaster   The output pixels.
     * @param offStart  The start offset.
     * @param offEnd    The end offset.
     */
    public final void renderRawBlock(final int imgIndex, Rectangle blockRect, final ArgbRaster argbRaster, Point offStart, Point offEnd) {
        // Clip the layer rectangle to the canvas, then to the block, so only visible pixels are
        // blended.
        final PsdImage tile = getSource().getLayers()[imgIndex];
        Rectangle tileBounds = Rectangle.intersect(new Rectangle(tile.getLeft(), tile.getTop(), tile.getWidth(), tile.getHeight()), new Rectangle(0, 0, getSource().getHeader().getWidth(), getSource().getHeader().getHeight()));
        Rectangle intersection = Rectangle.intersect(tileBounds, blockRect);

        LayerPixelLoaders.LayerRasterLoader rasterLoader = new LayerPixelLoaders.LayerRasterLoader(tile, intersection, offStart, blockRect);
        // With no raw-data loader, the layer is blended into argbRaster; otherwise raw data is
        // streamed to the loader and argbRaster is left untouched.
        if (this.loader == null) {
            // An empty intersection means the layer contributes nothing to this block.
            if (!intersection.isValid()) {
                return;
            }

            BlendingPixelLoader razlocker = new BlendingPixelLoader(
                    rasterLoader,
                    blockRect,
                    tile.getBlendMode(),
                    tile.getMaskInfo(),
                    new Point(-MathUtils.min(0, blockRect.getLeft()), -MathUtils.min(0, blockRect.getTop())));

            IPartialArgb32PixelLoader argbLoader = new RasterPixelWriter(argbRaster);
            // The blender runs first and its output goes to the writer, so the order in this array
            // matters.
            CompositePixelLoader compositePixelLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {razlocker, argbLoader});

            RectangleProcessor.process(blockRect, new ArgbLoaderAdapter(argbRaster, compositePixelLoader));
        } else {
            // Loads the whole clipped layer, not just the block, so the loader may get the same
            // data once for every block.
            tile.loadRawData(tileBounds, this.settings, this.loader);
        }
    }
}
