/*
 * Parses the layer-and-mask section of a PSD stream into a LayerAndMaskWriter. readLayers reads
 * the section length, the layer info block, a global mask record and trailing resource blocks,
 * then seeks to the section end. Within the layer info block, readLayerRecords runs first: it
 * builds one PsdImage per record and returns each layer's channel lengths keyed by layer index.
 * readChannelData must run after it with those lengths, because all channel images follow all
 * records. Length fields are 4 bytes for header version 1 and 8 for version 2, and other versions
 * throw. On failure, finally blocks dispose layers already stored in the result and the nested
 * images of resource blocks that were not kept.
 */
package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamReader;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.geometry3.VectorMaskRasterizer;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.gradient.FillFactory;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.lists.LongList;
import com.aspose.imaging.internal.psd.ChannelData;
import com.aspose.imaging.internal.psd.ChannelInfoBlock;
import com.aspose.imaging.internal.psd.ExtendedLayerRecord;
import com.aspose.imaging.internal.psd.ImageInfoRecord;
import com.aspose.imaging.internal.psd.ImageOpenerRegistry;
import com.aspose.imaging.internal.psd.IntPair;
import com.aspose.imaging.internal.psd.LayerRecord;
import com.aspose.imaging.internal.psd.PaletteLayer;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psd.SimpleLayerRecord;
import com.aspose.imaging.internal.psd.SmartObjectLayerFactory;
import com.aspose.imaging.internal.psd.TypeToolLayerFactory;
import com.aspose.imaging.internal.psdresources.BlendModeResource;
import com.aspose.imaging.internal.psdresources.ByteArrayResource;
import com.aspose.imaging.internal.psdresources.RawDataBlock;
import com.aspose.imaging.internal.psdresources.ResourceArrayHolder;
import com.aspose.imaging.internal.psdresources.ResourceBase;
import com.aspose.imaging.internal.psdresources.TypeToolObjectSetting;
import com.aspose.imaging.internal.psdresources.VectorPathResource;
import com.aspose.imaging.internal.psdresources.WarpBlock;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Layer reader for PSD images
 */
public final class PsdLayerReader
{
    /**
     * Byte size of a section length field for version 1 headers; version 2 uses twice this, 8
     * bytes.
     */
    private static final int LENGTH_SIZE_V1 = 4;
    private static final int CHANNEL_ID_SIZE = 2;
    /**
     * Fixed start of every layer record: four 32-bit bounds (16 bytes) followed by a 16-bit
     * channel count.
     */
    private static final int LAYER_RECORD_SIZE = 18;
    /**
     * Part of each stored channel length taken by its 16-bit compression code, which is read
     * separately, so this is subtracted before the raw bytes are read.
     */
    private static final int CHANNEL_LENGTH_SIZE = 2;
    /**
     * Signature (4), blend key (4), opacity, clipping, flags and filler (1 each), and the 32-bit
     * extra-data length (4).
     */
    private static final int BLEND_INFO_SIZE = 16;
    /**
     * Mask data of exactly this size is parsed as a SimpleLayerRecord, and of MASK_INFO_SIZE_V2 as
     * an ExtendedLayerRecord; mask data of any other size is skipped unparsed.
     */
    private static final int MASK_INFO_SIZE_V1 = 20;
    private static final int MASK_INFO_SIZE_V2 = 36;
    /**
     * Bytes parsed by readLayerMask: six 16-bit fields plus one flag byte.
     */
    private static final int LAYER_MASK_RECORD_SIZE = 13;
    // signature, resource id and data length
    private static final int RESOURCE_HEADER_SIZE = 12;

