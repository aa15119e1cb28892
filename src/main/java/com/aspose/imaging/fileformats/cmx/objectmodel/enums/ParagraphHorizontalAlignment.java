package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

/**
 * Paragraph alignment. Value 0 means no alignment was set, and the two justify modes differ in
 * whether spacing adjusts dynamically.
 */
public final class ParagraphHorizontalAlignment extends com.aspose.imaging.system.Enum {
	/**
	 * No align was set
	 */
	public static final int NoAlign = 0;
	/**
	 * Align to the left side
	 */
	public static final int Left = 1;
	/**
	 * Align to the center
	 */
	public static final int Center = 2;
	/**
	 * Align to the right side
	 */
	public static final int Right = 3;
	/**
	 * Align to the left and right side with dynamic size adjusting
	 */
	public static final int FullJustify = 4;
	/**
	 * Align to the left and right side
	 */
	public static final int ForceJustify = 5;
	
	static {
		com.aspose.imaging.system.Enum.register(new ParagraphHorizontalAlignmentEnumDefinition());
	}

	private ParagraphHorizontalAlignment() {
	}
	
	private static final class ParagraphHorizontalAlignmentEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		ParagraphHorizontalAlignmentEnumDefinition() {
			super(ParagraphHorizontalAlignment.class, Integer.class);
			this.<Integer>addConstant("NoAlign", NoAlign);
			this.<Integer>addConstant("Left", Left);
			this.<Integer>addConstant("Center", Center);
			this.<Integer>addConstant("Right", Right);
			this.<Integer>addConstant("FullJustify", FullJustify);
			this.<Integer>addConstant("ForceJustify", ForceJustify);
		}
	}
}
