/*
 * Writes the layer and mask section of a PSD or PSB file. write converts each non-empty layer's
 * ARGB pixels into per-channel byte buffers through the nested ChannelPixelLoader, and the size
 * helpers compute the section and layer-info lengths. It then emits the lengths, layer count,
 * layer records, channel data, padding, mask info and resource blocks, in that order. An instance
 * holds the layer list, resource blocks, mask info and flags that write reads. setLayers
 * recomputes each layer's dirty flag from its blend-mode resource, and setResources raises
 * resourcesChanged. The size helpers and write must agree byte for byte, so the 4-byte padding
 * rules appear in both.
 */
package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.fileformats.psd.ColorModes;
import com.aspose.imaging.fileformats.psd.CompressionMethod;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.compression.RleCompressor;
import com.aspose.imaging.internal.buffers.RleBuffers;
import com.aspose.imaging.internal.psd.ImageInfoRecord;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdlayers.Vector2;
import com.aspose.imaging.internal.psdresources.BlendModeResource;
import com.aspose.imaging.internal.psdresources.TextEngineDataBlock;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Class to handle layer and mask data.
 */
public class LayerAndMaskWriter {
    /**
     * Reads the layer and mask data from the stream.
     *
     * @param stream <see cref="StreamContainer"/> to read.
     * @return <see cref="LayerAndMaskWriter"/> instance.
     */
    @Deprecated
    public static LayerAndMaskWriter readLayers(StreamContainer stream, PsdHeader header, IColorPalette palette) {
        // Reading is handed entirely to PsdLayerReader; no state of this class takes part.
        return PsdLayerReader.readLayers(stream, header, palette);
    }

    /**
     * Sets the dirty flag of the layers from their visibility and the clipping state
     * of the layers they are clipped to.
     *
     * @param layers The layers.
     */
    private static void applyClippingFlags(PsdImage[] layers) {
        // This gets tricky: If we find a non-clipping layer, any clipping layers
        // following ARE NOT DIRTY in reference to the base layer.
        List<Boolean> dirtyStack = new List<Boolean>();
        // The bottom entry true is the baseline: a layer that pushes nothing before any push has
        // happened takes this value and is marked dirty.
        dirtyStack.addItem(true);

        // To top to be able to inherit the bottom's dirty state.
        for (int i = layers.length - 1; i >= 0; i--) {
            PsdImage layer = layers[i];
            // A null result leaves the stack untouched, and the layer simply takes the current
            // top.
            ResourceBlock[] rb = layer.swapResolutions();
            if (rb != null) {
                for (ResourceBlock res : rb) {
                    if (ValueConverter.isInstance2(res, BlendModeResource.class)) {
                        BlendModeResource bmr = (BlendModeResource)res;
                        if (bmr.getBlendValue() == 3) {
                            // Blend value 3 removes the most recent entry, ending the state pushed
                            // by a layer processed earlier.
                            dirtyStack.removeAt((dirtyStack.size() - 1));
                        }

                        if ((bmr.getBlendValue() == 1) || (bmr.getBlendValue() == 2)) {
                            // The pushed state is the layer's visibility ANDed with every entry on
                            // the stack, so one false entry below makes every later push false.
                            boolean dirty = layer.isVisible();
                            for (int s = 0; s < dirtyStack.size(); s++) {
                                dirty &= dirtyStack.get_Item(s);
                            }

                            dirtyStack.addItem(dirty);
                        }

                        // Only the first BlendModeResource of a layer is considered; later ones
                        // are ignored.
                        break;
                    }
                }
            }

            // Each layer takes the top of the stack after its own push or pop. Example with layers
            // [A, B]: B (value 1, visible) pushes true and is dirty; A (value 3) pops back to the
            // initial true and is dirty too. Had B been hidden, B would get false and A still
            // true.
            layer.setDirty(dirtyStack.get_Item(dirtyStack.size() - 1));
        }
    }

