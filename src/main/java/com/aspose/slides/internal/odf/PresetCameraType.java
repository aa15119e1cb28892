/*
 * Converts camera preset names to integer codes and back through one name table. parsePreset
 * returns whatever code the table reports, and formatPreset returns the name for a code. No
 * fallback is applied on either side, so the table's own result for an unknown name or code
 * reaches the caller.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class PresetCameraType
{
	/**
	 * Unlike the other type tables here, this one is built from the name list alone, with no
	 * leading number argument.
	 */
	private static final EnumNameTable presetTable = new EnumNameTable(new String[] {
		"isometricBottomDown", 
		"isometricBottomUp", 
		"isometricLeftDown", 
		"isometricLeftUp", 
		"isometricOffAxis1Left", 
		"isometricOffAxis1Right", 
		"isometricOffAxis1Top", 
		"isometricOffAxis2Left", 
		"isometricOffAxis2Right", 
		"isometricOffAxis2Top", 
		"isometricOffAxis3Bottom", 
		"isometricOffAxis3Left", 
		"isometricOffAxis3Right", 
		"isometricOffAxis4Bottom", 
		"isometricOffAxis4Left", 
		"isometricOffAxis4Right", 
		"isometricRightDown", 
		"isometricRightUp", 
		"isometricTopDown", 
		"isometricTopUp", 
		"legacyObliqueBottom", 
		"legacyObliqueBottomLeft", 
		"legacyObliqueBottomRight", 
		"legacyObliqueFront", 
		"legacyObliqueLeft", 
		"legacyObliqueRight", 
		"legacyObliqueTop", 
		"legacyObliqueTopLeft", 
		"legacyObliqueTopRight", 
		"legacyPerspectiveBottom", 
		"legacyPerspectiveBottomLeft", 
		"legacyPerspectiveBottomRight", 
		"legacyPerspectiveFront", 
		"legacyPerspectiveLeft", 
		"legacyPerspectiveRight", 
		"legacyPerspectiveTop", 
		"legacyPerspectiveTopLeft", 
		"legacyPerspectiveTopRight", 
		"obliqueBottom", 
		"obliqueBottomLeft", 
		"obliqueBottomRight", 
		"obliqueLeft", 
		"obliqueRight", 
		"obliqueTop", 
		"obliqueTopLeft", 
		"obliqueTopRight", 
		"orthographicFront", 
		"perspectiveAbove", 
		"perspectiveAboveLeftFacing", 
		"perspectiveAboveRightFacing", 
		"perspectiveBelow", 
		"perspectiveContrastingLeftFacing", 
		"perspectiveContrastingRightFacing", 
		"perspectiveFront", 
		"perspectiveHeroicExtremeLeftFacing", 
		"perspectiveHeroicExtremeRightFacing", 
		"perspectiveHeroicLeftFacing", 
		"perspectiveHeroicRightFacing", 
		"perspectiveLeft", 
		"perspectiveRelaxed", 
		"perspectiveRelaxedModerately", 
		"perspectiveRight" 
	});


	public static int parsePreset(String value)
	{
		// Returns the table's lookup result unchanged, without the contains check the other type
		// parsers make before looking up.
		return presetTable.indexOf(value);
	}


	public static String formatPreset(int value)
	{
		// The inverse of parsePreset for any code that parsePreset returned.
		return presetTable.nameOf(value);
	}
}
