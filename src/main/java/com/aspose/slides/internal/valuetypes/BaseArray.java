package com.aspose.slides.internal.valuetypes;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Ordered list of NullObject items. getItem unwraps WrapperItem entries and turns the null-value
 * marker into null. The other accessors read the stored item as it is.
 */
public class BaseArray extends NullObject implements IGenericEnumerable<NullObject> {
    /// <summary>
    /// Gets number of items in this array
    /// </summary>
    public final int getCount() {
        return items.size();
    }

    /// <summary>
    /// Adds obj to array
    /// </summary>
    /// <param name="obj">Object to be added</param>
    public final void add(NullObject obj) {
        items.addItem(obj);
    }

    public final void removeAt(int index) {
        items.removeAt(index);
    }


    /// <summary>
    /// Gets object from the array by index
    /// </summary>
    /// <param name="index">Index in the array</param>
    /// <returns>Object at specified position</returns>
    public final NullObject getItem(int index) {
        // Unwrapping happens before the null-value check, so a wrapper around the null value also
        // yields null.
        NullObject item = items.get_Item(index);
        if (TypeChecks.isInstance(item, WrapperItem.class)) {
            item = (NullObject) ((WrapperItem) item).getWrapped();
        }
        if (item != null && item.equals(getNullValue())) {
            item = null;
        }
        return item;
    }

    /**
     * Unlike getItem, this returns the stored item without unwrapping or null-value mapping. An
     * index at or past the end gives null.
     */
    public final NullObject getItemOrNull(int index) {
        if (items.size() > index) {
            return items.get_Item(index);
        }
        return null;
    }

    /// <summary>
    /// Returns Integer value for specified object
    /// </summary>
    /// <param name="index">Index in array</param>
    /// <returns>Integer value if specified object is IntegerObject, otherwise -1</returns>
    public final int getIntValue(int index) {
        return getIntAt(index, -1);
    }

    /// <summary>
    /// Returns Integer value for specified object
    /// </summary>
    /// <param name="index">Index in array</param>
    /// <param name="valueIfNotFound">Default value</param>
    /// <returns>Integer value if specified object is IntegerObject, otherwise valueIfNotFound</returns>
    public final int getIntAt(int index, int valueIfNotFound) {
        int retValue = valueIfNotFound;
        // An index at or past the end, or an item that is not an IntegerObject, gives the default.
        if (index < getCount()) {
            NullObject obj2 = items.get_Item(index);
            if (TypeChecks.isInstance(obj2, IntegerObject.class)) {
                retValue = ((IntegerObject) obj2).getValue();
            }
        }

        return retValue;
    }

    /// <summary>
    /// Returns String value of the specified object
    /// </summary>
    /// <param name="index">Index in array</param>
    /// <returns>String value if specified object is BaseObject, otherwise null</returns>
    public final String getStringAt(int index) {
        return getStringAtOr(index, null);
    }

    /// <summary>
    /// Returns String value of the specified obj
    /// </summary>
    /// <param name="index">Index in array</param>
    /// <param name="valueIfNotFound">Default value</param>
    /// <returns>String value if specified object is BaseObject, otherwise valueIfNotFound</returns>
    public final String getStringAtOr(int index, String valueIfNotFound) {
        String retString = valueIfNotFound;
        // An index at or past the end, or an item that is not a BaseObject, gives the default.
        if (index < getCount()) {
            NullObject obj2 = items.get_Item(index);
            if (TypeChecks.isInstance(obj2, BaseObject.class)) {
                retString = ((BaseObject) obj2).getStringValue();
            }
        }

        return retString;
    }

    /// <summary>
    /// Returns array of float values of this BaseArray
    /// </summary>
    /// <returns>array of float values of this BaseArray</returns>
    public final float[] toFloatArray() {
        // Reads through getItem, so wrapped IntegerObjects are converted. Any other item,
        // including null, becomes 0.
        float[] retFloat = new float[getCount()];

        for (int i = 0; i < this.getCount(); i++) {
            NullObject item = getItem(i);
            retFloat[i] = (TypeChecks.isInstance(item, IntegerObject.class))
                    ? ((IntegerObject) item).getFloatValue()
                    : 0;
        }

        return retFloat;
    }

    public final void setFloats(float[] p) {
        // Replaces all existing items. Each value is stored as a RealObject.
        items.clear();
        for (float f : p) {
            add(new RealObject(f));
        }
    }

    /// <summary>
    /// Returns string representation for this array
    /// </summary>
    /// <returns>string representation for this array</returns>
    @Override
    public String toString() {
        StringAccumulator strBuilder = new StringAccumulator();
        strBuilder.appendString("[ ");
        // Items are separated by spaces, e.g. two items print as "[ a b ]" and an empty array
        // prints as "[ ]".
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                NullObject item = (NullObject) iterator.next();
                strBuilder.appendObject(item);
                strBuilder.appendChar(' ');
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        strBuilder.appendString("]");
        return strBuilder.toString();
    }

    private final List<NullObject> items = new List<NullObject>();

    public final StringObject getNestedAt(int i) {
        StringObject retStringObj = null;

        // Goes through getItem, so a StringObject inside a WrapperItem is found and the null-value
        // marker gives null.
        NullObject obj2 = getItem(i);
        if (obj2 != null && TypeChecks.isInstance(obj2, StringObject.class)) {
            retStringObj = TypeChecks.cast(obj2, StringObject.class);
        }

        return retStringObj;
    }

    @Override
    public final IGenericEnumerator<NullObject> iterator() {
        return items.iterator();
    }

    public final <T> com.aspose.slides.Collections.Generic.List<T> filterByType(java.lang.Class<T> cl) {
        com.aspose.slides.Collections.Generic.List<T> filteredArray = new List<T>();

        // Tests the raw stored items, so objects inside a WrapperItem are not matched.
        for (int i = 0; i < items.size(); i++) {
            if (TypeChecks.isInstance(items.get_Item(i), cl)) {
                filteredArray.addItem(TypeChecks.cast(items.get_Item(i), cl));
            }
        }
        return filteredArray;
    }
}
