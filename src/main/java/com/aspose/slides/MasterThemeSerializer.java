/*
 * Loads and saves a theme part. Reading scans the part's XML for a "theme" element and fills a
 * master theme's name, its color, font and format schemes, its extra color schemes and its extra
 * data. Writing builds a ThemeElementData from the same sources and writes it as "theme". Loaded
 * themes are recorded in the shape context's part-object map, keyed by part, so
 * loadMasterThemeOverride reuses a theme already read from that part. Each public method brackets
 * its reader or writer use with the inherited begin and end calls.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ColorSchemeAndMapping;
import com.aspose.slides.internal.odf.ExtraClrSchemeLstData;
import com.aspose.slides.internal.odf.ThemeElementData;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class MasterThemeSerializer extends OfficeElementBase {
	/**
	 * Unlike loadMasterThemeOverride, this does not check the map first. Every "theme" element
	 * found is read into the same presentation theme and registered under this part.
	 */
	final void loadMasterTheme(IPresentation presentation) {
		beginRead();
		while (getReader().read()) {
			// node type 1 is an element
			if (getReader().getNodeType() == 1 && "theme".equals(getReader().getLocalName())) {
				// ThemeElementData is built from the reader while it sits on the theme element, so
				// this call must come before the next read().
				readThemeContent(presentation.getMasterTheme());
				getShapeContext().getPartObjects().addItem(getPart(), presentation.getMasterTheme());
			}
		}

		endRead();
	}

	/**
	 * Checking the map first means a part that was already read maps to the same theme object
	 * instead of being parsed again.
	 */
	final void loadMasterThemeOverride(IMasterThemeManager masterThemeManager) {
		if (!getShapeContext().getPartObjects().containsKey(getPart())) {
			beginRead();
			while (getReader().read()) {
				if (getReader().getNodeType() == 1 && "theme".equals(getReader().getLocalName())) {
					// An interruption is checked once per theme element, before the read starts.
					getShapeContext().getInterruptionToken().throwIfInterruptionRequested();
					readThemeContent(masterThemeManager.getOverrideTheme());
					getShapeContext().getPartObjects().addItem(getPart(), masterThemeManager.getOverrideTheme());
					// The override is enabled only when a theme element was found. The reuse
					// branch below sets the theme but leaves this flag as it was.
					masterThemeManager.setOverrideThemeEnabled(true);
				}
			}
			endRead();
		}
		else {
			// the part was read before: reuse the theme already loaded from it
			masterThemeManager.setOverrideTheme((IMasterTheme) getShapeContext().getPartObjects().get_Item(getPart()));
		}
	}

	/**
	 * Steps run in this order: extra data, name, the three schemes, then extra color schemes. Each
	 * extra scheme is added to the theme's collection first, and that new entry is then loaded.
	 */
	private void readThemeContent(IMasterTheme masterTheme) {
		ThemeElementData themeElement = new ThemeElementData(getReader());
		applyThemeInfo(masterTheme, themeElement);
		masterTheme.setName(themeElement.getName());
		ColorSchemeSerializer.load(masterTheme.getColorScheme(), themeElement.getThemeElements().getClrScheme());
		FontSchemeSerializer.load(masterTheme.getFontScheme(), themeElement.getThemeElements().getFontScheme());
		FormatSchemeSerializer.load(masterTheme.getFormatScheme(), themeElement.getThemeElements().getFmtScheme(),
				getShapeContext());
		if (themeElement.getExtraClrSchemeLst() != null) {
			for (ColorSchemeAndMapping clrScheme : themeElement.getExtraClrSchemeLst()
					.getExtraClrSchemes())
				ExtraColorSchemeSerializer.load(
						((ExtraColorSchemeCollection) masterTheme.getExtraColorSchemes()).add(masterTheme),
						clrScheme);
		}
	}

	private static void applyThemeInfo(IMasterTheme masterTheme, ThemeElementData themeElement) {
		// The cast needs the concrete MasterTheme to reach getExtraData; any other IMasterTheme
		// implementation throws ClassCastException here.
		ThemeExtraData themeManager = ((MasterTheme) masterTheme).getExtraData();

		themeManager.setObjectDefaults(themeElement.getObjectDefaults());
		themeManager.setCustClrLst(themeElement.getCustClrLst());
		themeManager.setExtLst(themeElement.getExtLst());

		// The theme-elements extension list is stored apart from the theme's own extension list.
		themeManager.setThemeElementsExtLst(themeElement.getThemeElements().getExtLst());
	}

	final void saveMasterTheme(IMasterTheme masterTheme) {
		beginWrite();
		buildThemeData(masterTheme).write(null, getWriter(), "theme");
		endWrite();
	}

	private ThemeElementData buildThemeData(IMasterTheme masterTheme) {
		ThemeElementData themeElm = new ThemeElementData();
		themeElm.setName(masterTheme.getName());
		ColorSchemeSerializer.save(masterTheme.getColorScheme(), themeElm.getThemeElements().getClrScheme());
		FontSchemeSerializer.save(masterTheme.getFontScheme(), themeElm.getThemeElements().getFontScheme());
		FormatSchemeSerializer.save(masterTheme.getFormatScheme(), themeElm.getThemeElements().getFmtScheme(),
				getWriteContext());
		// The list element is created only for a non-empty collection, so zero extra schemes write
		// no list.
		if (masterTheme.getExtraColorSchemes().size() > 0) {
			ExtraClrSchemeLstData extraClrScheme = themeElm.getAddExtraClrSchemeLstDelegate().invoke();

			Iterator<IExtraColorScheme> iterator = masterTheme.getExtraColorSchemes().iterator();
			try {
				while (iterator.hasNext())
					ExtraColorSchemeSerializer.save(iterator.next(),
							extraClrScheme.getAddExtraClrSchemeDelegate());
			}
			finally {
				// The finally block disposes the iterator even when a save throws, but only if the
				// iterator implements IDisposable.
				if (TypeChecks.isInstance(iterator, IDisposable.class))
					((IDisposable)iterator).dispose();
			}
		}
		// Mirrors applyThemeInfo by writing back the object defaults, custom colors and both
		// extension lists kept in the extra data.
		fillThemeData(masterTheme, themeElm);
		return themeElm;
	}

	private static void fillThemeData(IMasterTheme masterTheme, ThemeElementData themeElement) {
		ThemeExtraData themeManager = ((MasterTheme) masterTheme).getExtraData();

		themeElement.getSetObjectDefaultsDelegate().invoke(
				themeManager.getObjectDefaults());
		themeElement.getSetCustClrLstDelegate().invoke(
				themeManager.getCustClrLst());
		themeElement.getSetExtLstDelegate().invoke(themeManager.getExtLst());

		themeElement.getThemeElements().getSetExtLstDelegate().invoke(
				themeManager.getThemeElementsExtLst());
	}

	/**
	 * The read constructor takes resources; the write constructor takes the context that
	 * FormatSchemeSerializer.save receives through getWriteContext.
	 */
	public MasterThemeSerializer(PackagePart2 part, ResourceRegistry resources) {
		super(part, resources);
	}

	public MasterThemeSerializer(PackagePart2 part, ConnectorWriteArgs context) {
		super(part, context);
	}
}
