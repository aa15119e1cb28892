/*
 * Loads and saves a theme override part whose color, font and format schemes are each optional.
 * loadOverrideTheme reads the "themeOverride" element into the manager's override theme, creates
 * and loads only the schemes present, and registers the theme in the shape context's part-object
 * map. If the part is already in the map, the stored theme is reused and the part is marked
 * loaded. saveOverrideTheme passes each scheme to its saver with the element's add delegate, then
 * writes the element as "themeOverride".
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ThemeOverrideElementData;
import com.aspose.slides.internal.opc.PackagePart2;

class OverrideThemeSerializer extends OfficeElementBase {
	void loadOverrideTheme(IOverrideThemeManager overrideThemeManager) {
		if (!getShapeContext().getPartObjects().containsKey(getPart())) {
			beginRead();
			while (getReader().read()) {
				// node type 1 is an element
				if (getReader().getNodeType() == 1 && "themeOverride".equals(getReader().getLocalName())) {
					ThemeOverrideElementData themeOv = new ThemeOverrideElementData(getReader());
					IOverrideTheme oTheme = overrideThemeManager.getOverrideTheme();
	
					// The theme is registered before its schemes load, so the map entry already
					// exists if a scheme load throws.
					getShapeContext().getPartObjects().addItem(getPart(), oTheme);
					// Each init call comes before its load so that the scheme object exists; a
					// scheme missing from the part is not initialised here.
					if (themeOv.getClrScheme() != null) {
						((OverrideTheme)oTheme).initColorScheme();
						ColorSchemeSerializer.load(oTheme.getColorScheme(), themeOv.getClrScheme());
					}
					if (themeOv.getFontScheme() != null) {
						((OverrideTheme)oTheme).initFontScheme();
						FontSchemeSerializer.load(oTheme.getFontScheme(), themeOv.getFontScheme());
					}
					if (themeOv.getFmtScheme() != null) {
						((OverrideTheme)oTheme).initFormatScheme();
						FormatSchemeSerializer.load(oTheme.getFormatScheme(), themeOv.getFmtScheme(), getShapeContext());
					}
				}
			}
			endRead();
		}
		else {
			// the part was read before: reuse the theme already loaded from it
			overrideThemeManager.setOverrideTheme((IOverrideTheme)getShapeContext().getPartObjects().get_Item(getPart()));
			// Only this reuse branch marks the part loaded; the reading branch above does not.
			getPart().setLoaded(true);
		}
	}

	void saveOverrideTheme(IOverrideTheme overrideTheme) {
		beginWrite();

		ThemeOverrideElementData themeOv = new ThemeOverrideElementData();
		// The delegates are passed in the order add-color, add-font, add-format; the scheme savers
		// decide what each one receives.
		ColorSchemeSerializer.saveViaDelegate(overrideTheme.getColorScheme(), themeOv.getAddClrSchemeDelegate());
		FontSchemeSerializer.saveViaDelegate(overrideTheme.getFontScheme(), themeOv.getAddFontSchemeDelegate());
		FormatSchemeSerializer.saveViaDelegate(overrideTheme.getFormatScheme(), themeOv.getAddFmtSchemeDelegate(), getWriteContext());
		// The element is written only after all three savers have run, so it contains whatever
		// schemes they added.
		themeOv.write(null, getWriter(), "themeOverride");

		endWrite();
	}

	public OverrideThemeSerializer(PackagePart2 part, ResourceRegistry resources) {
		super(part, resources);
	}

	public OverrideThemeSerializer(PackagePart2 part, ConnectorWriteArgs context) {
		super(part, context);
	}
}
