/*
 * Loads a package's theme override into a theme manager and, on save, writes it back as a part
 * linked from the root relationships.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;

class OverrideThemeUtil {
	static void applyOverrideTheme(IOverrideThemeManager themeManager, ResourceRegistry pkg) {
		// Cleared first, so a package without an override relationship leaves the manager empty
		// rather than holding earlier data; only the first matching relationship is loaded.
		themeManager.getOverrideTheme().clear();

		PackageRelationship2[] themeOverrideRels = pkg.getRootRelationships().getByType(
				com.aspose.slides.internal.opc.ThemeOverridePart.relationshipType);

		if (themeOverrideRels.length > 0) {
			OverrideThemeSerializer convertor = new OverrideThemeSerializer(
					themeOverrideRels[0].getPart(), pkg);

			convertor.loadOverrideTheme(themeManager);
		}
	}

	static void updateOverrideTheme(IOverrideThemeManager themeManager,
			PackageRelationshipCollection2 rootRelationships, ConnectorWriteArgs writeArgs) {
		if (themeManager.isOverrideThemeEnabled()) {
			SlideXmlWriter.writeThemeOverride(themeManager.getOverrideTheme(), writeArgs);

			// The part is looked up only after writing, so the write must already have registered
			// it in the part map.
			PackagePart2 partThemeOverride = (PackagePart2) writeArgs.getPartMap().get_Item(themeManager.getOverrideTheme());

			rootRelationships.addPartRelationship(partThemeOverride);
		}
	}
}
