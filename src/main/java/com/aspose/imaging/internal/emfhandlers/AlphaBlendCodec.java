/*
 * Converts between the binary body of an EMF alpha-blend record and an EmfAlphaBlend object.
 * readRecord receives the base record, whose type and size header has already been consumed, reads
 * the fixed fields in stream order, and then reads the source bitmap located by four offset and
 * size fields. encode writes the same fields in the same order and computes those offsets just
 * before writing them. Both methods rely on the field order staying identical, because the bitmap
 * offsets are measured from the start of the record.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfAlphaBlend;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBlendFunction;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_ALPHABLEND record.
 */
public class AlphaBlendCodec extends BaseRecordCodec 
{
	/**
	 * Replaces record[0], the base record carrying type and size, with the typed record and
	 * returns true to report that the record was handled.
	 */
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state)
	{
		// Start of the record, before its 8-byte type and size header
		long startPos = reader.getStream().getPosition() - 8;
		EmfAlphaBlend alphaBlend = new EmfAlphaBlend(record[0]);
		
		alphaBlend.setBounds(WmfRectangleIO.readRectangle(reader));
		alphaBlend.setXDest(reader.readInt32());
		alphaBlend.setYDest(reader.readInt32());
		alphaBlend.setCxDest(reader.readInt32());
		alphaBlend.setCyDest(reader.readInt32());
		alphaBlend.setBlendFunction(new EmfBlendFunction(reader.readInt32()));
		alphaBlend.setXSrc(reader.readInt32());
		alphaBlend.setYSrc(reader.readInt32());
		alphaBlend.setXformSr(MatrixCodec.readMatrix(reader));
		alphaBlend.setBkSrcArgb32Color(ColorIO.readColor(reader));
		alphaBlend.setUsageSrc(reader.readInt32());

		// These four values are not kept on the record; they only locate the bitmap header and
		// pixel bits inside this record for DibRecord.
		int offBmiSrc = reader.readInt32();
		int cbBmiSrc = reader.readInt32();
		int offBitsSrc = reader.readInt32();
		int cbBitsSrc = reader.readInt32();

		alphaBlend.setCxSrc(reader.readInt32());
		alphaBlend.setCySrc(reader.readInt32());

		// The bitmap is read last because its offsets and sizes, the record start and the record
		// size all come from the fields read above.
		alphaBlend.setSourceBitmap(new DibRecord(startPos, alphaBlend.getSize(), offBmiSrc,	cbBmiSrc, offBitsSrc, cbBitsSrc).readBitmap(reader));

		record[0] = alphaBlend;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) 
	{
		EmfAlphaBlend alphaBlend = ValueConverter.tryCast(record,EmfAlphaBlend.class);

		WmfRectangleIO.writeRectangle(writer, alphaBlend.getBounds());
		writer.writeInt32(alphaBlend.getXDest());
		writer.writeInt32(alphaBlend.getYDest());
		writer.writeInt32(alphaBlend.getCxDest());
		writer.writeInt32(alphaBlend.getCyDest());
		writer.writeInt32(alphaBlend.getBlendFunction().toInt());
		writer.writeInt32(alphaBlend.getXSrc());
		writer.writeInt32(alphaBlend.getYSrc());
		MatrixCodec.writeMatrix(writer, alphaBlend.getXformSr());
		ColorIO.writeColor(writer, alphaBlend.getBkSrcArgb32Color());
		writer.writeInt32(alphaBlend.getUsageSrc());

		// Zero placeholders that computeOffsets replaces through the one-element arrays below,
		// which act as out-parameters.
		int offBmiSrc = 0;
		int cbBmiSrc = 0;
		int offBitsSrc = 0;
		int cbBitsSrc = 0;

		// Offset of the bitmap data relative to the record start: header, current position and the six remaining fields
		int startPos = 8 + (int) writer.getStream().getPosition() + 6 * 4;
		int[] offBmiSrcRef = {offBmiSrc};
		int[] cbBmiSrcRef = {cbBmiSrc};
		int[] offBitsSrcRef = {offBitsSrc};
		int[] cbBitsSrcRef = {cbBitsSrc};
		DibRecord.computeOffsets(startPos, alphaBlend.getSourceBitmap(), offBmiSrcRef, cbBmiSrcRef,
				offBitsSrcRef, cbBitsSrcRef);
		offBmiSrc = offBmiSrcRef[0];
		cbBmiSrc = cbBmiSrcRef[0];
		offBitsSrc = offBitsSrcRef[0];
		cbBitsSrc = cbBitsSrcRef[0];
		writer.writeInt32(offBmiSrc);
		writer.writeInt32(cbBmiSrc);
		writer.writeInt32(offBitsSrc);
		writer.writeInt32(cbBitsSrc);

		writer.writeInt32(alphaBlend.getCxSrc());
		writer.writeInt32(alphaBlend.getCySrc());
		// The bitmap follows cxSrc and cySrc, which is why 6 * 4 bytes were added to the offset
		// base above; writing another field before it would shift every offset.
		DibRecord.writeBitmap(writer, alphaBlend.getSourceBitmap(), offBmiSrc, offBitsSrc);
	}
}
