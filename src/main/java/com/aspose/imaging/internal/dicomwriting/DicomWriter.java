/*
 * Writes a DICOM file through three calls that must come in order. write emits the preamble, the
 * meta group length, the header elements from HeaderBuilder and the pixel data element header.
 * writeFrame is then called once per frame to append that frame's pixels, and finish completes and
 * flushes the output. For compressed output (any compression type other than 0), write also
 * reserves an offset table and writeFrame records where each frame starts. finish then seeks back
 * to fill that table before appending a sequence delimiter. The ColorEncoding derived in the
 * constructor is shared by the header and by every frame's pixel source.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.collections.FrameOffsetList;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.dicom2.DicomTag;
import com.aspose.imaging.internal.dicom2.DicomTags;
import com.aspose.imaging.internal.dicom2.ValueRepresentation;
import com.aspose.imaging.internal.R.ColorTypeMapper;
import com.aspose.imaging.internal.R.EvenSizes;
import com.aspose.imaging.internal.dicomwriters.DicomPixelWriter;
import com.aspose.imaging.internal.dicomwriters.DicomWriterFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class DicomWriter {
	private final Stream stream;
	private final BinaryStreamWriter dataWriter;
	private final Rectangle area = new Rectangle();
	private final BufferFactory colorSpace;
	private final DicomOptions options;
	private final int frameCount;
	private final ColorEncoding colorEncoding;
	/**
	 * Stream positions at which each frame began; writeFrame fills this and writeFrameOffsets
	 * reads it.
	 */
	private final FrameOffsetList frameOffsets;
	/**
	 * Position just after the offset table item's length field, where the first table entry goes;
	 * only writeOffsetTable sets it.
	 */
	private long offsetTablePosition;

	public DicomWriter(Stream stream, Rectangle areaToProcess, BufferFactory colorSpace, DicomOptions options,
			int frameCount) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		if ((areaToProcess.getWidth() <= 0) || (areaToProcess.getHeight() <= 0)) {
			throw new ArgumentOutOfRangeException("areaToProcess");
		}
		if (options == null)
			throw new ArgumentNullException("options");

		this.stream = stream;
		this.dataWriter = new BinaryStreamWriter(stream);
		areaToProcess.CloneTo(this.area);
		this.colorSpace = colorSpace;
		this.options = options;
		// frameCount is not checked here; HeaderBuilder.build rejects zero or negative counts once
		// write runs.
		this.frameCount = frameCount;
		this.colorEncoding = ColorEncodingFactory.forOptions(options);
		this.frameOffsets = new FrameOffsetList();
	}

	public final void write() {
		List<TaggedValue> elements = HeaderBuilder.build(this.options, this.area, this.colorEncoding, this.frameCount);

		writePreamble();
		writeGroupLength(elements);
		writeElements(elements);
		writePixelDataElement();
		// Only compressed data gets an offset table, which matches the undefined length that
		// getPixelDataLength returns in that case.
		if (this.options.getCompression().getType() != 0)
			writeOffsetTable();
	}

	public final void writeFrame(RasterImage image) {
		// The position is taken before any of this frame's bytes are written, so it marks the
		// frame's start.
		this.frameOffsets.add(stream.getPosition());

		DicomPixelWriter writer = DicomWriterFactory.create(this.stream, image, options);
		RleFrameSource source = new RleFrameSource(this.stream, image, this.colorEncoding, this.colorSpace, writer);
		// The source's saveRegion passes each area it receives to the DicomPixelWriter created for
		// this frame.
		RectangleProcessor.process(this.area.Clone(), source, image);
	}

	public final void finish() {
		// This uses the same compression test as write, so the table is filled and the delimiter
		// written only when write reserved them.
		if (this.options.getCompression().getType() != 0) {
			writeFrameOffsets();
			writeTag(DicomTags.sequenceDelimitationItem);
			// The delimiter tag is followed by a zero length.
			this.dataWriter.writeInt32(0);
		}

		// The writer is flushed before the stream, so its output is in the stream before the
		// stream itself is flushed.
		this.dataWriter.flush();
		this.stream.flush();
	}

	// 128-byte preamble followed by the "DICM" prefix
	private void writePreamble() {
		byte[] zeroes = new byte[128];
		byte[] dicmLabel = new byte[] { 68, 73, 67, 77 };
		this.dataWriter.write(zeroes, 0, zeroes.length);
		this.dataWriter.write(dicmLabel, 0, dicmLabel.length);
	}

	private void writeGroupLength(IGenericEnumerable<TaggedValue> elements) {
		// The group length element is written first and is not in the list, so it does not count
		// itself. Masking to a long sends it through the 4-byte path of DicomValueEncoder.
		int length = computeGroupLength(elements);
		writeElement(DicomTags.fileMetaInformationGroupLength, length & 0xFFFFFFFFL);
	}

	private void writeElements(IGenericEnumerable<TaggedValue> elements) {
		Iterator<TaggedValue> iterator = elements.iterator();
		try {
			while (iterator.hasNext()) {
				TaggedValue element = iterator.next();
				// Elements are written in list order, so the sort in HeaderBuilder decides the
				// order in the file.
				writeElement(element.getTag(), element.getValue());
			}
		} finally {
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
	}

	private void writePixelDataElement() {
		DicomTag pixelDataTag = DicomTags.pixelData;
		int length = getPixelDataLength();

		// Only the tag, VR and length are written here; the pixel bytes follow later through
		// writeFrame.
		writeTag(pixelDataTag);
		writeVR(pixelDataTag.vr);
		// For compressed output the length is -1, which the long form writes as 0xFFFFFFFF.
		writeLength(pixelDataTag.vr.usesShortLength, length);
	}

	// Reserves the offset table; the entries are filled in by writeFrameOffsets
	private void writeOffsetTable() {
		writeTag(DicomTags.item);
		// The item length is 4 bytes per frame: 3 frames give a length of 12, followed by 12 zero
		// bytes.
		this.dataWriter.writeInt32(this.frameCount * 4);

		// The position is recorded after the length field, so it points at the first entry.
		this.offsetTablePosition = this.stream.getPosition();
		for (int offset = 0; offset < this.frameCount; offset++)
			this.dataWriter.writeInt32(0);
	}

	private void writeFrameOffsets() {
		// With one recorded frame or none the table stays all zeros; entries are filled only when
		// there are more frames.
		if (this.frameOffsets.size() > 1) {
			long endPosition = this.stream.getPosition();
			// writeFrame must have been called frameCount times so that this size matches the
			// entries writeOffsetTable reserved.
			int tableSize = this.frameOffsets.size() * 4;
			this.stream.setPosition(this.offsetTablePosition);

			FrameOffsetList.OffsetIterator iterator = this.frameOffsets.getEnumerator();
			try {
				while (iterator.moveNext()) {
					long offset = iterator.getCurrent();
					// Offsets are relative to the first byte after the table. With the table at
					// 1000 and 3 frames (size 12), a frame starting at 1012 gets 0 and one
					// starting at 5012 gets 4000.
					this.dataWriter.writeInt32((int) (offset - this.offsetTablePosition - tableSize));
				}
			} finally {
				if (ValueConverter.isInstance2(iterator, IDisposable.class)){
					((IDisposable) iterator).dispose();}
			}

			// Seeking back to the end lets finish append the delimiter after the last frame.
			this.stream.setPosition(endPosition);
		}
	}

	// Compressed pixel data has undefined length (-1)
	private int getPixelDataLength() {
		if (this.options.getCompression().getType() != 0) {
			return -1;
		}

		int numBytes = ColorTypeMapper.getBytesPerPixel(this.options.getColorType());

		// For example, a 3 by 3 area with one frame and 1 byte per pixel gives 9 bytes, which
		// rounds up to 10.
		return EvenSizes.roundUpToEven((this.area.getWidth() * this.area.getHeight()) * this.frameCount * numBytes);
	}

	private void writeElement(DicomTag tag, Object value) {
		writeTag(tag);
		writeVR(tag.vr);
		writeValue(tag.vr, value);
	}

	private void writeTag(DicomTag tag) {
		// The group is written before the element, each as an unsigned 16-bit value.
		this.dataWriter.writeUInt16(tag.group);
		this.dataWriter.writeUInt16(tag.element);
	}

	private void writeVR(ValueRepresentation vr) {
		// The two characters of the VR name are written as single bytes.
		this.dataWriter.writeByte((byte) vr.name.charAt(0));
		this.dataWriter.writeByte((byte) vr.name.charAt(1));
	}

	private static int computeGroupLength(IGenericEnumerable<TaggedValue> elements) {
		// The 8 and 12 below match writeLength: 4 tag bytes, 2 VR bytes, then either a 2-byte
		// length or 2 reserved bytes plus a 4-byte length. A short-length element holding a 5-byte
		// string therefore adds 8 + 6 = 14.
		int length = 0x00;
		Iterator<TaggedValue> iterator = elements.iterator();
		try {
			while (iterator.hasNext()) {
				TaggedValue element = iterator.next();
				// Only group 2 elements are counted, including the tag, VR and length fields of
				// each element as well as the value bytes.
				if (element.getTag().group == 2)
					length += (element.getTag().vr.usesShortLength ? 8 : 12)
							+ EvenSizes.roundUpToEven(DicomValueEncoder.getValueLength(element.getValue()));
			}
		} finally {
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		return length;
	}

	private void writeValue(ValueRepresentation vr, Object value) {
		byte[] bytes = DicomValueEncoder.encodeValue(value);
		// Odd lengths get one pad byte: a 5-byte string is written with length 6 followed by one
		// pad byte.
		int length = EvenSizes.roundUpToEven(bytes.length);
		writeLength(vr.usesShortLength, length);
		this.dataWriter.write(bytes);
		if (bytes.length < length) {
			writeStringPadding(vr.valueType);
		}
	}

	private void writeLength(boolean shortLength, int length) {
		if (shortLength) {
			// The short form is a single 2-byte length.
			this.dataWriter.writeUInt16(length & 0xFFFF);
		} else {
			// The long form is 2 reserved zero bytes followed by a 4-byte length; -1 becomes
			// 0xFFFFFFFF.
			this.dataWriter.writeUInt16(0);
			this.dataWriter.writeUInt32(length & 0xFFFFFFFFL);
		}
	}

	// Strings are padded with a space, other values with a zero byte
	private void writeStringPadding(ExceptionType valueType) {
		// 32 is the space character; the VR's value type decides which pad byte is used.
		int padding = (valueType == ValueConverter.getTypeInfo(String.class)) ? 32 : 0;
		this.dataWriter.writeByte((byte) padding);
	}
}
