/*
 * Composites the layers of a layered image into ARGB pixels or raw channel bytes, one rectangle at
 * a time. RasterImageLoader is the entry point: it sends each requested rectangle through
 * RectangleProcessor to a RegionProcessor, and each saveRegion call builds a fresh
 * LayerPixelLoader. LayerPixelLoader walks the layers in order under the image's sync root and
 * layer lock. It draws single layers through block renderers and clipping groups through
 * processLayerGroup into one image-sized ArgbRaster, then either hands that raster to an ARGB
 * adapter or converts a CMYKA raw buffer to the requested format. LayerRasterLoader supplies one
 * layer's pixels with its layer effects applied, or writes pixels back into a layer's channel
 * arrays.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.RasterLoaderAdapter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.psd.BackdropLoader;
import com.aspose.imaging.internal.psd.BlendedLayerLoader;
import com.aspose.imaging.internal.psd.CmykRgbConverter;
import com.aspose.imaging.internal.psd.CompositePixelLoader;
import com.aspose.imaging.internal.psd.PartialArgb32Loader;
import com.aspose.imaging.internal.psd.PartialRawDataLoader;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psd.SmartObjectLayer;
import com.aspose.imaging.internal.psd.Vector2;
import com.aspose.imaging.internal.psdresources.DescriptorValue;
import com.aspose.imaging.internal.psdresources.EffectsResource;
import com.aspose.imaging.internal.psdresources.VectorPathResource;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.psdheader.PsdLayerReader;
import com.aspose.imaging.internal.render.DecodedBlockRenderer;
import com.aspose.imaging.internal.render.RawDataBlockRenderer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Holder for the layer loaders; the private constructor blocks instances, so only the static
 * helper and nested classes are used.
 */
public final class LayerPixelLoaders
{

    /**
     * Mixes fg over bg, weighting fg by its own alpha scaled by interpolation; the result alpha
     * comes from MathUtils.combineAlpha. Example: bg opaque black and fg = 0x80FF0000 with
     * interpolation 1 give fgAlpha 128, mixF about 0.502, so red becomes about 128 while green and
     * blue stay 0.
     */
    public static int blendColors(int bg, int fg, float interpolation)
    {
        int bgColor = bg;
        int fgColor = fg;

        // Kept as a float so the scaling by interpolation below keeps its fraction until
        // toUnsignedByte turns it back into a byte.
        final float fg_a = fgColor >> 24 & 0xff;

        int a = (bgColor >> 24) & 0xff;

        // A fully transparent background has nothing to mix with, so fg is returned as is and
        // interpolation is ignored.
        if ((a & 0xff) == 0)
        {
            return fgColor;
        }

        // Scaling happens before the zero test, so a small interpolation can drop a faint
        // foreground to alpha 0 and leave bg untouched.
        final int fgAlpha = ValueConverter.toUnsignedByte(fg_a * interpolation);
        if ((fgAlpha & 0xff) == 0)
        {
            return bgColor;
        }

        // Every channel is masked with 0xff, because the sign bit of a packed ARGB int would
        // otherwise leak into the shifted values.
        a = MathUtils.combineAlpha((byte) ((bg >> 24) & 0xff), (byte) fgAlpha);
        int r = (bg >> 16) & 0xff;
        int g = (bg >> 8) & 0xff;
        int b = bg & 0xff;
        final int bg_r = (fg >> 16) & 0xff;
        final int bg_g = (fg >> 8) & 0xff;
        final int bg_b = (fg >> 0) & 0xff;

        // the foreground colour is weighted by its scaled alpha
        final float mixF = (fgAlpha & 0xff) / 255f;

        // Linear interpolation per channel: bg keeps weight 1 - mixF and the fg channel (held in
        // the bg_ variables) gets mixF.
        r = ValueConverter.toUnsignedByte((r & 0xff) * (1 - mixF) + (bg_r & 0xff) * mixF);
        g = ValueConverter.toUnsignedByte((g & 0xff) * (1 - mixF) + (bg_g & 0xff) * mixF);
        b = ValueConverter.toUnsignedByte((b & 0xff) * (1 - mixF) + (bg_b & 0xff) * mixF);

        // Repacks as ARGB with alpha in the top byte, the same layout the inputs were unpacked
        // from.
        return ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
    }

    /**
     * Static-only holder; no instances are created.
     */
    private LayerPixelLoaders()
    {
    }

    /**
     * Pixel source for the whole composited image, which RasterImage code calls with the
     * rectangles it needs.
     */
    public static class RasterImageLoader implements IRasterImageArgb32PixelLoader
    {
        private final ImageContainer image;
        /**
         * Reports the settings of the latest loadRawData call; before any such call it is a
         * default RawDataSettings.
         */
        private RawDataSettings rawSettings;

        public RasterImageLoader(ImageContainer image)
        {
            rawSettings = new RawDataSettings();
            this.image = image;
        }

        /**
         * Raw data is offered only when the header's colour mode value equals 4; any other mode
         * goes through the ARGB path alone.
         */
        @Override
        public final boolean isRawDataAvailable()
        {
            return image.getHeader().getColorMode() == 4;
        }

        @Override
        public final RawDataSettings getRawDataSettings()
        {
            return rawSettings;
        }

        /**
         * Composites one bounds rectangle and feeds the result to loader, holding the image's sync
         * root for the whole pass and the cleanup that follows.
         */
        @Override
        public final void loadPartialArgb32Pixels(Rectangle boundsRectangle, IPartialArgb32PixelLoader loader)
        {
            synchronized (image.getSyncRoot())
            {
                try
                {
                    // RectangleProcessor may split the bounds into smaller pieces, each reaching
                    // RegionProcessor.saveRegion.
                    RectangleProcessor.process(boundsRectangle, new RegionProcessor(image, boundsRectangle, loader), image);
                }
                finally
                {
                    // Runs in finally, so smart object caches built while rendering are disposed
                    // and cleared even when processing throws; each call starts again without a
                    // cache.
                    PsdImage[] layers = image.getAllLayers();

                    for (PsdImage layer : layers)
                    {
                        SmartObjectLayer smLayer = ValueConverter.tryCast(layer, SmartObjectLayer.class);

                        if (smLayer != null && smLayer.getCache() != null)
                        {
                            smLayer.getCache().dispose();
                            smLayer.setCache((CachedRasterImage) null);
                        }
                    }
                }
            }
        }

