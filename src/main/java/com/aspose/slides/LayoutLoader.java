/*
 * Loads the styles part of an ODF presentation into a Presentation and writes it back out. Loading
 * finds the document-styles node and parses it. A StyleRegistry built from it is put on the slide
 * context, and every later loading step reads from that registry. The steps are: group master page
 * styles into masters and their layouts, load the handout master, then set the slide and notes
 * sizes. Saving builds a fresh DocumentStyles and stores it on the context. It serializes the
 * masters and the handout master through one shared StylesElementContext and OdpStyleFactory, lets
 * the content handler save content, and writes the XML last.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.odf.AutomaticStyles;
import com.aspose.slides.internal.odf.DocumentStyles;
import com.aspose.slides.internal.odf.HandoutMasterElement;
import com.aspose.slides.internal.odf.MasterPageStyle;
import com.aspose.slides.internal.odf.MasterStylesElement;
import com.aspose.slides.internal.odf.PageLayoutStyle;
import com.aspose.slides.internal.opc.PackagePartReader;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class LayoutLoader extends OdfElementBase
{
	// Master page style names look like "Master<N>-..."; N groups a master with its layouts
	private static final Regex masterNamePattern = new Regex(
		StringUtil.format("Master([0-9]+)\\-",
			"index"), 0);

	final void readDocumentStyles(Presentation presentation)
	{
		beginRead();

		while (getReader().read())
		{
			// Only nodes of type 1 named document-styles are handled, and the loop reads to the
			// end of the part, so each such node rebuilds the registry and reapplies masters and
			// sizes.
			if (getReader().getNodeType() == 1 && ("document-styles"
				.equals(getReader().getLocalName())))
			{
				// Checked before parsing, so a requested interruption throws here, before any
				// master or size in the presentation is changed.
				getSlideContext().getInterruptionToken().throwIfInterruptionRequested();
				DocumentStyles documentStyles = new DocumentStyles(getReader());
				// Must run first: applyMasters, readSlideSize, readNotesSize and getPageSize all
				// reach the registry through getSlideContext().getStyleRegistry().
				registerPageLayout(documentStyles);
				applyMasters(presentation, documentStyles);
				applySlideSize(presentation);
			}
		}

		endRead();
	}

	final void writeDocumentStyles(Presentation presentation, SlideContentHandler contentHandler)
	{
		beginWrite();

		DocumentStyles documentStyles = new DocumentStyles();
		// Stored on the context before the masters and content are written, so code reached
		// through getContext() in those steps finds this same element.
		getContext().setDocumentStyles(documentStyles);
		documentStyles.getStylesAddDelegate().create();
		applyStylesToSlides(presentation, documentStyles);
		contentHandler.saveContent(presentation);
		// Written only after masters, handout master and content have been processed, so the XML
		// holds whatever those steps added to documentStyles.
		documentStyles.writeXml(null, getWriter(), "document-styles");
		endWrite();
	}

	public LayoutLoader(PackagePartReader partAndRelationshipReader,
		ContentReader documentReader)
	{
		super(partAndRelationshipReader, documentReader);
	}

	public LayoutLoader(PackagePartReader partAndRelationshipReader,
		OdpSerializationContext context)
	{
		super(partAndRelationshipReader, context);
	}

	private void registerPageLayout(DocumentStyles documentStyles)
	{
		StyleRegistry styleRegistry = new StyleRegistry(documentStyles.getStyles(),
			documentStyles.getAutomaticStyles(), documentStyles.getMasterStyles());

		getSlideContext().setStyleRegistry(styleRegistry);
	}

	private void applyMasters(Presentation presentation, DocumentStyles documentStyles)
	{
		StyleCache styleCache = new StyleCache(getSlideContext(),
			documentStyles.getAutomaticStyles());

		// Index 0 must exist. The first master is the template for every other master, and its
		// shapes are cleared before cloning, so clones start without shapes.
		IMasterSlide draft = presentation.getMasters().get_Item(0);
		draft.getShapes().clear();

		IGenericList<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>> layoutsByMaster
			= groupByLayout();

		// One clone per extra group. With 3 groups, 2 clones are added, and group i is then loaded
		// into the master at index i.
		if (layoutsByMaster.size() > 1)
		{
			for (int i = 1; i < layoutsByMaster.size(); i++)
			{
				presentation.getMasters().addClone(draft);
			}
		}

		for (int i = 0; i < layoutsByMaster.size(); i++)
		{
			KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>> masterElement
				= (KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>)
				layoutsByMaster.get_Item(i).Clone();

			MasterSlide master = (MasterSlide)presentation.getMasters().get_Item(i);
			// The body text style is reset before loading, so the loaded master does not keep the
			// template's body style.
			resetBodyStyle(master);

			MasterSlideLoader.load(master, masterElement.getKey(), styleCache);

			for (int j = 0; j < masterElement.getValue().size(); j++)
			{
				MasterPageStyle layoutElementData = masterElement.getValue().get_Item(j);

				ILayoutSlide layout;
				// Existing layouts are reused by position with their shapes cleared, and missing
				// ones are created. For example, with 2 existing layouts and 4 layout styles, j =
				// 0 and 1 reuse layouts and j = 2 and 3 add new ones. Existing layouts beyond the
				// style count are left untouched.
				if (master.getLayoutSlides().size() > j)
				{
					layout = master.getLayoutSlides().get_Item(j);
					layout.getShapes().clear();
				}
				else
				{
					// A new layout gets an id from the presentation's id provider, so it does not
					// collide with ids already in use.
					layout = master.addLayoutSlide((byte)11);
					((LayoutSlide)layout).getInternalData().setId(
						presentation.getIdProvider().nextId());
				}

				LayoutSlideLoader.load(layout, layoutElementData, styleCache);
			}

			// A master without layouts: its layouts get copies of the master's non-placeholder shapes
			if (masterElement.getValue().size() == 0)
			{
				Iterator layoutSlides = master.getLayoutSlides().iterator();

				try
				{
					while (layoutSlides.hasNext())
					{
						LayoutSlide layout = (LayoutSlide)layoutSlides.next();
						// Master shapes are hidden on the layout and the non-placeholder ones are
						// copied onto it instead, so they appear once, as the layout's own shapes.
						layout.setShowMasterShapes(false);

						Iterator masterShapes = master.getShapes().iterator();

						try
						{
							while (masterShapes.hasNext())
							{
								Shape masterShape = (Shape)masterShapes.next();
								if (masterShape.getPlaceholder() == null)
								{
									layout.getShapes().addClone(masterShape);
								}
							}
						}
						finally
						{
							if (TypeChecks.isInstance(masterShapes, IDisposable.class))
							{
								((IDisposable)masterShapes).dispose();
							}
						}

						BaseSlideHeaderFooterManager layoutHeaderFootersManager
							= (BaseSlideHeaderFooterManager)layout.getHeaderFooterManager();

						// The slide number, footer and date-time steps work alike. If the master
						// shows the item, the layout's placeholder text, when the layout has one,
						// is copied from the master's placeholder. Otherwise the item is hidden on
						// the layout. Date-time uses copyDateTimeFrom instead of copyFrom.
						if (master.getHeaderFooterManager().isSlideNumberVisible())
						{
							AutoShape masterSlideNumberPlaceholder
								= (AutoShape)master.findPlaceholder((byte)PlaceholderType.SlideNumber);

							AutoShape layoutSlideNumberPlaceholder
								= (AutoShape)layout.findPlaceholder((byte)PlaceholderType.SlideNumber);

							if (layoutSlideNumberPlaceholder != null)
							{
								layoutSlideNumberPlaceholder.getTextFrameData().copyFrom(
									masterSlideNumberPlaceholder.getTextFrameData());
							}
						}
						else
						{
							layoutHeaderFootersManager.setSlideNumberVisibility(false);
						}

						if (master.getHeaderFooterManager().isFooterVisible())
						{
							AutoShape masterFooterPlaceholder
								= (AutoShape)master.findPlaceholder((byte)PlaceholderType.Footer);

							AutoShape layoutFooterPlaceholder
								= (AutoShape)layout.findPlaceholder((byte)PlaceholderType.Footer);

							if (layoutFooterPlaceholder != null)
							{
								layoutFooterPlaceholder.getTextFrameData().copyFrom(
									masterFooterPlaceholder.getTextFrameData());
							}
						}
						else
						{
							layoutHeaderFootersManager.setFooterVisibility(false);
						}

						if (master.getHeaderFooterManager().isDateTimeVisible())
						{
							AutoShape masterDTPlaceholder
								= (AutoShape)master.findPlaceholder((byte)PlaceholderType.DateAndTime);

							AutoShape layoutDTPlaceholder
								= (AutoShape)layout.findPlaceholder((byte)PlaceholderType.DateAndTime);

							if (layoutDTPlaceholder != null)
							{
								layoutDTPlaceholder.getTextFrameData().copyDateTimeFrom(
									masterDTPlaceholder.getTextFrameData());
							}
						}
						else
						{
							layoutHeaderFootersManager.setDateTimeVisibility(false);
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstance(layoutSlides, IDisposable.class))
					{
						((IDisposable)layoutSlides).dispose();
					}
				}
			}
		}

		// The handout master is loaded only when the styles part had one, and it uses the same
		// styleCache as the masters.
		if (getSlideContext().getStyleRegistry().getHandoutMaster() != null)
		{
			HandoutMasterElement handoutMaster = getSlideContext().getStyleRegistry().getHandoutMaster();

			IMasterHandoutSlide handoutMasterPage
				= presentation.getMasterHandoutSlideManager().setDefaultMasterHandoutSlide();

			// The override theme is turned off while ThemeDefaults fills it, then turned back on
			// before the handout content is loaded.
			handoutMasterPage.getThemeManager().setOverrideThemeEnabled(false);
			ThemeDefaults.apply(
				handoutMasterPage.getThemeManager().getOverrideTheme());
			handoutMasterPage.getThemeManager().setOverrideThemeEnabled(true);

			HandoutMasterLoader.load(
				(MasterHandoutSlide)handoutMasterPage, handoutMaster, styleCache);
		}
	}

	private void resetBodyStyle(MasterSlide master)
	{
		((TextStyle)master.getBodyStyle()).reset();
	}

	private void applySlideSize(Presentation presentation)
	{
		float[] size = readSlideSize();

		((SlideSize)presentation.getSlideSize()).setSize(size[0], size[1], 0);
		// size[2] is the flag from getPageSize: 0 gives orientation 0, and any other value gives
		// 1.
		presentation.getSlideSize().setOrientation((int)(size[2] == 0 ? 0 : 1));

		// Only width and height of the notes size are stored. The flag in size[2] is not used
		// here.
		size = readNotesSize();

		((NotesSize)presentation.getNotesSize()).storeSize(new SizeF2(size[0], size[1]));
	}

	private float[] readSlideSize()
	{
		String pageStyle = "";

		// The slide size comes from the page layout of the first master page. With no master pages
		// the name stays empty and getPageSize returns its defaults.
		if (getSlideContext().getStyleRegistry().getMasterPages().size() > 0)
		{
			pageStyle = getSlideContext().getStyleRegistry().getMasterPages().get_Item(0).getPageLayoutName();
		}

		return getPageSize(pageStyle, false);
	}

	private float[] readNotesSize()
	{
		String pageStyle = "";

		MasterPageStyle master = null;

		if (getSlideContext().getStyleRegistry().getMasterPages().size() > 0)
		{
			master = getSlideContext().getStyleRegistry().getMasterPages().get_Item(0);
		}

		// The notes size uses the page layout of the first master page's notes. If either is
		// missing, the notes defaults apply.
		if (master != null && master.getNotes() != null)
		{
			pageStyle = master.getNotes().getPageLayoutName();
		}

		return getPageSize(pageStyle, true);
	}

	private float[] getPageSize(String pageStyleName, boolean isNoteSize)
	{
		// The result is {width, height, flag}. The flag is 1 only when a matched layout has print
		// orientation 1, or when notes defaults are used.
		float[] size = new float[3];
		size[2] = 0;

		if (!StringUtil.isNullOrEmpty(pageStyleName))
		{
			Iterator pageLayouts = getSlideContext().getStyleRegistry().getPageLayouts().iterator();

			try
			{
				while (pageLayouts.hasNext())
				{
					KeyValuePair<String, PageLayoutStyle> entry = (KeyValuePair<String, PageLayoutStyle>)pageLayouts.next();

					// The first page layout whose name equals pageStyleName wins, and later
					// entries with the same name are ignored.
					if (StringUtil.sameOrEqual(entry.getValue().getName(), pageStyleName))
					{
						// Used as-is when the layout has no properties, and passed to parseLength
						// with each page dimension. A layout without properties therefore yields
						// {720, 540, 0}.
						double width = 720.0;
						double height = 540.0;

						if (entry.getValue().getProperties() != null)
						{
							width = OdfUnits.parseLength(entry.getValue().getProperties().getPageWidth(),
								width);
							height = OdfUnits.parseLength(
								entry.getValue().getProperties().getPageHeight(), height);
						}

						size[0] = (float)width;
						size[1] = (float)height;

						if (entry.getValue().getProperties() != null &&
							entry.getValue().getProperties().getPrintOrientation()
							== 1)
						{
							size[2] = 1;
						}

						// Returning from inside the try still runs the finally block, so the
						// iterator is disposed on this path too.
						return size;
					}
				}
			}
			finally
			{
				if (TypeChecks.isInstance(pageLayouts, IDisposable.class))
				{
					((IDisposable)pageLayouts).dispose();
				}
			}
		}

		// No matching page layout: default sizes, portrait for notes
		size[0] = isNoteSize ? 595.25F : 793.75F;
		// For example, a slide with no matching layout gets {793.75, 595.25, 0}, and notes get
		// {595.25, 793.75, 1}.
		size[1] = isNoteSize ? 793.75F : 595.25F;
		size[2] = isNoteSize ? 1 : 0;

		return size;
	}

	private void applyStylesToSlides(Presentation presentation, DocumentStyles documentStyles)
	{
		// Every master and the handout master write into these two elements, which are created
		// once per save.
		MasterStylesElement masterStylesElement = documentStyles.getMasterStylesAddDelegate().create();
		AutomaticStyles automaticStylesElement = documentStyles.getAutomaticStylesAddDelegate()
			.create();

		OdpStyleFactory cssFactory = new OdpStyleFactory(automaticStylesElement, getContext(),
			"M");

		StylesElementContext stylesContext
			= new StylesElementContext(getContext(), documentStyles);

		Iterator masters = presentation.getMasters().iterator();

		try
		{
			while (masters.hasNext())
			{
				MasterSlide master = (MasterSlide)masters.next();
				// The factory's current slide is set before each master is serialized, so the
				// styles it produces, and the page layout StylesElementContext picks, belong to
				// that master.
				cssFactory.getContext().setSlide(master);

				MasterSlideSerializer.writeMasterSlide(master, masterStylesElement,
					documentStyles, stylesContext, cssFactory);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(masters, IDisposable.class))
			{
				((IDisposable)masters).dispose();
			}
		}

		// The handout master is written after all masters, and only when the presentation has one.
		if (presentation.getMasterHandoutSlideManager().getMasterHandoutSlide() != null)
		{
			MasterHandoutSlide handoutMaster =
				(MasterHandoutSlide)presentation.getMasterHandoutSlideManager()
				.getMasterHandoutSlide();

			cssFactory.getContext().setSlide(handoutMaster);

			HandoutMasterApplier.apply(handoutMaster, masterStylesElement, stylesContext,
				cssFactory);
		}
	}

	private IGenericList<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>>
		groupByLayout()
	{
		IGenericList<MasterPageStyle> layouts = getSlideContext().getStyleRegistry().getMasterPages();

		// Grouping by number is all or nothing: a single name without the Master<N>- form makes
		// every style a master of its own.
		boolean allNamesMatch = allNamesMatch(layouts);

		if (!allNamesMatch)
		{
			// Names can't be grouped: every style becomes a master without layouts
			MasterPageStyle[] uniqueLayouts = ((List<MasterPageStyle>)layouts).toArray(
				new MasterPageStyle[0]);

			MasterPageStyle[] emptyLayouts = new MasterPageStyle[0];

			List<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>> masters = new List<
				KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>>();

			int index = 0;

			while (index < uniqueLayouts.length)
			{
				masters.add(new KeyValuePair(uniqueLayouts[index], ArrayHolder.toList(emptyLayouts)));
				index++;
			}

			return masters;
		}
		else
		{
			return groupLayoutsByKey(layouts);
		}
	}

	private IGenericList<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>>
		groupLayoutsByKey(IGenericList<MasterPageStyle> layouts)
	{
		IGenericList<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>> masters
			= new List<KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>>();

		// Maps each group number to its position in masters, so groups keep the order in which
		// their number first appears.
		Dictionary<Integer, Integer> indexes = new Dictionary<Integer, Integer>(
			layouts.size());

		Iterator layoutIterator = layouts.iterator();

		try
		{
			while (layoutIterator.hasNext())
			{
				MasterPageStyle styleElement = (MasterPageStyle)layoutIterator.next();

				// The digits of group 1 become the key. allNamesMatch has already confirmed that
				// every name matches, so the match has that group.
				int key = IntegerHelper.parse(
					masterNamePattern.match(styleElement.getStyleName()).getGroups().get(1).getValue());

				IGenericList<MasterPageStyle> list;

				if (indexes.containsKey(key))
				{
					list = masters.get_Item(indexes.get_Item(key)).getValue();
				}
				else
				{
					// This list is used only when the key is new: it becomes the new master's
					// layout list and stays empty until later styles of that group arrive. For
					// example, Master1-a, Master2-a, Master1-b gives [(Master1-a, [Master1-b]),
					// (Master2-a, [])].
					list = new List<MasterPageStyle>();
				}

				// The first style of a group is its master, the following ones its layouts
				if (!indexes.containsKey(key))
				{
					masters.addItem(new KeyValuePair<MasterPageStyle, IGenericList<MasterPageStyle>>(
						styleElement, list));
					indexes.addItem(key, masters.size() - 1);
				}
				else
				{
					list.addItem(styleElement);
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(layoutIterator, IDisposable.class))
			{
				((IDisposable)layoutIterator).dispose();
			}
		}

		return masters;
	}

	private static boolean allNamesMatch(IGenericList<MasterPageStyle> layouts)
	{
		Iterator layoutIterator = layouts.iterator();

		try
		{
			while (layoutIterator.hasNext())
			{
				MasterPageStyle layoutElement = (MasterPageStyle)layoutIterator.next();

				if (!masterNamePattern.isMatch(layoutElement.getStyleName()))
				{
					return false;
				}
			}

			// An empty list counts as all matching. groupLayoutsByKey then returns no groups, and
			// applyMasters loads no master.
			return true;
		}
		finally
		{
			if (TypeChecks.isInstance(layoutIterator, IDisposable.class))
			{
				((IDisposable)layoutIterator).dispose();
			}
		}
	}
}
