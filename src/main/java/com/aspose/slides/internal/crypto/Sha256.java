/*
 * Computes a 32-byte SHA-256 digest over a stream of bytes, handling input in 64-byte blocks.
 * update feeds whole blocks to processBlock and keeps any tail in buffer. digest pads that tail
 * with padMessage, which runs the final one or two blocks, then serialises hashState. reset
 * restores the initial state and must run before hashing begins, which the constructor does once.
 */
package com.aspose.slides.internal.crypto;

public class Sha256 extends DigestBase {
	public Sha256() {
		hashState = new long[8];
		schedule = new long[64];
		reset();
	}

	@Override
	protected void update(byte[] message, int offset, int messageLength) {
		// Marks that input has been received; digest sets it back to 0.
		updated = 1;
		if (bufferLength != 0) {
			// Input that cannot fill the partial buffer is only appended. For example, with 10
			// bytes buffered and 20 arriving, the buffer then holds 30 bytes and no block is
			// processed.
			if (messageLength < 64 - bufferLength) {
				com.aspose.slides.ms.System.Array.copyBytes(message, offset, buffer, bufferLength, messageLength);
				bufferLength += messageLength;
				return;
			}
			// Tops the buffer up to a full 64-byte block and hashes it, then moves offset and
			// length past the bytes just consumed.
			int tmp = 64 - bufferLength;
			com.aspose.slides.ms.System.Array.copyBytes(message, offset, buffer, bufferLength, tmp);
			processBlock(buffer, 0);
			bufferLength = 0;
			offset += tmp;
			messageLength -= tmp;
		}
		// Whole blocks are hashed straight from the caller's array. For example, 150 remaining
		// bytes give blocks at offsets 0 and 64, and the last 22 bytes are kept in buffer.
		for (int i = 0; i < messageLength - messageLength % 64; i += 64) {
			processBlock(message, offset + i);
		}
		if (messageLength % 64 != 0) {
			com.aspose.slides.ms.System.Array.copyBytes(message, messageLength - (messageLength % 64) + offset, buffer, 0,
					messageLength % 64);
			bufferLength = messageLength % 64;
		}
	}

