/*
 * Raw-byte record of type 2023 whose size is the payload length. The bytes are written out
 * unchanged.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import java.io.ByteArrayOutputStream;

public class SoundDataAtom extends BaseRecord2 {
	private byte[] payload;

	SoundDataAtom() {
		getRecordHeader().setRecordType(2023);
		payload = new byte[0];
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		// Reads in chunks of at most 8192 bytes until the header length is used up; for example,
		// length 20000 reads 8192, 8192 and 3616.
		int remaining = this.getRecordHeader().getLength();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		while (remaining > 0) {
			int requested = Math.min(remaining, 8192);
			byte[] chunk = reader.readBytes(requested);
			buffer.write(chunk, 0, chunk.length);
			// When fewer bytes come back than were requested, the loop stops and the payload keeps
			// only the bytes received.
			if (chunk.length < requested) {
				break;
			}
			remaining -= chunk.length;
		}
		payload = buffer.toByteArray();
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		writer.writeBytes(payload);
	}

	@Override
	public int getSize() {
		return payload.length;
	}

	/**
	 * Returns the stored array itself, so edits to it change what writeTo emits.
	 */
	public final byte[] getPayload() {
		return payload;
	}

	public final void setPayload(byte[] value) {
		payload = value;
	}
}
