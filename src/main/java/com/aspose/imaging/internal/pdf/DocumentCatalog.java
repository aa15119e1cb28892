/*
 * Builds the document catalog, the root object that points to the page tree and the outlines and,
 * when present, to viewer preferences, the interactive form, metadata and an output intent. Viewer
 * preferences and the form are created lazily on first access and are written only if something
 * requested them. write emits the catalog dictionary first and each child object after it. In
 * PDF/A mode the constructor also creates an output profile and a metadata stream, which write
 * then references and emits.
 */
package com.aspose.imaging.internal.pdf;

class DocumentCatalog extends PdfObject
{

	private ViewerPreferences viewerPreferences = null;
	/**
	 * Layout and mode 0 are the defaults and are left out of the dictionary.
	 */
	private int pageLayout = 0;
	private static final int DEFAULT_PAGE_LAYOUT = 0;
	private int pageMode = 0;
	private static final int DEFAULT_PAGE_MODE = 0;
	private final PageTree pages;
	private final OutlineTree outlines;
	private OutputProfile outputProfile;
	private MetadataStream metadata;
	private AcroForm acroForm;

	DocumentCatalog(PdfContext context)
	{
		super(context);
		this.pages = new PageTree(context);
		this.outlines = new OutlineTree(context);

		if (context.usesBinaryHeader())
		{
			this.outputProfile = new OutputProfile(context);
			this.metadata = new MetadataStream(context);
		}
	}

	@Override
	public void write(PdfDictionary dict)
	{
		dict.registerObject(this.getObjectNumber());
		dict.beginObject(this);
		dict.beginDictionary();
		dict.writeEntry("/Type", "/Catalog");
		dict.writeEntry("/Pages", this.pages.getReference());
		dict.writeEntry("/Outlines", this.outlines.getRootReference());

		if (!this.outlines.isEmpty() && this.pageMode == DEFAULT_PAGE_MODE)
		{
			// A non-empty outline tree sets UseOutlines, unless an explicit non-default page mode
			// below writes /PageMode.
			dict.writeEntry("/PageMode", "/UseOutlines");
		}

		// Page mode 3 turns on full screen; the getter creates the viewer preferences if needed,
		// so the null check below then writes their reference.
		if (this.pageMode == 3)
		{
			this.getViewerPreferences().setFullScreen(true);
		}
		if (this.viewerPreferences != null)
		{
			dict.writeEntry("/ViewerPreferences", this.viewerPreferences.getReference());
		}
		if (this.pageLayout != DEFAULT_PAGE_LAYOUT)
		{
			dict.writeEntry("/PageLayout", PdfNameTables.getPageLayoutName(this.pageLayout));
		}
		if (this.pageMode != DEFAULT_PAGE_MODE)
		{
			dict.writeEntry("/PageMode", PdfNameTables.getPageModeName(this.pageMode));
		}
		if (this.hasAcroForm())
		{
			dict.writeEntry("/AcroForm", this.getAcroForm().getReference());
		}
		// The output intents array holds one GTS_PDFA1 intent naming sRGB, whose profile is the
		// outputProfile object written after the catalog.
		if (context.usesBinaryHeader())
		{
			dict.writeEntry("/Metadata", this.metadata.getReference());
			dict.writeEntry("/OutputIntents", " ");
			dict.writeRaw("[");

			dict.beginDictionary();
			dict.writeEntry("/Type", "/OutputIntent");
			dict.writeTextEntry("/Info", "sRGB IEC61966-2.1", true);
			dict.writeEntry("/S", "/GTS_PDFA1");
			dict.writeTextEntry("/OutputConditionIdentifier", "Custom", true);
			dict.writeEntry("/DestOutputProfile", this.outputProfile.getReference());
			dict.endDictionary();

			dict.writeRaw("]");
		}
		dict.endDictionary();
		dict.endObject();

		// Child objects follow endObject so none is nested inside the catalog; the references
		// written above point forward to them.
		if (this.viewerPreferences != null)
		{
			this.viewerPreferences.write(dict);
		}
		if (this.hasAcroForm())
		{
			this.getAcroForm().write(dict);
		}
		this.pages.write(dict);
		this.outlines.write(dict);
		if (context.usesBinaryHeader())
		{
			this.outputProfile.write(dict);
			this.metadata.write(dict);
		}
	}

	PageTree getPages()
	{
		return pages;
	}

	void setPageLayout(int pageLayout)
	{
		this.pageLayout = pageLayout;
	}

	OutlineTree getOutlines()
	{
		return outlines;
	}

	int getPageLayout()
	{
		return pageLayout;
	}

	void setPageMode(int pageMode)
	{
		this.pageMode = pageMode;
	}

	/**
	 * After the first call hasAcroForm is true, so the form is written even if no field was added
	 * to it.
	 */
	AcroForm getAcroForm()
	{
		if (this.acroForm == null)
		{
			this.acroForm = new AcroForm(this.context);
		}
		return this.acroForm;
	}

	private boolean hasAcroForm()
	{
		return this.acroForm != null;
	}

	ViewerPreferences getViewerPreferences()
	{
		if (this.viewerPreferences == null)
		{
			this.viewerPreferences = new ViewerPreferences(this.context);
		}
		return this.viewerPreferences;
	}

	int getPageMode()
	{
		return pageMode;
	}
}
