/*
 * Holds one chunk's metadata and payload bytes as plain settable fields, attached to a parent
 * ChunkBase; nothing here validates or links the values.
 */
package com.aspose.slides.internal.bitmap.streams;

import com.aspose.slides.internal.state.ChunkBase;

public class StreamChunk extends ChunkBase {
	private long blockSize;
	private long offset;
	private long length;
	private int flags;
	private long count;
	/**
	 * ChunkCollector.addChunk compares this with the number of chunks collected so far to decide
	 * completeness.
	 */
	private long checksum;
	private long crc;
	/**
	 * ChunkCollector.addChunk allows completeness only when this is 0.
	 */
	private long startOffset;
	private long endOffset;
	/**
	 * Must be non-null for any chunk passed to ChunkCollector, whose toByteArray reads its length
	 * and appends it.
	 */
	private byte[] payload;
	private boolean finished = false;

	/**
	 * Kept apart from the payload; ChunkCollector.toByteArray joins payloads only, so header bytes
	 * never reach its output.
	 */
	private byte[] header;

	public StreamChunk(ChunkBase parent) {
		super(parent);
	}

	public final long getBlockSize() {
		return blockSize;
	}

	public final void setBlockSize(long value) {
		blockSize = value;
	}

	public final long getOffset() {
		return offset;
	}

	public final void setOffset(long value) {
		offset = value;
	}

	public final long getLength() {
		return length;
	}

	public final void setLength(long value) {
		length = value;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int value) {
		flags = value;
	}

	public final long getCount() {
		return count;
	}

	public final void setCount(long value) {
		count = value;
	}

	public final long getChecksum() {
		return checksum;
	}

	public final void setChecksum(long value) {
		checksum = value;
	}

	public final long getCrc() {
		return crc;
	}

	public final void setCrc(long value) {
		crc = value;
	}

	public final long getStartOffset() {
		return startOffset;
	}

	public final void setStartOffset(long value) {
		startOffset = value;
	}

	public final long getEndOffset() {
		return endOffset;
	}

	public final void setEndOffset(long value) {
		endOffset = value;
	}

	public final byte[] getPayload() {
		return payload;
	}

	public final void setPayload(byte[] value) {
		payload = value;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void setFinished(boolean value) {
		finished = value;
	}

	public final byte[] getHeader() {
		return header;
	}

	public final void setHeader(byte[] value) {
		header = value;
	}
}