    /**
     * Layers in the order they are written; setLayers replaces the whole list.
     */
    private final List<PsdImage> layers = new List<PsdImage>();
    /**
     * Invoker of the resourcesChanged event, kept so setResources can raise it.
     */
    private final EventHandler<ResourceArray> changeHandler;
    private ImageInfoRecord layerMaskInfo;
    /**
     * Resource blocks written after the layer info; when null they add nothing to the size or the
     * output.
     */
    private ResourceBlock[] resources;
    /**
     * Read by write only to negate the count, e.g. three layers are written as -3.
     */
    private boolean firstAlphaTransparent; // written as a negative layer count
    /**
     * When true, write skips layer conversion, the layer-info length, count, records, channel data
     * and mask info, and emits only the section length and resource blocks.
     */
    private boolean skipLayerInfo = false;
    /**
     * Only stored and returned here; write does not read it.
     */
    private LoadOptions loadOptions = null;
    public final Event<EventHandler<ResourceArray>> resourcesChanged;

    /**
     * The same event object is exposed for subscribing and kept as an invoker for raising, so
     * listeners added to resourcesChanged are called by setResources.
     */
    public LayerAndMaskWriter() {
        com.aspose.imaging.internal.events.InvokableEvent<EventHandler<ResourceArray>> upd = new com.aspose.imaging.internal.events.InvokableEvent<EventHandler<ResourceArray>>();
        this.resourcesChanged = upd;
        this.changeHandler = upd.getInvoker();
    }

    /**
     * The List of <see cref="PsdImage"/> layers in the LayerAndMaskWriter.
     *
     * @return The layers.
     */
    public PsdImage[] getLayers() {
        // Returns an array built from the list on each call.
        return this.layers.toArray(new PsdImage[0]);
    }

    /**
     * Clears first, so null leaves an empty list and recomputes no flags.
     */
    public void setLayers(PsdImage[] value) {
        this.layers.clear();
        if (value != null) {
            this.layers.addRange(ArrayFactory.<PsdImage>wrap(value));
            // Every non-null assignment rewrites the dirty flag of each passed layer.
            applyClippingFlags(this.layers.toArray(new PsdImage[0]));
        }
    }

    /**
     * The List of all Resources in the LayerAndMaskWriter.
     *
     * @return The resources.
     */
    public ResourceBlock[] getResources() {
        return this.resources;
    }

    public void setResources(ResourceBlock[] value) {
        this.resources = value;
        // Listeners receive a ResourceArray wrapping the new value as given, null included.
        if (this.changeHandler != null) {
            this.changeHandler.invoke(this, new ResourceArray(value));
        }
    }

    /**
     * Layer mask info.
     *
     * @return The layer mask info.
     */
    public ImageInfoRecord getLayerMaskInfo() {
        return this.layerMaskInfo;
    }

    final void setLayerMaskInfo(ImageInfoRecord value) {
        this.layerMaskInfo = value;
    }

    public boolean isFirstAlphaTransparent() {
        return this.firstAlphaTransparent;
    }

    public void setFirstAlphaTransparent(boolean value) {
        this.firstAlphaTransparent = value;
    }

    public boolean isSkipLayerInfo() {
        return this.skipLayerInfo;
    }

    void setSkipLayerInfo(boolean value) {
        this.skipLayerInfo = value;
    }

    public LoadOptions getLoadOptions() {
        return this.loadOptions;
    }

    public void setLoadOptions(LoadOptions value) {
        this.loadOptions = value;
    }

    /**
     * Returns the first TextEngineDataBlock among the resources, or null when resources is null or
     * holds none.
     */
    public final TextEngineDataBlock getAlphaResource() {
        if (this.resources == null) {
            return null;
        }

        TextEngineDataBlock result = null;
        for (ResourceBlock resource : this.resources) {
            if (ValueConverter.isInstance2(resource, TextEngineDataBlock.class)) {
                result = (TextEngineDataBlock)resource;
                break;
            }
        }

        return result;
    }

