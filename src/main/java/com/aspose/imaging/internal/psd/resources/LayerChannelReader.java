/*
 * Parses a section of embedded layers stored at 16 or 32 bits per channel. The section holds a
 * layer count, then every layer record, then every channel's data, in the same layer and channel
 * order. Records are read first because each one supplies its channel lengths before any channel
 * data is reached. Channels with compression code 3 are inflated through a raster buffer chosen by
 * bit depth. The layers are then wrapped in a layer-info resource also chosen by bit depth.
 * bitDepth is fixed at construction and drives all of these choices.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ChannelInfo;
import com.aspose.imaging.internal.psd.ChannelInfoBlock;
import com.aspose.imaging.internal.psd.DeltaEncoded16Buffer;
import com.aspose.imaging.internal.psd.ImageOpenerRegistry;
import com.aspose.imaging.internal.psd.IntPair;
import com.aspose.imaging.internal.psd.LayerRecord;
import com.aspose.imaging.internal.psd.PlanarDelta32Buffer;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.RasterBuffer;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psd.SimpleLayerRecord;
import com.aspose.imaging.internal.psdresources.HighBitDepthLayerInfoResource;
import com.aspose.imaging.internal.psdresources.LayerInfoResource;
import com.aspose.imaging.internal.psdresources.RawDataBlock;
import com.aspose.imaging.internal.psdresources.ResourceArrayHolder;
import com.aspose.imaging.system.collections.Generic.List;

public class LayerChannelReader
{
	private final int bitDepth;

	public LayerChannelReader(int bitDepth)
	{
		this.bitDepth = bitDepth;
	}

	protected ResourceBlock readBlock(StreamContainer streamContainer, int signature)
	{
		// Twelve bytes are read and the int at index 8 is used, so the stream must be at the block
		// start. That length is only passed to the 32-bit resource.
		final int recordDataLength = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 12L), 8);
        short cntLayers = BigEndianReader.readShort(StringCodec.readBytes(streamContainer, 2L), 0);
        // The count is a signed short, so at most 32767 layers are possible and a negative value
        // is rejected.
        if (cntLayers < 0)
        {
            throw new PsdImageException("Wrong embedded layers count");
        }
        final PsdImage[] embeddedLayers = new PsdImage[cntLayers];
        for (int i = 0; i < cntLayers; i++)
        {
            // readLayerRecord returns the record or throws after disposing what it built.
            final PsdImage layerRecord = readLayerRecord(streamContainer);
            if (layerRecord != null)
            {
                embeddedLayers[i] = layerRecord;
            }
        }

        // Second pass: channel data follows all records, in layer order and then channel order.
        for (int i = 0; i < cntLayers; i++)
        {
            int chCount = embeddedLayers[i].getChannels().length;
            for (int j = 0; j < chCount; j++)
            {
                byte[] channelRawDataHeader = StringCodec.readBytes(streamContainer, 2L);
                embeddedLayers[i].getChannels()[j].setCompression(BigEndianReader.readShort(channelRawDataHeader, 0));
                // The stored channel length includes the 2-byte compression header, so the body is
                // length minus 2. For example, a length of 1026 gives 1024 data bytes.
                byte[] channelRawData = StringCodec.readBytes(streamContainer, embeddedLayers[i].getChannels()[j].getLength() - 2L);
                embeddedLayers[i].getChannels()[j].setRawData(channelRawData);
                if(embeddedLayers[i].getChannels()[j].getCompression() == 3)
                {
                    //Zip compression only declared for 16 and 32 bit depths
                    RasterBuffer rasterBuffer = createZipDecoder(bitDepth, channelRawData, embeddedLayers[i].getSize());
                    // The product is computed in long so that overflow is caught before
                    // allocation. For example, 2000 row bytes times 1,500,000 rows gives
                    // 3,000,000,000, which exceeds Integer.MAX_VALUE and is rejected.
                    long size = ((long)StringCodec.calcRowBytes(embeddedLayers[i].getSize(), bitDepth)) * embeddedLayers[i].getSize().getHeight();
                    if (size < 0 || size > Integer.MAX_VALUE)
                    {
                        throw new PsdImageException("Channel pixel data size is out of range");
                    }
                    embeddedLayers[i].getChannels()[j].setPixelData( new byte[(int)size]);
                    // The decoder fills the preallocated pixel buffer; the raw data stays set on
                    // the channel as well.
                    rasterBuffer.decodeInto(embeddedLayers[i].getChannels()[j].getPixelData());
                }
            }
        }

        return createResourceBlock(bitDepth, recordDataLength, embeddedLayers);
	}

	/**
	 * Picks the decoder for compression code 3: depth 16 gives DeltaEncoded16Buffer, depth 32
	 * gives PlanarDelta32Buffer, and any other depth throws.
	 */
	private static RasterBuffer createZipDecoder(int bitDepth, byte[] data, Size imageSize)
	{
        RasterBuffer newBuffer;
        switch(bitDepth)
        {
            case 16:
                newBuffer = new DeltaEncoded16Buffer(data, imageSize);
                break;
            case 32:
                newBuffer = new PlanarDelta32Buffer(data, imageSize);
                break;
            default:
                throw new PsdImageException("Zip decompression only declared for 32 and 16 bit channels");
        }
        return newBuffer;
	}

	/**
	 * Depth 16 gives LayerInfoResource and depth 32 gives HighBitDepthLayerInfoResource; only the
	 * 32-bit form receives the record data length. The result is cast to ResourceArrayHolder so
	 * the layers can be attached, so both types must implement it.
	 */
	private static ResourceBlock createResourceBlock(int bitDepth, int recordDataLength, PsdImage[] embeddedLayers)
	{
		ResourceBlock resourceBlock;
        switch(bitDepth)
        {
            case 16:
                resourceBlock = new LayerInfoResource();
                break;
            case 32:
                resourceBlock = new HighBitDepthLayerInfoResource(recordDataLength);
                break;
            default:
                throw new PsdImageException("Can create only Lr32 and Lr16 embedded resources");
        }

        ((ResourceArrayHolder)resourceBlock).setResources(embeddedLayers);

        return resourceBlock;
	}

	/**
	 * Reads one layer record in this order: bounds, channel table, signature, blend key, opacity,
	 * clipping and flags, then an extra-data section. That section holds an optional mask,
	 * optional blending-range pairs, image data and additional blocks, read until the section
	 * length is used up. If anything throws, the finally clause disposes the record and the images
	 * held by blocks already gathered.
	 */
	private PsdImage readLayerRecord(StreamContainer reader)
	{
		final List<ResourceBlock> additionalLayerBlocks = new List<ResourceBlock>();
		PsdImage layerRecord = new PsdImage();
		boolean returnLayer = false;
		try
		{
			// The reader's bit depth is recorded in the record's group info.
			layerRecord.getGroupInfo().setGroupType((short) bitDepth);
			byte[] data = StringCodec.readBytes(reader, 18L);
			layerRecord.setTop(BigEndianReader.readInt(data, 0));
			layerRecord.setLeft(BigEndianReader.readInt(data, 4));
			layerRecord.setBottom(BigEndianReader.readInt(data, 8));
			layerRecord.setRight(BigEndianReader.readInt(data, 12));
			// The channel count is unsigned, from 0 to 65535, and sizes the channel table read
			// next.
			layerRecord.setChannels(new ChannelInfo[BigEndianReader.readUnsignedShort(data, 16)]);
			for (int j = 0; j < layerRecord.getChannels().length; j++)
			{
				ChannelInfo channelInfo = new ChannelInfo();
				// Each channel entry is 6 bytes: a short id followed by an int data length.
				byte[] channelData = StringCodec.readBytes(reader, 6L);
				channelInfo.setId(BigEndianReader.readShort(channelData, 0));
				channelInfo.setLength(BigEndianReader.readInt(channelData, 2));
				layerRecord.getChannels()[j] = channelInfo;
			}
			byte[] signature = StringCodec.readBytes(reader, 4L);
			if ((signature[0] & 255) != 56 && (signature[1] & 255) != 66 && (signature[2] & 255) != 73 && (signature[3] & 255) != 77)
			{
				throw new PsdImageException("Wrong signature");
			}
			// The blend key is read as a signed int and widened, so keys with the high bit set
			// become negative longs.
			layerRecord.setBlendKey((long) BigEndianReader.readInt(StringCodec.readBytes(reader, 4L), 0));
			byte[] maskData = StringCodec.readBytes(reader, 3L);
			byte opacity = maskData[0];
			byte clipping = maskData[1];
			byte flags = maskData[2];
			layerRecord.setOpacity(opacity);
			layerRecord.setClipping(clipping);
			layerRecord.setFlags(flags);
			// Five bytes are read and the unsigned int at index 1 is used, so the first byte is
			// skipped.
			long dataLen = BigEndianReader.readUnsignedInt(StringCodec.readBytes(reader, 5L), 1);
			// blockPos marks the start of the extra-data section, and later consumption and
			// padding are measured from it.
			int blockPos = (int)reader.getBaseStream().getPosition();
			int cntBytes = BigEndianReader.readInt(StringCodec.readBytes(reader, 4L), 0);
			if (cntBytes > 0)
			{
				// The end of the mask section is computed before reading so that any bytes beyond
				// the 18 read here are skipped.
				long layerMaskBodyOffset = reader.getBaseStream().getPosition() + (long)cntBytes;
				LayerRecord layerMask = new SimpleLayerRecord();
				byte[] maskRectData = StringCodec.readBytes(reader, 18L);
				layerMask.setTop(BigEndianReader.readInt(maskRectData, 0));
				layerMask.setLeft(BigEndianReader.readInt(maskRectData, 4));
				layerMask.setBottom(BigEndianReader.readInt(maskRectData, 8));
				layerMask.setRight(BigEndianReader.readInt(maskRectData, 12));
				layerMask.setFlagOne(maskRectData[16]);
				layerMask.setFlagTwo(maskRectData[17]);
				layerRecord.setLayerMask(layerMask);
				reader.getBaseStream().setPosition(layerMaskBodyOffset);
			}
			ChannelInfoBlock embeddedLayerRecord = new ChannelInfoBlock();
			int cntBytes2 = BigEndianReader.readInt(StringCodec.readBytes(reader, 4L), 0);
			if (cntBytes2 > 0)
			{
				embeddedLayerRecord.setBaseRecord(new IntPair());
				byte[] pairData = StringCodec.readBytes(reader, 8L);
				embeddedLayerRecord.getBaseRecord().setFirst(BigEndianReader.readInt(pairData, 0));
				embeddedLayerRecord.getBaseRecord().setSecond(BigEndianReader.readInt(pairData, 4));
				// The section holds 8-byte pairs; the first is the base record and the rest are
				// records. For example, 40 bytes gives 5 pairs: the base plus 4 records.
				int recordCount = (int) Math.floor((double)cntBytes2 / 8.0) - 1;
				final List<IntPair> pairs = new List<IntPair>();
				for (int i = 0; i < recordCount; i++)
				{
					byte[] recordData = StringCodec.readBytes(reader, 8L);
					IntPair pair = new IntPair();
					pair.setFirst(BigEndianReader.readInt(recordData, 0));
					pair.setSecond(BigEndianReader.readInt(recordData, 4));
					pairs.addItem(pair);
				}
				embeddedLayerRecord.setRecords(pairs.toArray(new IntPair[0]));
			}
			layerRecord.setAdditionalInfo(embeddedLayerRecord);
			layerRecord.setImageData(StringCodec.readBytes(reader));
			int processedBytes = 0;
			// Each pass reads one block and recomputes how many bytes have been consumed since
			// blockPos, until dataLen is reached.
			while (processedBytes < (int)dataLen)
			{
				// A null result means no registered reader matched, so the block is read as raw
				// data.
				ResourceBlock block = ImageOpenerRegistry.loadFrom(reader.getBaseStream(), 5);
				if (block == null)
				{
					byte[] signature2 = StringCodec.readBytes(reader, 4L);
					if (((signature2[0] & 255) != 56 && (signature2[1] & 255) != 66 && (signature2[2] & 255) != 73 && (signature2[3] & 255) != 77)
					|| ((signature2[0] & 255) != 56 && (signature2[1] & 255) != 66 && (signature2[2] & 255) != 54 && (signature2[3] & 255) != 52))
					{
						throw new PsdImageException("Wrong signature");
					}
					int blockSignature = BigEndianReader.readInt(signature2, 0);
					// After the 4-byte signature come a 4-byte key and a 4-byte length, then the
					// data itself.
					byte[] blockData = StringCodec.readBytes(reader, 8L);
					int len = BigEndianReader.readInt(blockData, 4);
					block = new RawDataBlock(blockSignature, BigEndianReader.readInt(blockData, 0));
					ValueConverter.tryCast(block, RawDataBlock.class).setData(StringCodec.readBytes(reader, len));
				}
				// If adding the block fails, the images it holds are disposed here, because the
				// block is not yet tracked for the outer cleanup.
				boolean returnedBlock = false;
				try
				{
					additionalLayerBlocks.addItem(block);
					processedBytes = (int)reader.getBaseStream().getPosition() - blockPos;
					returnedBlock = true;
				}
				finally
				{
					if (!returnedBlock)
					{
						ResourceArrayHolder holder = ValueConverter.tryCast(block, ResourceArrayHolder.class);
						if (holder != null && holder.getResources() != null)
						{
							for (PsdImage image : holder.getResources())
							{
								if (image != null && !image.getDisposed())
									image.dispose();
							}
						}
					}
				}
			}
			layerRecord.setResources(additionalLayerBlocks.toArray(new ResourceBlock[0]));
			// The remaining bytes of the section are skipped with a relative seek (origin 1). For
			// example, dataLen 100 with 96 bytes consumed seeks forward 4.
			int paddingLen = (int)dataLen - ((int)reader.getBaseStream().getPosition() - blockPos);
			if (paddingLen > 0)
			{
				reader.seek(paddingLen, 1);
			}
			returnLayer = true;
		}
		finally
		{
			// On failure the partly built record and every image owned by gathered blocks are
			// disposed, so none stay open after the exception.
			if (!returnLayer)
			{
				layerRecord.dispose();
				for (ResourceBlock block : additionalLayerBlocks)
				{
					ResourceArrayHolder holder = ValueConverter.tryCast(block, ResourceArrayHolder.class);
					if (holder != null && holder.getResources() != null)
					{
						for (PsdImage image : holder.getResources())
						{
							if (image != null && !image.getDisposed())
								image.dispose();
						}
					}
				}
			}
		}
		return layerRecord;
	}
}
