/*
 * Walks a CSS value list to collect paint settings: NONE and INHERIT flags, a name, and an
 * optional paint keyword after the name. A named keyword (value type 1 with keyword id 21 or 22)
 * sets the name. The element right after the name is consumed, and it sets paint only if it is
 * PAINT_FIRST or PAINT_SECOND.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.enums.EnumBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class PaintKeywordValue extends SvgValue {

    private boolean isAuto;
    private boolean isInherit;
    private String name;
    private PaintKeyword paint = null;

    private PaintKeywordValue(CssValue source) {
        super(source);

        // The source is expected to be a CssValueList. Elements are visited in order, and later
        // matches overwrite earlier ones.
        IGenericEnumerator iterator = ValueConverter.tryCast(source, CssValueList.class).iterator();
        while (iterator.hasNext()) {
            CssValue item = (CssValue) iterator.next();
            if (CssKeywords.NONE == item) {
                // The NONE keyword is what sets the isAuto flag.
                isAuto = true;
            } else if (CssKeywords.INHERIT == item) {
                isInherit = true;
            } else if (item.getValueType() == 1 && (((PrimitiveValue) item).getKeywordId() == 21 || ((PrimitiveValue) item).getKeywordId() == 22)) {
                name = ((PrimitiveValue) item).getStringValue();
                // The next element is taken from the iterator here whether or not it is a paint
                // keyword. If it is neither paint constant, it is not examined by the other
                // branches.
                if (iterator.hasNext()) {
                    CssValue next = (CssValue) iterator.next();
                    if (CssKeywords.PAINT_FIRST == next) {
                        paint = PaintKeyword.FIRST;
                    } else if (CssKeywords.PAINT_SECOND == next) {
                        paint = PaintKeyword.SECOND;
                    }
                }
            }
        }
    }

    public static PaintKeywordValue create(CssValue source) {
        return new PaintKeywordValue(source);
    }

    public PaintKeyword getPaint() {
        return paint;
    }

    public String getName() {
        return name;
    }

    public boolean isAutoFlag() {
        return isAuto;
    }

    public boolean isInheritFlag() {
        return isInherit;
    }

    /**
     * A two-value enum with codes 0 for FIRST and 1 for SECOND.
     */
    public static final class PaintKeyword extends EnumBase<PaintKeyword> {
        public static final int FIRST_CODE = 0;
        public static final PaintKeyword FIRST = new PaintKeyword(FIRST_CODE);

        public static final int SECOND_CODE = 1;
        public static final PaintKeyword SECOND = new PaintKeyword(SECOND_CODE);

        static {
            // Registers the constant names with EnumBase for this class. It runs once, when the
            // class is loaded.
            initNames(PaintKeyword.class);
        }

        public PaintKeyword() {
        }

        protected PaintKeyword(int value) {
            super(value);
        }
    }
}
