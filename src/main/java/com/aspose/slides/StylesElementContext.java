/*
 * Style cache used while saving the styles part. It wraps one DocumentStyles and the
 * OdpSerializationContext that owns the save. The constructor makes sure automatic styles exist,
 * then adds three page-layout styles: portrait, landscape and notes. Their sizes come from the
 * presentation, and they are recorded in the page layout map under fixed names. getPageLayoutName
 * returns one of those names for the owner's current slide. createStyle adds named styles to the
 * automatic styles, and nextId hands out a running counter.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.odf.AutomaticStyles;
import com.aspose.slides.internal.odf.DocumentStyles;
import com.aspose.slides.internal.odf.PageLayoutProperties;
import com.aspose.slides.internal.odf.PageLayoutStyle;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

class StylesElementContext extends BaseStyleCache
{
	private int counter;

	private final DocumentStyles elementData;
	private final OdpSerializationContext owner;

	public StylesElementContext(OdpSerializationContext owner, DocumentStyles documentStylesElementData)
	{
		if (documentStylesElementData == null)
		{
			throw new ArgumentNullException("documentStylesElementData");
		}

		this.owner = owner;
		this.elementData = documentStylesElementData;

		// getStylesElement returns the automatic styles, and linkPageLayouts and createStyle add
		// children to it, so it must exist before either runs.
		if (getElementData().getAutomaticStyles() == null)
		{
			getElementData().getAutomaticStylesAddDelegate().create();
		}

		linkPageLayouts();
	}

	private void linkPageLayouts()
	{
		PageLayoutStyle portraitLayout
			= (PageLayoutStyle)getStylesElement().getChildren().addElement(
				"page-layout").getElement();

		PageLayoutProperties portraitLayoutProperties
			= portraitLayout.getPropertiesAddDelegate().create();

		PageLayoutStyle landscapeLayout
			= (PageLayoutStyle)getStylesElement().getChildren().addElement(
				"page-layout").getElement();

		PageLayoutProperties landscapeLayoutProperties
			= landscapeLayout.getPropertiesAddDelegate().create();

		// getPageLayoutName returns these same names, so a renamed layout has to be renamed in
		// both places. LayoutLoader.getPageSize reads print orientation 1 back as its flag value
		// 1.
		portraitLayout.setName("pageLayout1");
		landscapeLayout.setName("pageLayout3");
		portraitLayoutProperties.setPrintOrientation(2);
		landscapeLayoutProperties.setPrintOrientation(1);

		ISlideSize slideSize = getOwner().getPresentation().getSlideSize();
		// The layout matching the slide's orientation gets the slide size as-is, and the other
		// gets it with width and height swapped. For orientation 0 and 720 by 540, pageLayout1 is
		// 720 by 540 and pageLayout3 is 540 by 720.
		if (slideSize.getOrientation() == 0)
		{
			portraitLayoutProperties.setPageWidth(OdfUnits.formatPageLength(slideSize.getSize().getWidth()));
			portraitLayoutProperties.setPageHeight(OdfUnits.formatPageLength(slideSize.getSize().getHeight()));
			landscapeLayoutProperties.setPageWidth(OdfUnits.formatPageLength(slideSize.getSize().getHeight()));
			landscapeLayoutProperties.setPageHeight(OdfUnits.formatPageLength(slideSize.getSize().getWidth()));
		}
		else
		{
			landscapeLayoutProperties.setPageWidth(OdfUnits.formatPageLength(slideSize.getSize().getWidth()));
			landscapeLayoutProperties.setPageHeight(OdfUnits.formatPageLength(slideSize.getSize().getHeight()));
			portraitLayoutProperties.setPageWidth(OdfUnits.formatPageLength(slideSize.getSize().getHeight()));
			portraitLayoutProperties.setPageHeight(OdfUnits.formatPageLength(slideSize.getSize().getWidth()));
		}

		PageLayoutStyle noteLayout
			= (PageLayoutStyle)getStylesElement().getChildren().addElement(
				"page-layout").getElement();

		PageLayoutProperties noteLayoutProperties
			= noteLayout.getPropertiesAddDelegate().create();

		noteLayout.setName("noteLayout1");
		noteLayoutProperties.setPrintOrientation(1);

		INotesSize notesSize = getOwner().getPresentation().getNotesSize();
		// The notes layout takes the notes size as-is, with no orientation swap.
		noteLayoutProperties.setPageWidth(OdfUnits.formatPageLength(notesSize.getSize().getWidth()));
		noteLayoutProperties.setPageHeight(OdfUnits.formatPageLength(notesSize.getSize().getHeight()));

		// set_Item replaces any entry already stored under the same name.
		getPageLayouts().set_Item("pageLayout1", portraitLayout);
		getPageLayouts().set_Item("pageLayout3", landscapeLayout);
		getPageLayouts().set_Item("noteLayout1", noteLayout);
	}

	public final DocumentStyles getElementData()
	{
		return elementData;
	}

	public final OdpSerializationContext getOwner()
	{
		return owner;
	}

	public final com.aspose.slides.internal.odf.ElementStyle createStyle()
	{
		com.aspose.slides.internal.odf.ElementStyle style
			= (com.aspose.slides.internal.odf.ElementStyle)getStylesElement().getChildren().addElement(
				"style").getElement();

		// The name is "gp" followed by the current count of common plus automatic styles. The
		// debug assertion checks that no style with that name is registered yet, and set_Item then
		// registers this one.
		style.setStyleName(StringUtil.format("{0}{1}", "gp", getLayoutCount()));
		style.setFamily(11);

		DebugLog.assertCondition(!getStylesByName().containsKey(
			style.getStyleName()));
		getStylesByName().set_Item(style.getStyleName(), style);

		return style;
	}

	protected final AutomaticStyles getStylesElement()
	{
		return getElementData().getAutomaticStyles();
	}

	public final String getPageLayoutName()
	{
		// Handout and notes masters use the notes layout. Any other current slide uses the
		// portrait or landscape layout according to the presentation's slide orientation.
		if (!TypeChecks.isOfType(owner.getSlide(), MasterHandoutSlide.class) &&
			!TypeChecks.isOfType(owner.getSlide(), MasterNotesSlide.class))
		{
			return owner.getPresentation().getSlideSize().getOrientation()
				== 0
				? "pageLayout1"
				: "pageLayout3";
		}

		return "noteLayout1";
	}

	/**
	 * Returns the number of common styles plus automatic styles; a missing element counts as 0.
	 */
	public final int getLayoutCount()
	{
		return (getElementData().getStyles() == null
			? 0
			: getElementData().getStyles().getItems().length)
			+ (getElementData().getAutomaticStyles() == null
			? 0
			: getElementData().getAutomaticStyles().getItems().length);
	}

	public final int nextId()
	{
		// Pre-increment, so the first call returns 1, and each instance counts on its own.
		return ++counter;
	}
}
