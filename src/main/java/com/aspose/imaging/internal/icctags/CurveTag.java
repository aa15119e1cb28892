/*
 * Reads a sampled tone curve and maps values through it. read fills samples after the shared type
 * and reserved header, evaluate interpolates between samples, and isIdentity reports whether the
 * curve leaves values unchanged. An empty table acts as identity and a single entry acts as a
 * gamma.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;
import com.aspose.imaging.internal.iccutils.IccUtils;

public class CurveTag extends ToneCurve
{
	@Override
	public void read(IccReader reader) {
		type = (int) reader.readUInt32();
		this.checkType();
		this.reserved = reader.readUInt32();

		long count = reader.readUInt32();
		// readUInt32 yields a long, and counts above Integer.MAX_VALUE would wrap in the int cast,
		// so they are rejected first.
		if (count < 0 || count > Integer.MAX_VALUE) {
			throw new ProfileLoadException();
		}
		samples = reader.readNormalizedUInt16s((int) count);
	}
	
	@Override
	public float evaluate(float val) {
		float res = IccUtils.clampUnit(val);
		if (samples.length == 0)
		{
			//Identity
			return res;
		}

		if (samples.length == 1)
		{
			// The lone entry is multiplied by 65535 and divided by 256 to give the gamma; a
			// product of 563 gives about 2.2.
			float gamma = (float) (samples[0] * 65535.0 / 256.0);
			return (float) MathUtils.pow(res, gamma);
		}

		int len = samples.length - 1;
		int idx = ValueConverter.toInt(res * len);

		// idx equals len only when res is 1, which keeps samples[idx + 1] in range. With 5 samples
		// and res 0.5, res * len is 2.0, f is 0 and samples[2] is returned.
		if (idx != len)
		{
			float f = (res * len - idx);

			float y1 = samples[idx];
			float y2 = samples[idx + 1];

			float y = y1 + (y2 - y1) * f;
			if (y > 1.0f)
			{
				y = 1.0f;
			}
			return y;
		}
		else
		{
			return samples[idx];
		}
	}
	
	@Override
	public boolean isIdentity() {
		if (getSamples().length  == 0) {
			return true;
		}
		
		if (getSamples().length  == 1) {
			//Check gamma == 1.0
			return IccUtils.isUnityGamma(samples[0] * 65535.0f / 256.0f);
		}
		
		int len = samples.length - 1;
		for (int i = 0; i < samples.length; i++) {
			// Each sample must lie within 1e-7 of the straight line i / len.
			if (MathUtils.abs(samples[i] - ((float)i) / len) > 0.0000001f) {
				return false;
			}
		}

		return true;
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.CurveType) {
			throw new ProfileLoadException();
		}
	}
}
