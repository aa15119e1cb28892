/*
 * Reads the offset-based lookup tag. After the header and channel counts, five 32-bit offsets give
 * where each optional element starts, measured from the tag's own start. A zero offset means the
 * element is absent. The reader seeks to each present element in turn: curvesThird, a 12-value
 * matrix, curvesSecond, the CLUT, then curvesFirst.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

class LutBtoATag extends MultiCurveTag
{
	@Override
	public void read(IccReader reader) {
		// Captured before the header, because every offset is relative to the first byte of the
		// tag.
		long start = reader.getPosition2();

		this.type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();

		this.inputChannels = reader.readByte();
		this.outputChannels = reader.readByte();

		reader.readUInt16(); // padding
		long[] offsets = reader.readUInt32s(5);

		if ((offsets[0] & 0xFFFFFFFFl) != 0)
		{
			reader.setPosition2(start + (offsets[0] & 0xFFFFFFFFl));
			readCurves(getCurvesThird(), reader);
		}

		if ((offsets[1] & 0xFFFFFFFFl) != 0)
		{
			reader.setPosition2(start + (offsets[1] & 0xFFFFFFFFl));
			// Twelve fixed-point values are read here, unlike the nine in Lut8Tag.
			getMatrix(reader.readS15Fixed16s(12));
		}

		if ((offsets[2] & 0xFFFFFFFFl) != 0)
		{
			reader.setPosition2(start + (offsets[2] & 0xFFFFFFFFl));
			readCurves(getCurvesSecond(), reader);
		}

		if ((offsets[3] & 0xFFFFFFFFl) != 0)
		{
			reader.setPosition2(start + (offsets[3] & 0xFFFFFFFFl));
			// Zero grid and byte sizes are passed here; the CLUT's own read handles its contents.
			getClut((byte) 0, (byte) 0).read(reader);
		}

		if ((offsets[4] & 0xFFFFFFFFl) != 0)
		{
			reader.setPosition2(start + (offsets[4] & 0xFFFFFFFFl));
			readCurves(getCurvesFirst(), reader);
		}
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.LutBtoAType) {
			throw new ProfileLoadException();
		}
	}

	private static void readCurves(ToneCurve[] curves, IccReader reader)
	{
		for (int i = 0; i < curves.length; i++)
		{
			// The signature is peeked and the position restored, so the curve's own read sees its
			// type header. Each read leaves the reader after that curve, where the next one
			// starts.
			long curvePos = reader.getPosition2();
			int check = (int) reader.readUInt32();
			reader.setPosition2(curvePos);

			if (check != TagType.CurveType && check != TagType.ParametricCurveType) {
				throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
			}

			curves[i] = (ToneCurve) IccTag.create(check);
			curves[i].read(reader);
		}
	}
}
