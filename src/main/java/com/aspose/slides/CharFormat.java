/*
 * Computes the effective character formatting of a text portion. applyEffects first copies an
 * inherited format (copyFrom4), then overlays the portion's own explicit settings (collectFormat),
 * then takes glow, outer shadow and reflection from the enclosing geometry shape when the rules
 * below allow it. fromFormat picks the inherited starting point, and the static factories build
 * fixed baselines that differ in font height, kerning and, for the minor-font one, the Latin font.
 * Equality covers the base formatting plus flag bits, bookmark id and both hyperlinks.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Objects;

final class CharFormat extends AbstractPortionFormatEffective implements IPortionFormatEffectiveData
{
	String bookmarkId;
	Hyperlink hyperlinkClick;
	Hyperlink hyperlinkMouseOver;
	/**
	 * Constructors set all 32 low bits as a "no flags given" value. collectFormat keeps it unless
	 * the source holds any other value, and the factories set it to 0.
	 */
	long flagBits;

	/**
	 * Set by applySlideFont as a side effect of looking for an enclosing table cell.
	 */
	private Cell cell;
	private ParentContainer cellFormat;
	/**
	 * A single lock shared by every instance; it guards the comparison against
	 * PortionFormatMapper.DEFAULT_FORMAT.
	 */
	private static final Object lock = new Object();

	/**
	 * Built once when the class loads. It is returned whenever a portion has no usable parent, so
	 * callers must not modify it.
	 */
	private static final CharFormat DEFAULT = createDefault();

	CharFormat(PortionFormat portionFormat)
	{
		super(portionFormat);
		resetFields();
	}

	CharFormat(ParagraphEffectiveData ped)
	{
		super(ped);
		resetFields();
	}

	private void resetFields()
	{
		flagBits = 0xFFFFFFFFL;
		bookmarkId = null;
		hyperlinkClick = null;
		hyperlinkMouseOver = null;
	}

	@Override
	public final String getBookmarkId()
	{
		return bookmarkId;
	}

	@Override
	public final IHyperlink getHyperlinkClick()
	{
		return hyperlinkClick;
	}

	@Override
	public final IHyperlink getHyperlinkMouseOver()
	{
		return hyperlinkMouseOver;
	}

	final long getFlagBits()
	{
		return flagBits;
	}

	/**
	 * Picks the inherited format for a portion. A null parent, or a Portion with no immediate
	 * parent, gets DEFAULT. A Portion with a format context gets its paragraph format's default
	 * portion format, and any other Portion gets its text frame's text style default. Any other
	 * parent type throws NotImplementedException.
	 */
	static CharFormat fromFormat(PortionFormat format)
	{
		IPresentationComponent parent = format.getParent_IPresentationComponent();

		if (parent == null)
			return DEFAULT;

		if (TypeChecks.instanceOf(parent, Portion.class))
		{
			Portion ap = (Portion) ((parent instanceof Portion) ? parent : null);

			if (ap.getParent_Immediate() == null)
				return DEFAULT;
			else
			{
				if (ap.getFormatContext() != null)
					return ap.getFormatContext().getParagraphFormat().getDefaultPortionFormat();
				else
					return ap.getOwnerParagraph().getTextFrame().getTextStyle().defaultPortionFormat;
			}
		}

		throw new NotImplementedException();
	}

	static CharFormat createDefault()
	{
		// The cast selects the PortionFormat constructor over the ParagraphEffectiveData one.
		CharFormat cf = new CharFormat((PortionFormat)null);

		AbstractPortionFormatEffective.resetFormat(cf);

		cf.fillFormat = FillFormatImpl.createEmpty();
		cf.underlineFillFormat = FillFormatImpl.createEmpty();
		// Font height 18 and kerning 12 here, compared with 11/10 for createDefaultBody and 12/12
		// for createDefaultMinorFont.
		cf.fontHeight = 18;
		cf.kerningMinimalSize = 12;
		cf.flagBits = 0L;

		cf.bookmarkId = null;
		cf.hyperlinkClick = null;
		cf.hyperlinkMouseOver = null;

		return cf;
	}

	static CharFormat createDefaultBody()
	{
		CharFormat cf = new CharFormat((PortionFormat)null);

		AbstractPortionFormatEffective.resetFormat(cf);

		cf.fillFormat = FillFormatImpl.createEmpty();
		cf.underlineFillFormat = FillFormatImpl.createEmpty();
		cf.fontHeight = 11;
		cf.kerningMinimalSize = 10;
		cf.flagBits = 0L;

		cf.hyperlinkClick = null;
		cf.hyperlinkMouseOver = null;

		return cf;
	}

	static CharFormat createDefaultMinorFont()
	{
		CharFormat cf = new CharFormat((PortionFormat)null);

		AbstractPortionFormatEffective.resetFormat(cf);

		cf.fillFormat = FillFormatImpl.createEmpty();
		cf.underlineFillFormat = FillFormatImpl.createEmpty();
		cf.fontHeight = 12;
		// Refers to the theme's minor Latin font rather than a concrete font name.
		cf.latinFontData = new FontData("+mn-lt");
		cf.kerningMinimalSize = 12;
		cf.flagBits = 0L;

		cf.hyperlinkClick = null;
		cf.hyperlinkMouseOver = null;

		return cf;
	}

	/**
	 * src must be a CharFormat, otherwise the cast throws. Hyperlinks are shared by reference, not
	 * cloned.
	 */
	final void copyFrom4(EffectData2 src)
	{
		super.copyFrom(src);

		CharFormat cf = (CharFormat)src;
		this.flagBits = cf.flagBits;
		this.bookmarkId = cf.bookmarkId;
		this.hyperlinkClick = cf.hyperlinkClick;
		this.hyperlinkMouseOver = cf.hyperlinkMouseOver;
	}

	/**
	 * The order matters: the copy resets everything to the inherited values, and collectFormat
	 * then overrides them. The shape checks run last, so they see the portion's own reflection
	 * setting.
	 */
	void applyEffects(EffectData2 pft, PortionFormat pfe)
	{
		copyFrom4(pft);
		collectFormat(pfe);

		GeometryShape geometryShape = null;
		{
			// The one-element array acts as an out parameter for findAncestorOfType.
			GeometryShape[] tempArray = new GeometryShape[] { geometryShape };
			ComponentResolver.findAncestorOfType(GeometryShape.class, pfe, tempArray);
			geometryShape = tempArray[0];
		}

		// Only grouped shapes pass their glow on to the text.
		if (geometryShape != null && geometryShape.isGrouped())
		{
			EffectFormatEffective shapeEffectFormat = geometryShape.getShapeEffectiveData().getEffectFormatData();

			if (!shapeEffectFormat.isNoEffects() && (shapeEffectFormat.getGlowEffect() != null))
			{
				this.backgroundEffectFormat.glowEffect = shapeEffectFormat.glowEffect;
				this.glowOverridden = true;
			}
		}

		if (geometryShape != null && !TypeChecks.instanceOf(geometryShape, SmartArtShape.class))
		{
			EffectFormatEffective shapeEffectFormat = geometryShape.getShapeEffectiveData().getEffectFormatData();
			boolean hasOuterShadow = shapeEffectFormat != null && !shapeEffectFormat.isNoEffects() && (shapeEffectFormat.getOuterShadowEffect() != null);
			// The outer shadow moves to the text only when the shape itself is unfilled and the
			// shadow is neither empty nor default.
			if (hasOuterShadow && geometryShape.getFillFormat().getEffective().getFillType() == FillType.NoFill)
			{
				if ((shapeEffectFormat.getOuterShadowEffect() != null)
						&& !((OuterShadowEffective) shapeEffectFormat.getOuterShadowEffect()).isEmpty()
						&& !((OuterShadowEffective) shapeEffectFormat.getOuterShadowEffect()).isDefault())
				{
					this.backgroundEffectFormat.outerShadowEffect = shapeEffectFormat.outerShadowEffect;
					this.filled = true;
				}
			}

			// A reflection set on the portion itself wins over the shape's reflection.
			if (effectFormat.getReflectionEffect() == null)
			{
				if ((shapeEffectFormat != null) && (!shapeEffectFormat.isNoEffects()) && (shapeEffectFormat.getReflectionEffect() != null))
				{
					this.backgroundEffectFormat.reflectionEffect = shapeEffectFormat.reflectionEffect;
					this.overridden = true;
				}
			}
		}
	}

	final void collectFormat(PortionFormat src)
	{
		synchronized (lock)
		{
			// An input equal to the mapper's default format contributes nothing, so flags,
			// bookmark and links keep their inherited values.
			if (src.equals(PortionFormatMapper.DEFAULT_FORMAT))
				return;
		}

		super.applyPortionFormat(src);

		// For example, source bits 0xFFFFFFFF leave flagBits untouched, while source bits 0x5
		// replace all the flags at once rather than merging them.
		if ((src.getFlagHolder().getBits() & 0xFFFFFFFFL) != 0xffffffffL)
			flagBits = (src.getFlagHolder().getBits());

		// Null values in the source mean "not set" and keep the inherited value.
		if (src.getBookmarkId() != null)
			bookmarkId = src.getBookmarkId();
		
		if (src.getHyperlinkClick() != null)
			hyperlinkClick = TypeChecks.asType(src.getHyperlinkClick(), Hyperlink.class);
		
		if (src.getHyperlinkMouseOver() != null)
			hyperlinkMouseOver = TypeChecks.asType(src.getHyperlinkMouseOver(), Hyperlink.class);
	}

	/**
	 * Chooses the Latin font passed to resolveFonts. By default this is the format's own
	 * latinFontData. When no Latin font is set and the text sits inside a table cell, the cell
	 * style's font reference picks the theme major font (index 2) or the minor font. A null slide
	 * passes null.
	 */
	@Override
	void applySlideFont(IBaseSlide slide)
	{
		IFontData masterMajor = null;

		if (slide != null)
		{
			IFontSchemeEffectiveData masterScheme = slide.createThemeEffective().getFontScheme();

			masterMajor = latinFontData;

			if (noLatinFont)
			{
				cellFormat = (ParentContainer)getParentObject();

				// The current cell is passed in and replaced by the ancestor that is found, or by
				// whatever findAncestorOfType leaves there.
				Cell[] tempArray = new Cell[] { cell };
				ComponentResolver.findAncestorOfType(Cell.class, cellFormat, tempArray);
				cell = tempArray[0];

				if (cell != null)
				{
					// font index 2 selects the theme's major font
					if (cell.getCellStyleData().getFontReference() != null && (cell.getCellStyleData().getFontReference().getFontIndex() == 2))
					{
						masterMajor = masterScheme.getMajor().getLatinFont();
					}
					else
					{
						masterMajor = masterScheme.getMinor().getLatinFont();
					}
				}
			}
		}

		resolveFonts(slide, masterMajor);
	}

	boolean isEffectivelyEqual(CharFormat other)
	{
		// Calls the inherited comparison directly; calling matchesBase without super would reach
		// this class's override and recurse.
		if (!super.matchesBase(other))
			return false;

		if (flagBits == other.flagBits &&
				StringUtil.sameOrEqual(bookmarkId, other.bookmarkId) &&
				Objects.equals(hyperlinkClick, other.hyperlinkClick) &&
				Objects.equals(hyperlinkMouseOver, other.hyperlinkMouseOver))
		{
			return true;
		}

		return false;
	}

	/**
	 * A null src yields a fresh format with constructor values, including all-ones flag bits.
	 */
	static CharFormat copyOf(PortionFormat parent, CharFormat src)
	{
		CharFormat format = new CharFormat(parent);
		if (src != null)
			format.copyFrom4(src);
		return format;
	}

	@Override
	boolean matchesBase(AbstractPortionFormatEffective other)
	{
		return isEffectivelyEqual((CharFormat) other);
	}

	@Override
	boolean matches(EffectData other)
	{
		return isEffectivelyEqual((CharFormat) other);
	}

	@Override
	void applyFormat(EffectData2 data, Object owner)
	{
		applyEffects(data, (PortionFormat) owner);
	}
}
