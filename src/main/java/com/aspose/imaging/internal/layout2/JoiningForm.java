/*
 * Defines the four joining forms as int constants 0 to 3. It registers them with the platform Enum
 * so that each value has a name, for example 2 for "Terminal".
 */
package com.aspose.imaging.internal.layout2;

public final class JoiningForm extends com.aspose.imaging.system.Enum
{
	private static final class JoiningFormEnum extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		JoiningFormEnum()
		{
			super(com.aspose.imaging.internal.layout2.JoiningForm.class, Integer.class);
			this.addConstant("Initial", com.aspose.imaging.internal.layout2.JoiningForm.initial);
			this.addConstant("Medial", com.aspose.imaging.internal.layout2.JoiningForm.medial);
			this.addConstant("Terminal", com.aspose.imaging.internal.layout2.JoiningForm.terminal);
			this.addConstant("Isolated", com.aspose.imaging.internal.layout2.JoiningForm.isolated);
		}
	}

	public static final int initial = 0;
	public static final int medial = 1;
	public static final int terminal = 2;
	public static final int isolated = 3;

	static
	{
		// Registration is in the static initializer, so it runs once when the class is
		// initialized.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.internal.layout2.JoiningForm.JoiningFormEnum());
	}

	private JoiningForm()
	{
	}
}
