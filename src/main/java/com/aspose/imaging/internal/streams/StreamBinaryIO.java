/*
 * Reads and writes typed values on a StreamContainer, converting them to and from bytes through a
 * ByteOrderConverter chosen at construction. Every scalar read fills the shared 8-byte scratch
 * array and decodes it. Every scalar write encodes into that same array before a single container
 * write, so all calls reuse it. Array reads stop early once the container position reaches its
 * length, leaving later entries untouched; array writes issue one container write per element.
 */
package com.aspose.imaging.internal.streams;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.byteorder.ByteConverters;

import java.util.Arrays;

public class StreamBinaryIO {
	private StreamContainer container;
	private ByteConverters.ByteOrderConverter converter;

	/**
	 * Eight bytes is the widest value handled (Int64, UInt64 and Double).
	 */
	private byte[] scratch = new byte[8];


	/**
	 * Takes its byte order from ByteConverters.defaultConverter; the second constructor lets the
	 * caller supply a converter instead.
	 */
	public StreamBinaryIO(StreamContainer container) {
		this.container = container;
		this.converter = ByteConverters.defaultConverter();
	}

	public StreamBinaryIO(StreamContainer container, ByteConverters.ByteOrderConverter localConverter) {
		this.container = container;
		this.converter = localConverter;
	}

	/**
	 * Reads straight from the container without the scratch array or converter, since a single
	 * byte has no byte order.
	 */
	public byte readByte() {
		return (byte)container.readByte();
	}

	public short readInt16() {
		fillScratch(2);
		return this.converter.getInt16(scratch, 0);
	}

	/**
	 * Unsigned 16-bit values come back as an int and unsigned 32-bit values as a long, so the full
	 * unsigned range fits.
	 */
	public int readUInt16() {
		fillScratch(2);
		return this.converter.getUInt16(scratch, 0);
	}

	public char readChar() { fillScratch(2); return this.converter.getChar(scratch, 0); }

	public int readInt32() {
		fillScratch(4);
		return this.converter.getInt32(scratch, 0);
	}

	public long readUInt32() { fillScratch(4); return this.converter.getUInt32(scratch, 0); }

	public long readInt64() { fillScratch(8); return this.converter.getInt64(scratch, 0); }

	public long readUInt64() {
		fillScratch(8);
		return this.converter.getUInt64(scratch, 0);
	}

	public float readSingle() { fillScratch(4); return this.converter.getSingle(scratch, 0); }

	public double readDouble() { fillScratch(8); return this.converter.getDouble(scratch, 0); }

	/**
	 * Delegates to readInto, which keeps reading until count bytes have arrived or the stream
	 * ends.
	 */
	public void readBytes(byte[] buffer, int offset, int count) {
		readInto(buffer, offset, count);
	}

