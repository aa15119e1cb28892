/*
 * Implements TagIdSource with a fixed array of fourteen ids, returning the same array instance on
 * every call.
 */
package com.aspose.imaging.internal.fu;

public class DefaultTagIds implements TagIdSource
{
	private int[] tagIds = new int[]{
			0x100, 0x101, 0x103, 0x106, 0x102, 0x115, 0x152,
			0x116, 0x140, 0x111, 0x117, 0x128, 0x11a, 0x11b
	};

	@Override
	public int[] getTagIds() 
	{
		return tagIds;
	}
}