        /**
         * Raw path: the same region walk as the ARGB path, but RegionProcessor is given the raw
         * loader and its settings.
         */
        @Override
        public final void loadRawData(Rectangle boundsRectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader)
        {
            // Stored before processing, so getRawDataSettings already returns these settings while
            // the pass runs.
            rawSettings = rawDataSettings;
            RectangleProcessor.process(boundsRectangle, new RegionProcessor(image, boundsRectangle, rawDataLoader, rawDataSettings), image);
        }
    }


    /**
     * Composites every renderable layer of one region into workBuffer, then passes the result
     * either to the ARGB loader via blendLoader or, in raw mode, to rawLoader as converted bytes.
     */
    public static class LayerPixelLoader implements IPartialArgb32PixelLoader
    {
        /**
         * Layer whose container supplies the license context for pixel conversion; a zero-size
         * first layer is passed over in favour of the second one.
         */
        private com.aspose.imaging.internal.psd.PsdImage firstLayer;
        /**
         * Image-sized accumulation raster that all layers are drawn into; pixelBuffer refers to
         * the same object.
         */
        private final ArgbRaster workBuffer;
        private final ArgbRaster pixelBuffer;
        /**
         * Shared CMYKA byte buffer for raw mode, created lazily on the first process call and read
         * when the raw result is emitted.
         */
        private com.aspose.imaging.internal.psd.PartialRawDataLoader rawBuffer;
        private final ImageContainer image;
        private RawDataSettings rawSettings;
        private RawDataBlockRenderer regularProcessor;
        private DecodedBlockRenderer specialProcessor;
        private IPartialRawDataLoader rawLoader;
        /**
         * Set only by the ARGB constructor; when it is null, process takes the raw branch and
         * needs regularProcessor, rawBuffer and rawLoader to be set.
         */
        private ArgbLoaderAdapter blendLoader;
        private IPartialArgb32PixelLoader argbLoader;

        /**
         * Initializes a new instance of the {@link LayerPixelLoader} class.
         *
         * @param img       The Image.
         * @param argbLoader The argb loader.
         */
        public LayerPixelLoader(ImageContainer img, IPartialArgb32PixelLoader argbLoader)
        {
            image = img;
            // The raster spans the whole image, not the requested region, so layers keep their
            // image coordinates when drawn into it.
            this.workBuffer = new ArgbRaster(image.getWidth(), image.getHeight());
            pixelBuffer = workBuffer;
            this.argbLoader = argbLoader;
            blendLoader = new ArgbLoaderAdapter(this.workBuffer, this.argbLoader);

            synchronized (image.getSyncRoot())
            {
                // Layer array is read under the sync root so that the choice of firstLayer sees a
                // consistent layer list.
                PsdImage[] syncLayers = image.getLayers();
                if (syncLayers != null && syncLayers.length > 0)
                {
                    firstLayer = syncLayers[0];
                    // Only a first layer that is both 0 wide and 0 high is skipped, and only when
                    // a second layer exists to use instead.
                    if (firstLayer.getWidth() == 0 && firstLayer.getHeight() == 0 && syncLayers.length > 1)
                    {
                        firstLayer = syncLayers[1];
                    }
                }
            }
        }

        /// <summary>
        /// Initializes a new instance of the <see cref="LayerPixelLoader" /> class.
        /// </summary>
        /// <param name="img">The Image.</param>
        /// <param name="loader">The Rawloader.</param>
        /// <param name="rawdatasettings">The Rawdatasettings.</param>
        LayerPixelLoader(ImageContainer img, IPartialRawDataLoader loader, RawDataSettings rawdatasettings)
        {
            // Raw-mode constructor; blendLoader and argbLoader stay null, so process emits bytes
            // through rawLoader.
            image = img;
            rawLoader = loader;
            rawSettings = rawdatasettings;
            workBuffer = new ArgbRaster(image.getWidth(), image.getHeight());
            pixelBuffer = workBuffer;

            synchronized (image.getSyncRoot())
            {
                PsdImage[] syncLayers = image.getLayers();
                if (syncLayers != null && syncLayers.length > 0)
                {
                    firstLayer = syncLayers[0];
                    if (firstLayer.getWidth() == 0 && firstLayer.getHeight() == 0 && syncLayers.length > 1)
                    {
                        firstLayer = syncLayers[1];
                    }
                }
            }
        }

