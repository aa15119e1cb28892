/*
 * A resource block holding a count-prefixed list of child resource blocks, where the first
 * LayerMetadataBlock child supplies the timestamp. Built from bytes, it keeps those bytes in
 * rawData, and while rawData is set, getLength and writeTo echo them unchanged. setTimestamp edits
 * the linked child and clears rawData, so length and output are then rebuilt from the children. If
 * parsing fails, children fall back to a single new LayerMetadataBlock while rawData is still
 * kept.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ImageOpenerRegistry;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Date;

public class TimestampedBlock extends ResourceBlock {
	public static final int TYPE_ID = 0x73686D64;

	/**
	 * Per-child header size: counted for every child in getLength, and read directly for children
	 * the registry cannot load (type at offset 0, id at 4, length at 12).
	 */
	public static final int HEADER_SIZE = 16;

	private ResourceBlock[] children;
	private LayerMetadataBlock timestampBlock;
	private byte[] rawData;

	public TimestampedBlock() {
		initChildren();
		linkTimestampBlock();
	}

	/**
	 * Any RuntimeException from parsing is swallowed. rawData stays set, so the original bytes are
	 * still written back.
	 */
	public TimestampedBlock(byte[] data) {
		rawData = data;
		try {
			children = parseChildren(data);
		} catch (RuntimeException ignored) {
			initChildren();
		}
		linkTimestampBlock();
	}

	public final Date getDate() {
		return DateTimeValue.toDate(getTimestamp());
	}
	
	/**
	 * With no metadata child linked, the result is a zero timestamp.
	 */
	public final DateTimeValue getTimestamp() {
		if (timestampBlock != null) {
			return timestampBlock.getDateTime();
		}
		return new DateTimeValue(0);
	}

	public final void setDate(Date value) {
		setTimestamp(DateTimeValue.fromDate(value));
	}

	/**
	 * Without a linked metadata child this does nothing and rawData is kept. Otherwise clearing
	 * rawData is what makes the new date reach the output.
	 */
	public final void setTimestamp(DateTimeValue ts) {
		if (timestampBlock != null) {
			timestampBlock.setDate(ts.getValue());
			rawData = null;
		}
	}

	@Override
	public int getSignature() {
		return 0x3842494D;
	}

	@Override
	public int getId() {
		return TYPE_ID;
	}

	/**
	 * The rebuilt size is 4 for the count plus each child's length plus 16. For example, one
	 * 20-byte child gives 40 before PaddingUtils.align.
	 */
	@Override
	public int getLength() {
		if (rawData != null) {
			return rawData.length;
		}
		int size = 4;
		for (ResourceBlock child : children) {
			size += child.getLength() + HEADER_SIZE;
		}
		return PaddingUtils.align(size);
	}

	@Override
	public int getVersion() {
		return 6;
	}

	@Override
	public void writeTo(StreamContainer dataContainer, int version) {
		writeTo(dataContainer);
		if (rawData != null) {
			dataContainer.write(rawData);
		} else {
			dataContainer.write(BigEndianReader.toBytes(children.length));
			for (ResourceBlock child : children) {
				child.writeTo(dataContainer, version);
			}
		}
	}

	private void initChildren() {
		LayerMetadataBlock tsBlock = new LayerMetadataBlock();
		children = new ResourceBlock[] { tsBlock };
	}

	/**
	 * Copies the bytes into a memory stream and reads the child count. For each child it first
	 * tries ImageOpenerRegistry.loadFrom. On null it reads the 16-byte header itself and wraps the
	 * following length bytes in a RawDataBlock. The container is closed in finally even when a
	 * read throws.
	 */
	private static ResourceBlock[] parseChildren(byte[] data) {
		MemoryStream stream = new MemoryStream();
		stream.write(data, 0, data.length);
		stream.setPosition(0);
		StreamContainer container = new StreamContainer(stream, true);
		try {
			container.seek(0, 0);
			List<ResourceBlock> blocks = new List<ResourceBlock>();
			int count = BigEndianReader.readInt(StringCodec.readBytes(container, 4), 0);
			for (int i = 0; i < count; i++) {
				ResourceBlock block = ImageOpenerRegistry.loadFrom(container.getBaseStream(), 1);
				if (block == null) {
					byte[] header = StringCodec.readBytes(container, HEADER_SIZE);
					RawDataBlock raw = new RawDataBlock(BigEndianReader.readInt(header, 0), BigEndianReader.readInt(header, 4));
					int length = BigEndianReader.readInt(header, 12);
					ValueConverter.tryCast(raw, RawDataBlock.class).setData(StringCodec.readBytes(container, length));
					block = raw;
				}
				blocks.addItem(block);
			}
			return blocks.toArray(new ResourceBlock[0]);
		} finally {
			container.close();
		}
	}

	/**
	 * The first matching child wins; if none matches, timestampBlock stays null.
	 */
	private void linkTimestampBlock() {
		for (ResourceBlock child : children) {
			if (ValueConverter.isInstance2(child, LayerMetadataBlock.class)) {
				timestampBlock = (LayerMetadataBlock) child;
				return;
			}
		}
	}
}
