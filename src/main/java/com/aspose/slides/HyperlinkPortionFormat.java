/*
 * Holds the hyperlink-related settings of a text portion (bookmark id, click and mouse-over links,
 * smart-tag flag, continue flag) on top of the base portion data, and moves them between
 * CharFormat, BasePortionFormat and PortionFormat objects. Setters attach links to the owner
 * component of this format's HyperlinkManager and call notifyChanged. The transfer methods differ
 * in how they treat nulls. applyEffectiveFormat, applyBaseFormat and clearLinks overwrite, nulls
 * included. readBaseFormat and writeFormat copy only non-null values. fillFromFormat fills only
 * fields that are still null here.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringUtil;

final class HyperlinkPortionFormat extends BasePortionFormatData
{
	private String bookmarkId;
	private Hyperlink clickLink;
	private Hyperlink mouseOverLink;
	private boolean continueFlag;
	private final HyperlinkManager hyperlinkManager;
	private final PortionFontHolder owner;

	HyperlinkPortionFormat(PortionFormat portionFormat)
	{
		// Shares the fill, line, effect, highlight, underline and flag data objects of the given
		// PortionFormat instead of creating its own.
		super(portionFormat.getParent_Immediate(), portionFormat.getFillData(), portionFormat.getLineData(), portionFormat.getEffectData(), portionFormat.getHighlightData(), portionFormat.getUnderlineFillData(), portionFormat.getUnderlineLineData(), portionFormat.getFlagHolder());
		owner = portionFormat.getFontHolder();
		bookmarkId = PortionFormatAccessors.fontNameKey.value;
		continueFlag = false;
		// Each format gets its own manager, and its owner component is where newly set links are
		// attached.
		hyperlinkManager = new HyperlinkManager(portionFormat);
	}

	/** 
	 Represents the unique identifier for linking.
	*/
	public final String getBookmarkId()
	{
		return bookmarkId;
	}

	public final void setBookmarkId(String value)
	{
		bookmarkId = value;
		notifyChanged();
	}

	/** 
	 Represents the hyperlink activated on click.
	*/
	public final IHyperlink getClickLink()
	{
		return clickLink;
	}

	/**
	 * The value must be a Hyperlink or the cast throws. Null clears the link without attaching but
	 * still notifies.
	 */
	public final void setClickLink(IHyperlink value)
	{
		clickLink = (Hyperlink) (value);
		if (value != null)
		{
			clickLink.attachTo(hyperlinkManager.getOwnerComponent());
		}
		notifyChanged();
	}

	/** 
	 Represents the hyperlink activated when the mouse moves over.
	*/
	public final IHyperlink getMouseOverLink()
	{
		return mouseOverLink;
	}

	public final void setMouseOverLink(IHyperlink value)
	{
		mouseOverLink = (Hyperlink) (value);
		if (value != null)
		{
			mouseOverLink.attachTo(hyperlinkManager.getOwnerComponent());
		}
		notifyChanged();
	}

	/** 
	 Represents hyperlink manager of the current text portion. 
	*/
	public final IHyperlinkManager getHyperlinkManager()
	{
		return hyperlinkManager;
	}

	/** 
	 Indicates whether current text formatting is a part of a smart tag.
	*/
	public final boolean isSmartTagClean()
	{
		// Bit 19 of the shared flag holder stores the smart-tag state.
		return getFlag(19);
	}

	public final void setSmartTagClean(boolean value)
	{
		// Notifies only on a real change, so repeated calls with the same value stay silent.
		if (getFlag(19) != value)
		{
			setFlag(19, value);
			notifyChanged();
		}
	}

	final PortionFontHolder getOwner()
	{
		return owner;
	}

	@Override
	void applyEffectiveFormat(CharFormat source)
	{
		super.applyEffectiveFormat(source);
		// Uses the setters so that links are re-attached and listeners notified. Null values from
		// the source clear the current ones.
		setBookmarkId(source.getBookmarkId());
		setClickLink(source.getHyperlinkClick());
		setMouseOverLink(source.getHyperlinkMouseOver());
	}

	@Override
	void clearLinks()
	{
		super.clearLinks();

		setClickLink(null);
		setMouseOverLink(null);
		setBookmarkId(null);
	}

	@Override
	void applyBaseFormat(BasePortionFormat bf)
	{
		super.applyBaseFormat(bf);

		// Only a PortionFormat carries links; for other base formats only the base part is
		// applied.
		if (TypeChecks.instanceOf(bf, PortionFormat.class))
		{
			PortionFormat pf = (PortionFormat) (bf);
			setClickLink(pf.getHyperlinkClick());
			setMouseOverLink(pf.getHyperlinkMouseOver());
			setBookmarkId(pf.getBookmarkId());
		}
	}

	@Override
	void readBaseFormat(BasePortionFormat bf)
	{
		super.readBaseFormat(bf);

		// Assigns the fields directly, so links read here are neither attached nor announced
		// through notifyChanged, unlike in applyBaseFormat. The smart-tag flag still goes through
		// its setter.
		IPortionFormat ipf = (IPortionFormat) (bf);

		if (ipf.getBookmarkId() != null)
		{
			bookmarkId = ipf.getBookmarkId();
		}

		if (ipf.getHyperlinkClick() != null)
		{
			clickLink = (Hyperlink) (ipf.getHyperlinkClick());
		}

		if (ipf.getHyperlinkMouseOver() != null)
		{
			mouseOverLink = (Hyperlink) (ipf.getHyperlinkMouseOver());
		}

		setSmartTagClean(ipf.getSmartTagClean());

	}

	@Override
	void writeFormat(PortionFormat pfe)
	{
		super.writeFormat(pfe);
		// Null links or bookmark ids are not written, so the target keeps its existing values.
		if (getClickLink() != null)
			pfe.setHyperlinkClick(getClickLink());

		if (getMouseOverLink() != null)
			pfe.setHyperlinkMouseOver(getMouseOverLink());

		if (getBookmarkId() != null)
			pfe.setBookmarkId(getBookmarkId());

		pfe.setSmartTagClean(isSmartTagClean());
	}

	@Override
	void fillFromFormat(PortionFormat portionFormat)
	{
		super.fillFromFormat(portionFormat);

		// The smart-tag flag is always taken from the source. The links, bookmark and fonts below
		// are copied only where this format has none yet.
		setSmartTagClean(portionFormat.getSmartTagClean());


		if (getClickLink() == null)
			setClickLink(portionFormat.getHyperlinkClick());

		if (getMouseOverLink() == null)
			setMouseOverLink(portionFormat.getHyperlinkMouseOver());

		if (getBookmarkId() == null)
			setBookmarkId(portionFormat.getBookmarkId());

		if (getLatinFont() == null)
			setLatinFont(portionFormat.getLatinFont());

		if (getEastAsianFont() == null)
			setEastAsianFont(portionFormat.getEastAsianFont());

		if (getComplexScriptFont() == null)
			setComplexScriptFont(portionFormat.getComplexScriptFont());
	}


	final boolean isContinueFlag()
	{
		return continueFlag;
	}

	final void setContinueFlag(boolean value)
	{
		continueFlag = value;
		notifyChanged();
	}


	/** 
	 Return true if the <see cref="IBasePortionFormat" /> instance is equal to the current <see cref="IBasePortionFormat" /> instance.
	 
	 @param obj The <see cref="IBasePortionFormat" /> instance to compare with the current instance.
	 @return 
	 true if the specified <see cref="IBasePortionFormat" /> instance is equal to the current
	 portionFormat <see cref="IBasePortionFormat" /> instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// Compares the base formatting first, then the bookmark and links only when obj is an
		// IPortionFormat.
		if (TypeChecks.instanceOf(obj, IBasePortionFormat.class))
		{
			if (!baseFormatsEqual(this, (IBasePortionFormat) (obj)))
			{
				return false;
			}
		}

		if (TypeChecks.instanceOf(obj, IPortionFormat.class))
		{
			IPortionFormat ipf = (IPortionFormat) (obj);

			if (ipf == null)
			{
				return false;
			}

			// sameOrEqual treats two null bookmark ids as equal.
			if (!StringUtil.sameOrEqual(getBookmarkId(), ipf.getBookmarkId()))
			{
				return false;
			}

			if (!CommonUtils.objectsEqual(getClickLink(), ipf.getHyperlinkClick()))
			{
				return false;
			}

			if (!CommonUtils.objectsEqual(getMouseOverLink(), ipf.getHyperlinkMouseOver()))
			{
				return false;
			}
		}


		return true;
	}

	/** 
	 Serves as a hash function for a particular type
	 
	 @return 
	 A hash code for the current <see cref="IBasePortionFormat" /> instance.
	*/
	@Override
	public int hashCode()
	{
		// Uses only the base hash, so the bookmark and links never change the hash code.
		return super.hashCode();
	}
}
