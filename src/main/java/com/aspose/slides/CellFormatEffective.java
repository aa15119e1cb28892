/*
 * Computes a table cell's effective border lines and fill. It layers default data, then the values
 * in the owning cell's format holder, then the cell's own format objects. updateFromCell merges
 * the fill and hasValue results for the holder's fill and six borders into one flag. getDefault
 * hands out a single shared default instance.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;

class CellFormatEffective extends EffectiveDataBase<CellFormat, CellFormatEffective> implements ICellFormatEffectiveData {
    
    /**
     * Built once at class initialization through resetData and returned by every getDefault call,
     * so all callers share it.
     */
    private static final CellFormatEffective DEFAULT = createDefault();

    

    CellFormatEffective(CellFormat formatData) {
        super(formatData);
    }

    

    private static CellFormatEffective createDefault() {
        CellFormatEffective retval = new CellFormatEffective(null);
        EffectiveDataBase.<CellFormat, CellFormatEffective>resetData(retval);
        return retval;
    }

    

    /**
     * The result of getParent_IPresentationComponent is discarded. A null format throws
     * NullPointerException before DEFAULT is returned.
     */
    static CellFormatEffective getDefault(CellFormat format) {format.getParent_IPresentationComponent(); 
        return DEFAULT;
    }

    

    static boolean updateFromCell(CellFormat formatData) {
        // Holder data is used only when the format's immediate parent is a Cell; otherwise false
        // is returned.
        boolean invalidated = false;
        Cell cell = TypeChecks.tryCast((formatData.getParent_Immediate()), Cell.class);
        if (cell != null) {
            CellFormatHolder formatHolder = cell.getFormatHolder();
            // The non-short-circuit |= evaluates every holder entry instead of stopping at the
            // first true.
            invalidated |= fill(formatData, formatHolder.getFillHolder());
            invalidated |= hasValue(formatData, formatHolder.getLeftBorder());
            invalidated |= hasValue(formatData, formatHolder.getTopBorder());
            invalidated |= hasValue(formatData, formatHolder.getRightBorder());
            invalidated |= hasValue(formatData, formatHolder.getBottomBorder());
            invalidated |= hasValue(formatData, formatHolder.getDiagonalDownBorder());
            invalidated |= hasValue(formatData, formatHolder.getDiagonalUpBorder());
        }
        return invalidated;
    }

    

    @Override
    void fillEffective(EffectData2 defaultData, CellFormat formatData) {
        // Order matters: defaults first, then the holder values override them, then each part is
        // pointed at the cell's own format object.
        copyFrom(defaultData);
        Cell cell = TypeChecks.tryCast((((CellFormat) getLocalData()).getParent_Immediate()), Cell.class);
        if (cell != null) {
            CellFormatHolder formatHolder = cell.getFormatHolder();
            applyFillFrom((IDomContainer)getLocalData(), getFillData(), formatHolder.getFillHolder());
            applyAttribute(getBorderLeftData(), formatHolder.getLeftBorder());
            applyAttribute(getBorderTopData(), formatHolder.getTopBorder());
            applyAttribute(getBorderRightData(), formatHolder.getRightBorder());
            applyAttribute(getBorderBottomData(), formatHolder.getBottomBorder());
            applyAttribute(getBorderDiagonalDownData(), formatHolder.getDiagonalDownBorder());
            applyAttribute(getBorderDiagonalUpData(), formatHolder.getDiagonalUpBorder());
        }
        
        getFillData().setFillFormat(TypeChecks.tryCast((formatData.getFillFormat()), FillFormat.class));
        getBorderLeftData().setLineFormat(TypeChecks.tryCast((formatData.getBorderLeft()), LineFormat.class));
        getBorderTopData().setLineFormat(TypeChecks.tryCast((formatData.getBorderTop()), LineFormat.class));
        getBorderRightData().setLineFormat(TypeChecks.tryCast((formatData.getBorderRight()), LineFormat.class));
        getBorderBottomData().setLineFormat(TypeChecks.tryCast((formatData.getBorderBottom()), LineFormat.class));
        getBorderDiagonalDownData().setLineFormat(TypeChecks.tryCast((formatData.getBorderDiagonalDown()), LineFormat.class));
        getBorderDiagonalUpData().setLineFormat(TypeChecks.tryCast((formatData.getBorderDiagonalUp()), LineFormat.class));
    }

    

    static CellFormatEffective create(CellFormat formatData, CellFormatEffective parentEffective) {
        CellFormatEffective retval = new CellFormatEffective(formatData);
        // With a parent, its values are copied in; otherwise the new data stays as constructed.
        if (parentEffective != null) {
            retval.copyFrom(parentEffective);
        }
        return retval;
    }
}