        /**
         * Draws all layers for rect into workBuffer and emits the result. The caller's pixels
         * array is copied at the start and restored afterwards, so its contents are the same on
         * return and the output travels only through the loader.
         */
        @Override
        public final void process(Rectangle rect, int[] pixels, Point buffSize, Point buffRegionTopLeft)
        {
            // Seeds the accumulation raster with the incoming pixels for rect, which become the
            // base the layers are drawn over.
            workBuffer.saveArgb32Pixels(rect, pixels);
            int[] backImage = new int[pixels.length];
            System.arraycopy(pixels, 0, backImage, 0, pixels.length);
            // Format resolution order: the raw settings' format if given, otherwise the format
            // from the image header.
            PixelDataFormat pixelDataFormat = null;
            if (rawSettings != null)
            {
                pixelDataFormat = rawSettings.getPixelDataFormat();
            }

            if (pixelDataFormat == null)
            {
                pixelDataFormat = image.getHeader().getPixelFormat();
            }

            PsdImage[] layers = image.getLayers();

            // With no layers, the method returns before any loader is called, so nothing is
            // emitted for this region.
            if (layers == null)
                return;

            // The raw buffer is built once from the first layer's header and channels; later calls
            // reuse it.
            if (rawLoader != null && rawBuffer == null)
            {
                rawBuffer = new com.aspose.imaging.internal.psd.PartialRawDataLoader(rect);
                rawBuffer.setHeader(layers[0]);
                rawBuffer.setLayers(layers[0].getChannels());
            }

            synchronized (image.getSyncRoot())
            {
                // The layer lock is taken inside the sync root, so code that takes both locks
                // should take them in this order.
                synchronized (image.layerLock)
                {
                    int skip = 0;
                    for (int i = 0; i < layers.length; ++i)
                    {
                        PsdImage layer = layers[i];

                        // Runs before the renderable check, so the processors follow every layer,
                        // hidden ones too.
                        updateProcessors(layer, rect);
                        // Reset per layer so that only a group handled in this pass advances i.
                        skip = 0;
                        if (!isRenderableLayer(layer))
                            continue;

                        // A layer with a mask whose vector path data changed has the mask pixels
                        // rebuilt at image size before drawing, and the path is marked refreshed
                        // so the rebuild happens once.
                        if (layer.getLayerMask() != null)
                        {
                            VectorPathResource paths = PsdLayerReader.findImageData(layer);

                            if (paths != null && paths.hasChanged())
                            {
                                PsdLayerReader.applyPixelData(layer.getLayerMask(), paths, image.getWidth(), image.getHeight());
                                paths.refreshData();
                            }
                        }

                        // A layer whose next layer is clipped to it is drawn as a group together
                        // with those clipped layers; skip reports how many followers the group
                        // took.
                        if (hasMarkedNextLayer(i))
                        {
                            // One-element array used as an out parameter for the skip count.
                            int[] tempArray = new int[] {skip};
                            processLayerGroup(i, pixelBuffer, tempArray);
                            skip = tempArray[0];
                        }
                        else
                        {
                            processLayer(i, pixelBuffer, rect, buffSize, buffRegionTopLeft);
                        }

                        // Jumps past the clipped layers already drawn inside the group. Example: a
                        // base at i = 2 with two clipped followers gets skip 2, the loop adds 1,
                        // and the next index checked is 5.
                        i += skip;
                    }

                    // Restores the caller's buffer; the composite stays in workBuffer.
                    System.arraycopy(backImage, 0, pixels, 0, pixels.length);
                }

                // ARGB mode: blendLoader wraps workBuffer and the caller's ARGB loader and is told
                // to save rect.
                if (blendLoader != null)
                {
                    blendLoader.saveRegion(rect);
                }
                else
                {
                    // Raw mode needs a renderer, the raw byte buffer and the raw loader; a missing
                    // one raises ArgumentNullException rather than emitting partial data.
                    if (regularProcessor == null)
                    {
                        throw new ArgumentNullException("The regular layer processor is null");
                    }

                    PartialRawDataLoader rawLayerLoader = rawBuffer;
                    if (rawLayerLoader == null)
                    {
                        throw new ArgumentNullException("The Rawlayerloader is null");
                    }
                    if (rawLoader == null)
                    {
                        throw new ArgumentNullException("The Rawloader is null");
                    }

                    byte[] alllayerData = rawLayerLoader.getBuffer();

                    if (rawSettings != null)
                    {
                        // Line size is channel count times rect width, e.g. 4 channels over a
                        // 100-pixel-wide rect give 400 bytes per line.
                        rawSettings.setLineSize(pixelDataFormat.getChannelsCount() * rect.getWidth());
                    }

                    byte[][] alllayerDataOld = new byte[][] {alllayerData};
                    // The raw buffer is always CMYKA here; the one-element array lets
                    // convertLayerData replace the byte array itself.
                    convertLayerData(rect, PixelDataFormat.getCmyka(), pixelDataFormat, alllayerDataOld);

                    alllayerData = alllayerDataOld[0];

                    rawLoader.process(rect, alllayerData, buffSize, buffRegionTopLeft);
                }
            }
        }

        /**
         * Counts the clipped layers following index, up to the first layer whose clipping byte is
         * 0. Example: index 2 with layers 3 and 4 clipped and layer 5 unclipped gives 5 - 2 - 1 =
         * 2; if no unclipped layer follows, every remaining layer is counted.
         */
        private int countSkippedLayers(int index)
        {
            int count = 0;
            final PsdImage[] allLayers = image.getAllLayers();
            for (int i = index + 1; i < allLayers.length; ++i)
            {
                if ((allLayers[i].getClipping() & 0xff) == 0)
                {
                    count = i - index - 1;
                    break;
                }
            }

            // A count of 0 means every later layer is included, i.e. length - index - 1.
            if (count == 0)
            {
                count = allLayers.length - index - 1;
            }

            return count;
        }

