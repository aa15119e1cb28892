/*
 * Extends LogFont with a full name, a style, a script and signature bytes, and is built by copying
 * the attributes of an existing LogFont. toString, equals and hashCode append the three strings to
 * the base results, while signature takes part in none of them.
 */
package com.aspose.slides.internal.bitmap;

public class NamedLogFont extends LogFont
{
	private byte[] signature;
	private String fullName;
	private String style;
	private String script;

	/**
	 * Copies all fourteen base attributes through the setters, so logFont must be non-null.
	 * fullName, style, script and signature stay null until set.
	 */
	public NamedLogFont(LogFont logFont)
	{
		setHeight(logFont.getHeight());
		setWidth(logFont.getWidth());
		setEscapement(logFont.getEscapement());
		setOrientation(logFont.getOrientation());
		setWeight(logFont.getWeight());
		setItalic(logFont.getItalic());
		setUnderline(logFont.getUnderline());
		setStrikeOut(logFont.getStrikeOut());
		setCharSet(logFont.getCharSet());
		setOutPrecision(logFont.getOutPrecision());
		setClipPrecision(logFont.getClipPrecision());
		setQuality(logFont.getQuality());
		setPitchAndFamily(logFont.getPitchAndFamily());
		setFaceName(logFont.getFaceName());
	}

	public final String getFullName()
	{
		return fullName;
	}
	public final void setFullName(String value)
	{
		fullName = value;
	}

	public final String getStyle()
	{
		return style;
	}
	public final void setStyle(String value)
	{
		style = value;
	}

	public final String getScript()
	{
		return script;
	}
	public final void setScript(String value)
	{
		script = value;
	}

	public final byte[] getSignature()
	{
		return signature;
	}
	public final void setSignature(byte[] value)
	{
		signature = value;
	}

	/**
	 * Delegates unchanged to LogFont, so the extra names and signature do not affect the native
	 * font.
	 */
	@Override
	public com.aspose.slides.internal.fs.FontInfo toNativeFont(com.aspose.slides.internal.runtime.ExecutionContext context)
	{
		return super.toNativeFont(context);
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("{0}, FullName: {1}, Style: {2}, Script: {3}", super.toString(), getFullName(), getStyle(), getScript());
	}

	/**
	 * Reuses LogFont.equalsFields for the base attributes, then compares fullName, style and
	 * script with StringUtil.areEqual.
	 */
	protected final boolean equalsExtended(NamedLogFont other)
	{
		return super.equalsFields(other)
			&& com.aspose.slides.ms.System.StringUtil.areEqual(fullName, other.fullName)
			&& com.aspose.slides.ms.System.StringUtil.areEqual(style, other.style)
			&& com.aspose.slides.ms.System.StringUtil.areEqual(script, other.script);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		return equalsExtended((NamedLogFont)obj);
	}

	@Override
	public int hashCode()
	{
		// Starts from the LogFont hash and folds in the three strings with the same
		// multiply-by-397 and XOR step, with null counting as 0.
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ (fullName != null ? fullName.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (style != null ? style.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (script != null ? script.hashCode() : 0);
		return hashCode;
	}
}
