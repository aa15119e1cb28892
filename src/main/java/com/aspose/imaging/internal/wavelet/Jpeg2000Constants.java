/*
 * Shared numeric constants held as static finals; the private constructor blocks instances.
 */
package com.aspose.imaging.internal.wavelet;

public final class Jpeg2000Constants
{
	public static final int LIMIT_A = 33;
	public static final int LIMIT_B = 0x61;
	public static final int MILLIMETRES_PER_METRE = 1000;
	public static final double INCHES_PER_METRE = 39.3701;
	public static final long SCALE_E = 0xA;
	public static final long SCALE_F = 0xA;
	/**
	 * Equals 2 to the 20th power, 1024 × 1024.
	 */
	public static final long MEBIBYTE = 1048576;
	public static final long UNIT_ONE = 1;
	public static final long BLOCK_I = 8192;
	public static final long SCALE_J = 0xA;
	public static final long[] SUBSAMPLING_FACTORS = new long[] { 2, 4, 4, 8 };
	/**
	 * MqDecoder sizes its context array with this count, giving 19 slots.
	 */
	public static final long COUNT_L = 0x13;

	private Jpeg2000Constants()
	{
	}
}
