package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.codec4.ByteArrayWriter;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Encodes rows into PackBits-style runs: a literal run is a header of count - 1 followed by the
 * bytes, and a replicate run is a header of -(count - 1) followed by one byte, with at most 128
 * bytes per run. Each finished row's encoded size goes to rleTable as a big-endian 16-bit value.
 */
public class RleEncoder
{
	private final byte[] dataCache;
	private final byte[] rleTable;
	private final int rleTableLength;
	private final int rowsPerChunk;

	private final ByteArrayWriter rleBufferProcessor;
	private final ByteArrayWriter dataBufferProcessor;

	private final int rowWidth;

	/**
	 * Static, so it is shared by every encoder and only read in the constructor. When set, plain
	 * arrays are used and the minimum-size checks are skipped.
	 */
	private static boolean useManagedBuffers;
	private int dataCacheIndex;
	/**
	 * -1 means the cache holds no run header that may be extended. It is reset on every cache
	 * flush and at each row end, so runs never merge across a flush or across rows.
	 */
	private int lastReplicateIndex = -1;
	private byte replicateByte;
	private int replicateCount;
	private boolean hasReplicateByte;
	private boolean hasRunStart;
	private int runState = RleOpcode.unknown;

	private int rowBytesProcessed;
	private int rowsProcessed;
	private int runStart;
	private int encodedLength;
	private int rleTableIndex;
	private int remainingRows;

