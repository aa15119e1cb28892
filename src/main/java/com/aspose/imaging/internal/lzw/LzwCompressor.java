/*
 * Decodes output from an LZW decoder into a byte store, either straight through or unit by unit in
 * interlaced order. With the flag off, one decoder call fills the whole output. With it on, each
 * unit is decoded into a scratch buffer and copied to the slot LzwCodeSequencer gives next; for
 * five units the slots run 0, 4, 2, 1, 3.
 */
package com.aspose.imaging.internal.lzw;

import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.compression.LzwDecoder;
import com.aspose.imaging.internal.arrays3.ByteArray;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class LzwCompressor
{
    private final LzwDecoder codec;
    private final int unitSize;
	private final int codeCount;
	private final boolean compressed;

	public LzwCompressor(LzwDecoder codec, int unitSize, int codeCount, boolean compressed)
    {
        this.codec = codec;
        this.unitSize = unitSize;
		this.codeCount = codeCount;
        this.compressed = compressed;
    }

	public final StripDecodeStatus encode(ByteStore rawData, int outputLength)
	{
		return compressed ? encodeLzw(rawData, outputLength) : codec.decode(rawData, outputLength);
	}

	// Decodes unit by unit, storing each unit at the position given by the interlaced sequence.
	private StripDecodeStatus encodeLzw(ByteStore rawData, int outputLength)
    {
        LzwCodeSequencer sequencer = new LzwCodeSequencer(codeCount);
		int decodedLength;

		byte[] pending = new byte[unitSize];
		// Counts units still to place; for example, outputLength 12 with unitSize 3 gives 4.
		int remaining = outputLength/unitSize;

        while (remaining > 0)
        {
            int code = sequencer.nextCode();
            // A unit whose slot would end past the store's length is still decoded, but it is
            // discarded and not counted.
            boolean fullUnit = unitSize * code + unitSize <= rawData.getLength();
			StripDecodeStatus encodeStatus =
					(fullUnit ? encodeUnit(code, pending, rawData) : encodeBytes(pending)).copy();

			// A failure status is returned at once, and units already copied stay in the store.
			if (!encodeStatus.getEnabled())
            {
                return encodeStatus;
            }

            if (fullUnit)
            {
				remaining--;
            }
        }

		decodedLength = outputLength;

		StripDecodeStatus status = new StripDecodeStatus();
		status.setEnabled(true);
		status.setIndex(decodedLength);
		return status;
    }

    private StripDecodeStatus encodeUnit(int index, byte[] buffer, ByteStore destination)
    {
        StripDecodeStatus encodeStatus = encodeBytes(buffer);

        if (encodeStatus.getEnabled())
        {
            for (int i = 0; i < unitSize; i++)
            {
				destination.set(index * unitSize + i, buffer[i]);
            }
        }

        return encodeStatus;
    }

    private StripDecodeStatus encodeBytes(byte[] buffer)
    {
		return codec.decode(new ByteArray(buffer), buffer.length);
    }
}
