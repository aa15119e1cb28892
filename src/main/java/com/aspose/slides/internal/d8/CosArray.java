/*
 * Pairs a plain Java list with the BaseArray of object-model values it was built from or into. A
 * list converted from a BaseArray can therefore be turned back into that same BaseArray. The
 * static to* methods convert a BaseArray into typed lists. toBaseArray goes the other way, reusing
 * the stored BaseArray for a CosArray and building a new one for any other list.
 */
package com.aspose.slides.internal.d8;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.d6.BaseArray;
import com.aspose.slides.internal.d6.BaseObject;
import com.aspose.slides.internal.d6.IntegerObject;
import com.aspose.slides.internal.d6.LongObject;
import com.aspose.slides.internal.d6.NullObject;
import com.aspose.slides.internal.d6.ObjectContext;
import com.aspose.slides.internal.d6.RealObject;
import com.aspose.slides.internal.d6.ReferenceObject;
import com.aspose.slides.internal.d6.StringObject;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.NumericUtil;

public class CosArray<T> extends List<T> {
    /**
     * Set when the list and the BaseArray hold different numbers of items, as happens when
     * toIntegers drops non-integer items.
     */
    private boolean countMismatch;
    private ObjectContext context;
    private BaseObject parentObject;
    private BaseArray baseArray;

    public final BaseArray getBaseArray() {
        return baseArray;
    }

    private void setBaseArray(BaseArray value) {
        baseArray = value;
    }

    public CosArray() {
        setBaseArray(new BaseArray());
    }

    public CosArray(List<T> realArray, BaseArray baseArray) {
        super(realArray);
        setBaseArray(baseArray);

        if (size() != getBaseArray().getCount())
            countMismatch = true;
    }

    /**
     * Single-item array: the BaseArray holds nullObj while the list holds element. context and
     * parentObject are only stored here.
     */
    public CosArray(T element, NullObject nullObj, ObjectContext context, BaseObject parentObject) {
        setBaseArray(new BaseArray());
        getBaseArray().add(nullObj);
        addItem(element);

        this.context = context;
        this.parentObject = parentObject;
    }

    /**
     * Keeps one float per item so positions match: IntegerObject items give their float value and
     * any other item gives NaN, so [2, name, 5] becomes [2.0, NaN, 5.0]. A null array gives null.
     */
    public static CosArray<Float> toFloats(BaseArray arr) {
        if (arr == null)
            return null;

        List<Float> res = new List<Float>(arr.getCount());
        for (int i = 0; i < arr.getCount(); i++) {
            NullObject elem = arr.getItem(i);

            if (TypeChecks.isInstanceOf(elem, IntegerObject.class))
                res.addItem(((IntegerObject) elem).getFloatValue());
            else
                res.addItem(Float.NaN);
        }

        return new CosArray<Float>(res, arr);
    }

    /**
     * Drops any item that is not an IntegerObject, so the result can be shorter than arr and
     * positions can shift: [1, "x", 3] gives [1, 3] with countMismatch set.
     */
    public static List<Integer> toIntegers(BaseArray arr) {
        CosArray<Integer> res = null;
        if (arr != null) {
            res = new CosArray<Integer>();

            for (int i = 0; i < arr.getCount(); i++) {
                IntegerObject intEl = TypeChecks.asType(arr.getItem(i), IntegerObject.class);

                if (intEl != null)
                    res.addItem(intEl.getIntValue());
            }

            // Rewraps the collected values together with arr, so toBaseArray can hand back arr
            // later.
            res = new CosArray<Integer>(res, arr);
        }

        return res;
    }

    /**
     * A CosArray gives back its stored BaseArray even if its list has changed since. Any other
     * list is converted item by item, and null gives null.
     */
    public static <T> BaseArray toBaseArray(List<T> realArray) {
        BaseArray res = null;
        if (realArray != null) {
            if (TypeChecks.isInstanceOf(realArray, CosArray.class))
                res = ((CosArray<T>) realArray).getBaseArray();
            else
                res = buildBaseArray(realArray);
        }

        return res;
    }

    public static List<String> toStrings(BaseArray arr) {
        CosArray<String> res = null;
        if (arr != null) {
            List<String> items = new List<String>();

            for (int i = 0; i < arr.getCount(); i++) {
                // Every item is cast to BaseObject, so an item of another type throws
                // ClassCastException.
                String s = ((BaseObject) arr.getItem(i)).getStringValue();
                items.addItem(s);
            }

            res = new CosArray<String>(items, arr);
        }

        return res;
    }

    /**
     * Maps each value by its runtime type: String to StringObject, Integer and Long to LongObject,
     * Float to RealObject, and Double to RealObject after narrowing to float. A ReferenceObject
     * becomes the object it refers to, and null becomes NullObject.getNullInstance(). Any other
     * type throws ArgumentException.
     */
    private static <T> BaseArray buildBaseArray(List<T> realArray) {
        BaseArray res = new BaseArray();

        for (int i = 0; i < realArray.size(); i++) {
            T realObjKey = realArray.get_Item(i);
            if (TypeChecks.isInstanceOf(realObjKey, String.class)) {
                res.add(new StringObject((String) realObjKey));
            } else if (TypeChecks.isInstanceOf(realObjKey, Integer.class)) {
                Integer intVal = TypeChecks.unbox(realObjKey, int.class);
                res.add(LongObject.valueOf(NumericUtil.toInt64(intVal)));
            } else if (TypeChecks.isInstanceOf(realObjKey, Long.class)) {
                Long longVal = TypeChecks.unbox(realObjKey, long.class);
                res.add(LongObject.valueOf(longVal.longValue()));
            } else if (TypeChecks.isInstanceOf(realObjKey, Float.class)) {
                res.add(new RealObject(TypeChecks.unbox(realObjKey, float.class).floatValue()));
            } else if (TypeChecks.isInstanceOf(realObjKey, Double.class)) {
                // Narrowing can lose precision: 0.1 as a double becomes the nearest float, about
                // 0.100000001.
                float dblVal = NumericUtil.toSingle(realObjKey);
                res.add(new RealObject(dblVal));
            } else if (TypeChecks.isInstanceOf(realObjKey, ReferenceObject.class)) {
                ReferenceObject refVal = (ReferenceObject) realObjKey;
                res.add(refVal.getObject());
            } else if (realObjKey == null) {
                res.add(NullObject.getNullInstance());
            } else {
                throw new ArgumentException("Illegal converting of type to CosObject");
            }
        }

        return res;
    }

}
