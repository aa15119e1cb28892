/*
 * Reads a group as a type value and a flags word followed by exactly one child item, which
 * ItemReader parses recursively into the group's single-element child array.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Group;
import com.aspose.imaging.internal.records5.Item;

public class GroupReader
{
	public static Group readGroup(DataInput input)
	{
		Group group = new Group();

		group.setType(IntValueReader.readIntValue(input));
		group.setFlags(input.readInt());

		group.setChildren
		(
			new Item[]
			{
				ItemReader.readItem(input)
			}
		);

		return group;
	}
}
