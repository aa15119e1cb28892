package com.aspose.imaging.internal.enums;

/**
 * Mask constants for 8, 16 and 32 bit sizes.
 *
 */
public final class NumericLimits
{

	/**
	 * Use it as x & BYTE_MAX to read a signed byte as unsigned, for example (byte)-1 gives 255.
	 */
	public static final int BYTE_MAX = 0xff;
	/** The {@link #BYTE_MAX} alias for bit wise operations. */
	public static final int BYTE_MASK = BYTE_MAX;

	/** Same as {@link #BYTE_MAX} except the type of it is <code>long</code>. */
	public static final long BYTE_MAX_LONG = BYTE_MAX;
	/** The {@link #BYTE_MAX} alias for bit wise operations. */
	public static final int BYTE_MASK_D = BYTE_MAX;
	/** Same as {@link #BYTE_MAX} except the type of it is <code>long</code>. */
	public static final long BYTE_MAX_LONG_E = BYTE_MAX;
	/** Same as {@link #BYTE_MAX} except the type of it is <code>long</code>. */
	public static final long BYTE_MAX_LONG_F = BYTE_MAX;
	/** The {@link #BYTE_MAX} alias for bit wise operations. */
	public static final int BYTE_MASK_G = BYTE_MAX;
	/** The {@link #BYTE_MAX} alias for bit wise operations. */
	public static final int BYTE_MASK_H = BYTE_MAX;
	/** The {@link #BYTE_MAX} alias for bit wise operations. */
	public static final int BYTE_MASK_I = BYTE_MAX;

	/**
	 * Use it as x & SHORT_MAX to read a short as unsigned 16-bit, for example (short)-1 gives
	 * 65535.
	 */
	public static final int SHORT_MAX = 0xffff;
	/** The {@link #SHORT_MAX} alias for bit wise operations. */
	public static final int SHORT_MASK = SHORT_MAX;
	/** The {@link #SHORT_MAX} alias for bit wise operations. */
	public static final int SHORT_MASK_L = SHORT_MAX;
    /** The {@link #SHORT_MAX} alias for bit wise operations. */
    public static final int SHORT_MASK_M = SHORT_MAX;
    /** Same as {@link #SHORT_MAX} except the type of it is <code>long</code>. */
    public static final long SHORT_MAX_LONG = SHORT_MAX;
	/** Same as {@link #SHORT_MAX} except the type of it is <code>long</code>. */
	public static final long SHORT_MAX_LONG_O = SHORT_MAX;
	/** The {@link #SHORT_MAX} alias for bit wise operations. */
	public static final int SHORT_MASK_P = SHORT_MAX;
	/** The {@link #SHORT_MAX} alias for bit wise operations. */
	public static final int SHORT_MASK_Q = SHORT_MAX;

    /** Same as {@link #BYTE_MAX} except the type of it is <code>long</code>. */
    public static final long BYTE_MAX_LONG_R = BYTE_MAX;
    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG = 0xffffffffL;

	/** Same as {@link #SHORT_MAX} except the type of it is <code>long</code>. */
	public static final long SHORT_MAX_LONG_T = SHORT_MAX;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_U = 0xffffffffL;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_V = 0xffffffffL;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_W = 0xffffffffL;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_X = 0xffffffffL;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_Y = 0xffffffffL;

    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_Z = 0xffffffffL;
    /** The {@link #SHORT_MAX} alias for bit wise operations. */
    public static final int SHORT_MASK_A = SHORT_MAX;
    /** Same as {@link #SHORT_MAX} except the type of it is <code>long</code>. */
    public static final long SHORT_MASK_B = SHORT_MAX;
    /** The {@link #SHORT_MAX} alias for bit wise operations. */
    public static final int SHORT_MASK_C = SHORT_MAX;
    /** The maximum unsigned 32-bit value as a <code>long</code>. */
    public static final long INT_MAX_LONG_D = 0xffffffffL;
	/** Same as {@link #SHORT_MAX} except the type of it is <code>long</code>. */
	public static final long SHORT_MAX_LONG_E = SHORT_MAX;
	/** The maximum unsigned 32-bit value as a <code>long</code>. */
	public static final long INT_MAX_LONG_F = 0xffffffffL;
}
