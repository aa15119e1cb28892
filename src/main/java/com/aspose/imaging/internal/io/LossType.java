/*
 * Defines four integer loss-category constants and, in a static initializer, registers their names
 * with the shared Enum registry, so name and value lookups work once the class has loaded.
 */
package com.aspose.imaging.internal.io;

public final class LossType extends com.aspose.imaging.system.Enum {
	public static final int DATA_LOSS = 1;
	public static final int MAJOR_FORMATTING_LOSS = 2;
	public static final int MINOR_FORMATTING_LOSS = 3;
	public static final int UNEXPECTED_CONTENT = 99;

	private LossType() {
	}

	static {
		com.aspose.imaging.system.Enum.register(new LossTypeDefinition());
	}

	/**
	 * Pairs each name with the same number as the matching int constant; when adding a category,
	 * both must stay in step.
	 */
	private static final class LossTypeDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		LossTypeDefinition() {
			super(LossType.class, Integer.class);
			addConstant("DataLoss", 1L);
			addConstant("MajorFormattingLoss", 2L);
			addConstant("MinorFormattingLoss", 3L);
			addConstant("UnexpectedContent", 99L);
		}
	}

}
