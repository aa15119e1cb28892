package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * ModifyWorldTransformMode enumeration
 */
public final class EmfModifyWorldTransformMode extends Enum {
	/**
	 * Reset the world transformation matrix to the identity matrix. In this case, the information in the <see cref="T:System.Drawing.Imaging.XForm" />
	 * structure is ignored.
	 */
	public static final int MWT_IDENTITY = 0x01;

	/**
	 * Multiply the current matrix by the matrix represented by the specified <see cref="T:System.Drawing.Imaging.XForm" /> structure.
	 */
	public static final int MWT_LEFTMULTIPLY = 0x02;

	/**
	 * Multiply the matrix represented by the specified <see cref="T:System.Drawing.Imaging.XForm" /> structure by the current matrix.
	 */
	public static final int MWT_RIGHTMULTIPLY = 0x03;

	/**
	 * Set the world transformation matrix to the matrix represented by the specified <see cref="T:System.Drawing.Imaging.XForm" /> structure.
	 */
	public static final int MWT_SET = 0x04;

	private EmfModifyWorldTransformMode() {
	}

	/**
	 * Values run from 1 to 4, and 0 is not a member. MWT_LEFTMULTIPLY and MWT_RIGHTMULTIPLY differ
	 * only in operand order, which matters because matrix products do not commute.
	 */
	private static final class ModifyWorldTransformModeConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		ModifyWorldTransformModeConstantsRegistration() {
			super(EmfModifyWorldTransformMode.class, Integer.class);
			addConstant("MWT_IDENTITY", MWT_IDENTITY);
			addConstant("MWT_LEFTMULTIPLY", MWT_LEFTMULTIPLY);
			addConstant("MWT_RIGHTMULTIPLY", MWT_RIGHTMULTIPLY);
			addConstant("MWT_SET", MWT_SET);
		}
	}

	static {
		// This runs on class initialization. Reading an MWT_ constant alone does not cause it,
		// since such constants are inlined.
		Enum.register(new ModifyWorldTransformModeConstantsRegistration());
	}
}
