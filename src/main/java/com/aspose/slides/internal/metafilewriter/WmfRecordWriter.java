/*
 * Writes a WmfImage to the stream. It initializes the image first, then writes the placeable
 * header when there is one, then the main header. After that it writes each record whose type is
 * not 65535 as a common header plus a type-specific body. The stream is padded forward to the
 * declared record size, and a record that writes past that size throws. Any image that is not WMF
 * throws WmfWriterException.
 */
package com.aspose.slides.internal.metafilewriter;

import com.aspose.slides.internal.instructionwriters.ExtraDataWriter;
import com.aspose.slides.internal.instructionwriters.HeaderWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.wmf.WmfImage;
import com.aspose.slides.internal.wmfwriters.RecordSerializer;
import com.aspose.slides.internal.wmfwriters.RecordSerializerFactory;

public class WmfRecordWriter extends MetafileWriter
{
	public WmfRecordWriter(com.aspose.slides.internal.streams.Stream2 stream2)
	{
		super(stream2);
	}

	@Override
	protected void writeRecords(MetafileImage image)
	{
		WmfImage wmf = com.aspose.slides.internal.typeutils.TypeChecks.tryCast(image, WmfImage.class);
		if (wmf != null)
		{
			// Initialization runs before any header is serialized, so the headers are written from
			// the initialized image.
			wmf.initialize();

			if (wmf.getPlaceableHeader() != null)
				new ExtraDataWriter().write(wmf.getPlaceableHeader(), getStream());

			new HeaderWriter().write(wmf.getHeader(), getStream());
			for (int i = 0; i < wmf.getRecords().size(); i++)
			{
				// Records of type 65535 are left out of the output.
				if (((Owner)wmf.getRecords().get_Item(i)).getRecordType() != 65535)
				{
					Owner record = (Owner)wmf.getRecords().get_Item(i);

					RecordSerializer serialize = RecordSerializerFactory.forRecordType(record.getRecordType());
					if (serialize == null)
						throw new com.aspose.slides.internal.metafileexceptions.WmfWriterException(
							com.aspose.slides.ms.System.StringUtil.concat("Unable to write record:", 
								com.aspose.slides.ms.System.Enums.toEnumString(
									com.aspose.slides.internal.wmfrecords.WmfRecordType.class, record.getRecordType())));

					// The position is recorded before the record header, so the declared size
					// covers both the header and the body.
					long pos = getStream().getPosition();

					RecordSerializer.writeHeader(record, getStream());
					serialize.write(record, getStream());

					// The record size is counted in 16-bit words (unsigned 32-bit arithmetic).
					long extraBytes = (pos + ((record.getRecordSize() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL)) - getStream().getPosition();

					// Example: a record starting at 200 with RecordSize 5 must end at 210. If
					// writing stopped at 206, the stream skips 4 bytes; if it reached 212, this
					// throws.
					if (extraBytes < 0)
						throw new com.aspose.slides.internal.metafileexceptions.WmfWriterException("Writed more bytes than RecordSize");

					if (extraBytes > 0)
						getStream().seek(extraBytes, 1);
				}
			}
		}
		else
		{
			throw new com.aspose.slides.internal.metafileexceptions.WmfWriterException("Metafile is not WMF image");
		}
	}
}
