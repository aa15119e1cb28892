/*
 * Declares the five alpha-channel interpretations as byte constants 0 to 4 and registers their
 * names with the Enum registry when the class loads.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.system.Enum;

public final class AlphaType extends Enum {
	public static final byte NO_ALPHA = 0;
	public static final byte UNDEFINED_ALPHA_CAN_BE_IGNORED = 1;
	public static final byte UNDEFINED_ALPHA_BUT_SHOULD_BE_RETAINED = 2;
	public static final byte USEFUL_ALPHA = 3;
	public static final byte PRE_MULTIPLIED_ALPHA = 4;

	static {
		// Runs once when the class is loaded, so the names are registered from then on.
		Enum.register(new AlphaTypeConstants());
	}

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private AlphaType() {
	}

	private static final class AlphaTypeConstants extends Enum.SimpleEnum {

		public AlphaTypeConstants() {
			// Registers names against AlphaType with Byte as the value type; each name's number
			// matches the byte field of the same meaning above.
			super(AlphaType.class, Byte.class);

			addConstant("NoAlpha", 0L);
			addConstant("UndefinedAlphaCanBeIgnored", 1L);
			addConstant("UndefinedAlphaButShouldBeRetained", 2L);
			addConstant("UsefulAlpha", 3L);
			addConstant("PreMultipliedAlpha", 4L);
		}
	}
}
