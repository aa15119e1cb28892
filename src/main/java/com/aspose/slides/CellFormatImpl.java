/*
 * Holds a cell's fill format and six border line formats as fixed objects, together with their
 * owning container. getVersion adds the owning cell's holder version and all seven part versions
 * as unsigned 32-bit numbers. The parent presentation component is looked up on demand and cached
 * once found. EMPTY is a parentless instance whose parts belong to itself.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

/**
 * Cell format made of a fill format and the cell's border line formats.
 */
class CellFormatImpl implements ICellFormat, IDomContainer {
    private final FillFormat fillFormat;
    private final LineFormat borderLeft;
    private final LineFormat borderTop;
    private final LineFormat borderRight;
    private final LineFormat borderBottom;
    private final LineFormat borderDiagonalDown;
    private final LineFormat borderDiagonalUp;

    

    /**
     * Set only by the first constructor; EMPTY leaves it null.
     */
    private ParentContainer parent;
    /**
     * Cache for getParent_IPresentationComponent, filled by the first lookup that finds a
     * component.
     */
    private IPresentationComponent parentComponent;
    

    CellFormatImpl(ParentContainer parent,
            FillFormat fillFormat, LineFormat borderLeft, LineFormat borderTop, LineFormat borderRight,
            LineFormat borderBottom, LineFormat borderDiagonalDown, LineFormat borderDiagonalUp) {
        this.parent = parent;
        this.fillFormat = fillFormat;
        this.borderLeft = borderLeft;
        this.borderTop = borderTop;
        this.borderRight = borderRight;
        this.borderBottom = borderBottom;
        this.borderDiagonalDown = borderDiagonalDown;
        this.borderDiagonalUp = borderDiagonalUp;
    }

    /**
     * Used only for EMPTY: each part gets this instance as its container, and parent stays null.
     */
    private CellFormatImpl() {
        fillFormat = new FillFormat(this);
        borderLeft = new LineFormat(this);
        borderTop = new LineFormat(this);
        borderRight = new LineFormat(this);
        borderBottom = new LineFormat(this);
        borderDiagonalDown = new LineFormat(this);
        borderDiagonalUp = new LineFormat(this);
    }

    @Override
    public final IFillFormat getFillFormat() {
        return fillFormat;
    }

    @Override
    public final ILineFormat getBorderLeft() {
        return borderLeft;
    }

    @Override
    public final ILineFormat getBorderTop() {
        return borderTop;
    }

    @Override
    public final ILineFormat getBorderRight() {
        return borderRight;
    }

    @Override
    public final ILineFormat getBorderBottom() {
        return borderBottom;
    }

    @Override
    public final ILineFormat getBorderDiagonalDown() {
        return borderDiagonalDown;
    }

    @Override
    public final ILineFormat getBorderDiagonalUp() {
        return borderDiagonalUp;
    }

    @Override
    public final ICellFormatEffectiveData getEffective() {
        // Always throws InvalidOperationException.
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    @Override
    public final long getVersion() {
        // Each term is masked and the running sum is kept modulo 2^32; for example, a holder
        // version of 0xFFFFFFFF plus a fill version of 2 gives 1 before the borders are added.
        // parent must be a Cell that has cell data.
        return (((((((((Cell) parent).getCellData().getFormatHolder().getVersion() & 0xffffffffL)
                + (fillFormat.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderLeft.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderTop.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderRight.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderBottom.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderDiagonalDown.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (borderDiagonalUp.getVersion() & 0xffffffffL) & 0xffffffffL;
    }

    // IDomContainer implementation

    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // A null lookup result leaves the cache empty, so the search runs again on the next call.
        if (parentComponent == null) {
            // The one-element array serves as the out parameter of findAncestorOfType.
            IPresentationComponent[] parentComponentWrapper = new IPresentationComponent[] { parentComponent };
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, parent, parentComponentWrapper);
            parentComponent = parentComponentWrapper[0];
        }
        return parentComponent;
    }

    static final CellFormatImpl EMPTY = new CellFormatImpl();
}