	@Override
	protected byte[] digest() {
		byte[] tmp = new byte[32];
		// The leftover buffered bytes are padded and hashed here, so hashState is final before it
		// is read.
		padMessage(buffer, 0, bufferLength);
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 4; j++) {
				// Each 32-bit word is written as four bytes, most significant byte first. The mask
				// drops any carry above bit 31 left in the long.
				tmp[i * 4 + j] = (byte) ((hashState[i] & 0xffffffffl) >> 24 - j * 8);
			}
		}
		updated = 0;
		return tmp;
	}

	@Override
	public void reset() {
		bitCount = new com.aspose.slides.ms.System.UInt64("0");
		bufferLength = 0;
		hashState[0] = 0x6a09e667l;
		hashState[1] = 0xbb67ae85l;
		hashState[2] = 0x3c6ef372l;
		hashState[3] = 0xa54ff53al;
		hashState[4] = 0x510e527fl;
		hashState[5] = 0x9b05688cl;
		hashState[6] = 0x1f83d9ab;
		hashState[7] = 0x5be0cd19l;
	}

	/**
	 * Words are held in longs, so each operand is masked to its low 32 bits. Rotations are built
	 * as an unsigned right shift OR'd with a masked left shift, for example (x >> 7) | (x << 25).
	 */
	private void processBlock(byte[] block, int offset) {
		long a;
		long b;
		long c;
		long d;
		long e;
		long f;
		long g;
		long h;

		long[] wt;
		long[] kc = Sha256Tables.roundConstants;
		wt = schedule;
		/*
		 * Each a...h is a 32-bit Word
		 */
		long w0, w1;

		// bitCount counts bytes, not bits, and grows by 64 for every block processed, including
		// padding blocks.
		bitCount = com.aspose.slides.ms.System.UInt64.add(bitCount,
				new com.aspose.slides.ms.System.UInt64(String.valueOf(64)));
		// Loads 16 big-endian 32-bit words from the block.
		for (int ctr = 0; ctr < 16; ctr++) {
			wt[ctr] = (((block[offset + (ctr * 4)]) & 0xff) << 24) | (((block[offset + (ctr * 4) + 1]) & 0xff) << 16)
					| (((block[offset + (ctr * 4) + 2]) & 0xff) << 8) | ((block[offset + (ctr * 4) + 3]) & 0xff);
		}
		// Expands the schedule to 64 words. Sums can exceed 32 bits, but every later use masks
		// them.
		for (int i = 16; i < 64; i++) {
			w1 = wt[i - 15];
			w1 = (((w1 & 0xffffffffl) >> 7) | (w1 << 25 & 0xffffffffl))
					^ (((w1 & 0xffffffffl) >> 18) | (w1 << 14 & 0xffffffffl)) ^ ((w1 & 0xffffffffl) >> 3);
			w0 = wt[i - 2];
			w0 = (((w0 & 0xffffffffl) >> 17) | (w0 << 15 & 0xffffffffl))
					^ (((w0 & 0xffffffffl) >> 19) | (w0 << 13 & 0xffffffffl)) ^ ((w0 & 0xffffffffl) >> 10);
			wt[i] = (w0 & 0xffffffffl) + (wt[i - 7] & 0xffffffffl) + (w1 & 0xffffffffl)
					+ (wt[i - 16] & 0xffffffffl);
		}
		a = hashState[0];
		b = hashState[1];
		c = hashState[2];
		d = hashState[3];
		e = hashState[4];
		f = hashState[5];
		g = hashState[6];
		h = hashState[7];
		for (int i = 0; i < 64; i++) {
			w0 = (h & 0xffffffffl) + ((((e & 0xffffffffl) >> 6) | (e << 26 & 0xffffffffl))
					^ (((e & 0xffffffffl) >> 11) | (e << 21 & 0xffffffffl))
					^ (((e & 0xffffffffl) >> 25) | (e << 7 & 0xffffffffl)))
					+ (((e & 0xffffffffl) & (f & 0xffffffffl)) ^ (~(e & 0xffffffffl) & (g & 0xffffffffl)))
					+ (kc[i] & 0xffffffffl) + (wt[i] & 0xffffffffl);
			w1 = (((((a & 0xffffffffl) >> 2) | (a << 30 & 0xffffffffl))
					^ (((a & 0xffffffffl) >> 13) | (a << 19 & 0xffffffffl))
					^ (((a & 0xffffffffl) >> 22) | (a << 10 & 0xffffffffl))) & 0xffffffffl)
					+ (((a & 0xffffffffl) & (b & 0xffffffffl)) ^ ((a & 0xffffffffl) & (c & 0xffffffffl))
							^ ((b & 0xffffffffl) & (c & 0xffffffffl)));
			h = g;
			g = f;
			f = e;
			e = (d & 0xffffffffl) + (w0 & 0xffffffffl);
			d = c;
			c = b;
			b = a;
			a = (w0 & 0xffffffffl) + (w1 & 0xffffffffl);
		}
		// Adds the round results back into the running state. Bits above 31 are ignored on later
		// reads.
		hashState[0] = (hashState[0] & 0xffffffffl) + (a & 0xffffffffl);
		hashState[1] = (hashState[1] & 0xffffffffl) + (b & 0xffffffffl);
		hashState[2] = (hashState[2] & 0xffffffffl) + (c & 0xffffffffl);
		hashState[3] = (hashState[3] & 0xffffffffl) + (d & 0xffffffffl);
		hashState[4] = (hashState[4] & 0xffffffffl) + (e & 0xffffffffl);
		hashState[5] = (hashState[5] & 0xffffffffl) + (f & 0xffffffffl);
		hashState[6] = (hashState[6] & 0xffffffffl) + (g & 0xffffffffl);
		hashState[7] = (hashState[7] & 0xffffffffl) + (h & 0xffffffffl);
	}

	private void padMessage(byte[] message, int offset, int messageLength) {
		com.aspose.slides.ms.System.UInt64 tmp;
		com.aspose.slides.ms.System.UInt64 zero;
		int k;
		int numberZeros;
		byte[] msgLengthPadded;
		// tmp is the total byte count, made of the processed blocks plus the bytes still buffered.
		tmp = com.aspose.slides.ms.System.UInt64.add(bitCount,
				new com.aspose.slides.ms.System.UInt64(String.valueOf(messageLength)));
		zero = new com.aspose.slides.ms.System.UInt64(String.valueOf(64));
		Long f = java.lang.Long
				.valueOf(com.aspose.slides.ms.System.UInt64.divide(tmp, zero).toString());
		// k = 56 minus tmp mod 64, which is the number of bytes needed so that the 8-byte length
		// ends on a block boundary. This count includes the 0x80 marker byte.
		k = 56 - Integer
				.parseInt(com.aspose.slides.ms.System.UInt64
						.subtract(tmp,
								com.aspose.slides.ms.System.UInt64.multiply(zero,
										new com.aspose.slides.ms.System.UInt64(f.toString())))
						.toString());
		numberZeros = k;
		// With no room left, a second block is added. For example, a 60-byte tail gives k = -4, so
		// numberZeros is 60 and the total is 60 + 60 + 8 = 128 bytes. A 3-byte tail gives k = 53,
		// and the total is 64 bytes.
		if (numberZeros < 1) {
			numberZeros += 64;
		}
		msgLengthPadded = new byte[messageLength + numberZeros + 8];
		for (int n = 0; n < messageLength; n++) {
			msgLengthPadded[n] = message[n + offset];
		}
		msgLengthPadded[messageLength] = (byte) 0x80;
		for (int n = messageLength + 1; n < messageLength + numberZeros; n++) {
			msgLengthPadded[n] = 0;
		}
		// Shifting left by 3 multiplies the byte count by 8 to get bits; for example, 3 bytes
		// gives 24.
		com.aspose.slides.ms.System.UInt64 bitCt = com.aspose.slides.ms.System.UInt64.shiftLeft(tmp, 3);
		/*
		 * Begin writing the message length into the buffer
		 */
		writeLength(bitCt, msgLengthPadded, messageLength + numberZeros);
		processBlock(msgLengthPadded, 0);
		if (messageLength + numberZeros + 8 == 128) {
			processBlock(msgLengthPadded, 64);
		}
	}

	/**
	 * Writes the 64-bit length in big-endian order into the 8 bytes starting at pos. buf must have
	 * room for pos + 8.
	 */
	void writeLength(com.aspose.slides.ms.System.UInt64 bitCt, byte[] buf, int pos) {
		int bufPos = pos;
		/*
		 * write out the length of the message as a big-endian 64 bit int
		 */
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 56).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 48).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 40).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 32).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 24).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 16).byteValue();
		buf[bufPos++] = com.aspose.slides.ms.System.UInt64.shiftRightUnsigned(bitCt, 8).byteValue();
		buf[bufPos++] = bitCt.byteValue();
	}

	private long[] hashState;
	private long[] schedule;
	private com.aspose.slides.ms.System.UInt64 bitCount;
	/**
	 * Holds an incomplete block between calls to update. bufferLength always stays below 64.
	 */
	private byte[] buffer = new byte[64];
	private int bufferLength;
}
