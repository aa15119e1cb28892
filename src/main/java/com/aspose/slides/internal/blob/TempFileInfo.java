/*
 * Decides where temp files go: a root directory, which is either the system temp path or a given
 * existing directory, and under it a per-instance subdirectory named with the prefix and a new
 * GUID.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.io.Directory2;
import com.aspose.slides.internal.io.EexecBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

public class TempFileInfo implements ITempFileInfo
{
	private final String rootDirectory;
	private final String tempDirectory;
	/**
	 * A GUID in "N" format, 32 hex digits with no hyphens, chosen once per instance so separate
	 * instances get separate directories. Example: root /tmp gives /tmp/slides_ followed by those
	 * digits.
	 */
	private final String uniqueSuffix = Guid.newGuid().toString("N");

	public TempFileInfo()
	{
		this.rootDirectory = EexecBase.getTempPath();
		this.tempDirectory = EexecBase.combine(getRootDirectory(), buildPrefixedName(uniqueSuffix));
	}

	public TempFileInfo(String rootPath)
	{
		if (rootPath == null)
		{
			throw new ArgumentNullException("rootPath");
		}
		if (!Directory2.exists(rootPath))
		{
			throw new ArgumentException(StringUtil.format("Directory \"{0}\" does not exist", rootPath), "rootPath");
		}
		this.rootDirectory = rootPath;
		this.tempDirectory = EexecBase.combine(getRootDirectory(), buildPrefixedName(uniqueSuffix));
	}

	@Override
	public final String getTempDirectory()
	{
		return this.tempDirectory;
	}

	@Override
	public final String getRootDirectory()
	{
		return this.rootDirectory;
	}

	/**
	 * TempFileService.cleanupStaleFiles matches directory names against this prefix to find
	 * directories left by other instances.
	 */
	@Override
	public final String getPrefix()
	{
		return "slides_";
	}

	private String buildPrefixedName(String name)
	{
		return StringUtil.format(StringUtil.concat(this.getPrefix(), "{0}"), name);
	}
}
