/*
 * Reads and writes a shape's 3D formatting as numbered entries in the color map of the shape
 * record's color scheme. Loading runs only when entry 703 is a flag record that is enabled and
 * active. It converts EMU depth and height to points, infers a material from four lighting values
 * and takes colors from the shape's fill. Saving mostly writes the inverse and omits entries whose
 * value equals the loader's default, so default values read back unchanged. A third_dimension flag
 * decides whether ids 703 and 767 are kept.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

class ThreeDFormatPptSerializer
{
    static void loadThreeDFormat( com.aspose.slides.IThreeDFormat item, boolean flat_bevel, ShapeContext shapeContext )
    {
        final com.aspose.slides.internal.records5.ColorSchemeRecord colorScheme = shapeContext.getShapeRecord().getColorScheme();

        final com.aspose.slides.Shape shape = (com.aspose.slides.Shape)shapeContext.getShape();

        // Without a color scheme a new ColorMap2 is queried, and the flag check below then decides
        // whether anything is loaded.
        final com.aspose.slides.internal.records5.ColorMap2 colorMap = ((colorScheme != null) ? (colorScheme.getColorMap()) : (new com.aspose.slides.internal.records5.ColorMap2()));
        final com.aspose.slides.internal.records5.ColorFlagRecord colorFlag = (com.aspose.slides.internal.records5.ColorFlagRecord)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(703), com.aspose.slides.internal.records5.ColorFlagRecord.class);
        // The item is left untouched unless this flag entry exists and is both enabled and active.
        if (colorFlag != null && colorFlag.isEnabled() && colorFlag.isActive())
        {
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionDepth = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(644), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionHeight = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(645), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionForeColor = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(647), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryMetallic = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(640), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryDiffuseAmt = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(641), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryShininessAmt = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(642), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionRotationX = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(710), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionRotationY = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(711), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryExtrusionRotationZ = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(712), com.aspose.slides.internal.records5.ColorEntry.class);
            final com.aspose.slides.internal.records5.ColorEntry entryLegacyFlags = (com.aspose.slides.internal.records5.ColorEntry)com.aspose.slides.internal.helpers.TypeChecks.tryCast(colorMap.getEntry(713), com.aspose.slides.internal.records5.ColorEntry.class);
            
            com.aspose.slides.ThreeDFormatSettings settings = (( ThreeDFormat)item).getSettings();

            // stored values are in EMU (12700 per point)
            final int depth = ((entryExtrusionDepth != null) ? (int)entryExtrusionDepth.getValue() : 0);
            // The stored height includes the depth and two 13500 offsets, which are removed before
            // converting to points. Example: with no entries, (457200 - 0 - 27000) / 12700 ≈ 33.87
            // points; a depth entry of 12700 gives a depth of 1 point and a height of 417500 /
            // 12700 ≈ 32.87.
            double extrusionHeight = (((entryExtrusionHeight != null) ? (int)entryExtrusionHeight.getValue() : 457200) - depth - 13500 - 13500) / 12700.0;
            item.setExtrusionHeight(extrusionHeight);
            // 1.062992125984252 equals 13500 / 12700, the offset above expressed in points;
            // flat_bevel sets both bevels to 0 instead.
            item.getBevelTop().setWidth(flat_bevel ? 0 : 1.062992125984252);
            item.getBevelTop().setHeight(flat_bevel ? 0 : 1.062992125984252);
            item.getBevelTop().setBevelType(0);
            item.getBevelBottom().setWidth(flat_bevel ? 0 : 1.062992125984252);
            item.getBevelBottom().setHeight(flat_bevel ? 0 : 1.062992125984252);
            item.getBevelBottom().setBevelType(0);
            item.setDepth(depth / 12700.0);

            // These defaults apply to absent entries. With all four entries absent, no branch
            // below matches and the material becomes 3.
            long metallic = 0L, diffuseAmt = 65536L, shininessAmt = 5L, legacyFlags = 0L;
            if (entryMetallic != null)
            {
                metallic = entryMetallic.getValue();
            }
            if (entryDiffuseAmt != null)
            {
                diffuseAmt = entryDiffuseAmt.getValue();
            }
            if (entryShininessAmt != null)
            {
                shininessAmt = entryShininessAmt.getValue();
            }
            if (entryLegacyFlags != null)
            {
                legacyFlags = entryLegacyFlags.getValue();
            }
            // Metallic 80000 with diffuse 65536 and shininess 5 gives 5. Metallic 80000 with
            // diffuse 43712 gives 4. All zero with legacy flags 1 gives 6. Every other combination
            // gives 3. Some comparisons mask values to their low 32 bits.
            if ((metallic & 0xFFFFFFFFL) == 80000L && diffuseAmt == 65536L && shininessAmt == 5 && legacyFlags == 0L)
            {
                item.setMaterial(5);
            }
            else if ((metallic & 0xFFFFFFFFL) == 80000 && (diffuseAmt & 0xFFFFFFFFL) == 43712L && shininessAmt == 5 && legacyFlags == 0L)
            {
                item.setMaterial(4);
            }
            else if (metallic == 0L && (diffuseAmt & 0xFFFFFFFFL) == 0 && (shininessAmt & 0xFFFFFFFFL) == 0 && (legacyFlags & 0xFFFFFFFFL) == 1)
            {
                item.setMaterial(6);
            }
            else
            {
                item.setMaterial(3);
            }
            // Rotation entries are not read; their presence only adds a warning to the loader's
            // diagnostics.
            if (entryExtrusionRotationX != null || entryExtrusionRotationY != null || entryExtrusionRotationZ != null)
            {
                (shapeContext.getSlideLoader().get_Context()).getDiagnostics().getWarnings().addWarning(StringUtil.concat("Deserialization of some ThreeDFormat ppt data (Style3Dc3DRotationCenterX, ..Y, ..Z)", " is not imlemented yet."), 3);
            }
            // Sets the line fill type to 0, and the next line takes the contour color from the
            // shape's solid fill color.
            shape.getLineFormat().getFillFormat().setFillType((byte) 0);
            ((com.aspose.slides.ColorFormat)item.getContourColor()).setColorValue(((com.aspose.slides.ColorFormat)shape.getFillFormat().getSolidFillColor()).getColorData().toColorValue());
            // With no fore-color entry and fill type 1, the extrusion color follows the solid
            // fill. Otherwise ColorSerializer decodes the entry's value, or a fixed default when
            // the entry is absent.
            if (entryExtrusionForeColor == null && shape.getFillFormat().getFillType() == 1)
            {
                ((com.aspose.slides.ColorFormat)item.getExtrusionColor()).setColorValue(((com.aspose.slides.ColorFormat)shape.getFillFormat().getSolidFillColor()).getColorData().toColorValue());
            }
            else
            {
                ColorSerializer.loadColor(item.getExtrusionColor(), (entryExtrusionForeColor != null) ? (entryExtrusionForeColor.getValue()) : 268435703L, 1.0);
            }
            // Camera, light rig and backdrop are read from the same color scheme; the backdrop
            // also uses the record's tertiary properties.
            CameraSerializer.loadCamera(item.getCamera(), colorScheme,shapeContext.getSlideLoader());
            LightRigSerializer.loadLightRig(item.getLightRig(), colorScheme, shapeContext.getSlideLoader());
            final com.aspose.slides.internal.records5.TertiaryProperties tertiaryProperties = shapeContext.getShapeRecord().getTertiaryProperties();
            BackdropSerializer.loadBackdrop(settings.getBackdrop(), colorScheme, tertiaryProperties);
        }
    }

    static void saveThreeDFormat( com.aspose.slides.IThreeDFormat item, com.aspose.slides.internal.records5.ColorSchemeRecord colorScheme, com.aspose.slides.internal.records5.TertiaryProperties tertiaryProperties, SlideState state )
    {
        final com.aspose.slides.internal.records5.ColorMap2 colorMap = colorScheme.getColorMap();
        // A null item removes ids 640-652, 703, 704-729 and 767, then returns without adding
        // anything.
        if (item == null)
        {
            for (int i = 640; i < 653; i++)
            {
                colorMap.removeEntry(i);
            }
            colorMap.removeEntry(703);

            for (int i2 = 704; i2 < 730; i2++)
            {
                colorMap.removeEntry(i2);
            }
            colorMap.removeEntry(767);

            return;
        }
        // Set by each part that writes 3D data; if it is still false at the end, ids 703 and 767
        // are removed again.
        boolean third_dimension = false;
        com.aspose.slides.internal.records5.ColorFlagRecord colorFlag = new com.aspose.slides.internal.records5.ColorFlagRecord();
        colorFlag.setEnabled(true);
        colorFlag.setActive(true);
        // The flag record is added before the parts below so they can set its extrusion, material
        // and legacy bits.
        colorMap.addEntry(colorFlag);
        colorMap.addEntry(new com.aspose.slides.internal.records5.ColorSettingsRecord());

        com.aspose.slides.ThreeDFormatSettings settings = (( ThreeDFormat)item).getSettings();

        if (((ThreeDFormat)item).getCameraPreset() != -1 || ((ThreeDFormat)item).getLightRigPreset() != -1)
        {
            // A one-element array used as an out parameter. The camera and light-rig savers report
            // through it whether perspective is used, and that value becomes third_dimension.
            final boolean[] usesPerspective ={false};
            CameraSerializer.saveCamera(item.getCamera(), colorScheme, usesPerspective, state);
            LightRigSerializer.saveLightRig(item.getLightRig(), colorScheme, usesPerspective, state);
            third_dimension = usesPerspective[0];
            BackdropSerializer.saveBackdrop(settings.getBackdrop(), colorScheme, tertiaryProperties, state);
        }
        if (item.getContourWidth() != 0.0 || item.getExtrusionHeight() != 0.0 || ((ThreeDFormat)item).getBevelPreset() != -1 || ((ThreeDFormat)item).getExtrusionPreset() != -1)
        {
            // True only when both bevels match what the loader sets for a non-flat bevel: within
            // 1e-6 of 13500/12700 points, with type 0. Depth and height are written only in that
            // case, so a flat or custom bevel only reports a warning.
            final boolean bevelAsInUI = (!(MathHelper.abs(item.getBevelTop().getWidth() - 1.062992125984252) > 1.0E-6) && !(MathHelper.abs(item.getBevelTop().getHeight() - 1.062992125984252) > 1.0E-6) && item.getBevelTop().getBevelType() == 0 && !(MathHelper.abs(item.getBevelBottom().getWidth() - 1.062992125984252) > 1.0E-6) && !(MathHelper.abs(item.getBevelBottom().getHeight() - 1.062992125984252) > 1.0E-6) && item.getBevelBottom().getBevelType() == 0);
            if (bevelAsInUI)
            {
                final int extrusionDepth = com.aspose.slides.internal.helpers.TypeChecks.toFixedInt((item.getDepth() * 12700.0), 14);
                // A zero depth is omitted because the loader reads a missing entry as 0.
                if (extrusionDepth != 0)
                {
                    colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(644, extrusionDepth & 0xFFFFFFFFL));
                }
                // This is the inverse of the load formula. Example: height 33.87 points and depth
                // 0 give 430200 + 13500 + 13500 = 457200, the loader's default, so no entry is
                // added.
                final long extrusionHeight = com.aspose.slides.internal.helpers.TypeChecks.toFixedLong(((item.getExtrusionHeight() * 12700.0) + 13500.0 + 13500.0 + extrusionDepth), 14);
                if ((extrusionHeight & 0xFFFFFFFFL) != 457200L)
                {
                    colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(645, extrusionHeight & 0xFFFFFFFFL));
                }
                third_dimension = true;
            }
            else
            {
                state.reportWarning("Ppt serialization of the Bevel is not imlemented yet.", 2);
            }

            // Color type -1 writes no extrusion color. A value equal to the loader's default skips
            // entry 647, but the color flags are still set.
            if (item.getExtrusionColor().getColorType() != -1)
            {
                final long color_value = ColorSerializer.saveColor(item.getExtrusionColor(), state);

                if ((color_value & 0xFFFFFFFFL) != 268435703L)
                {
                    colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(647, color_value & 0xFFFFFFFFL));
                }
                colorFlag.setExtrusionColorFlag(true);
                colorFlag.setMaterialColorFlag(true);
                third_dimension = true;
            }
        }
        // The loader infers material 3 when entries 640-642 are absent, so removing them lets it
        // read back. An unset material (-1) removes them without counting as 3D.
        if (item.getMaterial() == -1 || item.getMaterial() == 3)
        {
            colorMap.removeEntry(640);
            colorMap.removeEntry(641);
            colorMap.removeEntry(642);

            if (item.getMaterial() == 3)
            {
                third_dimension = true;
            }
        }
        else if (item.getMaterial() == 5)
        {
            // Removing 641 and 642 lets the loader fall back to diffuse 65536 and shininess 5.
            // With metallic 80000 and no 713 entry left, this reads back as material 5.
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(640, 80000L));

            colorMap.removeEntry(641);
            colorMap.removeEntry(642);

            third_dimension = true;
        }
        else if (item.getMaterial() == 4)
        {
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(640, 80000L));
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(641, 43712L));
            colorMap.removeEntry(642);

            // Entry 713 is not written here, so when none remains the loader's legacy flags
            // default of 0 applies and these values read back as material 4.
            colorFlag.setLegacyFlag(true);
            colorFlag.setLegacyShadeFlag(true);
            third_dimension = true;
        }
        else if (item.getMaterial() == 6)
        {
            colorMap.removeEntry(640);
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(641, 0L));
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(642, 0L));
            // Zero diffuse and shininess, with 713 set to 1 and no 640 entry, read back as
            // material 6.
            colorMap.addEntry(new com.aspose.slides.internal.records5.ColorEntry(713, 1L));
            third_dimension = true;
        }
        else
        {
            // Any other material adds no entries and leaves third_dimension as the earlier parts
            // set it.
            state.reportWarning("Ppt serialization of the non-Legacy material is not imlemented yet.", 3);
        }
        if (!third_dimension)
        {
            colorMap.removeEntry(703);
            colorMap.removeEntry(767);
        }
    }
}