    /**
     * Combines the layer-info length with mask info and resource sizes. Example: layersLength 104,
     * mask record 20, resources 36 give 104 + 20 + 36 + 8 = 168. With no layer data and
     * skipLayerInfo false the result is 0, which makes write emit only a zero length.
     */
    private long computeSectionLength(PsdImage[] layers, long layersLength, int psdVersion) {
        long size = layersLength;
        if (size > 0) {
            if (this.layerMaskInfo != null) {
                size += this.layerMaskInfo.getRecordSize();
            }

            size += this.computeResourcesSize(psdVersion);
            if (size > 0) {
                // The extra 8 bytes are added only in the branch where layer data exists.
                size += 8;
            }
        } else if (this.skipLayerInfo) {
            // With layer info skipped, only resources count, plus 4 bytes when there are any; no
            // resources give 0.
            size += this.computeResourcesSize(psdVersion);
            if (size > 0) {
                size += 4; // 4 byte padding.
            }
        }

        return size;
    }

    /**
     * Pads the layer records plus the 2-byte count to a multiple of 4. Example: records totalling
     * 101 bytes give 103, so 1 zero byte is returned; no layers give an empty array.
     */
    public static byte[] createPadding(PsdImage[] layers) {
        int totalLength = 0;
        for (PsdImage layer : layers) {
            totalLength += layer.getTotalSize();
        }

        if (totalLength > 0) {
            totalLength += 2;
        }

        int padding = 0;
        if (totalLength % 4 != 0) {
            padding = 4 - (totalLength % 4);
        }

        return new byte[padding];
    }

    /**
     * Must match createPadding: records plus 2 for the count, rounded up to 4, e.g. 101 becomes
     * 104. When layer info is skipped the layers are not touched and the result is 0.
     */
    private long computeLayersSize(PsdImage[] layers) {
        int size = 0;
        if (!this.skipLayerInfo) {
            for (PsdImage layer : layers) {
                size += layer.getTotalSize();
            }

            if (size > 0) {
                size += 2;
            }
        }

        // Rounding 0 leaves 0, so an empty or skipped layer list still yields 0.
        if (size % 4 != 0) {
            size += 4 - (size % 4);
        }

        return size;
    }

    /**
     * The stream must be non-null; depth and compressionMethod go to each ChannelPixelLoader,
     * where compressionMethod -1 keeps each channel's own compression.
     */
    public final void write(StreamContainer stream, int version, int depth, IColorPalette palette, PsdHeader header, int compressionMethod) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // When layer info is skipped this array keeps only nulls; computeLayersSize does not read
        // it in that case.
        PsdImage[] processedLayers = new PsdImage[this.layers.size()];

        if (!this.skipLayerInfo) {
            // Convert layers
            for (int i = 0; i < this.layers.size(); i++) {
                PsdImage layer = this.layers.get_Item(i);
                // A layer with zero width and height is written as is, keeping its existing
                // channels.
                if ((layer.getWidth() == 0) && (layer.getHeight() == 0)) {
                    processedLayers[i] = layer;
                    continue;
                }

                // The loader reads the original layer's pixels and channel layout; its rebuilt
                // channels go onto this copy, not onto the layer.
                PsdImage img = layer.copyPixelsToCache();
                img.setHeader(header);
                img.setPalette(palette);
                ChannelPixelLoader loader = new ChannelPixelLoader(layer, depth, palette, header, compressionMethod);
                // The full layer rectangle is requested, so pixel index i matches byte index i in
                // each channel buffer.
                layer.loadPartialArgb32Pixels(new Rectangle(0, 0, layer.getWidth(), layer.getHeight()), loader);
                // If the layer had no channels the loader built none, and the copy gets null,
                // which the channel-writing loop below skips.
                img.setChannels(loader.getChannels());

                processedLayers[i] = img;
            }
        }

        long layersLength = this.computeLayersSize(processedLayers);
        long sectionLength = this.computeSectionLength(processedLayers, layersLength, header.getVersion());
        // In version 2 the inner layer-info length is written with 8 bytes instead of 4, hence the
        // extra 4 when layers exist.
        if (header.getVersion() == 2) {
            // Psb section length is long.
            if (processedLayers.length > 0) {
                sectionLength += 4;
            }
        }

        // Applies only to 16-bit data with color mode 3 and at least one layer.
        if ((depth == 16) && (header.getColorMode() == 3)) {
            // Skip 'Version' isn't counted.
            if (processedLayers.length > 0) {
                sectionLength += 4;
            }
        }

