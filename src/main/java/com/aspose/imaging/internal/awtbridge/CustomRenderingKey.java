/*
 * Defines a named rendering-hint key whose accepted value types depend on its integer key.
 */
package com.aspose.imaging.internal.awtbridge;

import com.aspose.imaging.internal.util.HexWriter;
import com.aspose.imaging.internal.util.IconReader;

import java.awt.RenderingHints;
import java.util.Map;

public final class CustomRenderingKey extends RenderingHints.Key
{
	private String name;

	public CustomRenderingKey(int key, String name)
	{
		super(key);
		this.name = name;
	}

	@Override
	public boolean isCompatibleValue(Object val)
	{
		// Key 1 accepts Map, IconReader or HexWriter; key 3 accepts Boolean; other keys and null
		// values give false.
		if (intKey() == 1 && (val instanceof Map || val instanceof IconReader))
		{
			return true;
		}
		if (intKey() == 1 && val instanceof HexWriter)
		{
			return true;
		}
		if (intKey() == 3 && val instanceof Boolean)
		{
			return true;
		}
		return false;
	}

	public String getName()
	{
		return name;
	}
}
