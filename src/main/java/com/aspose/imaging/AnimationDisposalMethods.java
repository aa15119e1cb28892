package com.aspose.imaging;

/**
 * <p>Animation Disposal Methods.</p>
 */
public final class AnimationDisposalMethods extends com.aspose.imaging.system.Enum
{
	/**
	 * Unspecified disposal method.
	 */
	public static final int PRESERVE = 0;
	/**
	 * Background color should be restored.
	 */
	public static final int BACKGROUND = 1;
	/**
	 * Frame before current should be restored.
	 */
	public static final int PREVIOUS = 2;
	/**
	 * The registry is added once, when the class loads, so name lookups for these constants work
	 * only after the class has been initialized.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new AnimationDisposalMethodsRegistry());
	}

	private static final class AnimationDisposalMethodsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		AnimationDisposalMethodsRegistry()
		{
			super(AnimationDisposalMethods.class, Integer.class);
			// The registered names match the constants in value but differ in spelling and case,
			// so PRESERVE is found under "Preserve".
			addConstant("Preserve", PRESERVE);
			addConstant("Background", BACKGROUND);
			addConstant("Previous", PREVIOUS);

		}
	}

	private AnimationDisposalMethods()
	{
	}

}
