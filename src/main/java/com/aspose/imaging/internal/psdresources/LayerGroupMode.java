package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.system.Enum;

/**
 * Describes how the group has been marked.
 */
public final class LayerGroupMode extends Enum
{
	/**
	 * The layer mode has not been set.
	 */
	public static final int NotUsed = -1;

	/**
	 * Normal group layer
	 */
	public static final int Normal = 0;

	/**
	 * Scene Group.
	 */
	public static final int SceneGroup = 1;

	/**
	 * Only the static int constants are used, so no instances are created.
	 */
	private LayerGroupMode()
	{
	}

	static
	{
		// Registers the names so values can be mapped back to them. NotUsed is the -1 marker for
		// an unset mode.
		Enum.register(new ConstantRegistrar());
	}

	private static final class ConstantRegistrar extends Enum.SimpleEnum
	{
		ConstantRegistrar()
		{
			super(LayerGroupMode.class, Integer.class);

			addConstant("NotUsed", LayerGroupMode.NotUsed);
			addConstant("Normal", LayerGroupMode.Normal);
			addConstant("SceneGroup", LayerGroupMode.SceneGroup);
		}
	}

}
