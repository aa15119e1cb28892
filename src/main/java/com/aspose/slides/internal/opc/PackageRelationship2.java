/*
 * Holds one package relationship (id, type, target and target mode) and the owning Package that
 * resolves its target. Calling getPart also marks the relationship as used, and the collection's
 * unused-relationship query reads that flag back.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.StringUtil;

public class PackageRelationship2
{
	public final String getTarget()
	{
		return target;
	}

	public final PackagePart2 getPart()
	{
		markUsed();

		return resolvePart();
	}
	/**
	 * Asks the owner for the part named by the target, unless the mode is 1, which the reader
	 * assigns to External targets; those resolve to null.
	 */
	final PackagePart2 resolvePart()
	{
		if (targetMode != 1)
		{
			return owner.getPart(this.target);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the text after the last '/' of the type, or the whole type if there is none; for
	 * example, "a/b/theme" gives "theme".
	 */
	final String getFileName()
	{
		int num = StringUtil.lastIndexOfChar(this.type, '/');

		if (num < 0)
		{
			return this.type;
		}
		else
		{
			return StringUtil.substring(this.type, num + 1, this.type.length() - num - 1);
		}
	}

	private String relationshipId;
	public final String getId()
	{
		return relationshipId;
	}

	private String type;
	public final String getType()
	{
		return type;
	}

	private String target;
	private byte targetMode;

	public final byte getTargetMode()
	{
		return targetMode;
	}

	private Package owner;
	private boolean used;
	public final boolean isUsed()
	{
		return used;
	}

	public final void markUsed()
	{
		used = true;
	}

	public PackageRelationship2(Package owner, String relationshipId, String type, String target, byte targetMode)
	{
		this.owner = owner;
		this.relationshipId = relationshipId;
		this.type = type;
		this.target = target;
		this.targetMode = targetMode;
	}

	@Override
	public String toString()
	{
		return StringUtil.concat("used==", Booleans.toString(used), "; relId==", relationshipId, "; target==", target);
	}
}