    /**
     * Reads layer information from the specified stream.
     *
     * @param stream  The stream.
     * @param header  The header
     * @param palette The palette.
     * @return Layer information.
     */
    public static LayerAndMaskWriter readLayers(StreamContainer stream, PsdHeader header, IColorPalette palette)
    {
        // The stream is checked before anything is allocated; header is used without a check.
        if (stream == null)
        {
            throw new ArgumentNullException("Stream is null");
        }

        LayerAndMaskWriter data = new DefaultPsdLayerSet();
        // Stays true until the whole section has parsed, so the finally block disposes layers
        // created so far only when an exception escapes.
        boolean releaseResources = true;

        try
        {
            long blockStart = stream.getPosition();
            long blockLength = readLengthField(stream, header.getVersion());
            int lengthFieldSize = getLengthFieldSize(header.getVersion());
            // The length counts the bytes after its own field. For version 1 starting at offset
            // 100 with length 500, blockEnd = 100 + 500 + 4 = 604.
            long blockEnd = blockStart + blockLength + lengthFieldSize;
            // A section shorter than four bytes holds nothing to parse, and the stream is left
            // just after the length field.
            if (blockLength >= Integer.SIZE / 8)
            {
                // Layer info block
                long layerInfoStart = stream.getPosition();
                long layerInfoLength = readLengthField(stream, header.getVersion());
                // The layer info block must hold at least the 16-bit layer count. Otherwise no
                // records are read, but the mask and resources after it may still be.
                if (layerInfoLength >= Short.SIZE / 8)
                {
                    long layerInfoEnd = layerInfoStart + layerInfoLength + lengthFieldSize;
                    // The count is signed. A value of -3 means three layers and also marks the
                    // first alpha channel as transparent.
                    short layerCount = BigEndianReader.toInt16(StringCodec.readBytes(stream, Short.SIZE / 8), 0);
                    data.setFirstAlphaTransparent(layerCount < 0);
                    int actualLayerCount = MathUtils.abs(layerCount);
                    // Records come before the channel images in the stream, so they must be read
                    // first. The map gives each layer's channel byte lengths in record order.
                    IntKeyedMap<LongList<Long>> channelLengths =
                            readLayerRecords(stream, actualLayerCount, header, palette, data, header.getVersion());
                    // readLayerRecords stored its layers in data, so they are copied into a list
                    // for readChannelData and written back afterwards.
                    List<PsdImage> toSet = new List<PsdImage>(ArrayFactory.toEnumerable(data.getLayers()));
                    readChannelData(stream, header.getDepth(), actualLayerCount, toSet, channelLengths, header.getVersion());
                    data.setLayers(toSet.toArray(new PsdImage[0]));
                    // we still have layer masks infos to read
                    stream.seek(layerInfoEnd, 0);
                }

                // Bytes left between the layer info block and blockEnd hold the global mask record
                // followed by resource blocks.
                if (stream.getPosition() < blockEnd)
                {
                    // This length is 32-bit whatever the header version.
                    int maskLength = BigEndianReader.toInt32(StringCodec.readBytes(stream, Integer.SIZE / 8), 0);
                    // A record of at least 13 bytes is parsed; any bytes beyond the first 13 are
                    // skipped from the current position, so a length of 18 skips 5.
                    if (maskLength >= LAYER_MASK_RECORD_SIZE)
                    {
                        ImageInfoRecord record = readLayerMask(stream);
                        stream.seek(maskLength - LAYER_MASK_RECORD_SIZE, 1);
                        data.setLayerMaskInfo(record);
                    }

                    // Padding for each resource is measured from this offset, not from the
                    // absolute stream position.
                    long resourcesStart = stream.getPosition();
                    List<ResourceBlock> resources = new List<ResourceBlock>();
                    while (stream.getPosition() < blockEnd)
                    {
                        ResourceBlock resource = null;

                        // loadFrom reads through the base stream for the header's version. A null
                        // result means the block was not recognised, and the check below throws,
                        // ending the whole read.
                        resource = ImageOpenerRegistry.loadFrom(stream.getBaseStream(), header.getVersion());
                        long toSkip = stream.getPosition();
                        boolean releaseBlock = true;
                        try
                        {
                            if (resource == null)
                            {
                                throw new PsdImageException("Unknown resource header");
                            }

                            resource.setContext(header);
                            resources.addItem(resource);
                            // Aligns to four bytes counted from resourcesStart. If 10 bytes have
                            // been consumed, 10 % 4 = 2, so 4 - 2 = 2 bytes are skipped.
                            if ((toSkip - resourcesStart) % 4 != 0)
                            {
                                stream.seek(4 - (toSkip - resourcesStart) % 4, 1);
                            }

                            // A resource holding its own layer array replaces the layers read from
                            // the layer info block, and setSkipLayerInfo records that the
                            // replacement happened.
                            if (Operators.is(resource, ResourceArrayHolder.class))
                            {
                                data.setLayers(((ResourceArrayHolder) resource).getResources());
                                data.setSkipLayerInfo(true);
                            }

                            // Once a block is in resources the result owns it; only a block that
                            // failed before this point has its nested images disposed below.
                            releaseBlock = false;
                        }
                        finally
                        {
                            if (releaseBlock)
                            {
                                ResourceArrayHolder holder = Operators.as(resource, ResourceArrayHolder.class);
                                if (holder != null && holder.getResources() != null)
                                {
                                    for (PsdImage img : holder.getResources())
                                    {
                                        if (img != null && !img.getDisposed())
                                        {
                                            img.dispose();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Resources are published only after every block up to blockEnd has loaded.
                    data.setResources(resources.toArray(new ResourceBlock[0]));
                }

                // Ends at the section end whatever was parsed, so the caller continues at the next
                // section even when padding or unparsed bytes remain.
                stream.seek(blockEnd, 0);
            }

            releaseResources = false;
        }
        finally
        {
            // Reached only on an exception: every undisposed layer already stored in the result is
            // disposed, and the exception still propagates.
            if (releaseResources)
            {
                if ((data.getLayers()) != null)
                {
                    for (PsdImage img : data.getLayers())
                    {
                        if (img != null && !img.getDisposed())
                        {
                            img.dispose();
                        }
                    }
                }
            }
        }

        return data;
    }

    /**
     * Applies the pixel data.
     *
     * @param layer     The layer.
     * @param data      The data.
     * @param newWidth  Width of the new.
     * @param newHeight Height of the new.
     */
    public static void applyPixelData(LayerRecord layer, VectorPathResource data, int newWidth, int newHeight)
    {
        // Rasterizes the vector path at the requested size, then replaces the record's raw data
        // and bounds with the rasterizer's output.
        VectorMaskRasterizer rasterizer = new VectorMaskRasterizer(data, newWidth, newHeight);
        layer.setRawData(rasterizer.rasterize(true));
        layer.setBounds(rasterizer.getBounds().Clone());
    }

    public static VectorPathResource findImageData(PsdImage layer)
    {
        // Returns the first VectorPathResource among the blocks from swapResolutions, or null if
        // none matches.
        VectorPathResource vectorPathResource = null;
        ResourceBlock[] imageResources = layer.swapResolutions();
        for (int i = 0; i < imageResources.length; i++)
        {
            vectorPathResource = Operators.as(imageResources[i], VectorPathResource.class);
            if (vectorPathResource != null)
            {
                break;
            }
        }
        return vectorPathResource;
    }

    private static int getLengthFieldSize(int version)
    {
        // Version 1 uses 4-byte lengths and version 2 uses 8; any other version throws
        // PsdImageException.
        if (version == 1)
        {
            return LENGTH_SIZE_V1;
        }
        else if (version == 2)
        {
            return LENGTH_SIZE_V1 * 2;
        }
        else
        {
            throw new PsdImageException("Unsupported PSD Header version");
        }
    }

    private static long readLengthField(StreamContainer stream, int version)
    {
        long length;
        // Reads a big-endian signed length of 8 bytes for version 2, or 4 bytes widened to long
        // for version 1.
        if (version == 2)
        {
            length = BigEndianReader.toInt64(StringCodec.readBytes(stream, LENGTH_SIZE_V1 * 2), 0);
        }
        else if (version == 1)
        {
            length = BigEndianReader.toInt32(StringCodec.readBytes(stream, LENGTH_SIZE_V1), 0);
        }
        else
        {
            throw new PsdImageException("Unsupported format");
        }
        return length;
    }

    /**
     * Reads the records in stream order and builds a layer for each. They are stored in data as
     * one array only after the last record. Group structure comes from section-divider resources.
     * When a group closes, the layers after the opening record up to the current one become
     * sub-layers of the opening layer. Returns, per layer index, that layer's channel data lengths
     * in channel order.
     */
    private static IntKeyedMap<LongList<Long>> readLayerRecords(StreamContainer stream, int actualLayerCount, PsdHeader header, IColorPalette palette, LayerAndMaskWriter data, int version)
    {
        List<PsdImage> layers = new List<PsdImage>(); //with Length = actualLayerCount

        // isParent, opened and parentIndex persist across records. opened flips on each
        // BlendModeResource, so two divider records open and then close one group.
        boolean isParent = true;
        boolean opened = false;

        // Set for each record and stored on its layer through setDirty.
        boolean isRecordSkipped = false;
        int parentIndex = -1;

        IntKeyedMap<LongList<Long>> retval = new IntKeyedMap<LongList<Long>>();
        for (int i = 0; i < actualLayerCount; i++)
        {
            int top = 0;
            int left = 0;
            int bottom = 0;
            int right = 0;
            short channelCount = 0;
            long blendKey = 0;
            byte opacity = 0;
            byte clipping = 0;
            byte flags = 0;
            byte filler = 0;

            boolean sectionInfo = false;

            // Default before any divider resource in this record: true when no group is open or
            // the open group is a parent.
            isRecordSkipped = !opened || isParent;
            byte[] buffer = StringCodec.readBytes(stream, LAYER_RECORD_SIZE);

            // Store top, left, bottom, and right of data block
            top = BigEndianReader.toInt32(buffer, 0);
            left = BigEndianReader.toInt32(buffer, 4);
            bottom = BigEndianReader.toInt32(buffer, 8);
            right = BigEndianReader.toInt32(buffer, 12);


            // Number of channels in the layer. */
            channelCount = BigEndianReader.toInt16(buffer, 16);
            // A negative count throws; zero is allowed and gives a layer with no channels.
            if (channelCount < 0)
            {
                throw new PsdImageException("Invalid layer channel count");
            }
            // An entry is created even for zero channels, so readChannelData finds a key for every
            // index.
            retval.put(i, new LongList<Long>());

            ChannelData[] channels = new ChannelData[channelCount];
            // read the channel information
            for (int ii = 0; ii < channelCount; ii++)
            {
                //	read the channel ID
                buffer = StringCodec.readBytes(stream, CHANNEL_ID_SIZE);

                ChannelData channel = new ChannelData();

                channel.setId(BigEndianReader.toInt16(buffer, 0));
                // Each channel entry is a 16-bit id followed by a length field whose size depends
                // on the version; the length goes into retval, not onto the channel.
                retval.get(i).addItem(readLengthField(stream, version));

                channels[ii] = channel;
            }

            byte[] blendession = StringCodec.readBytes(stream, BLEND_INFO_SIZE);

            // Mode signature
            // The blend mode signature '8BIM'.
            int blendingRanges = BigEndianReader.toInt32(blendession, 0);
            // The record is rejected unless its first four bytes equal the expected signature
            // constant; the message shows the value read, in hex.
            if (943868237 != blendingRanges)
            {
                throw new PsdImageException(StringUtils2.format("The blend mode signature was unexpected. 0x{0}", new Object[]{IntFormatter.format(BigEndianReader.toInt32(blendession, 0), "x", CultureInfo.getInvariantCulture())}));
            }

            // Blend mode key
            // The blend key's blend mode.
            blendKey = BigEndianReader.toUInt32(blendession, 4) & 0xFFFFFFFFL;

            // Opacity for the entire layer.
            // value from 0...255
            opacity = blendession[8];

            // Clipping
            // 0 = base, 1 = non-base
            clipping = blendession[9];

            // Flags
            // bit 0 = transparency protected, bit 1 = visible, bit 2 = obsolete,
            // bit 3 = 1 for Photoshop 5.0 and later tells if bit 4 has useful information;
            // bit 4 = pixel data irrelevant to appearance of document.
            flags = blendession[10];

            LayerRecord layerMask = null;
            String layerName = null;
            ChannelInfoBlock pathInfoBlock = null;

            List<ResourceBlock> resources = new List<ResourceBlock>();

            boolean releaseLayers = true;

            try
            {
                filler = blendession[11];

                // Covers everything after the blend info for this record: mask data, path info,
                // name and resources. afterDataPosition marks its end, and the stream is moved
                // there once these are read.
                int extraDataLength = BigEndianReader.toInt32(blendession, 12);

                if (extraDataLength > 0)
                {
                    long afterDataPosition = stream.getPosition() + extraDataLength;
                    // Read as unsigned 32-bit; the & 0xFFFFFFFFL masks below keep values above
                    // 2^31 from turning negative.
                    long maskDataLength = BigEndianReader.toUInt32(StringCodec.readBytes(stream, Integer.SIZE / 8), 0);

                    if ((maskDataLength & 0xFFFFFFFFL) == MASK_INFO_SIZE_V1 || (maskDataLength & 0xFFFFFFFFL) == MASK_INFO_SIZE_V2)
                    {
                        byte[] layerBuffer;
                        if ((maskDataLength & 0xFFFFFFFFL) == MASK_INFO_SIZE_V1)
                        {
                            layerMask = new SimpleLayerRecord();
                            layerBuffer = StringCodec.readBytes(stream, MASK_INFO_SIZE_V1);
                        }
                        else
                        {
                            layerMask = new ExtendedLayerRecord();
                            layerBuffer = StringCodec.readBytes(stream, MASK_INFO_SIZE_V2);
                        }

                        layerMask.setTop(BigEndianReader.toInt32(layerBuffer, 0));
                        layerMask.setLeft(BigEndianReader.toInt32(layerBuffer, 4));
                        layerMask.setBottom(BigEndianReader.toInt32(layerBuffer, 8));
                        layerMask.setRight(BigEndianReader.toInt32(layerBuffer, 12));

                        layerMask.setFlagOne(layerBuffer[16]);
                        layerMask.setFlagTwo(layerBuffer[17]);

                        if ((maskDataLength & 0xFFFFFFFFL) == MASK_INFO_SIZE_V1)
                        {
                            // 20-byte layout: bounds (16 bytes), two flag bytes, then a 16-bit
                            // value at offset 18.
                            Operators.as(layerMask, SimpleLayerRecord.class).setValue(BigEndianReader.toInt16(layerBuffer, 18));
                        }
                        else
                        {
                            // 36-byte layout: bounds, two flag bytes, two more flag bytes at 18
                            // and 19, and four 32-bit extents at offsets 20 to 32.
                            ExtendedLayerRecord eMask = (ExtendedLayerRecord) layerMask;
                            eMask.setExtraFlagTwo(layerBuffer[18]);
                            eMask.setExtraFlagOne(layerBuffer[19]);

                            eMask.setExtentLeft(BigEndianReader.toInt32(layerBuffer, 20));
                            eMask.setExtentTop(BigEndianReader.toInt32(layerBuffer, 24));
                            eMask.setExtentRight(BigEndianReader.toInt32(layerBuffer, 28));
                            eMask.setExtentBottom(BigEndianReader.toInt32(layerBuffer, 32));
                        }
                    }
                    else
                    {
                        // when we are not 100% sure we are reading mask data correctly
                        // we're trying to skip mask data and hope we'll be able to read
                        // name and resources correctly
                        stream.seek((maskDataLength & 0xFFFFFFFFL), 1);
                    }

                    // Path info must directly follow the mask data. readPathInfo consumes its
                    // length field even when the block is too short to parse.
                    pathInfoBlock = readPathInfo(stream);

                    //item 'Name' - variable length
                    layerName = StringCodec.readString(stream);

                    // read resources associated
                    while (afterDataPosition - stream.getPosition() >= RESOURCE_HEADER_SIZE)
                    {
                        ResourceBlock resource;

                        // The loop runs while at least RESOURCE_HEADER_SIZE bytes remain before
                        // afterDataPosition; fewer trailing bytes are skipped by the final seek.
                        resource = ImageOpenerRegistry.loadFrom(stream.getBaseStream(), version);
                        boolean releaseBlock = true;
                        try
                        {
                            if (resource == null)
                            {
                                // fall-back mode, could be unknown resource or something
                                // Signature (=8BIM)
                                byte[] baseBuffer = StringCodec.readBytes(stream, 3 * Integer.SIZE / 8);
                                // Unrecognised blocks are kept raw. The first two 32-bit values go
                                // to RawDataBlock's constructor, the third is the payload size,
                                // and that many bytes are read as the data.
                                resource = new RawDataBlock(BigEndianReader.toInt32(baseBuffer, 0), BigEndianReader.toInt32(baseBuffer, 4));

                                int size = BigEndianReader.toInt32(baseBuffer, 8);
                                Operators.as(resource, RawDataBlock.class).setData(StringCodec.readBytes(stream, (long) size));
                            }

                            if (resource instanceof BlendModeResource)
                            {
                                // check if this resource indicates layer group
                                // it's also an end of parsing sub-layers
                                boolean isPass = (flags & 0xFF & 2) == 0;
                                // The first divider opens a group and records this index as its
                                // parent; the next divider closes it.
                                if (!opened)
                                {
                                    isParent = isPass;
                                    isRecordSkipped = isParent;
                                    parentIndex = i;
                                }
                                else
                                {
                                    // close
                                    for (int iii = parentIndex; iii < i; iii++)
                                    {
                                        // On closing, each layer from the parent up to the
                                        // previous record gets isPass, and each one after the
                                        // parent is added as a sub-layer of the parent, which must
                                        // be a PaletteLayer for the cast to work. With the parent
                                        // at 2 and the close at 5, layers 3 and 4 are added.
                                        layers.get_Item(iii).setDirty(isPass);

                                        if (iii != parentIndex)
                                        {
                                            ((PaletteLayer) layers.get_Item(parentIndex)).addSubLayer(layers.get_Item(iii));
                                        }
                                    }

                                    isRecordSkipped = isPass;
                                }

                                opened = !opened;
                                // Marks this record as a divider, so createLayer builds a
                                // PaletteLayer when no other kind matches.
                                sectionInfo = true;
                            }

                            resources.addItem(resource);
                            // Pads to four bytes based on the resource's own length, so a length
                            // of 13 skips 3 bytes.
                            if (resource.getLength() % 4 != 0)
                            {
                                stream.seek(4 - resource.getLength() % 4, 1);
                            }

                            releaseBlock = false;
                        }
                        finally
                        {
                            if (releaseBlock)
                            {
                                ResourceArrayHolder holder = Operators.as(resource, ResourceArrayHolder.class);
                                if (holder != null && holder.getResources() != null)
                                {
                                    for (PsdImage img : holder.getResources())
                                    {
                                        if (img != null && !img.getDisposed())
                                        {
                                            img.dispose();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Moves to the end of the extra data however much the mask, path, name and
                    // resource parsing consumed.
                    stream.seek(afterDataPosition, 0);
                }


                PsdImage layer = createLayer(header, palette, data, resources, sectionInfo);
                boolean releaseNewLayer = true;

                try
                {
                    layer.setTop(top);
                    layer.setLeft(left);
                    layer.setBottom(bottom);
                    layer.setRight(right);
                    layer.setChannels(channels);
                    layer.setBlendKey(blendKey);
                    layer.setOpacity(opacity);
                    layer.setClipping(clipping);
                    layer.setFlags(flags);
                    layer.setFillFlags(filler);

                    if (layerMask != null)
                    {
                        layer.setLayerMask(layerMask);
                    }

                    if (pathInfoBlock != null)
                    {
                        layer.setAdditionalInfo(pathInfoBlock);
                    }

                    if (layerName != null)
                    {
                        layer.setNameRaw(layerName);
                    }

                    // Stores isRecordSkipped as updated by any divider resource in this record.
                    layer.setDirty(isRecordSkipped);
                    layer.setResources(resources.toArray(new ResourceBlock[0]));

                    // Every layer built here starts invisible, whatever the visible bit in flags
                    // says.
                    layer.setVisible(false);

                    // Layers are kept in record order, so readChannelData can match list index i
                    // to key i in retval.
                    layers.addItem(layer);

                    releaseNewLayer = false;
                }
                finally
                {
                    // A layer that fails while being configured is disposed before the exception
                    // propagates.
                    if (releaseNewLayer)
                    {
                        layer.dispose();
                    }
                }

                releaseLayers = false;
            }
            finally
            {
                // If this record fails, images held by its resource blocks are disposed, and so is
                // the iterator when it is IDisposable.
                if (releaseLayers)
                {
                    Iterator iterator = resources.iterator();
                    try
                    {
                        while (iterator.hasNext())
                        {
                            ResourceArrayHolder holder = Operators.as((ResourceBlock) iterator.next(), ResourceArrayHolder.class);
                            if (holder != null && holder.getResources() != null)
                            {
                                for (PsdImage img : holder.getResources())
                                {
                                    if (img != null && !img.getDisposed())
                                    {
                                        img.dispose();
                                    }
                                }
                            }
                        }
                    }
                    finally
                    {
                        if (Operators.isInstance(iterator, IDisposable.class))
                        {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
            }
        }

        // All layers are published together after every record has been read.
        data.setLayers(layers.toArray(new PsdImage[0]));

        return retval;
    }

    /**
     * Chooses the layer type from detectLayerKind. Kind 2 goes to the text factory, 3 to the smart
     * object factory and 4 to the fill factory. Otherwise the layer is a PaletteLayer for divider
     * records or a plain PsdImage. When the kind 3 or 4 factory returns null, a plain PsdImage is
     * used instead. The resources are set on the result in every case.
     */
    private static PsdImage createLayer(PsdHeader header, IColorPalette colorTable, LayerAndMaskWriter raster, List<ResourceBlock> resources, boolean addAdjustments)
    {
        PsdImage layer;

        byte layerAdjustmentsKind = detectLayerKind(resources);
        ResourceBlock[] imageResources = resources.toArray(new ResourceBlock[0]);
        if (layerAdjustmentsKind == 2)
        {
            layer = TypeToolLayerFactory.create(header, colorTable, raster, imageResources);
        }
        else if (layerAdjustmentsKind == 3)
        {
            layer = SmartObjectLayerFactory.create(header, colorTable, imageResources);
            if(layer == null)
            {
                layer = PsdImage.createFromHeader(header, colorTable);
            }
        }
        else if(layerAdjustmentsKind == 4)
        {
            layer = FillFactory.create(header, colorTable, imageResources, raster);
            if(layer == null)
            {
                layer = PsdImage.createFromHeader(header, colorTable);
            }
        }
        else
        {
            if (addAdjustments)
            {
                layer = PaletteLayer.create(header, colorTable, raster);
            }
            else
            {
                layer = PsdImage.createFromHeader(header, colorTable);
            }
        }

        layer.setResources(imageResources);
        return layer;
    }

    /**
     * Scans blocks in order and returns on the first match, so the earliest matching block
     * decides. For each block a WarpBlock or TypeToolObjectSetting is checked first (2), then a
     * ByteArrayResource (3), then any ResourceBase (4). Null blocks are skipped, and 1 means
     * nothing matched.
     */
    private static byte detectLayerKind(List<ResourceBlock> resources)
    {
        Iterator iterator = resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceBlock block = (ResourceBlock) iterator.next();
                if(block != null)
                {
                    if(Operators.is(block, WarpBlock.class) || Operators.is(block, TypeToolObjectSetting.class))
                    {
                        return 2;
                    }

                    if(Operators.is(block, ByteArrayResource.class))
                    {
                        return 3;
                    }

                    if(Operators.is(block, ResourceBase.class))
                    {
                        return 4;
                    }
                }
            }

            return 1;
        }
        finally
        {
            if (Operators.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Reads 13 bytes: big-endian 16-bit fields at offsets 0 to 10 and a flag byte at 12; the
     * caller skips any bytes beyond these.
     */
    private static ImageInfoRecord readLayerMask(StreamContainer stream)
    {
        ImageInfoRecord result = new ImageInfoRecord();

        byte[] tmp = StringCodec.readBytes(stream, LAYER_MASK_RECORD_SIZE);

        result.setRowCount(BigEndianReader.toInt16(tmp, 0));
        result.setTileWidth(BigEndianReader.toInt16(tmp, 2));
        result.setTileHeight(BigEndianReader.toInt16(tmp, 4));
        result.setMarginX(BigEndianReader.toInt16(tmp, 6));
        result.setColCount(BigEndianReader.toInt16(tmp, 8));
        result.setMarginY(BigEndianReader.toInt16(tmp, 10));
        result.setExtraFlag(tmp[12]);

        return result;
    }

    /**
     * Walks layers and their channels in the order the records listed them, because the channel
     * images are stored one after another. Each channel is a 2-byte compression code followed by
     * length - 2 raw bytes, decoded as raw (0) or RLE (1); other codes leave the data unset.
     * Decoded mask channels are also copied onto the layer's mask record.
     */
    private static void readChannelData(StreamContainer stream, short nDepth, int actualLayerCount, List<PsdImage> layers, IntKeyedMap<LongList<Long>> channelSizes, int version)
    {
        for (int i = 0; i < actualLayerCount; i++)
        {
            PsdImage layer = layers.get_Item(i);
            if (layer.getChannels() != null && layer.getChannels().length > 0)
            {
                for (int iii = 0; iii < layer.getChannels().length; iii++)
                {
                    // Row size and dimensions default to the layer's bounds; mask channels replace
                    // them below.
                    int rowBytes = layer.getImageRowBytes(nDepth);
                    ChannelData channel = layer.getChannels()[iii];

                    // rectangle to work wit
                    int iHeight = layer.getHeight();
                    int iWidth = layer.getWidth();

                    if (channel.getId() == -3|| channel.getId() == -2) //regular mask or user-supplied layer mask
                    {
                        // Mask dimensions come from the layer's mask record, so a mask channel
                        // without one throws.
                        if (layer.getLayerMask() == null)
                        {
                            throw new PsdImageException("User mask channel specified, but real layer mask data is not presented");
                        }

                        // Left, top, width and height come from the mask bounds; left 10 and right
                        // 50 give a width of 40.
                        Rectangle rect = new Rectangle(layer.getLayerMask().getLeft(), layer.getLayerMask().getTop(), layer.getLayerMask().getRight() - layer.getLayerMask().getLeft(), layer.getLayerMask().getBottom() - layer.getLayerMask().getTop());

                        rowBytes = layer.getMaskRowBytes(nDepth);
                        // Channel -3 with an extended mask takes its rectangle from the extent
                        // fields and uses the alternate mask row size.
                        if (channel.getId() == -3 && Operators.is(layer.getLayerMask(), ExtendedLayerRecord.class))
                        {
                            ExtendedLayerRecord extMask = (ExtendedLayerRecord)layer.getLayerMask();
                            rect = new Rectangle(extMask.getExtentTop(), extMask.getExtentLeft(), extMask.getExtentBottom() - extMask.getExtentTop(), extMask.getExtentRight() - extMask.getExtentLeft());

                            rowBytes = layer.getAltMaskRowBytes(nDepth);
                        }

                        // Rows and row width are read back from the rectangle's edges.
                        iHeight = rect.getBottom() - rect.getTop();
                        iWidth = rect.getRight() - rect.getLeft();
                    }

                    channel.setCompression(BigEndianReader.toInt16(StringCodec.readBytes(stream, 2L), 0));
                    long channelPosition = stream.getPosition();
                    // The stored length includes the 2-byte compression code already read. A
                    // length of 1002 leaves 1000 raw bytes.
                    channel.setRawData(StringCodec.readBytes(stream, channelSizes.get(i).get_Item(iii) - CHANNEL_LENGTH_SIZE));// compression

                    // Saved so the stream can return here, the start of the next channel, after
                    // the seek back.
                    long nextChanelPosition = stream.getPosition();
                    stream.seek(channelPosition, 0);//seek back for sub stream read

                    TiffBigEndianStreamReader tempWrapper = new TiffBigEndianStreamReader(channel.getRawData());
                    switch (channel.getCompression())
                    {
                        case 0:
                            // Uncompressed data is iHeight * rowBytes bytes from the start of the
                            // raw data, computed in long.
                            channel.setData(tempWrapper.readBytes(0, (long)iHeight * rowBytes));
                            break;
                        case 1:
                        {
                            // RLE data starts with one row byte-count per row: 4 bytes each for
                            // version 2, 2 for version 1.
                            int rleEntrySize = version == 2 ? 4 : 2;
                            // Rejects negative sizes, a count table longer than the raw data (100
                            // rows with 2-byte entries need 200 bytes), and an output size beyond
                            // int range.
                            if (iHeight < 0 || rowBytes < 0
                                    || (long) iHeight * rleEntrySize > channel.getRawData().length
                                    || (long) iHeight * rowBytes > Integer.MAX_VALUE)
                            {
                                throw new PsdImageException("Invalid RLE channel data");
                            }

                            channel.setData(new byte[iHeight * rowBytes]);

                            // First read RLE data lengths
                            int[] rleLengths = new int[iHeight];
                            long startIndex = 0;
                            // After the loop, startIndex points just past the count table; 100
                            // rows in version 1 give 200.
                            for (int iii1 = 0; iii1 < rleLengths.length; iii1++)
                            {
                                if (version == 2)
                                {
                                    rleLengths[iii1] = tempWrapper.readSLong(startIndex);
                                    startIndex += 4;
                                }
                                else
                                {
                                    rleLengths[iii1] = tempWrapper.readSShort(startIndex);
                                    startIndex += 2;
                                }
                            }

                            // Read Packbits data
                            MemoryStream substream = new MemoryStream(channel.getRawData(), (int) startIndex, channel.getRawData().length - (int) startIndex);
                            try
                            {
                                // ChannelData.copyRow decodes each row from the shared substream
                                // into its slot at row * rowBytes, so rows must be decoded in
                                // order.
                                for (int iii1 = 0; iii1 < iHeight; iii1++)
                                {
                                    ChannelData.copyRow(substream, channel.getData(), iii1 * rowBytes, rowBytes);
                                }
                            }
                            finally
                            {
                                substream.dispose();
                            }
                            break;
                        }
                    }

                    // A decoded -2 channel becomes the mask's raw data and a -3 channel its extra
                    // data; both rely on the mask checked above.
                    if (channel.getId() == -2)
                    {
                        layer.getLayerMask().setRawData(channel.getData());
                    }

                    if (channel.getId() == -3)
                    {
                        layer.getLayerMask().setExtraData(channel.getData());
                    }

                    // Moves to the saved end of this channel's raw bytes.
                    stream.seek(nextChanelPosition, 0);
                }
            }
        }
    }

    /**
     * Reads a block with an unsigned 32-bit length. If it holds at least 8 bytes, the first 8 form
     * a base pair and the rest are read as 8-byte pairs. Shorter blocks are skipped and null is
     * returned.
     */
    private static ChannelInfoBlock readPathInfo(StreamContainer stream)
    {
        ChannelInfoBlock pathInfoBlock = null;
        long blockLength = BigEndianReader.toUInt32(StringCodec.readBytes(stream, Integer.SIZE / 8), 0);
        if ((blockLength & 0xFFFFFFFFL) >= 8)
        {
            long after = stream.getPosition() + (blockLength & 0xFFFFFFFFL);
            byte[] buffer = StringCodec.readBytes(stream, 8);
            pathInfoBlock = new ChannelInfoBlock();

            IntPair beginRecord = new IntPair();
            pathInfoBlock.setBaseRecord(beginRecord);

            beginRecord.setFirst(BigEndianReader.toInt32(buffer, 0));
            beginRecord.setSecond(BigEndianReader.toInt32(buffer, 4));

            // Integer division counts whole 8-byte pairs: a length of 24 leaves 16 bytes after the
            // base pair, giving 2 records.
            long recordCount = (after - stream.getPosition()) / 8;
            List<IntPair> records = new List<IntPair>();
            for (long i = 0; i < recordCount; i++)
            {
                byte[] buffer2 = StringCodec.readBytes(stream, 8);

                IntPair record = new IntPair();
                record.setFirst(BigEndianReader.toInt32(buffer2, 0));
                record.setSecond(BigEndianReader.toInt32(buffer2, 4));
                records.addItem(record);
            }
            pathInfoBlock.setRecords(records.toArray(new IntPair[0]));
        }
        else
        {
            stream.seek((blockLength & 0xFFFFFFFFL), 1);
        }
        return pathInfoBlock;
    }

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private PsdLayerReader()
    {
    }


}
