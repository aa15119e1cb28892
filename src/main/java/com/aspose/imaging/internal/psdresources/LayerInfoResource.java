/*
 * Serializes a set of layers as one version-5 block: a 16-bit layer count, then a record for each
 * layer, then the channel data of every layer in the same order. Before writing, each channel's
 * non-null data is delta-encoded and placed on the channel for the duration of the write, so the
 * lengths in the records match the bytes that follow. The raw data is put back afterwards.
 * getLength runs the same write into a memory stream to measure it, so each call does a full
 * encoding pass.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ChannelEncoder;
import com.aspose.imaging.internal.psd.DeltaEncoded16Buffer;
import com.aspose.imaging.internal.psd.PsdChannel;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.system.io.MemoryStream;

public class LayerInfoResource extends ResourceBlock implements ResourceArrayHolder
{
	public static final int resourceId = 0x4C723136;
	private PsdImage[] layers;
	private byte[] data;

	@Override
	public int getId()
	{
		return LayerInfoResource.resourceId;
	}

	@Override
	public PsdImage[] getResources()
	{
		return this.layers;
	}

	@Override
	public void setResources(PsdImage[] value)
	{
		this.layers = value;
	}

	@Override
	public int getLength()
	{
		// Measures by writing into a throwaway memory stream with version 1, then rounds up to a
		// multiple of four; for example, 37 written bytes give 40.
		MemoryStream memoryStream = new MemoryStream();
		StreamContainer stream = new StreamContainer(memoryStream, true);
		try
		{
			this.writeLayers(stream, 1);
			return PaddingUtils.align((int) stream.getPosition());
		}
		finally
		{
			// The stream is disposed even when writing throws.
			stream.dispose();
		}
	}

	@Override
	public int getVersion()
	{
		return 5;
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	@Override
	public void read(StreamContainer data, int version)
	{
		super.writeTo(data);

		// The position after the header is where padding is counted from, so only the layer bytes
		// are brought to a four-byte boundary.
		final long len = data.getPosition();
		this.writeLayers(data, version);
		PaddingUtils.writePadding(data, len);
	}

	private void writeLayers(StreamContainer data, int version)
	{
		final PsdImage[] layers = this.getResources();
		// The layer count is narrowed to a short and written as 16 bits; the resource array must
		// be set before this runs.
		final short length = (short) getResources().length;

		data.write(BigEndianReader.toBytes(length));

		// Non-null channel data is encoded and stands in for the channel's stored data while the
		// layers are written, so the lengths in the records match the written data.
		final byte[][][] rawData = new byte[length][][];
		for (int a = 0; a < length; a++)
		{
			final PsdChannel[] channels = layers[a].getChannels();
			rawData[a] = new byte[channels.length][];
			for (int c = 0; c < channels.length; c++)
			{
				byte[] outData = channels[c].getData();
				rawData[a][c] = outData;

				if (outData != null)
				{
					// The encoder is sized from the layer's size, and its finished output replaces
					// the channel's data until the finally block restores it.
					ChannelEncoder buffer = new DeltaEncoded16Buffer(null, layers[a].getSize());
					buffer.encode(outData);
					outData = buffer.finish();
					channels[c].setData(outData);
				}
			}
		}

		try
		{
			// Write meta information.
			for (int a = 0; a < length; a++)
			{
				LayerInfoResource.writeLayer(data, version, layers[a]);
			}

			// Write channel data.
			for (int a = 0; a < length; a++)
			{
				final PsdChannel[] channels = layers[a].getChannels();
				for (PsdChannel channel : channels)
				{
					channel.writeTo(data);
				}
			}
		}
		finally
		{
			// The raw channel data is put back, so each pass encodes it afresh.
			for (int a = 0; a < length; a++)
			{
				final PsdChannel[] channels = layers[a].getChannels();
				for (int c = 0; c < channels.length; c++)
				{
					if (rawData[a][c] != null)
					{
						channels[c].setData(rawData[a][c]);
					}
				}
			}
		}
	}

	private static void writeLayer(StreamContainer data, int version, PsdImage layer)
	{
		data.write(BigEndianReader.toBytes(layer.getTop()));
		data.write(BigEndianReader.toBytes(layer.getLeft()));
		data.write(BigEndianReader.toBytes(layer.getBottom()));
		data.write(BigEndianReader.toBytes(layer.getRight()));

		final PsdChannel[] channels = layer.getChannels();

		// The channel count is written as 16 bits, then each channel's id and length; the length
		// is that of the encoded data installed by writeLayers.
		data.write(BigEndianReader.toShortBytes(channels.length));

		for (PsdChannel channel : channels)
		{
			data.write(BigEndianReader.toBytes(channel.getId()));
			data.write(BigEndianReader.toBytes(channel.getLength()));
		}

		// The '8BIM' signature comes before the blend key, opacity, clipping, flags and a zero
		// filler byte.
		data.writeByte((byte) '8');
		data.writeByte((byte) 'B');
		data.writeByte((byte) 'I');
		data.writeByte((byte) 'M');
		data.write(BigEndianReader.toBytes((int) layer.getBlendKey()));
		data.writeByte(layer.getOpacity());
		data.writeByte(layer.getClipping());
		data.writeByte(layer.getFlags());
		data.writeByte((byte) 0);

		// Placeholder for the extra data length, filled in below.
		final long exPos = data.getPosition();
		data.write(new byte[] { 0, 0, 0, 0 });

		int exDataLength = 0;

		// When there is no mask, a four-byte zero length is written in its place.
		if (layer.getLayerMask() != null)
		{
			exDataLength += layer.getLayerMask().getLength();
			layer.getLayerMask().writeTo(data);
		}
		else
		{
			data.write(BigEndianReader.toBytes((int) 0));
		}

		if (layer.getAdditionalInfo() != null)
		{
			layer.getAdditionalInfo().writeTo(data);
		}
		else
		{
			data.write(BigEndianReader.toBytes((int) 0));
		}

		exDataLength += layer.getAdditionalInfo() == null ? 0 : layer.getAdditionalInfo().getLength();

		// The name is followed by zero bytes up to a four-byte boundary; for example, a name
		// length of 6 gets 2 padding bytes.
		int nameLength = StringCodec.writeName(data, layer.getName());
		if (nameLength % 4 != 0)
		{
			data.write(new byte[4 - nameLength % 4]);
		}

		exDataLength += AsciiEncoding2.getDefault().getByteCount(layer.getName());

		// Each nested block writes itself through read and is then padded from its getLength; for
		// example, a length of 9 adds 3 zero bytes.
		if (layer.getResources() != null)
		{
			for (ResourceBlock g : layer.getResources())
			{
				g.read(data, version);
				int mod = g.getLength() % 4;
				exDataLength += g.getLength();
				if (mod != 0)
				{
					data.write(new byte[4 - mod]);
				}
			}
		}

		// The placeholder is overwritten with the number of bytes written after it, minus its own
		// four bytes, and the stream then seeks back to the end so writing continues there.
		final long exEndPos = data.getPosition();
		data.seek(exPos, 0);
		data.write(BigEndianReader.toBytes((int) (exEndPos - exPos) - 4));
		data.seek(exEndPos, 0);
	}
}
