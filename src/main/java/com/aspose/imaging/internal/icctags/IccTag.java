/*
 * Base for profile tags: each subclass's read fills type and reserved, and create builds an empty
 * tag by signature.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.IccReader;

public abstract class IccTag 
{
	protected int type;
	protected long reserved;

	public static IccTag create(int type) {
		return TagFactory.create(type);
	}

	public abstract void read(IccReader reader);

	protected abstract void checkType();
}