        /**
         * convert layer data
         */
        private void convertLayerData(Rectangle rect, PixelDataFormat format, PixelDataFormat psdformat, byte[][] alllayerData)
        {
            // True when the source is CMYKA, meaning each pixel is 5 bytes with alpha last; the
            // call in process always passes CMYKA.
            boolean alphaIncome = PixelDataFormat.op_Equality(format, PixelDataFormat.getCmyka());
            // Any target other than CMYK or CMYKA needs real conversion; a CMYK-family target only
            // has its ink bytes inverted in place.
            if (PixelDataFormat.op_Inequality(psdformat, PixelDataFormat.getCmyk()) && PixelDataFormat.op_Inequality(psdformat, PixelDataFormat.getCmyka()))
            {
                // With a palette, the CMYKA bytes are first turned into RGBA 32 bpp so the generic
                // converter below starts from RGBA.
                if (image.getPalette() != null)
                {
                    // Sized for the whole image at 4 bytes per pixel, matching the image-wide
                    // layout used by the raw buffer.
                    byte[] dest = new byte[4 * image.getWidth() * image.getHeight()];

                    CmykRgbConverter.convert(rect, alllayerData[0], dest, image.getPalette(),
                            image.getPaletteOffset(), PixelDataFormat.getCmyka(), PixelDataFormat.getRgba32Bpp(),
                            image.getBitDepth(), image.getHeader());
                    format = PixelDataFormat.getRgba32Bpp();

                    if (alphaIncome)
                    {
                        // Copies alpha from each 5-byte source pixel to each 4-byte destination
                        // pixel. Example: the third pixel reads source byte 14 and writes
                        // destination byte 11.
                        for (int destIndex = 3, srcIndex = 4; destIndex < dest.length; destIndex += 4, srcIndex += 5)
                        {
                            dest[destIndex] = alllayerData[0][srcIndex];
                        }
                    }
                    alllayerData[0] = dest;
                }

                // Converts from the current format (CMYKA, or RGBA after the palette step) to the
                // target format, using image-wide strides of channels times width on both sides.
                PixelRowConverter conv = ConverterRegistry.convert(image.getWidth(), image.getHeight(),
                        format.getChannelsCount() * image.getWidth(), null, format, rect, null,
                        psdformat, psdformat.getChannelsCount() * image.getWidth(),
                        0, null, null, 0, firstLayer.getContainer().getLicenseContext());

                // Output is sized for the whole image in the target format, then replaces the
                // caller's array through the out parameter.
                byte[] dest1 = new byte[psdformat.getChannelsCount() * image.getWidth() * image.getHeight()];
                conv.convert(rect, alllayerData[0], 0, dest1, 0);
                alllayerData[0] = dest1;
            }
            else
            {
                // Same-family target: the first four bytes of each 5-byte pixel are bitwise
                // inverted (0x00 becomes 0xFF) and the fifth, alpha, is left as is.
                for (int k = 0; k < alllayerData[0].length; k += 5)
                {
                    alllayerData[0][k] = (byte) (~(alllayerData[0][k]) & 0xff);
                    alllayerData[0][k + 1] = (byte) (~(alllayerData[0][k + 1]) & 0xff);
                    alllayerData[0][k + 2] = (byte) (~(alllayerData[0][k + 2]) & 0xff);
                    alllayerData[0][k + 3] = (byte) (~(alllayerData[0][k + 3]) & 0xff);
                }
            }
        }

