/*
 * Defines four int constants for layer types, from a plain layer through open and closed folders
 * to a section divider. A static block registers them with Enum so each value can be matched to
 * its name.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the layer type.
 */
public final class LayerType extends Enum
{
	/**
	 * Simple Layer
	 */
	public static final int Layer = 0;

	/**
	 * Open folder.
	 */
	public static final int OpenFolder = 1;

	/**
	 * Closed folder.
	 */
	public static final int ClosedFolder = 2;

	/**
	 * Section divider.
	 */
	public static final int SectionDivider = 3;

	private LayerType()
	{
	}

	static
	{
		Enum.register(new ConstantRegistrar());
	}

	private static final class ConstantRegistrar extends Enum.SimpleEnum
	{
		ConstantRegistrar()
		{
			super(LayerType.class, Integer.class);

			addConstant("Layer", LayerType.Layer);
			addConstant("OpenFolder", LayerType.OpenFolder);
			addConstant("ClosedFolder", LayerType.ClosedFolder);
			addConstant("SectionDivider", LayerType.SectionDivider);
		}
	}

}
