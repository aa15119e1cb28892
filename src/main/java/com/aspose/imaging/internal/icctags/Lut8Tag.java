/*
 * Reads the eight-bit lookup tag in stream order. The header comes first, then the channel and
 * grid counts, nine matrix coefficients and two entry counts. Then come the input curves (into
 * curvesThird), the CLUT, and the output curves (into curvesFirst). The matrix is only built when
 * reset runs.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

public class Lut8Tag extends MultiCurveTag
{
	private float[] matrixCoefficients;

	@Override
	public void read(IccReader reader) {
		this.type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();

		this.inputChannels = reader.readByte();
		this.outputChannels = reader.readByte();

		// The grid point count is passed to getClut, which sizes the table only on its first call.
		byte numGrid = reader.readByte();

		reader.readByte(); // padding

		this.matrixCoefficients = reader.readS15Fixed16s(9);
		int entryCount1 = this.readEntryCount(reader);
		int nClutPoints2 = this.readEntryCount(reader);

		this.readCurves(getCurvesThird(), reader, entryCount1);
		this.getClut((byte) numGrid, this.getBytesPerEntry()).readTable(reader);
		this.readCurves(getCurvesFirst(), reader, nClutPoints2);
	}

	@Override
	public void reset(long lutAtoBTag, long lutBtoATag) {
		// getMatrix builds the matrix only if none exists yet, so later resets keep the first one.
		getMatrix(matrixCoefficients);
		super.reset(lutAtoBTag, lutBtoATag);
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.Lut8Type) {
			throw new ProfileLoadException();
		}
	}

	protected int readEntryCount(IccReader reader) {
		// The eight-bit form has no count field: each curve holds 256 entries and nothing is
		// consumed from the stream.
		return 256;
	}

	protected float[] readTable(IccReader reader, int count) {
		return reader.readNormalizedBytes((count & 0xFFFF));
	}

	private void readCurves(ToneCurve[] curves, IccReader reader, int count)
	{
		for (int i = 0; i < curves.length; i++)
		{
			// Curves here are bare tables with no tag header, so a CurveTag is created and given
			// samples directly instead of calling its read.
			curves[i] = (ToneCurve) IccTag.create(TagType.CurveType);
			ToneCurve curve = curves[i];
			float[] res = this.readTable(reader, count);
			curve.setSamples(res);
		}
	}

	protected byte getBytesPerEntry() {
		return 1;
	}
}
