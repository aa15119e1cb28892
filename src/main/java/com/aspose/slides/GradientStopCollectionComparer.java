/*
 * Compares gradient stop collections by value: two are equal only when their sizes match and
 * tu.do__4.equals accepts each pair of stops at the same index, so order matters. INSTANCE is one
 * shared instance.
 */
package com.aspose.slides;

class GradientStopCollectionComparer extends ok<IGradientStopCollection, GradientStopCollectionComparer> {

    public static final GradientStopCollectionComparer INSTANCE = new GradientStopCollectionComparer();

    @Override
    protected boolean do__4(IGradientStopCollection x, IGradientStopCollection y) {
        if (x.size() != y.size())
            return false;
        for (int i = 0; i < x.size(); i++) {
            IGradientStop xStop = x.get_Item(i);
            IGradientStop yStop = y.get_Item(i);
            if (!tu.do__4.equals(xStop, yStop))
                return false;
        }
        return true;
    }

    @Override
    protected int do__5(IGradientStopCollection obj) {
        if (obj.size() == 0)
            return 0;
        int hashCode = 17;
        for (int i = 0; i < obj.size(); i++) {
            // Seeded with 17 and then multiplied by 486187739 plus each stop's hash, wrapping on
            // int overflow; an empty collection hashes to 0.
            hashCode = hashCode * 486187739 + tu.do__4.if__3(obj.get_Item(i));
        }
        return hashCode;
    }

}
