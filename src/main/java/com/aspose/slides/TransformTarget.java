/*
 * Holds one run's text style values for a LineRun parent: baseline and capitalization bytes (which
 * EffectWriter fills from bold and italic), a strikethrough code, a language byte, fonts, fill and
 * outline colors, and an extension list. Every setter and both copy methods bump a change counter.
 * copyFrom replaces all values, while mergeFrom takes only the values the other target has set.
 * Unset means -1 for baseline, capitalization and color type, and 0 for strikethrough and
 * language.
 */
package com.aspose.slides;

class TransformTarget extends DomObject<LineRun>
{
	/**
	 * Change counter raised by markModified.
	 */
	private long version;
	private final ExtensionListData hyperlinkData = new ExtensionListData();
	/**
	 * -1 means not set; mergeFrom skips such values and hasProperties ignores them.
	 */
	private byte baseline = -1;
	private byte capitalization = -1;
	/**
	 * 0 means no font child; EffectWriter uses 1 for a font group and 2 for a font reference.
	 */
	private byte strikethrough = 0;
	private final Fonts fonts;
	private final ColorFormat fillColor;
	private byte language = 0;
	private final ColorFormat outlineColor;

	TransformTarget(LineRun parent)
	{
		super(parent);

		// The parent's presentation must be a Presentation, since its font manager backs these
		// fonts.
		fonts = new Fonts(((Presentation)parentObject.getPresentation()).getFontContext().getFontManager());
		fillColor = new ColorFormat(this);
		outlineColor = new ColorFormat(this);
	}

    public final byte getBaseline()
    {
        return baseline;
    }
    public final void setBaseline(byte value)
    {
        baseline = value;
        markModified();
    }

    public final byte getCapitalization()
    {
        return capitalization;
    }
    public final void setCapitalization(byte value)
    {
        capitalization = value;
        markModified();
    }

    public final byte getStrikethrough()
    {
        return strikethrough;
    }
    public final void setStrikethrough(byte value)
    {
        strikethrough = value;
        markModified();
    }

    public final IFonts getFonts()
    {
        return fonts;
    }

    public final IColorFormat getFillColor()
    {
        return fillColor;
    }

    public final byte getLanguage()
    {
        return language;
    }
    public final void setLanguage(byte value)
    {
        language = value;
        markModified();
    }

    public final IColorFormat getOutlineColor()
    {
        return outlineColor;
    }

	/**
	 * True when any of strikethrough, outline color, baseline, capitalization or extension list is
	 * set; fill color, language and fonts are not tested.
	 */
	public final boolean hasProperties()
	{
		return strikethrough != 0
				|| outlineColor.getColorType() != -1
				|| baseline != -1
				|| capitalization != -1
				|| getHyperlinkData().getExtensionList() != null;
	}

	final ExtensionListData getHyperlinkData()
	{
		return hyperlinkData;
	}

	final void copyFrom(TransformTarget other)
	{
		if (other != null)
		{
			baseline = other.getBaseline();
			capitalization = other.getCapitalization();

			fillColor.copyFrom(other.getFillColor());
			outlineColor.copyFrom(other.getOutlineColor());

			strikethrough = other.getStrikethrough();
			language = other.getLanguage();
			fonts.copyFrom((Fonts)other.getFonts());

			// The list is deep-cloned so the two targets do not share it. If the other target has
			// none, this target keeps its own.
			if (other.getHyperlinkData().getExtensionList() != null)
				hyperlinkData.setExtensionList(other.getHyperlinkData().getExtensionList().deepClone());

			markModified();
		}
	}

	final void mergeFrom(TransformTarget other)
	{
		if (other != null)
		{
            // Example: if the other target has baseline -1 and capitalization 1, only
            // capitalization changes here.
            if (other.getBaseline() != -1)
			    baseline = other.getBaseline();

            if (other.getCapitalization() != -1)
			    capitalization = other.getCapitalization();

            if (other.getFillColor().getColorType() != -1)
                fillColor.copyFrom(other.getFillColor());
            if (other.getOutlineColor().getColorType() != -1)
                outlineColor.copyFrom(other.getOutlineColor());

            if (other.getStrikethrough() != 0)
            	strikethrough = other.getStrikethrough();

			if (other.getLanguage() != 0)
				language = other.getLanguage();

            // Fonts are copied as a whole when any one of the latin, east asian or complex script
            // fonts is set.
            if (other.getFonts().getLatinFont() != null || other.getFonts().getEastAsianFont() != null || other.getFonts().getComplexScriptFont() != null)
                fonts.copyFrom((Fonts)other.getFonts());

			if (other.getHyperlinkData().getExtensionList() != null)
				hyperlinkData.setExtensionList(other.getHyperlinkData().getExtensionList().deepClone());

			markModified();
		}
	}

	private void markModified()
	{
		++version;
	}
}
