/*
 * Serializes every EMF record of a ScaledObject to the stream, in list order, using a writer
 * chosen by record type. Before each record, the stream position must equal that record's stored
 * offset. After writing, any bytes short of offset plus size are skipped, so the next record
 * starts where its offset expects. Any image that is not EMF throws WriterException.
 */
package com.aspose.slides.internal.metafilewriter;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emf.ScaledObject;
import com.aspose.slides.internal.thumbnails.MetafileImage;

public class EmfRecordWriter extends MetafileWriter
{
	public EmfRecordWriter(com.aspose.slides.internal.streams.Stream2 stream2)
	{
		super(stream2);
	}

	@Override
	protected void writeRecords(MetafileImage image)
	{
		ScaledObject emf = com.aspose.slides.internal.typeutils.TypeChecks.tryCast(image, ScaledObject.class);
		if (emf != null)
		{
			com.aspose.slides.internal.streams.EscherOutputStream writer = 
				new com.aspose.slides.internal.streams.EscherOutputStream(getStream());

			for (int i = 0; i < emf.getRecords().size(); i++)
			{
				RecordContext record = (RecordContext)emf.getRecords().get_Item(i);

				com.aspose.slides.internal.emfwriters.RecordWriter serialize = 
					com.aspose.slides.internal.emfwriters.RecordWriterFactory.forRecordType(record.getRecordType());
				// A record type with no serializer stops the write at once.
				if (serialize == null)
					throw new com.aspose.slides.internal.metafileexceptions.WriterException(
						com.aspose.slides.ms.System.StringUtil.concat("Unable to write record:", 
							com.aspose.slides.ms.System.Enums.toEnumString(
								com.aspose.slides.internal.emfrecords.TriangleEdge.class, record.getRecordType())));

				// The check runs before writing, so a drift left by an earlier record is reported
				// with the index of the first record it affects.
				if (record.getOffset() != writer.getBaseStream().getPosition())
					throw new com.aspose.slides.exceptions.Exception(
						com.aspose.slides.ms.System.StringUtil.concat("Invalid writer position. Record index=", 
							com.aspose.slides.ms.System.IntegerHelper.toString(i)));

				serialize.write(record, writer);

				// Example: a record at offset 100 with size 40, written up to position 132, leaves
				// 8 bytes, so the stream moves forward 8. Only a positive gap causes a seek.
				int extraBytes = (int)((record.getOffset() + record.getSize()) - writer.getBaseStream().getPosition());
				if (extraBytes > 0)
					writer.getBaseStream().seek(extraBytes, 1);
			}
		}
		else
		{
			throw new com.aspose.slides.internal.metafileexceptions.WriterException("Metafile is not EMF image");
		}
	}
}