        // Written first; when it is 0 nothing else of the section follows.
        writeLength(stream, sectionLength, header.getVersion());
        if (sectionLength > 0) {
            if (!this.skipLayerInfo) {
                writeLength(stream, layersLength, header.getVersion());

                // The count is narrowed to a short before it is written.
                short layerCount = (short)processedLayers.length;
                if (this.isFirstAlphaTransparent()) {
                    layerCount *= -1;
                }

                stream.write(BigEndianReader.shortToBytes(layerCount));
                // All layer records come first, then all channel data in the same layer order, so
                // the data follows the records that describe it.
                for (PsdImage curLayer : processedLayers) {
                    curLayer.writeTo(stream, header.getVersion(), depth);
                }

                for (PsdImage curLayer : processedLayers) {
                    Vector2[] channels = curLayer.getChannels();
                    if (channels != null) {
                        for (Vector2 c : channels) {
                            c.writeTo(stream);
                        }
                    }
                }

                // Zero bytes that bring records plus count to the 4-byte boundary already counted
                // by computeLayersSize.
                stream.write(LayerAndMaskWriter.createPadding(processedLayers));

                if (this.layerMaskInfo != null) {
                    this.layerMaskInfo.writeTo(stream);
                } else {
                    // Without mask info a 4-byte zero block is written.
                    stream.write(new byte[4]);
                }
            }

            if (this.getResources() != null) {
                // At depth 16 eight zero bytes precede the resource blocks.
                if (depth == 16) {
                    // Global Layer Mask Info
                    stream.write(BigEndianReader.intToBytes(0));

                    // Empty Here 8bim
                    stream.write(BigEndianReader.intToBytes(0));
                }

                for (ResourceBlock resource : this.getResources()) {
                    // Each block is given the stream and the header version, then padded by its
                    // own length: length 10 gets 2 zero bytes, matching computeResourcesSize.
                    resource.read(stream, header.getVersion());

                    int padding = resource.getLength() % 4;
                    if (padding != 0) {
                        stream.write(new byte[4 - padding]);
                    }
                }
            }
        }
    }

    /**
     * Version 1 writes 4 bytes (the long is narrowed to int), version 2 writes 8 bytes; any other
     * version raises PsdImageException.
     */
    private static void writeLength(StreamContainer stream, long length, int psdVersion) {
        // Psd version is underlying internal variable type...
        switch (psdVersion) {
            case 1:
                // int
                stream.write(BigEndianReader.intToBytes((int)length));
                break;
            case 2:
                // long
                stream.write(BigEndianReader.longToBytes(length));
                break;
            default:
                throw new PsdImageException("Unsupported PSDHeader version");
        }
    }

    /**
     * Sums each block's length, its version-dependent header size and padding to 4. Example:
     * length 10 and header 12 add 10 + 12 + 2 = 24. Null resources give 0.
     */
    private int computeResourcesSize(int psdVersion) {
        int size = 0;
        if (this.getResources() != null) {
            for (ResourceBlock resource : this.getResources()) {
                size += resource.getLength() + resource.getHeaderSize(psdVersion);
                if (resource.getLength() % 4 != 0) {
                    size += 4 - (resource.getLength() % 4);
                }
            }
        }

        return size;
    }

    /**
     * Receives a layer's ARGB pixels through process and builds a new channel set for it.
     * initChannels decides ids and compression, and process fills a byte buffer per channel from
     * the color mode, then stores it raw or RLE-encoded. getChannels is null until process runs on
     * a layer that has channels.
     */
    private static class ChannelPixelLoader implements IPartialArgb32PixelLoader {
        /**
         * Channel ids below zero: -1 gets the alpha byte of each pixel, while the two mask ids
         * keep the source mask data unchanged.
         */
        private static final int TRANSPARENCY_CHANNEL = -1;
        private static final int USER_MASK_CHANNEL = -2;
        private static final int REAL_USER_MASK_CHANNEL = -3;
        /**
         * The bit depth; skipBits / 8 gives bytes per sample when buffers are allocated.
         */
        private final int skipBits;
        private final IColorPalette palette;
        private final PsdHeader header;
        private final PsdImage layer;
        /**
         * -1 means keep each source channel's compression; any other value is applied to every
         * rebuilt channel.
         */
        private final int compressionMethod;
        private Vector2[] channels;

        public ChannelPixelLoader(PsdImage layer, int skipBits, IColorPalette palette, PsdHeader header, int compressionMethod) {
            this.layer = layer;
            this.skipBits = skipBits;
            this.palette = palette;
            this.header = header;
            this.compressionMethod = compressionMethod;
        }

        public final Vector2[] getChannels() {
            return this.channels;
        }

        /**
         * Returns without building channels if the layer has none.
         */
        @Override
        public final void process(Rectangle rectangle, int[] argb32PixelData, Point point, Point point1) {
            Vector2[] mp = this.layer.getChannels();
            if (mp == null) {
                return;
            }

            this.initChannels();

            Vector2 userMask = null;
            Vector2 realUserMask = null;
            // Remembers the source mask channels so their data can be carried over, since the ARGB
            // pixels hold no mask values.
            for (int i = 0; i < mp.length; i++) {
                Vector2 ch = mp[i];
                if (ch.getId() == USER_MASK_CHANNEL) {
                    userMask = ch;
                } else if (ch.getId() == REAL_USER_MASK_CHANNEL) {
                    realUserMask = ch;
                }
            }

            IntKeyedMap channelData = new IntKeyedMap<byte[]>();

            for (int i = 0; i < this.channels.length; i++) {
                Vector2 ch = this.channels[i];

                // Copy user masks into channel data map otherwise these will be overridden.
                if ((ch.getId() == USER_MASK_CHANNEL) && (userMask != null)) {
                    channelData.put(USER_MASK_CHANNEL, userMask.getData());
                } else if ((ch.getId() == REAL_USER_MASK_CHANNEL) && (realUserMask != null)) {
                    channelData.put(REAL_USER_MASK_CHANNEL, realUserMask.getData());
                } else {
                    // Other channels get a fresh buffer of width * height * (skipBits / 8) bytes,
                    // e.g. 10 x 4 at depth 8 gives 40 bytes; a null from the allocator raises
                    // PsdImageException.
                    byte[] data = (byte[])AllocatorFactory.getAllocator(0).allocate(byte.class, (long)rectangle.getWidth() * (long)rectangle.getHeight() * ((long)this.skipBits / 8));
                    if (data == null) {
                        throw new PsdImageException("Can not allocate memory for channels storing");
                    }

                    channelData.put(ch.getId(), data);
                }
            }

            // Each pixel is split into channel bytes by color mode; an unsupported mode throws on
            // the first pixel.
            for (int i = 0; i < argb32PixelData.length; i++) {
                switch (this.header.getColorMode()) {
                    case 2: {
                        // Indexed images are 1-byte per pixel...
                        int index = this.palette.getNearestColorIndex(argb32PixelData[i]);
                        ((byte[])channelData.get(0))[i] = (byte)index;
                        break;
                    }
                    // Only the red byte of the pixel is kept, with no weighting of green or blue.
                    case 1:
                    case 8:
                        // Greyscale images are 1-byte per pixel.
                        ((byte[])channelData.get(0))[i] = (byte)(argb32PixelData[i] >> 16 & 0xff);
                        // For duotoned images - nothing else to do.
                        break;
                    case 3:
                        // RGB images are 1-byte per channel, per pixel, r/g/b order.
                        ((byte[])channelData.get(0))[i] = (byte)(argb32PixelData[i] >> 16 & 0xff);
                        ((byte[])channelData.get(1))[i] = (byte)(argb32PixelData[i] >> 8 & 0xff);
                        ((byte[])channelData.get(2))[i] = (byte)(argb32PixelData[i] & 0xff);
                        break;
                    // Each pixel goes sRGB to XYZ to Lab through the two helpers, with
                    // single-element arrays carrying their results.
                    case 9: {
                        // Lab images are 1-byte per channel, per pixel, Lab order.
                        byte[] l = new byte[1];
                        byte[] a = new byte[1];
                        byte[] b = new byte[1];
                        double[] x = { 0.0 };
                        double[] y = { 0.0 };
                        double[] z = { 0.0 };
                        // Convert RBG Values to CIElab
                        ChannelPixelLoader.srgbToXyz((byte)(argb32PixelData[i] >> 16 & 0xff), (byte)(argb32PixelData[i] >> 8 & 0xff), (byte)(argb32PixelData[i] & 0xff), x, y, z);
                        ChannelPixelLoader.xyzToLab(x[0], y[0], z[0], l, a, b);
                        ((byte[])channelData.get(0))[i] = l[0];
                        ((byte[])channelData.get(1))[i] = a[0];
                        ((byte[])channelData.get(2))[i] = b[0];
                        break;
                    }
                    case 4:
                    case 7: {
                        // CMYK images are 1-byte per channel, per pixel, c/m/y/k order.
                        byte r = (byte)(argb32PixelData[i] >> 16 & 0xff),
                                g = (byte)(argb32PixelData[i] >> 8 & 0xff),
                                b = (byte)(argb32PixelData[i] & 0xff);

                        // Derives K from the brightest component, then C, M, Y from the rest, and
                        // stores each inverted. Example: pure red (255, 0, 0) gives k 0, c 0, m 1,
                        // y 1, stored as 255, 0, 0 and K 255.
                        double rf = (r & 0xFF) / 255.0,
                                gf = (g & 0xFF) / 255.0,
                                bf = (b & 0xFF) / 255.0;
                        double k = 1.0 - MathUtils.max(rf, MathUtils.max(gf, bf));
                        double c = (1.0 - rf - k) / (1.0 - k),
                                m = (1.0 - gf - k) / (1.0 - k),
                                y = (1.0 - bf - k) / (1.0 - k);

                        ((byte[])channelData.get(0))[i] = ValueConverter.toUnsignedByte(255.0 - c * 255.0);
                        ((byte[])channelData.get(1))[i] = ValueConverter.toUnsignedByte(255.0 - m * 255.0);
                        ((byte[])channelData.get(2))[i] = ValueConverter.toUnsignedByte(255.0 - y * 255.0);
                        // Only mode 4 stores K in the fourth channel; mode 7 writes 0 there.
                        if (this.header.getColorMode() == 4) {
                            ((byte[])channelData.get(3))[i] = ValueConverter.toUnsignedByte(255.0 - k * 255.0);
                        } else {
                            ((byte[])channelData.get(3))[i] = 0;
                        }

                        break;
                    }
                    default:
                        throw new NotSupportedException(StringUtils2.concat(new String[] { "The conversion PSD channels to ", EnumExtensions.toString(ColorModes.class, this.header.getColorMode()), " color format is not supported at the moment." }));
                }

                // Alpha is stored only when a -1 channel exists among the rebuilt channels.
                if (channelData.containsKey(TRANSPARENCY_CHANNEL)) {
                    byte alpha = (byte)(argb32PixelData[i] >> 24 & 0xff);
                    ((byte[])channelData.get(TRANSPARENCY_CHANNEL))[i] = alpha;
                }
            }

            for (Vector2 ch : this.channels) {
                short channelId = ch.getId();
                // Mask channels receive their carried-over data directly and are never re-encoded.
                if ((channelId == USER_MASK_CHANNEL) || (channelId == REAL_USER_MASK_CHANNEL)) {
                    ch.setData((byte[])channelData.get(channelId));
                } else {
                    short cm = ch.getCompressionMethod();
                    switch (cm) {
                        // Compression 0 stores the byte buffer as is.
                        case 0:
                            ch.setData((byte[])channelData.get(channelId));
                            break;
                        case 1: {
                            StreamContainer dataStream = new StreamContainer(new MemoryStream(), true);
                            try {
                                // Row size comes from the layer at skipBits depth, and the data
                                // estimate from RleCompressor for that row size and the layer
                                // height.
                                int imageRowSize = this.layer.getImageRowBytes(this.skipBits);
                                int rleDataSize = RleCompressor.rleBufferSize(imageRowSize, this.layer.getHeight());
                                // The head reserves 2 bytes per row, and both sizes double in
                                // version 2; height 10 gives 20 head bytes, or 40 in version 2.
                                int rleHeadSize = this.layer.getHeight() * 2;
                                if (this.header.getVersion() == 2) {
                                    rleDataSize *= 2;
                                    rleHeadSize *= 2;
                                }

                                RleBuffers.BufferWriter[] rleHeadWriterRef = new RleBuffers.BufferWriter[1];
                                RleBuffers.BufferWriter[] rleDataWriterRef = new RleBuffers.BufferWriter[1];
                                RleBuffers.createBuffers(rleHeadSize, rleDataSize, rleHeadWriterRef, rleDataWriterRef);
                                RleBuffers.BufferWriter rleHeadWriter = rleHeadWriterRef[0];
                                RleBuffers.BufferWriter rleDataWriter = rleDataWriterRef[0];
                                // The encoder gets the sizes computed above, the layer height and
                                // the version-2 flag, and writes into the two buffers.
                                RleCompressor encoder = new RleCompressor(rleDataSize, imageRowSize, this.layer.getHeight(), this.layer.getHeight(), rleDataWriter, rleHeadWriter, this.header.getVersion() == 2);

                                byte[] data = (byte[])channelData.get(channelId);
                                encoder.compress(data, 0, data.length);

                                // Copy RLE head & data.
                                rleHeadWriter.writeTo(dataStream);
                                // Head then data, in that order, form the channel's stored bytes.
                                rleDataWriter.writeTo(dataStream);
                                ch.setData(dataStream.toBytes(0, dataStream.getLength()));
                            } finally {
                                // Closed in finally, so the memory stream is released even if
                                // encoding throws.
                                dataStream.close();
                            }

                            break;
                        }
                        default:
                            // Any compression other than 0 or 1 throws.
                            throw new NotSupportedException(StringUtils2.concat(new String[] { "The PSD channels compression ", EnumExtensions.toString(CompressionMethod.class, cm), " is not supported at the moment." }));
                    }
                }
            }
        }

        /**
         * Sizes the rebuilt channel array as the mode's color channel count plus one slot per
         * negative source id, checking the header channel count for each mode first.
         */
        private void initChannels() {
            int additionalChannelCount = 0;
            Vector2[] mp = this.layer.getChannels();
            for (Vector2 ch : mp) {
                // Negative ids are the alpha and mask channels, counted as extra slots beyond the
                // color channels.
                if (ch.getId() < 0) {
                    additionalChannelCount++;
                }
            }

            int colorChannels = 0;
            switch (this.header.getColorMode()) {
                case 2:
                    // Indexed mode allows one channel, grayscale and duotone one or two, RGB and
                    // Lab three or four, CMYK and mode 7 four or five; counts outside these ranges
                    // raise PsdImageException.
                    if (this.header.getChannelCount() > 1) {
                        throw new PsdImageException("Indexed mode can not contain more than 1 channel");
                    }

                    colorChannels = 1;
                    break;
                case 1:
                case 8:
                    if ((this.header.getChannelCount() < 1) || (this.header.getChannelCount() > 2)) {
                        throw new PsdImageException("Grayscale and duotone modes can not contain less than 1 channel and more than 2 channels");
                    }

                    colorChannels = 1;
                    break;
                case 3:
                case 9:
                    if ((this.header.getChannelCount() < 3) || (this.header.getChannelCount() > 4)) {
                        throw new PsdImageException("Rgb and Lab modes can not contain less than 3 channels and more than 4 channels");
                    }

                    colorChannels = 3;
                    break;
                case 4:
                case 7:
                    if ((this.header.getChannelCount() < 4) || (this.header.getChannelCount() > 5)) {
                        throw new PsdImageException("Cmyk and multichannel modes can not contain less than 4 channels and more than 5 channels");
                    }

                    colorChannels = 4;
                    break;
                default:
                    throw new NotSupportedException(StringUtils2.concat(new String[] { "The conversion PSD channels to ", EnumExtensions.toString(ColorModes.class, this.header.getColorMode()), "is not supported at the moment." }));
            }

            this.channels = new Vector2[colorChannels + additionalChannelCount];
            short cid = 0;
            int channelNumber = 0;
            for (int i = 0; i < mp.length; i++) {
                Vector2 ch = mp[i];
                short id = ch.getId();
                // Copies every source channel whose id is at most the last color id, negative ids
                // included, tracking the highest id seen. Example for RGB: source ids -1, 0, 1, 2
                // give the same four ids; source ids -1, 0 give slots -1, 0 and leave two for the
                // loop below.
                if (id <= colorChannels - 1) {
                    Vector2 vec = new Vector2();
                    vec.setId(id);
                    // Copied channels keep their own compression unless one was forced.
                    vec.setCompressionMethod(this.compressionMethod == -1 ? ch.getCompressionMethod() : (short)this.compressionMethod);
                    this.channels[channelNumber++] = vec;
                    if (id > cid) {
                        cid = id;
                    }
                }
            }

            // Add additional channels, incrementing id for each channel.
            for (; channelNumber < colorChannels + additionalChannelCount; channelNumber++) {
                // Fills remaining slots with ids after the highest copied id; in the example above
                // they get 1 and 2.
                Vector2 addCh = new Vector2();
                cid++;
                addCh.setId(cid);

                // Additional channels are Raw by default unless specifically set otherwise.
                addCh.setCompressionMethod(this.compressionMethod == -1 ? (short)0 : (short)this.compressionMethod);
                this.channels[channelNumber] = addCh;
            }
        }

        /**
         * Converts 8-bit sRGB to XYZ scaled to 0..100. Example: white (255, 255, 255) gives about
         * 95.05, 100, 108.9.
         */
        private static void srgbToXyz(byte r, byte g, byte b, double[] x, double[] y, double[] z) {
            double rf = (r & 0xFF) / 255.0f,
                    gf = (g & 0xFF) / 255.0f,
                    bf = (b & 0xFF) / 255.0f;

            // Values above the threshold use the power curve, lower ones the linear segment,
            // undoing sRGB gamma.
            rf = rf > 0.04045 ? MathUtils.pow((rf + 0.055) / 1.055, 2.4000000953674316) : rf / 12.92;
            gf = gf > 0.04045 ? MathUtils.pow((gf + 0.055) / 1.055, 2.4) : gf / 12.92;
            bf = bf > 0.04045 ? MathUtils.pow((bf + 0.055) / 1.055, 2.4) : bf / 12.92;

            rf *= 100.0;
            gf *= 100.0;
            bf *= 100.0;

            // Linear RGB times a fixed 3x3 matrix gives X, Y, Z.
            x[0] = rf * 0.4124 + gf * 0.3576 + bf * 0.1805;
            y[0] = rf * 0.2126 + gf * 0.7152 + bf * 0.0722;
            z[0] = rf * 0.0193 + gf * 0.1192 + bf * 0.9505;
        }

        /**
         * Normalizes XYZ by the white reference, then forms L, a, b from the transformed values.
         * Example: white XYZ normalizes to about 1, 1, 1, each maps to 1, so L is 116 - 16 = 100
         * and a and b are about 0.
         */
        private static void xyzToLab(double x, double y, double z, byte[] l, byte[] a, byte[] b) {
            x /= 95.047;
            y /= 100.0;
            z /= 108.883;

            // Cube root above the threshold, a linear segment below it.
            x = x > 0.008856 ? MathUtils.pow(x, 0.3333333432674408) : 7.787 * x + 0.13793103396892548;
            y = y > 0.008856 ? MathUtils.pow(y, 0.3333333432674408) : 7.787 * y + 0.13793103396892548;
            z = z > 0.008856 ? MathUtils.pow(z, 0.3333333432674408) : 7.787 * z + 0.13793103396892548;

            // Each result is converted to a byte by ValueConverter.toUnsignedByte.
            l[0] = ValueConverter.toUnsignedByte(116.0 * y - 16.0);
            a[0] = ValueConverter.toUnsignedByte(500.0 * (x - y));
            b[0] = ValueConverter.toUnsignedByte(200.0 * (y - z));
        }
    }
}
