/*
 * Stores the page layout definitions and gutter for a PageSetup. Either a single any-page
 * definition or an odd/even pair is active, never both once the pair is set.
 */
package com.aspose.slides.internal.pagesetup;

import com.aspose.slides.internal.validation.ArgumentChecks;

public class PageSetupData
{
	private Measurement gutter;
	/**
	 * Starts false; PageRenderer runs PageAdjuster only when this is true.
	 */
	private boolean enabled;
	private PageDefinition firstPage;
	private PageDefinition lastPage;
	/**
	 * Starts with a default definition, so getAnyPage stays non-null until setOddEvenPages is
	 * called.
	 */
	private PageDefinition anyPage = PageDefinition.createDefault();
	private PageDefinition oddPage;
	private PageDefinition evenPage;
	private String name;

	PageSetupData()
	{
		// Unit code 0 prints as px, so the default gutter reads as 13px.
		gutter = new Measurement(13, 0);
	}

	public final Measurement getGutter()
	{
		return gutter;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final void setOddEvenPages(PageDefinition oddPage, PageDefinition evenPage)
	{
		ArgumentChecks.checkNotNull(oddPage, "oddPage");
		ArgumentChecks.checkNotNull(evenPage, "evenPage");

		this.oddPage = oddPage;
		this.evenPage = evenPage;

		// Clearing anyPage makes the odd/even pair exclusive, and PageSetup's any-page accessors
		// throw from here on.
		anyPage = null;
	}

	public final PageDefinition getOddPage()
	{
		return oddPage;
	}

	public final PageDefinition getEvenPage()
	{
		return evenPage;
	}

	public final PageDefinition getAnyPage()
	{
		return anyPage;
	}

	public final PageDefinition getFirstPage()
	{
		return firstPage;
	}

	public final void setFirstPage(PageDefinition value)
	{
		firstPage = value;
	}

	public final PageDefinition getLastPage()
	{
		return lastPage;
	}

	public final String getName()
	{
		return name;
	}
}
