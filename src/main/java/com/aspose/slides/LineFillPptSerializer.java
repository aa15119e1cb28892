/*
 * Converts a line fill between a shape's PPT property records and an ILineFillFormat. readFromPpt
 * looks records up by id in the shape's color map, falling back to the parent record's cached
 * shape and then to a default flag record, and sets the fill type and the solid color or pattern
 * from them. writeToPpt clears the color records, then sets the fill flag and writes color or
 * pattern data for the current fill type.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.util.Operators;

class LineFillPptSerializer
{
    static void readFromPpt(ILineFillFormat fillFormat, ShapeContext context)
    {
        com.aspose.slides.internal.records5.ShapeContainer2 spContainer = context.getDataRecord();
        com.aspose.slides.internal.records5.ColorMap2 clrMap =
            spContainer.getProperties() != null ? spContainer.getProperties().getColorMap() : null;
        // A shape without properties is read against an empty map, so every lookup below returns
        // null.
        if (clrMap == null)
            clrMap = new com.aspose.slides.internal.records5.ColorMap2();

        com.aspose.slides.internal.records5.BooleanPropertyRecord lpoRec = (com.aspose.slides.internal.records5.BooleanPropertyRecord) clrMap.getRecord(0x017F);
        com.aspose.slides.internal.records5.TextFlagsRecord flagRec = (com.aspose.slides.internal.records5.TextFlagsRecord) clrMap.getRecord(0x01FF);
        com.aspose.slides.internal.records5.ShapeContainer2 baseSpContainer = null;
        if (context.getParentRecord() != null)
            baseSpContainer = (com.aspose.slides.internal.records5.ShapeContainer2) context.getParentRecord().getCachedShape();
        // The flag record falls back to the base shape's map before a default is built; the
        // default's constructor argument depends on whether the 0x017F record is absent and the
        // shape type is not 75.
        if (flagRec == null && baseSpContainer != null)
            flagRec = (com.aspose.slides.internal.records5.TextFlagsRecord) baseSpContainer.getProperties().getColorMap().getRecord(0x01FF);
        if (flagRec == null)
            flagRec = lpoRec == null && spContainer.getShapeAtom().getShapeType() != 75 ? new com.aspose.slides.internal.records5.TextFlagsRecord(0x180008) : new com.aspose.slides.internal.records5.TextFlagsRecord();

        // The color is read from the same 448/449 (0x1C0/0x1C1) pair that writeToPpt writes, with
        // the base shape passed along as a fallback source.
        if (clrMap.getRecord(448) != null || clrMap.getRecord(449) != null)
            ColorConverter.readColor((ColorFormat) fillFormat.getSolidFillColor(), spContainer, baseSpContainer, 448, 449, 0);

        if (flagRec.isFlagC())
        {
            // Pattern replaces this choice when record 452 is a ColorEntry whose unsigned value is
            // exactly 1.
            fillFormat.setFillType(flagRec.isFlagG() ? FillType.Solid : FillType.NoFill);

            com.aspose.slides.internal.records5.ColorEntry fillStyle = Operators.as(clrMap.getRecord(452), com.aspose.slides.internal.records5.ColorEntry.class);
            if (fillStyle != null && ((fillStyle.getValue() & 0xFFFFFFFFL) == 1))
            {
                fillFormat.setFillType(FillType.Pattern);
                PatternCatalog.applyGuidPattern((PatternFormat) fillFormat.getPatternFormat(), true, context);
            }
        }
        else if (clrMap.getRecord(511) != null && lpoRec != null && lpoRec.isEnabled())
        {
            // Reached only when flag C is clear, record 511 (the same id as 0x01FF) exists and the
            // 0x017F record is enabled; otherwise the fill type is left as it was.
            fillFormat.setFillType(FillType.Solid);
        }
    }

    static void writeToPpt(ILineFillFormat fillFormat, com.aspose.slides.internal.records5.ShapeContainer2 spContainer, AudioShape audioShape)
    {
        com.aspose.slides.internal.records5.ColorMap2 clrMap = spContainer.getProperties().getColorMap();
        com.aspose.slides.internal.records5.TextFlagsRecord flagRec = Operators.as(clrMap.getRecord(0x1FF), com.aspose.slides.internal.records5.TextFlagsRecord.class);

        // The color records are removed first so a fill that is not Solid keeps no old color; only
        // the Solid case writes them back.
        clrMap.remove(0x201);
        clrMap.remove(0x1C0);
        clrMap.remove(0x1C1);

        switch (fillFormat.getFillType())
        {
            case FillType.Gradient:
                // Gradient only sends a warning and leaves the fill flag as it was.
                audioShape.sendWarning2("Line fill type FillType.Gradient PPT serialization is not implemented yet.", 3);
                break;
            case FillType.Pattern:
                flagRec.setFillFlag(true);
                com.aspose.slides.PatternCatalog.writePattern((PatternFormat)fillFormat.getPatternFormat(), spContainer.getProperties(), true, audioShape);
                break;
            case FillType.Solid:
                flagRec.setFillFlag(true);
                ColorConverter.writeColor(fillFormat.getSolidFillColor(), clrMap, 0x1C0, 0x1C1, audioShape);
                break;
            case FillType.NoFill:
                flagRec.setFillFlag(false);
                break;
            case FillType.NotDefined:
                flagRec.setFillFlag(false);
                break;
            // Picture, Group and any other type raise NotImplementedException.
            default:
                throw new NotImplementedException();
        }
    }

}