	public void readInt16s(short[] buffer, int offset, int count) {
		// hasMoreData is checked before each element, so a short stream ends the loop quietly.
		// With count 4 and only 6 bytes left, three entries are filled and the fourth keeps its
		// old value.
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(2);
			buffer[offset] = this.converter.getInt16(scratch, 0);
		}
	}

	public void readUInt16s(int[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(2);
			buffer[offset] = this.converter.getUInt16(scratch, 0);
		}
	}

	public void readInt32s(int[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(4);
			buffer[offset] = this.converter.getInt32(scratch, 0);
		}
	}

	public void readChars(char[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(2);
			buffer[offset] = this.converter.getChar(scratch, 0);
		}
	}

	public void readUInt32s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(4);
			buffer[offset] = this.converter.getUInt32(scratch, 0);
		}
	}

	public void readInt64s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(8);
			buffer[offset] = this.converter.getInt64(scratch, 0);
		}
	}

	public void readUInt64s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(8);
			buffer[offset] = this.converter.getUInt64(scratch, 0);
		}
	}

	public void readSingles(float[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(4);
			buffer[offset] = this.converter.getSingle(scratch, 0);
		}
	}

	public void readDoubles(double[] buffer, int offset, int count) {
		for (int i = 0; i < count && this.hasMoreData(); i++, offset++) {
			fillScratch(8);
			buffer[offset] = this.converter.getDouble(scratch, 0);
		}
	}

	/**
	 * True while the container position is below its length, meaning at least one more byte can be
	 * read.
	 */
	public boolean hasMoreData() {
		return this.container.getPosition() < this.container.getLength();
	}

	/**
	 * Goes through scratch so a single byte uses the same write(byte[], int, int) call as every
	 * other writer.
	 */
	public void writeByte(byte value) {
		this.scratch[0] = value;

		this.container.write(scratch, 0, 1);
	}
	public void writeInt16(short value) {
		this.converter.putInt16(value, scratch, 0);

		this.container.write(scratch, 0, 2);
	}

	public void writeUInt16(int value) {
		this.converter.putUInt16(value, scratch, 0);

		this.container.write(scratch, 0, 2);
	}

	public void writeInt32(int value) {
		this.converter.putInt32(value, scratch, 0);

		this.container.write(scratch, 0, 4);
	}

	public void writeChar(char value) {
		this.converter.putChar(value, scratch, 0);

		this.container.write(scratch, 0, 2);
	}

	public void writeUInt32(long value) {
		this.converter.putUInt32(value, scratch, 0);

		this.container.write(scratch, 0, 4);
	}

	public void writeInt64(long value) {
		this.converter.putInt64(value, scratch, 0);

		this.container.write(scratch, 0, 8);
	}

	public void writeUInt64(long value) {
		this.converter.putUInt64(value, scratch, 0);

		this.container.write(scratch, 0, 8);
	}

	public void writeSingle(float value) {
		this.converter.putSingle(value, scratch, 0);

		this.container.write(scratch, 0, 4);
	}

	public void writeDouble(double value) {
		this.converter.putDouble(value, scratch, 0);

		this.container.write(scratch, 0, 8);
	}

	public void writeBytes(byte[] buffer, int offset, int count) {
		this.container.write(buffer, offset, count);
	}

	/**
	 * Each element is encoded and written on its own, so a failing write leaves the earlier
	 * elements already in the container.
	 */
	public void writeInt16s(short[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putInt16(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 2);
		}
	}

	public void writeUInt16s(int[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putUInt16(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 2);
		}
	}

	public void writeInt32s(int[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putInt32(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 4);
		}
	}

	public void writeChars(char[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putChar(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 2);
		}
	}

	public void writeUInt32s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putUInt32(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 4);
		}
	}

	public void writeInt64s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putInt64(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 8);
		}
	}

	public void writeUInt64s(long[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putUInt64(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 8);
		}
	}

	public void writeSingles(float[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putSingle(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 4);
		}
	}

	public void writeDoubles(double[] buffer, int offset, int count) {
		for (int i = 0; i < count; i++, offset++) {
			this.converter.putDouble(buffer[offset], scratch, 0);
			this.container.write(scratch, 0, 8);
		}
	}

	// Reads sz bytes into the scratch buffer; zero-fills it if the stream is already exhausted.
	private void fillScratch(int sz) {
		// srcIdx is where the next read lands and sz is what is still missing, so short reads are
		// joined together. Asking for 4 bytes and getting 3 then 1 fills scratch[0..3].
		int srcIdx = 0;
		do {
			int bytesRead = this.container.read(scratch, srcIdx, sz);
			// A partly read value zeroes the unread tail and throws IOException. End of stream
			// before any byte instead returns quietly, and the caller decodes the zeroed bytes.
			if (bytesRead == -1) {
				if (srcIdx != 0) {
					Arrays.fill(scratch, srcIdx, scratch.length, (byte) 0);
					throw new IOException("Unexpected end of stream!");
				} else {
					Arrays.fill(scratch, (byte) 0);
				}
				return;
			}
			srcIdx += bytesRead;
			sz -= bytesRead;
		} while (sz > 0);
	}

	private void readInto(byte[] buffer, int offset, int count) {
		// Same pattern as fillScratch, but in the caller's buffer: bytesReadTotal moves the read
		// position forward and count shrinks to what is still missing.
		int bytesReadTotal = 0;
		do {
			int bytesRead = this.container.read(buffer, offset + bytesReadTotal, count);
			if (bytesRead == -1) {
				if (bytesReadTotal != 0) {
					// Only the unread rest of the requested range is zeroed.
					Arrays.fill(buffer, offset + bytesReadTotal, offset + bytesReadTotal + count, (byte) 0);
					throw new IOException("Unexpected end of stream!");
				} else {
					// Only the offset and count range is zeroed on immediate end of stream.
					Arrays.fill(buffer, offset, offset + count, (byte) 0);
				}
				return;
			}
			bytesReadTotal += bytesRead;
			count -= bytesRead;
		} while (count > 0);
	}
}
