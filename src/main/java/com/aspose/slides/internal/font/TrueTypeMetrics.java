/*
 * Answers metric queries for a TrueType face from its parsed FontTables. Advances come from hmtx
 * or hhea, size from the hhea ascender, bounds from head, a 1/unitsPerEm scale matrix from head,
 * and kerning from its own pairs or the kern table. Bounds and matrix are built lazily once, each
 * under its own lock.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IntegerExtensions;

public class TrueTypeMetrics extends KerningTableBase {
    private FontTables tables;
    private BoundingBox boundingBox;
    private FontMatrix fontMatrix;
    private Object boundingBoxLock = new Object();
    private Object fontMatrixLock = new Object();
    @Deprecated
    private CmapSubtable firstGlyphTable;

    /**
     * Keeps the first cmap subtable for platform 3, encoding 1 when the cmap has one.
     */
    public TrueTypeMetrics(FontTables tables) {
        this.tables = tables;
        if (tables != null && tables.getCmap() != null) {
            CmapSubtable[] subtables = tables.getCmap().findSubtables(3, 1);
            if (subtables != null && subtables.length > 0)
                firstGlyphTable = subtables[0];
        }
    }

    /**
     * A CharCode value indexes hmtx: a one-entry hmtx serves every code, a code past the end falls
     * back to hhea's maximum advance, and with neither table the advance is 0; values are masked
     * to unsigned 16 bits.
     */
    @Override
    public double getAdvance(ClassDefinition glyph) {
        double d;
        CharCode charCode = TypeChecks.as(glyph, CharCode.class);
        if (charCode != null) {
            d = 0.0;
            if (tables.getHmtx() != null && tables.getHmtx().getSize().getCount() == 1) {
                d = (tables.getHmtx().getSize().getEntry(0).getValue() & 0xffff);
            } else if (tables.getHmtx() != null && charCode.getValue() <= tables.getHmtx().getSize().getCount() - 1) {
                d = (tables.getHmtx().getSize().getEntry(charCode.getValue()).getValue() & 0xffff);
            } else if (tables.getHhea() != null) {
                d = (tables.getHhea().getAdvanceWidthMax() & 0xffff);
            }
        } else
            d = super.getAdvance(glyph);
        return d;
    }

    @Override
    public double getSize() {
        if (tables.getHhea() != null) {
            return (double) tables.getHhea().getAscender();
        }
        return 0.0;
    }

    @Override
    public BoundingBox getBounds() {
        if (boundingBox == null) {
            synchronized (boundingBoxLock) {
                if (boundingBox == null) {
                    if (tables.getHead() != null) {
                        boundingBox = new BoundingBox(tables.getHead().getXMin(), tables.getHead().getYMin(),
                                tables.getHead().getXMax(), tables.getHead().getYMax());
                    } else {
                        boundingBox = new BoundingBox(0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }
        return boundingBox;
    }

    @Override
    public FontMatrix getTransform() {
        if (fontMatrix == null) {
            synchronized (fontMatrixLock) {
                if (fontMatrix == null) {
                    // Scales font units to one em, e.g. 2048 units per em gives 1/2048 on both
                    // axes, or 1/1000 when there is no head table.
                    fontMatrix = new FontMatrix(new double[]{1.0 / (getCount() & 4294967295l), 0.0, 0.0,
                            1.0 / (getCount() & 4294967295l), 0.0, 0.0});
                }
            }
        }
        return fontMatrix;
    }

    @Override
    public double getKerning(ClassDefinition glyph1, ClassDefinition glyph2) {
        // Pairs held by this object take precedence over the kern table's; with neither the result
        // is 0.
        if (kerningPairs.size() > 0) {
            return super.getKerning(glyph1, glyph2);
        }
        if (tables.getKern() != null && tables.getKern().getSize().kerningPairs.size() > 0) {
            return tables.getKern().getSize().getKerning(glyph1, glyph2);
        }
        return 0.0;
    }

    @Override
    public long getCount() {
        // 1000 units per em is assumed when there is no head table.
        if (tables.getHead() == null)
            return 1000;
        return tables.getHead().getUnitsPerEm();
    }

    @Override
    public int toKey(ClassDefinition glyph) {
        CharCode charCode = TypeChecks.as(glyph, CharCode.class);
        if (charCode != null) {
            // CharCodes are keyed by their value's hash, so equal codes share a key; other glyphs
            // use their own hashCode.
            return IntegerExtensions.hashCode(charCode.getValue());
        }
        return glyph.hashCode();
    }
}
