/*
 * Holds a package part's id, path, content type and kind, plus a validity flag that starts true
 * and can be changed later. The file name is derived from the path.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.StringExtensions;

class PackagePartInfo
{
	private String id;
	public final String getContentType()
	{
		return contentType;
	}
	private String contentType;
	/**
	 * Returns the text after the last '/', or the whole path when there is none:
	 * "ppt/slides/slide1.xml" gives "slide1.xml".
	 */
	public final String getFileName()
	{
		String result = path;
		int index = StringExtensions.lastIndexOfChar(result, '/');
		result = index >= 0 ? StringExtensions.substring(result, index + 1, result.length() - index - 1) : path;

		return result;
	}

	public final String getId()
	{
		return id;
	}
	private String path;

	public final String getPath()
	{
		return path;
	}
	private byte kind;

	public final byte getKind()
	{
		return kind;
	}

	private boolean valid;
	public final boolean isValid()
	{
		return valid;
	}
	public final void setValid(boolean value)
	{
		valid = value;
	}

	public PackagePartInfo(String id, String path, String contentType, byte kind)
	{
		this.id = id;
		this.path = path;
		this.contentType = contentType;
		this.kind = kind;
		this.valid = true;
	}
}
