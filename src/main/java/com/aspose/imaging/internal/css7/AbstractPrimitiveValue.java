/*
 * Base for the CSS primitive value classes in this package. Every typed getter and setter throws
 * DomException with code 15, so a subclass overrides only the getters its kind of value supports,
 * and a caller that asks for the wrong kind gets that exception. The constructor passes the
 * primitive type code up to PrimitiveValue.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.core.NumberFormat;
import com.aspose.imaging.internal.core.Pair2;
import com.aspose.imaging.internal.core.Palette;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.core.Quad;
import com.aspose.imaging.internal.dom.DomException;

public abstract class AbstractPrimitiveValue extends PrimitiveValue {
    protected AbstractPrimitiveValue(short u) {
        super(u);
    }

    @Override
    public int getIntValue(short unitType) {
        throw new DomException(15);
    }

    @Override
    public float getFloatValue(short unitType) {
        throw new DomException(15);
    }

    @Override
    public NumberFormat getCounterValue() {
        throw new DomException(15);
    }

    @Override
    public Quad getRect() {
        throw new DomException(15);
    }

    @Override
    public Palette getColor() {
        throw new DomException(15);
    }

    @Override
    public String getString() {
        throw new DomException(15);
    }

    /**
     * None of the classes here override the three setters, so every value built on this base stays
     * unchanged after construction.
     */
    @Override
    public void setIntValue(short unitType, int value) {
        throw new DomException(15);
    }

    @Override
    public void setFloatValue(short unitType, float value) {
        throw new DomException(15);
    }

    @Override
    public void setStringValue(short unitType, String value) {
        throw new DomException(15);
    }

    @Override
    public Pair2 getPair() {
        throw new DomException(15);
    }

}
