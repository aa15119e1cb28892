/*
 * Defines byte point-type codes and registers them with the Enum registry, through a FlaggedEnum
 * subclass, when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Point, often used as path commands
 */
@TypeAttribute
public final class EmfPointEnum extends Enum {
	public static final byte PT_CLOSEFIGURE = 0x01;

	public static final byte PT_LINETO = 0x02;

	public static final byte PT_BEZIERTO = 0x04;

	/**
	 * 0x06 sets both the 0x02 and 0x04 bits, so a bitwise test for PT_LINETO or PT_BEZIERTO is
	 * also true for PT_MOVETO; 0x07 is PT_MOVETO with the PT_CLOSEFIGURE bit set.
	 */
	public static final byte PT_MOVETO = 0x06;

	private EmfPointEnum() {
	}

	private static final class PointEnumConstantsRegistration extends com.aspose.imaging.system.Enum.FlaggedEnum {

		PointEnumConstantsRegistration() {
			super(EmfPointEnum.class, Byte.class);
			addConstant("PT_CLOSEFIGURE", PT_CLOSEFIGURE);
			addConstant("PT_LINETO", PT_LINETO);
			addConstant("PT_BEZIERTO", PT_BEZIERTO);
			addConstant("PT_MOVETO", PT_MOVETO);
		}
	}

	static {
		Enum.register(new PointEnumConstantsRegistration());
	}
}
