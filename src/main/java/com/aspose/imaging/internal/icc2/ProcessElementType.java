package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * Multi-process element types.
 */
final class ProcessElementType extends Enum
{
/**
 * Matrix and per-channel transfer curves.
 */
	public static final int matrixTrc = 0;
/**
 * Color lookup table for 3-channel input.
 */
	public static final int n3DLut = 1;
/**
 * Color lookup table for 4-channel input.
 */
	public static final int n4DLut = 2;
/**
 * Color lookup table for N-channel input.
 */
	public static final int NDLut = 3;
/**
 * Named colors transform.
 */
	public static final int NamedColor = 4;
/**
 * Multi processing element.
 */
	public static final int Mpe = 5;
/**
 * Monochrome transform.
 */
	public static final int Monochrome = 6;
/**
 * Unknown multi-process element type.
 */
	public static final int Unknown = 0x07FFFFFF;
	/**
	 * Values 0, 1, 2 and 6 are the type numbers that ColorTransformFactory.createTransform
	 * accepts.
	 */
	static
	{
		Enum.register(new SimpleEnum(ProcessElementType.class, Integer.class) {{
				addConstant("MatrixTRC", matrixTrc);
				addConstant("n3DLut", n3DLut);
				addConstant("n4DLut", n4DLut);
				addConstant("NDLut", NDLut);
				addConstant("NamedColor", NamedColor);
				addConstant("Mpe", Mpe);
				addConstant("Monochrome", Monochrome);
				addConstant("Unknown", Unknown);
			}});
	}
	private ProcessElementType()
	{
	}
}
