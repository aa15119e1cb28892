/*
 * Converts a transparent-blit record that embeds a bitmap to and from an EmfTransparentBlt. Its
 * layout follows the stretch-blit one with an added transparent colour after the destination size.
 * readRecord passes the bitmap offsets and sizes, with the record's start and size, to DibRecord
 * to load the bitmap. encode recomputes those offsets so they can be written before the bitmap.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfTransparentBlt;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class TransparentBltHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		// The 8 header bytes are already read; the record start found here is the base of the
		// stored bitmap offsets.
		long startOffset = reader.getStream().getPosition() - 8;
		EmfTransparentBlt rec = new EmfTransparentBlt(record[0]);
		rec.setBounds(WmfRectangleIO.readRectangle(reader));
		rec.setXDest(reader.readInt());
		rec.setYDest(reader.readInt());
		rec.setCxDest(reader.readInt());
		rec.setCyDest(reader.readInt());
		// The transparent colour sits between the destination size and xSrc, and encode writes it
		// at the same place.
		rec.setTransparentArgb32Color(ColorIO.readColor(reader));
		rec.setXSrc(reader.readInt());
		rec.setYSrc(reader.readInt());
		rec.setXformSrc(MatrixCodec.readMatrix(reader));
		rec.setSrcBkArgb32Color(ColorIO.readColor(reader));
		rec.setUsageSrc(reader.readInt());
		// These four values only locate the bitmap and are not kept on rec; encode derives new
		// ones from the bitmap it writes.
		int offBmiSrc = reader.readInt();
		int cbBmiSrc = reader.readInt();
		int offBitsSrc = reader.readInt();
		int cbBitsSrc = reader.readInt();
		rec.setCxSrc(reader.readInt());
		rec.setCySrc(reader.readInt());
		// The record size limits how far DibRecord may read the bitmap header and bits.
		final DibRecord dibRec = new DibRecord(startOffset, rec.getSize(), offBmiSrc, cbBmiSrc, offBitsSrc, cbBitsSrc);
		rec.setSourceBitmap(dibRec.readBitmap(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfTransparentBlt rec = Exceptional.tryCast(record, EmfTransparentBlt.class);
		WmfRectangleIO.writeRectangle(wr, rec.getBounds());
		wr.writeInt(rec.getXDest());
		wr.writeInt(rec.getYDest());
		wr.writeInt(rec.getCxDest());
		wr.writeInt(rec.getCyDest());
		ColorIO.writeColor(wr, rec.getTransparentArgb32Color());
		wr.writeInt(rec.getXSrc());
		wr.writeInt(rec.getYSrc());
		MatrixCodec.writeMatrix(wr, rec.getXformSrc());
		ColorIO.writeColor(wr, rec.getSrcBkArgb32Color());
		wr.writeInt(rec.getUsageSrc());
		int offBmiSrc = 0;
		int cbBmiSrc = 0;
		int offBitsSrc = 0;
		int cbBitsSrc = 0;
		// the bitmap follows the record header and the remaining fixed fields
		int imageOffset = 8 + (int)wr.getStream().getPosition() + 24;

		// One-element arrays let computeOffsets hand back four values.
		int[] tempRef_offBmiSrc = new int[]{offBmiSrc};
		int[] tempRef_cbBmiSrc = new int[]{cbBmiSrc};
		int[] tempRef_offBitsSrc = new int[]{offBitsSrc};
		int[] tempRef_cbBitsSrc = new int[]{cbBitsSrc};
		DibRecord.computeOffsets(imageOffset, rec.getSourceBitmap(), tempRef_offBmiSrc, tempRef_cbBmiSrc, tempRef_offBitsSrc, tempRef_cbBitsSrc);
		offBmiSrc = tempRef_offBmiSrc[0];
		cbBmiSrc = tempRef_cbBmiSrc[0];
		offBitsSrc = tempRef_offBitsSrc[0];
		cbBitsSrc = tempRef_cbBitsSrc[0];

		// Written ahead of the bitmap, so they must be computed first; writeBitmap then places the
		// data at these same offsets.
		wr.writeInt(offBmiSrc);
		wr.writeInt(cbBmiSrc);
		wr.writeInt(offBitsSrc);
		wr.writeInt(cbBitsSrc);
		wr.writeInt(rec.getCxSrc());
		wr.writeInt(rec.getCySrc());
		DibRecord.writeBitmap(wr, rec.getSourceBitmap(), offBmiSrc, offBitsSrc);
	}
}
