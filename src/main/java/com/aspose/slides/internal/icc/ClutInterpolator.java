/*
 * Interpolates a four-input colour lookup table. computeCornerOffsets precomputes the distance in
 * the flat array from a cell's base entry to each of its 16 corners. interpolate then uses those
 * offsets to blend the corner entries into the output channels of one pixel. Entries are read from
 * CLUTValues with the last input axis varying fastest and output channels innermost, and
 * cornerOffsets must be filled before interpolate runs.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.conversion.TypeChecks;

class ClutInterpolator extends ClutBase
{
	public ClutInterpolator(byte inp, byte outp, byte gcount, byte bpc)
	{
		super(inp, outp, gcount, bpc);
	}

	@Override
	public void computeCornerOffsets()
	{
		// Each bit of the corner index steps one axis: bit 0 steps input 0 by
		// outputChannels*gridPoints^3, bit 1 steps input 1 by outputChannels*gridPoints^2, bit 2
		// steps input 2 by outputChannels*gridPoints and bit 3 steps input 3 by outputChannels;
		// the other entries are sums of these. With 17 grid points and 3 outputs, entries 8, 4, 2
		// and 1 are 3, 51, 867 and 14739.
		cornerOffsets = new int[16];
		cornerOffsets[0] = 0;
		cornerOffsets[1] = TypeChecks.toInt(outputChannels, 6) * TypeChecks.toInt(gridPoints, 6) * TypeChecks.toInt(gridPoints, 6) * TypeChecks.toInt(gridPoints, 6);
		cornerOffsets[2] = TypeChecks.toInt(outputChannels, 6) * TypeChecks.toInt(gridPoints, 6) * TypeChecks.toInt(gridPoints, 6);
		cornerOffsets[3] = cornerOffsets[2] + cornerOffsets[1];
		cornerOffsets[4] = TypeChecks.toInt(outputChannels, 6) * TypeChecks.toInt(gridPoints, 6);
		cornerOffsets[5] = cornerOffsets[4] + cornerOffsets[1];
		cornerOffsets[6] = cornerOffsets[4] + cornerOffsets[2];
		cornerOffsets[7] = cornerOffsets[4] + cornerOffsets[3];
		cornerOffsets[8] = TypeChecks.toInt(outputChannels, 6);
		cornerOffsets[9] = cornerOffsets[8] + cornerOffsets[1];
		cornerOffsets[10] = cornerOffsets[8] + cornerOffsets[2];
		cornerOffsets[11] = cornerOffsets[8] + cornerOffsets[3];
		cornerOffsets[12] = cornerOffsets[8] + cornerOffsets[4];
		cornerOffsets[13] = cornerOffsets[8] + cornerOffsets[5];
		cornerOffsets[14] = cornerOffsets[8] + cornerOffsets[6];
		cornerOffsets[15] = cornerOffsets[8] + cornerOffsets[7];
	}

	@Override
	public void interpolate(float[] pixel)
	{
		byte lasti = (byte)(TypeChecks.toInt(gridPoints, 6) - 1);
		byte lastj = (byte)(TypeChecks.toInt(gridPoints, 6) - 1);
		byte lastk = (byte)(TypeChecks.toInt(gridPoints, 6) - 1);
		byte lastl = (byte)(TypeChecks.toInt(gridPoints, 6) - 1);
		// Each input is scaled by the last grid index, so with 17 grid points an input of 0.5
		// lands at 8.0.
		float i = pixel[0] * TypeChecks.toFloat(lasti, 6);
		float j = pixel[1] * TypeChecks.toFloat(lastj, 6);
		float k = pixel[2] * TypeChecks.toFloat(lastk, 6);
		float l = pixel[3] * TypeChecks.toFloat(lastl, 6);
		int cx = TypeChecks.toInt(i, 13);
		int cy = TypeChecks.toInt(j, 13);
		int cz = TypeChecks.toInt(k, 13);
		int cw = TypeChecks.toInt(l, 13);
		// Each fraction is the distance past the integer cell index and serves as that axis's
		// weight.
		float dx = i - cx;
		float dy = j - cy;
		float dz = k - cz;
		float dw = l - cw;
		// adjustIndex receives the index and fraction in one-element arrays so it can replace
		// both; the arrays are read back afterwards.
		int[] cxRef = { cx };
		float[] dxRef = { dx };
		adjustIndex(lasti, cxRef, dxRef);
		cx = cxRef[0];
		dx = dxRef[0];
		int[] cyRef = { cy };
		float[] dyRef = { dy };
		adjustIndex(lastj, cyRef, dyRef);
		cy = cyRef[0];
		dy = dyRef[0];
		int[] czRef = { cz };
		float[] dzRef = { dz };
		adjustIndex(lastk, czRef, dzRef);
		cz = czRef[0];
		dz = dzRef[0];
		int[] cwRef = { cw };
		float[] dwRef = { dw };
		adjustIndex(lastl, cwRef, dwRef);
		cw = cwRef[0];
		dw = dwRef[0];
		float rx = 1 - dx;
		float ry = 1 - dy;
		float rz = 1 - dz;
		float rw = 1 - dw;
		// Offset of the cell's lowest corner, built from the same per-axis strides as
		// cornerOffsets.
		int fn = cx * cornerOffsets[1]
		+ cy * cornerOffsets[2]
		+ cz * cornerOffsets[4]
		+ cw * cornerOffsets[8];
		// Each weight multiplies, per axis, the fraction when that corner bit is set and one minus
		// it otherwise, in the same bit order as cornerOffsets, so the 16 weights add to 1. With
		// dx 0.25 and the other fractions 0, only weights 0 and 1 are non-zero, at 0.75 and 0.25.
		float[] coeff =
		{
			rw * rz * ry * rx,
				rw * rz * ry * dx,
				rw * rz * dy * rx,
				rw * rz * dy * dx,
				rw * dz * ry * rx,
				rw * dz * ry * dx,
				rw * dz * dy * rx,
				rw * dz * dy * dx,
				dw * rz * ry * rx,
				dw * rz * ry * dx,
				dw * rz * dy * rx,
				dw * rz * dy * dx,
				dw * dz * ry * rx,
				dw * dz * ry * dx,
				dw * dz * dy * rx,
				dw * dz * dy * dx
		};
		// Results overwrite pixel from index 0 only after all four inputs have been read, so pixel
		// needs room for four inputs and for every output channel.
		for (int k2 = 0; k2 < TypeChecks.toInt(outputChannels, 6); ++k2)
		{
			float val = 0;
			for (int l2 = 0; l2 < 16; l2++)
				val += CLUTValues[fn + cornerOffsets[l2] + k2] * coeff[l2];
			pixel[k2] = IccHelper.clampUnit(val);
		}
	}
}
