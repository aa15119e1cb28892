/*
 * Holds a document's viewer-preference settings and writes them as a PDF dictionary. Setters only
 * store values; writeTo emits each entry only when it differs from its default. The four box
 * settings are written as names from PdfNameTables. The non-full-screen page mode is written only
 * when explicitly enabled and not the default.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Represents a object (dictionary) containing viewer preferences
 */
public class PdfViewerPreferences extends PdfObject
{
	/**
	 * Default for the four box settings; a box setting equal to this value is not written.
	 */
	private static final int DEFAULT_VIEW_SETTING = 1;

	private int printClip = DEFAULT_VIEW_SETTING;
	private int printArea = DEFAULT_VIEW_SETTING;
	private int viewClip = DEFAULT_VIEW_SETTING;
	private int viewArea = DEFAULT_VIEW_SETTING;
	/**
	 * This forward reference compiles because DEFAULT_PAGE_MODE is a static final constant.
	 */
	private int nonFullScreenPageMode = DEFAULT_PAGE_MODE;

	private static final int DEFAULT_PAGE_MODE = 0;
	private boolean useNonFullScreenPageMode = false;

	private static final boolean DEFAULT_FLAG_OFF = false;

	private boolean displayDocTitle = DEFAULT_FLAG_OFF;
	private boolean centerWindow = DEFAULT_FLAG_OFF;
	private boolean fitWindow = DEFAULT_FLAG_OFF;
	private boolean hideWindowUI = DEFAULT_FLAG_OFF;
	private boolean hideMenubar = DEFAULT_FLAG_OFF;
	private boolean hideToolbar = DEFAULT_FLAG_OFF;

	PdfViewerPreferences(PdfContext context)
	{
		super(context);
	}

	public boolean isHideToolbar()
	{
		return this.hideToolbar;
	}

	public void setHideToolbar(boolean value)
	{
		this.hideToolbar = value;
	}

	public boolean isHideMenubar()
	{
		return this.hideMenubar;
	}

	public void setHideMenubar(boolean value)
	{
		this.hideMenubar = value;
	}

	public boolean isHideWindowUI()
	{
		return this.hideWindowUI;
	}

	public void setHideWindowUI(boolean value)
	{
		this.hideWindowUI = value;
	}

	public boolean isFitWindow()
	{
		return this.fitWindow;
	}

	public void setFitWindow(boolean value)
	{
		this.fitWindow = value;
	}

	public boolean isCenterWindow()
	{
		return this.centerWindow;
	}

	public void setCenterWindow(boolean value)
	{
		this.centerWindow = value;
	}

	public boolean isDisplayDocTitle()
	{
		return this.displayDocTitle;
	}

	public void setDisplayDocTitle(boolean value)
	{
		this.displayDocTitle = value;
	}

	public int getNonFullScreenPageMode()
	{
		return this.nonFullScreenPageMode;
	}

	/**
	 * Only modes 0, 1, 2 and 4 are accepted; any other value throws and leaves the current mode
	 * unchanged.
	 */
	public void setNonFullScreenPageMode(int value)
	{
		switch (value)
		{
			case 0:
			case 1:
			case 2:
			case 4:
				this.nonFullScreenPageMode = value;
				break;
			default:
				throw new ArgumentOutOfRangeException("Please report exception. Invalid PdfPageModeType value.");
		}
	}

	boolean isUseNonFullScreenPageMode()
	{
		return this.useNonFullScreenPageMode;
	}

	/**
	 * This flag must be set for writeTo to write the page mode at all.
	 */
	void setUseNonFullScreenPageMode(boolean value)
	{
		this.useNonFullScreenPageMode = value;
	}

	public int getViewArea()
	{
		return viewArea;
	}

	public void setViewArea(int viewArea)
	{
		this.viewArea = viewArea;
	}

	public int getViewClip()
	{
		return viewClip;
	}

	public void setViewClip(int viewClip)
	{
		this.viewClip = viewClip;
	}

	public int getPrintArea()
	{
		return printArea;

	}

	public void setPrintArea(int printArea)
	{
		this.printArea = printArea;
	}

	public int getPrintClip()
	{
		return printClip;
	}

	public void setPrintClip(int printClip)
	{
		this.printClip = printClip;
	}

	@Override
	public void writeTo(PdfDictionary writer)
	{
		// An empty dictionary is still written when every setting is at its default.
		writer.beginObject(this);
		writer.beginDictionary();

		if (this.printClip != DEFAULT_VIEW_SETTING)
		{
			writer.writeEntry("/PrintClip", PdfNameTables.getBoxName(this.printClip)); //NON-NLS
		}

		if (this.printArea != DEFAULT_VIEW_SETTING)
		{
			writer.writeEntry("/PrintArea", PdfNameTables.getBoxName(this.printArea)); //NON-NLS
		}

		if (this.viewClip != DEFAULT_VIEW_SETTING)
		{
			writer.writeEntry("/ViewClip", PdfNameTables.getBoxName(this.viewClip)); //NON-NLS
		}

		if (this.viewArea != DEFAULT_VIEW_SETTING)
		{
			writer.writeEntry("/ViewArea", PdfNameTables.getBoxName(this.viewArea)); //NON-NLS
		}

		if (this.useNonFullScreenPageMode && this.nonFullScreenPageMode != DEFAULT_PAGE_MODE)
		{
			writer.writeEntry("/NonFullScreenPageMode", PdfNameTables.getPageModeName(this.nonFullScreenPageMode)); //NON-NLS
		}

		// The boolean flags are written only when true, since false is their default.
		if (this.displayDocTitle)
		{
			writer.writeBoolean("/DisplayDocTitle", this.displayDocTitle); //NON-NLS
		}

		if (this.centerWindow)
		{
			writer.writeBoolean("/CenterWindow", this.centerWindow); //NON-NLS
		}

		if (this.fitWindow)
		{
			writer.writeBoolean("/FitWindow", this.fitWindow); //NON-NLS
		}

		if (this.hideWindowUI)
		{
			writer.writeBoolean("/HideWindowUI", this.hideWindowUI); //NON-NLS
		}

		if (this.hideMenubar)
		{
			writer.writeBoolean("/HideMenubar", this.hideMenubar); //NON-NLS
		}

		if (this.hideToolbar)
		{
			writer.writeBoolean("/HideToolbar", this.hideToolbar); //NON-NLS
		}

		writer.endDictionary();
		writer.endObject();
	}
}