	public RleEncoder(long dataCacheSize, int rowWidth, int rowsPerChunk, int remainingRows,
					   ByteArrayWriter dataBufferProcessor, ByteArrayWriter rleBufferProcessor)
	{
		if (rowWidth <= 0)
		{
			throw new ArgumentOutOfRangeException("rowWidth", "Incorrect row width specified. Expected positive number.");
		}

		if (dataBufferProcessor == null)
		{
			throw new ArgumentNullException("dataBufferProcessor");
		}

		if (rleBufferProcessor == null)
		{
			throw new ArgumentNullException("rleBufferProcessor");
		}

		this.rowsPerChunk = rowsPerChunk;
		this.dataBufferProcessor = dataBufferProcessor;
		this.rleBufferProcessor = rleBufferProcessor;
		this.rowWidth = rowWidth;
		this.remainingRows = remainingRows;

		if (useManagedBuffers)
		{
			this.dataCache = new byte[(int) dataCacheSize];
			// Two bytes per row for the 16-bit encoded-size entries.
			this.rleTable = new byte[remainingRows*2];
			this.rleTableLength = rleTable.length;
			return;
		}
						
		this.dataCache = MemoryUtils.allocateBytes(dataCacheSize);
		// Smallest accepted cache is rowWidth + 1, capped at 129. For example, rowWidth 10 needs
		// 11 bytes and rowWidth 500 needs 129.
		int minBufferSize = MathUtils.min(129, rowWidth + 1);
		if (dataCache.length < minBufferSize)
		{
			throw new InvalidOperationException("RleCompressorException: Cannot continue execution. The buffer allocated for data cache is too small to continue.");
		}

		this.rleTable = MemoryUtils.allocateBytes(remainingRows * 2);						
			
		// Rounded down to an even size so every 2-byte row entry fits whole; a 7-byte table gives
		// 6.
		rleTableLength = (rleTable.length / 2) * 2;
		if (rleTableLength == 0)
		{
			throw new InvalidOperationException("RleCompressorException: Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
		}
		 
	}

	public static boolean getUseManagedBuffers() {
		return useManagedBuffers;
	}
	
	public static void setUseManagedBuffers(boolean value) {
		useManagedBuffers = value;
	}
	
	public ByteArrayWriter getDataBufferProcessor()
	{
		return dataBufferProcessor;
	}
	public ByteArrayWriter getRleBufferProcessor()
	{
		return rleBufferProcessor;
	}

	/**
	 * For example, rowWidth 100 and 4 rows give 800. The product is computed in int.
	 */
	public static int computeBufferSize(int rowWidth, int rows)
	{
		return 2* rowWidth*rows;
	}

	/**
	 * Input may be split across calls at any byte. Row position and the last byte seen carry over
	 * between calls, but any run still open at dataEnd is written before returning. offset and
	 * dataEnd are absolute indices, and dataEnd is exclusive.
	 */
	public void encode(byte[] data, int offset, int dataEnd)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		if ((dataEnd - offset) <= 0)
		{
			throw new ArgumentOutOfRangeException("data", "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
		}
				
		if (offset >= data.length || offset < 0)
		{
			throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
		}

		if (dataEnd > data.length)
		{
			throw new ArgumentOutOfRangeException("dataEnd", "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
		}
				
		// Counts bytes from this call not yet written to the cache. At data end it decides whether
		// an open run still has to be flushed.
		int byteCount = dataEnd - offset;
		byte tmpReplicate;

		int remain = offset;
		while ((dataEnd - remain) > 0)
		{
			if (!hasRunStart)
			{
				runStart = remain;
				hasRunStart = true;
			}

			// get first replicate
			if (!hasReplicateByte)
			{
				replicateByte = data[remain];
				remain++;
				hasReplicateByte = true;
				rowBytesProcessed++;
			}

			// Stops at the row end as well as the data end, so no run ever spans two rows.
			int cycles = MathUtils.min(dataEnd - remain, rowWidth - rowBytesProcessed);			
			for (int j = 0; j < cycles; j++)
			{
				tmpReplicate = data[remain];
				remain++;
								
				if ((replicateByte & 0xFF) == (tmpReplicate & 0xFF))
				{
					replicateCount++;
					// The count reaches 2 after three equal bytes in a row, which is the point
					// where a replicate run is started.
					if (replicateCount >= 2)      
					{
						int bytesWritten;
						if (runState == RleOpcode.literal)     
						{
							// flush out our literal-run and start a new replicate run			
							bytesWritten = writeLiteralRun(data, runStart, (remain - 1) - 2);
							encodedLength += bytesWritten;
							byteCount -= ((remain - 1) - runStart) - 1;
							runStart = remain - 2;   
						}
						runState = RleOpcode.replicate;
					}
				}

				else      
				{
					replicateCount = 0;
					if (runState == RleOpcode.replicate)     
					{
						// flush out our replicate-run and start a new literal run
						int bytesWritten = writeReplicateRun(data[remain - 1 - 1], (remain - 1) - runStart);
						encodedLength += bytesWritten;
						byteCount -= ((remain - 1) - runStart);
						runStart = remain - 1;
						// A single byte does not yet form a literal run, so the state returns to
						// unknown.
						runState = RleOpcode.unknown;
					}
					else
					{
						runState = RleOpcode.literal;
					}
				}
				replicateByte = tmpReplicate;
			}
			rowBytesProcessed += cycles;
			// Flushes at row end, or at the end of this call's data when part of a row is still
			// pending. A row split across calls is therefore emitted in pieces.
			if (rowBytesProcessed == rowWidth || (remain == dataEnd && byteCount > 0))          
			{
				int bytesWritten;
				if (runState == RleOpcode.unknown || runState == RleOpcode.literal)
				{
					// Literal runs take an inclusive end index; replicate runs take a length.
					bytesWritten = writeLiteralRun(data, runStart, (remain - 1));
				}
				else
				{
					bytesWritten = writeReplicateRun(data[remain - 1], remain - runStart);
				}
				runState = RleOpcode.unknown;
				byteCount -= (remain - runStart);
				encodedLength += bytesWritten;

				hasRunStart = false;
				// Per-row state is reset only here, so a row split across calls keeps comparing
				// against its last byte.
				if (rowBytesProcessed == rowWidth) // last byte of the current row
				{
					replicateCount = 0;
					lastReplicateIndex = -1;
					hasReplicateByte = false;
					rowBytesProcessed = 0;

					// Only the low 16 bits of the row's encoded size are stored.
					EndianConverter.writeBigEndian((short)encodedLength, rleTable, rleTableIndex);
					rleTableIndex += 2;
					remainingRows--;
					encodedLength = 0;

					// The table is written when it is full or after the final row, and only the
					// filled part is written.
					if (rleTableIndex == rleTableLength || remainingRows == 0)
					{
						rleBufferProcessor.write(rleTable, rleTableIndex);
						rleTableIndex = 0;
					}
					rowsProcessed++;
					// Encoded data stays in dataCache until rowsPerChunk rows are complete or the
					// final row is done.
					if (rowsProcessed == rowsPerChunk || remainingRows == 0)
					{
						rowsProcessed = 0;
						dataBufferProcessor.write(dataCache, dataCacheIndex);
						dataCacheIndex = 0;
					}
				}								
			}
		}
	}

	/**
	 * Returns the number of bytes added to the cache; extending an earlier header adds none. For
	 * example, 300 bytes become pairs of 128, 128 and 44, which is 6 bytes.
	 */
	private int writeReplicateRun(byte replicateByte, int byteCount)
	{
		int encodedLength = 0;

		// have we encountered a comparable replicate run before?

		if (lastReplicateIndex >= 0 && dataCache[lastReplicateIndex + 1] == replicateByte)
		{
			int oldByteCount = (~(dataCache[lastReplicateIndex] & 0xFF) & 0xFF);
			if (oldByteCount < 126)
			{
				// add to our current replicate count							
				oldByteCount = MathUtils.min(oldByteCount + byteCount, 126);

				// decrease input byte count
				byteCount -= (oldByteCount - (~(dataCache[lastReplicateIndex] & 0xFF) & 0xFF));

				// update replicate byte count
				dataCache[lastReplicateIndex] = (byte)(~oldByteCount);
			}
		}
				
		
		// Two bytes per pair of up to 128 bytes. For example, 300 bytes give (427 / 128) * 2 = 6.
		int capacity = (byteCount + 127) / 128 * 2;
		int cacheAvailable = MathUtils.min(dataCache.length - dataCacheIndex, capacity);
		while (byteCount > 0)
		{
			int cycles = cacheAvailable / 2;
			for (int i = 0; i < cycles; i++)
			{
				int replicateCount = MathUtils.min(128, byteCount);
				lastReplicateIndex = dataCacheIndex;
				dataCache[dataCacheIndex++] = (byte)(-(replicateCount - 1));
				dataCache[dataCacheIndex++] = replicateByte;
				byteCount -= replicateCount;				
			}
			int tmp = cycles * 2;
			encodedLength += tmp;

			// Cache full: it is written out, and the previous header is no longer in the cache to
			// be extended.
			if (byteCount > 0)
			{
				capacity -= tmp;
				dataBufferProcessor.write(dataCache, dataCacheIndex);
				dataCacheIndex = 0;
				lastReplicateIndex = -1;
				cacheAvailable = MathUtils.min(dataCache.length, capacity);
			}
		}

		return encodedLength;
	}

	/**
	 * runEnd is inclusive, so runStart 4 and runEnd 9 cover 6 bytes. The bytes are first appended
	 * to the previous literal run while its header stays within 127, then new runs of up to 128
	 * bytes follow.
	 */
	private int writeLiteralRun(byte[] bytes, int runStart, int runEnd)
	{
		int encodedLength = 0;
		int byteCount = runEnd - runStart + 1;


		// have we encountered an appendable literal run before?
		if (lastReplicateIndex >= 0 && (dataCache[lastReplicateIndex] & 0xFF) < 127)
		{
			// get old literal count
			byte oldByteCount = dataCache[lastReplicateIndex];
			int cacheAvailable = dataCache.length - dataCacheIndex;

			// increment literal count without exceding our max byte allowance
			byte newByteCount = (byte)MathUtils.min((oldByteCount & 0xFF) + byteCount, 127);

			// number of bytes that can be appended to the existing run
			int bytesToAppend = (newByteCount & 0xFF) - (oldByteCount & 0xFF);

			// Not enough room, so the cache is written up to the previous header. That header and
			// its data bytes are then moved to the front so the header can still be updated in
			// place.
			if (cacheAvailable < bytesToAppend)
			{
				// we're at end of buffer so flush it and
				// shuffle this run to the start of our data cache frame
				dataBufferProcessor.write(dataCache, lastReplicateIndex);
								
				for (int i = 0; i <= (oldByteCount & 0xFF) + 1; i++)
				{
					dataCache[i] = dataCache[lastReplicateIndex + i];
				}

				dataCacheIndex = (oldByteCount & 0xFF) + 2;
				lastReplicateIndex = 0;
			}

			// copy temp data to output buffer
			for (int i = 0; i < bytesToAppend; i++)
			{
				dataCache[dataCacheIndex++] = bytes[runStart++];
			}

			encodedLength += bytesToAppend;
			// reinsert the new header literal ID and byte count
			dataCache[lastReplicateIndex] = newByteCount;

			// decrease input byte count
			byteCount = (runEnd - runStart + 1);
		}

		// restrict our encoding output to the max literal run length allowed
		// and load our run intro the output buffer
		while (byteCount > 0)
		{
			int runLength = MathUtils.min(128, byteCount);
			// keep in mind runLength is checked against runLength + 1 to account
			// for our literal header as a byte count            
			if ((runLength + 1) <= (dataCache.length - dataCacheIndex))
			{								
				lastReplicateIndex = dataCacheIndex;
				dataCache[dataCacheIndex++] = (byte) (runLength - 1);								
				// copy temp data to output buffer
				for (int i = 0; i < runLength; i++)
				{
					dataCache[dataCacheIndex++] = bytes[runStart++];
				}

				byteCount -= runLength;
				encodedLength += (runLength + 1);
			}
			else
			{
				// flush buffer
				dataBufferProcessor.write(dataCache, dataCacheIndex);
				dataCacheIndex = 0;
				lastReplicateIndex = -1;
			}
		}

		return encodedLength;
	}
}