        /**
         * Draws one layer at index i into target. Smart object layers go to specialProcessor and
         * other layers to regularProcessor, except adjustment layers that have a layer below them,
         * which are blended here.
         */
        private void processLayer(int i, ArgbRaster target, Rectangle rect, Point buffSize, Point buffRegionTopLeft)
        {

            final PsdImage[] allLayers = image.getAllLayers();
            final PsdImage layer = allLayers[i];

            final SmartObjectLayer smartObjectLayer = ValueConverter.tryCast(layer, SmartObjectLayer.class);

            if (smartObjectLayer == null)
            {
                // An adjustment layer works on what is already drawn, so it needs the layer below
                // it (i - 1) to define the area to adjust.
                if (ValueConverter.isInstance(layer, com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer.class))
                {
                    if (i >= 1)
                    {
                        PsdImage _backdrop = allLayers[i - 1];
                        // The adjustment's own mask is read over the bounds of the layer below it.
                        PartialArgb32Loader _mask = new PartialArgb32Loader(layer.getLayerMask(), _backdrop.getBounds());
                        // Order inside the composite: current target pixels as the backdrop, then
                        // the adjustment, then the mask.
                        CompositePixelLoader compositeLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {new BackdropLoader(target),
                                ((com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer) layer).getAdjustmentLoader(), _mask});
                        // The adjusted result is blended with the adjustment layer's blend key and
                        // effective opacity, then composited onto target through
                        // RasterLoaderAdapter.
                        CompositePixelLoader backdropLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {new BlendedLayerLoader(compositeLoader,
                                _backdrop.getPsdBounds(), layer.getBlendKey(), layer.getEffectiveOpacity(), new Point(),
                                false), new RasterLoaderAdapter(target)});

                        // Walks rect and writes the blended pixels back into target.
                        RectangleProcessor.process(rect, new ArgbLoaderAdapter(target, backdropLoader), image);
                    }
                    else
                    {
                        // An adjustment layer at index 0 has no layer below it and goes through
                        // the regular renderer.
                        regularProcessor.renderBlock(i, rect, target, buffSize, buffRegionTopLeft);
                    }
                }
                else
                {
                    regularProcessor.renderBlock(i, rect, target,buffSize, buffRegionTopLeft);
                }
            }
            else
            {
                // Smart object layers are drawn by the decoded-block renderer.
                specialProcessor.renderBlock(i, rect, target, buffSize, buffRegionTopLeft);
            }
        }

        /// Updates the processors.
        /// @param layer The layer.
        /// @param rect The rect.
        private void updateProcessors(PsdImage layer, Rectangle rect)
        {
            // A new regular renderer is built when none exists, or in raw mode when the layer has
            // changed; in ARGB mode the first renderer is kept for all layers.
            if (regularProcessor == null || (regularProcessor.getLayer() != layer && rawLoader != null))
            {
                if (rawLoader != null)
                {
                    // Reuses the current renderer's raw loader if one exists, so it must be a
                    // PartialRawDataLoader; it is then pointed at this layer's channels and
                    // header.
                    PartialRawDataLoader originRawLayerLoader =
                            regularProcessor != null ? (PartialRawDataLoader)regularProcessor.getLoader() : new PartialRawDataLoader(rect);
                    originRawLayerLoader.setLayers(layer.getChannels());
                    originRawLayerLoader.setHeader(layer);
                }

                regularProcessor = new RawDataBlockRenderer(image, rawSettings, rawBuffer, layer);
            }


            // The special renderer does not depend on the layer, so it is built once and kept.
            if (specialProcessor == null)
            {
                specialProcessor = new DecodedBlockRenderer(image, rawSettings, rawBuffer);
            }
        }

        /**
         * process layer groups
         */
        private void processLayerGroup(int i, ArgbRaster newBuffer, int[] skip)
        {

            // Blends a clipping group. The base layer at i and its clipped followers are drawn
            // into a buffer the size of the base, then that buffer is blended into newBuffer with
            // the base's blend key and opacity. skip[0] receives the number of followers for the
            // caller.
            final PsdImage[] allLayers = image.getAllLayers();
            // blend the whole group
            final PsdImage backdrop = allLayers[i];

            // Group buffer in base-layer coordinates, sized to the base layer rather than the
            // image.
            ArgbRaster layerBuffer = new ArgbRaster(backdrop.getWidth(), backdrop.getHeight());

            Rectangle groupBounds = backdrop.getPsdBounds();
            // Part of the target that the base layer covers, in image coordinates.
            Rectangle region = Rectangle.intersect(newBuffer.getBounds(), backdrop.getPsdBounds());
            // Since max(0, L) + min(0, L) equals L, this subtracts the group's left and top and
            // gives base-local coordinates. Example: base left 10 and region left 15 give 5; base
            // left -4 and region left 0 give 4.
            Rectangle relativeBounds = new Rectangle(region.getLeft() - MathUtils.maxOf(0, groupBounds.getLeft()) - MathUtils.minOf(0, groupBounds.getLeft()),
                    region.getTop() - MathUtils.maxOf(0, groupBounds.getTop()) - MathUtils.minOf(0, groupBounds.getTop()), region.getWidth(),
                    region.getHeight());
            // Base pixels are combined with the base layer's mask before the clipped layers are
            // added.
            PartialArgb32Loader backdropLoader = new PartialArgb32Loader(backdrop.getLayerMask(), backdrop.getPsdBounds());
            CompositePixelLoader backdropComposite = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {backdropLoader, new RasterLoaderAdapter(layerBuffer)});
            ArgbLoaderAdapter backdropTempLoader = new ArgbLoaderAdapter(backdrop, backdropComposite);

            // Set before the validity check, so the caller still skips the clipped layers when the
            // group lies outside the target.
            skip[0] = countSkippedLayers(i);

            // An invalid rectangle means the base does not overlap the target, so nothing is drawn
            // for the group.
            if (!relativeBounds.isValid())
            {
                return;
            }
            RectangleProcessor.process(relativeBounds.Clone(), backdropTempLoader, image);
            skip[0] = countSkippedLayers(i);

            if (!relativeBounds.isValid())
            {
                return;
            }
            RectangleProcessor.process(relativeBounds.Clone(), backdropTempLoader, image);


            region.setWidth(backdrop.getWidth());
            region.setHeight(backdrop.getHeight());
            relativeBounds.setWidth(backdrop.getWidth());
            relativeBounds.setHeight(backdrop.getHeight());

            // blend all layers above
            PartialArgb32Loader bufferLoader = new PartialArgb32Loader(layerBuffer, layerBuffer.getBounds());
            // Visits layers i + 1 through i + skip[0], i.e. exactly the clipped followers; hidden
            // ones are skipped.
            for (int k = i; k < i + skip[0]; ++k)
            {
                final PsdImage layer = allLayers[k + 1];

                if (layer.isVisible())
                {
                    groupBounds = layer.getPsdBounds();

                    // An adjustment layer inside a group works on the group buffer directly,
                    // limited by the base layer's mask.
                    if (ValueConverter.isInstance(layer, com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer.class))
                    {

                        final PartialArgb32Loader groupMask = new PartialArgb32Loader(backdrop.getLayerMask(), backdrop.getBounds(), true);
                        CompositePixelLoader groupBlended = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {new com.aspose.imaging.internal.adjustment.PartialPixelLoader((com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer) layer), groupMask, new RasterLoaderAdapter(layerBuffer)});
                        ArgbLoaderAdapter loader = new ArgbLoaderAdapter(layerBuffer, groupBlended);
                        RectangleProcessor.process(layerBuffer.getBounds(), loader, image);
                    }
                    else
                    {

                        // Each clipped layer is limited by its own mask over its own bounds.
                        PartialArgb32Loader layerMaskk = new PartialArgb32Loader(layer.getLayerMask(), layer.getPsdBounds());

                        region = Rectangle.intersect(layer.getPsdBounds(), backdrop.getPsdBounds());

                        // Offset of the base relative to this layer, by the same max/min identity.
                        // Example: base left 10 and clipped layer left 4 give an offset of 6.
                        relativeBounds = new Rectangle(backdrop.getPsdBounds().getLeft() - MathUtils.maxOf(0, groupBounds.getLeft()) - MathUtils.minOf(0, groupBounds.getLeft()),
                                backdrop.getPsdBounds().getTop() - MathUtils.maxOf(0, groupBounds.getTop()) - MathUtils.minOf(0, groupBounds.getTop()),
                                region.getWidth(), region.getHeight());

                        // The clipped layer is blended with its blend key and effective opacity
                        // over the current group buffer, then masked and written back into
                        // layerBuffer.
                        CompositePixelLoader compositeLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {
                                new BlendedLayerLoader(new LayerRasterLoader(layer), layer.getBounds().Clone(), layer.getBlendKey(),
                                        layer.getEffectiveOpacity(), new Point(relativeBounds.getLeft(), relativeBounds.getTop())),
                                bufferLoader,
                                layerMaskk,
                                new RasterLoaderAdapter(layerBuffer)});
                        ArgbLoaderAdapter loader = new ArgbLoaderAdapter(layerBuffer, compositeLoader);
                        RectangleProcessor.process(layerBuffer.getBounds(), loader, image);
                    }
                }
            }

            // blend result group to normal
            RasterLoaderAdapter baseLoader = new RasterLoaderAdapter(newBuffer);
            // The base's plain opacity is used here, while the clipped layers above use effective
            // opacity.
            BlendedLayerLoader layerLoader = new BlendedLayerLoader((IRasterImageArgb32PixelLoader) layerBuffer, backdrop.getPsdBounds(), backdrop.getBlendKey(), backdrop.getOpacity());
            CompositePixelLoader processLoader = new CompositePixelLoader(new IPartialArgb32PixelLoader[] {layerLoader, baseLoader});
            ArgbLoaderAdapter loader2 = new ArgbLoaderAdapter(newBuffer, processLoader);
            // Applies over the full target bounds, so the group result lands in newBuffer at the
            // base layer's position.
            RectangleProcessor.process(newBuffer.getBounds(), loader2);
        }

        /**
         * True when the layer after index has clipping byte 1, i.e. is clipped to it; the last
         * layer always gives false.
         */
        private boolean hasMarkedNextLayer(int index)
        {
            final PsdImage[] allLayers = image.getAllLayers();
            if (index + 1 < allLayers.length)
            {
                return (allLayers[index + 1].getClipping() & 0xff) == 1;
            }

            return false;
        }

        /**
         * Draws only visible, dirty layers that have a positive size; adjustment layers may have
         * zero size and are still drawn.
         */
        private static boolean isRenderableLayer(PsdImage layer)
        {
            return layer.isVisible() && layer.isDirty() && ((layer.getWidth() > 0 && layer.getHeight() > 0) || ValueConverter.isInstance(layer, com.aspose.imaging.internal.adjustment.PixelAdjustmentLayer.class));
        }
    }

    /**
     * Region callback used by RectangleProcessor; each region is clipped to the requested bounds
     * and composited by a new LayerPixelLoader.
     */
    public static class RegionProcessor implements RegionSaver
    {
        /**
         * Copy of the requested bounds, so later changes to the caller's rectangle do not affect
         * clipping.
         */
        private final Rectangle bounds = new Rectangle();
        private final ImageContainer image;
        private IPartialRawDataLoader rawLoader;
        private IPartialArgb32PixelLoader argbLoader;
        private RawDataSettings rawSettings;

        RegionProcessor(ImageContainer img, Rectangle rect, IPartialArgb32PixelLoader loader)
        {
            rect.CloneTo(bounds);
            argbLoader = loader;
            image = img;
        }

        RegionProcessor(ImageContainer img, Rectangle rectangle, IPartialRawDataLoader rawdataloader, RawDataSettings rawdatasettings)
        {
            rectangle.CloneTo(bounds);
            rawLoader = rawdataloader;
            image = img;
            rawSettings = rawdatasettings;
        }

        /**
         * Skips regions that do not overlap the bounds and images without layers.
         */
        @Override
        public final void saveRegion(Rectangle rect)
        {
            final Rectangle b = Rectangle.intersect(bounds, rect);
            if (!b.isEmpty())
            {
                if (image.getLayers() != null)
                {
                    if (image.getLayers().length > 0)
                    {
                        LayerPixelLoader processor;

                        // The ARGB loader takes priority; otherwise the raw constructor is used
                        // with the loader and settings given at construction.
                        if (argbLoader != null)
                        {
                            processor = new LayerPixelLoader(image, argbLoader);
                        }
                        else
                        {
                            processor = new LayerPixelLoader(image, rawLoader, rawSettings);
                        }

                        // The buffer length is computed in long, so width times height cannot
                        // overflow int first (for example 50000 by 50000). The last two arguments
                        // are the region's top-left and bottom-right corners, which
                        // LayerRasterLoader reads as start and end points.
                        processor.process(b, (int[]) AllocatorFactory.getSharedAllocator(2).allocate(int.class, (long) rect.getWidth() * rect.getHeight()), b.getLocation(), new Point(b.getRight(), b.getBottom()));
                    }
                }
            }
        }
    }

    /**
     * Pixel source for one layer: it reads the layer (or a given raster), applies the layer's
     * effects and blends them in, or writes supplied pixels back into the layer's channels when
     * channel buffers are set.
     */
    public static class LayerRasterLoader implements IPartialArgb32PixelLoader
    {
        private final PsdImage layer;
        /**
         * Clip rectangle for the raster path; empty unless a constructor supplies one.
         */
        private final Rectangle clipBounds = new Rectangle();
        /**
         * Stored from the delta argument; the methods shown do not read it.
         */
        private final Point offset = new Point();
        /**
         * Layer position used to move region coordinates into image coordinates in
         * blendLayerPixels.
         */
        private final Rectangle layerBounds = new Rectangle();
        /**
         * When set, process takes the raster path instead of reading the layer itself.
         */
        private RasterImage sourceImage;
        /**
         * Per-channel byte arrays in alpha, red, green, blue order; when set, the raster path
         * writes pixels into the layer instead of blending.
         */
        private Vector2[] channelBuffers;

        /**
         * Initializes a new instance of the {@link LayerRasterLoader} class.
         *
         * @param layer The layer.
         */
        public LayerRasterLoader(PsdImage layer)
        {
            // Layer-only form: the clip stays empty, so process reads pixels from the layer
            // through processPixels.
            this.layer = layer;
            layer.getPsdBounds().CloneTo(layerBounds);
        }

        /**
         * Initializes a new instance of the LayerRasterLoader.
         *
         * @param
         * raster  The raster.
         * @param layer The layer.
         */
        public LayerRasterLoader(RasterImage raster, PsdImage layer, Rectangle clip)
        {
            // Raster form with a clip; the clip limits where pixels are copied.
            sourceImage = raster;
            this.layer = layer;
            clip.CloneTo(clipBounds);
            layer.getPsdBounds().CloneTo(layerBounds);
        }

        /**
         * Initializes a new instance of the {@link LayerRasterLoader} class.
         *
         * @param layer The layer.
         * @param clip  The clip.
         * @param delta The delta.
         */
        public LayerRasterLoader(PsdImage layer, Rectangle clip, Point delta, Rectangle bounds)
        {
            // All rectangles and points are copied, so the caller's objects can be changed
            // afterwards.
            this.layer = layer;
            clip.CloneTo(clipBounds);
            delta.CloneTo(offset);
            bounds.CloneTo(layerBounds);
        }

        /**
         * Initializes a new instance of the LayerRasterLoader.
         *
         * @param
         * raster  The raster.
         * @param layer The layer.
         */
        public LayerRasterLoader(RasterImage raster, PsdImage layer)
        {
            sourceImage = raster;
            this.layer = layer;
            // Raster form that prepares channel buffers, turning process into a write-back into
            // the layer.
            Vector2[] buffer = new Vector2[] {
                    new Vector2(), new Vector2(),
                    new Vector2(), new Vector2()
            };

            // Each channel array holds one byte per layer pixel, i.e. width times height.
            int area = layer.getWidth() * layer.getHeight();
            byte[] alpha = new byte[area];
            byte[] r = new byte[area];
            byte[] g = new byte[area];
            byte[] b = new byte[area];

            buffer[0].setData(alpha);
            buffer[1].setData(r);
            buffer[2].setData(g);
            buffer[3].setData(b);

            // Channel ids come from the array order: -1 for alpha, then 0, 1 and 2 for red, green
            // and blue.
            for (int i = 0; i < buffer.length; ++i)
            {
                buffer[i].setChannelId((short) (i - 1));
            }

            channelBuffers = buffer;
        }

        /**
         * Channel arrays filled by the write-back path; null unless set by the four-channel
         * constructor or the setter.
         */
        public final com.aspose.imaging.internal.psd.Vector2[] getChannelBuffers()
        {
            return channelBuffers;
        }

        public final void setChannelBuffers(com.aspose.imaging.internal.psd.Vector2[] value)
        {
            channelBuffers = value;
        }

        /**
         * Processes the pixels of an image.
         *
         * @param rect      Coordinates of the region to load pixels from.
         * @param newBuffer The buffer to process.
         * @param b          Size of the buffer's region passed to the delegate.
         * @param c           Delta of the buffer's region inside the rectangle to load pixels from.
         */
        @Override
        public final void process(Rectangle rect, int[] newBuffer, Point b, Point c)
        {
            // A source raster selects the raster path; otherwise the layer's own pixels are read
            // and blended.
            if (sourceImage != null)
            {
                processRasterPixels(rect, newBuffer, b, c);
            }
            else
            {
                processPixels(newBuffer, b, c);
            }
        }

        /**
         * Processes the pixels.
         *
         * @param newBuffer The new buffer.
         * @param b        Size of the b.
         * @param c         The c.
         */
        private void processPixels(int[] newBuffer, Point b, Point c)
        {
            // Nothing is drawn when either opacity byte is 0.
            if ((layer.getEffectiveOpacity() & 0xff) > 0 && (layer.getOpacity() & 0xff) > 0)
            {
                // Builds the region from the two corners. Example: b = (10, 20) and c = (60, 45)
                // give a 50 by 25 rectangle at (10, 20).
                blendLayerPixels(newBuffer, new Rectangle(b.getX(), b.getY(), c.getX() - b.getX(), c.getY() - b.getY()), b, c, layer);
            }
        }

        /**
         * Processes the raster pixels.
         *
         * @param rect      The rect.
         * @param newBuffer The pixels buffer.
         * @param b        Size of the b.
         * @param c         The c.
         */
        private void processRasterPixels(Rectangle rect, int[] newBuffer, Point b, Point c)
        {
            // Region spanned by the corners b and c, clipped to rect.
            Rectangle bR = Rectangle.intersect(new Rectangle(b, new Size(c.getX() - b.getX(), c.getY() - b.getY())), rect);

            // Copy-and-blend branch: used only without channel buffers and with non-zero effective
            // opacity; with opacity 0 and no buffers, nothing happens.
            if (getChannelBuffers() == null && (layer.getEffectiveOpacity() & 0xff) > 0)
            {
                // Shifts the region into image coordinates and limits it to the layer and the
                // clip.
                bR.setX(bR.getX() + layer.getLeft());
                bR.setY(bR.getY() + layer.getTop());
                bR.intersect(new Rectangle(layer.getLeft(), layer.getTop(), layer.getWidth(), layer.getHeight()));
                bR.intersect(clipBounds);

                // A negative layer offset also moves the start corner b; this changes the caller's
                // Point object.
                if (layer.getLeft() < 0)
                {
                    b.setX(b.getX() + layer.getLeft());
                }

                if (layer.getTop() < 0)
                {
                    b.setY(b.getY() + layer.getTop());
                }

                // Loads the whole source raster, not just the region.
                int[] backbuffer = sourceImage.loadArgb32Pixels(sourceImage.getBounds());
                if (layer.getLayerMask() != null)
                {
                    //Apply layer mask
                    PixelOperations.renderInto(layer.getPsdBounds(), layer.getLayerMask(), backbuffer);
                }

                // The source is copied into the clip area of newBuffer, laid out by the layer's
                // bounds.
                PixelOperations.copyRegion(newBuffer, clipBounds, backbuffer, layer.getPsdBounds());

                // Effect output, if any, is blended over rect with the layer's blend key and plain
                // opacity.
                Pair2<int[], Rectangle> forEffects = applyEffects(newBuffer, clipBounds, b, c, layer);
                if (forEffects != null)
                {
                    PixelOperations.blend(newBuffer, rect, forEffects.getFirst(), forEffects.getSecond(), layer.getBlendKey(), layer.getOpacity());
                }
            }
            else if (getChannelBuffers() != null)
            {
                // Write-back branch: the packed ARGB pixels are split into the four channel arrays
                // at layer-local positions.
                Vector2[] buffers = getChannelBuffers();
                byte[] alpha = buffers[0].getData();
                byte[] red = buffers[1].getData();
                byte[] green = buffers[2].getData();
                byte[] blue = buffers[3].getData();

                // Start index is the region's top-left in the layer's row-major layout.
                int n1 = bR.getLeft() + (bR.getTop() * layer.getWidth());
                // End index is the start of the region's bottom row. Example: layer width 100 and
                // a region at (5, 2) with bottom 4 give n1 = 205 and n2 = 405.
                int n2 = bR.getLeft() + (bR.getBottom() * layer.getWidth());

                // The end is capped at the layer area, so a region below the layer cannot write
                // past the arrays.
                if (n2 > (layer.getWidth() * layer.getHeight()))
                {
                    n2 = layer.getWidth() * layer.getHeight();
                }

                // Source index into newBuffer, read as packed rows of the region's width. In the
                // example, pixels 205 to 207 and 305 to 307 take source entries 0 to 5 for a
                // region 3 wide.
                int nLineIndex = 0;

                // Pixels are written row by row, so only the region's width is written on each
                // row of the layer.
                for (int nRow = n1; nRow < n2; nRow += layer.getWidth())
                {
                    for (int nPixel = nRow; nPixel < nRow + bR.getWidth() && nPixel < n2; ++nPixel)
                    {
                        red[nPixel] = (byte) ((newBuffer[nLineIndex] >> 16) & 0xff);
                        green[nPixel] = (byte) ((newBuffer[nLineIndex] >> 8) & 0xff);
                        blue[nPixel] = (byte) (newBuffer[nLineIndex] & 0xff);
                        alpha[nPixel] = (byte) ((newBuffer[nLineIndex++] >> 24) & 0xff);
                    }
                }

                // The channels are stored back on the layer and refreshed, then the same pixels
                // are also saved as ARGB over the region.
                layer.setChannels(buffers);
                layer.refreshChannelData();

                layer.saveArgb32Pixels(bR, newBuffer);
            }
        }

        /**
         * Reads the layer's pixels for rect moved by layerBounds, then either copies them into
         * newBuffer or blends the effect output over them.
         */
        private void blendLayerPixels(int[] newBuffer, Rectangle rect, Point point1, Point point2, PsdImage readLayer)
        {
            // Region coordinates are relative to the layer, so layerBounds' top-left is added to
            // reach the layer's position.
            Rectangle correctRect = new Rectangle(rect.getLeft() + layerBounds.getLeft(), rect.getTop() + layerBounds.getTop(),
                    rect.getWidth(), rect.getHeight());
            int[] backbuffer = PixelOperations.loadArgb32Region(correctRect, readLayer);

            // A null result means effects are off and the plain layer pixels are copied.
            Pair2<int[], Rectangle> forEffects = applyEffects(backbuffer, correctRect, point1, point2, readLayer);
            if (forEffects == null)
            {
                PixelOperations.copyRegion(newBuffer, correctRect, backbuffer, correctRect);
            }
            else
            {
                // Effects may grow the area, so their output is cut to the part that overlaps the
                // current region before blending.
                Rectangle newRect = Rectangle.intersect((Rectangle) forEffects.getSecond(), correctRect);
                PixelOperations.blend(newBuffer, correctRect,
                        PixelOperations.cutPixels((int[]) forEffects.getFirst(), (Rectangle) forEffects.getSecond(), newRect),
                        newRect, readLayer.getBlendKey(), readLayer.getOpacity());
            }
        }

        /**
         * Applies the effects.
         *
         * @param newBuffer   The buffer.
         * @param rect        The current rect.
         * @param point1      Size of the b.
         * @param point2       The c.
         * @param currentLayer The current layer.
         */
        private Pair2<int[], Rectangle> applyEffects(int[] newBuffer, Rectangle rect, Point point1, Point point2, PsdImage currentLayer)
        {
            // Effects come from this loader's layer resources, even when currentLayer is a
            // different layer.
            ResourceBlock[] res = layer.getResources();

            boolean hasEffects = false;
            EffectsResource effectsResource = null;
            boolean state = false;
            // When several effect resources exist, the last one found decides.
            if (res != null)
            {
                for (ResourceBlock block : res)
                {
                    final EffectsResource r = ValueConverter.tryCast(block, EffectsResource.class);
                    if (r != null)
                    {
                        hasEffects = r.isEnabled();
                        effectsResource = r;

                        // The master switch must be present and true; if the descriptor is
                        // missing, state stays false and no effects are applied.
                        DescriptorValue descriptor = r.findDescriptor("masterFXSwitch");
                        if (descriptor != null)
                        {
                            state = ((BooleanValue) descriptor).getValue();
                        }
                    }
                }
            }

            //take into account layer master switch
            if (!hasEffects || !state)
            {
                return null;
            }

            // The resource is bound to the layer being drawn before the effects are rendered.
            effectsResource.setLayer(currentLayer);
            // The rectangle and points are cloned, so the effects cannot change the caller's
            // objects.
            return applyEffectChain(newBuffer, effectsResource, rect.Clone(), point1.Clone(), point2.Clone(), currentLayer);
        }

        /**
         * Applies the effect chain.
         *
         * @param newBuffer           The buffer.
         * @param effectsResource    The resource.
         * @param rect                The rect.
         * @param point1              Size of the b.
         * @param point2               The c.
         * @param currentLayer         The current layer.
         */
        private static Pair2<int[], Rectangle> applyEffectChain(int[] newBuffer, EffectsResource effectsResource,
                                                        Rectangle rect, Point point1,
                                                        Point point2, PsdImage currentLayer)
        {
            // Chains the effects so each one's output pixels and rectangle become the next one's
            // input.
            List effects = effectsResource.getEffects();
            int count = effects.size();

            // Starts from the unmodified buffer; with an empty list this pair is returned
            // unchanged.
            Pair2<int[], Rectangle> currentBuffer = new Pair2<int[], Rectangle>(newBuffer, rect);

            // Effects run from the last in the list to the first.
            for (int i = count - 1; i >= 0; --i)
            {
                LayerEffect le = (LayerEffect) effects.get_Item(i);
                currentBuffer = le.render((int[]) currentBuffer.getFirst(), effectsResource, (Rectangle) currentBuffer.getSecond(), point1, point2, currentLayer);
            }

            // Pixels and rectangle of the last effect rendered, i.e. the list's first entry.
            return currentBuffer;
        }
    }
}
