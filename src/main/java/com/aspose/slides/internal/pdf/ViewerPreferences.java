/*
 * Writes a viewer-preferences dictionary holding only entries that differ from their defaults.
 * Boundary settings are written when not 1, the non-full-screen page mode only when enabled and
 * not 0, and each boolean only when true. Two setters in the class change the flags: document
 * title display and non-full-screen mode.
 */
package com.aspose.slides.internal.pdf;

public class ViewerPreferences extends PdfObject
{
	/**
	 * Boundary fields start at 1, the value treated as the default and left out of the output;
	 * other values are named through ViewerValues.getBoundaryName.
	 */
	private int printClip = 1;
	private int printArea = 1;
	private int viewClip = 1;
	private int viewArea = 1;
	private int nonFullScreenPageMode = 0;
	private boolean nonFullScreenEnabled;
	private boolean displayDocTitle;
	private boolean centerWindow;
	private boolean fitWindow;
	private boolean hideWindowUi;
	private boolean hideMenubar;
	private boolean hideToolbar;

	public ViewerPreferences(PdfContext document)
	{
		super(document);
		this.nonFullScreenEnabled = false;
		this.displayDocTitle = false;
		this.centerWindow = false;
		this.fitWindow = false;
		this.hideWindowUi = false;
		this.hideMenubar = false;
		this.hideToolbar = false;
	}

	public final void setDisplayDocTitle(boolean value)
	{
		displayDocTitle = value;
	}

	public final void setNonFullScreenEnabled(boolean value)
	{
		nonFullScreenEnabled = value;
	}

	@Override
	public void writeTo(PdfDocumentWriter writer)
	{
		writer.writeObjectHeader(this);
		writer.beginDict();

		if (printClip != 1)
		{
			writer.writeNameValue("/PrintClip", ViewerValues.getBoundaryName(printClip));
		}
		if (printArea != 1)
		{
			writer.writeNameValue("/PrintArea", ViewerValues.getBoundaryName(printArea));
		}
		if (viewClip != 1)
		{
			writer.writeNameValue("/ViewClip", ViewerValues.getBoundaryName(viewClip));
		}
		if (viewArea != 1)
		{
			writer.writeNameValue("/ViewArea", ViewerValues.getBoundaryName(viewArea));
		}
		// Both conditions are required, so enabling the flag alone writes nothing while the mode
		// is still 0.
		if (nonFullScreenEnabled && nonFullScreenPageMode != 0)
		{
			writer.writeNameValue("/NonFullScreenPageMode", ViewerValues.getPageModeName(nonFullScreenPageMode));
		}

		// False flags are omitted, so with all defaults the dictionary holds no entries between
		// header and footer.
		if (displayDocTitle)
		{
			writer.writeNameBool("/DisplayDocTitle", displayDocTitle);
		}
		if (centerWindow)
		{
			writer.writeNameBool("/CenterWindow", centerWindow);
		}
		if (fitWindow)
		{
			writer.writeNameBool("/FitWindow", fitWindow);
		}
		if (hideWindowUi)
		{
			writer.writeNameBool("/HideWindowUI", hideWindowUi);
		}
		if (hideMenubar)
		{
			writer.writeNameBool("/HideMenubar", hideMenubar);
		}
		if (hideToolbar)
		{
			writer.writeNameBool("/HideToolbar", hideToolbar);
		}
		writer.endDict();
		writer.writeObjectFooter();
	}
}
