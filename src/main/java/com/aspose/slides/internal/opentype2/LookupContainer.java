/*
 * Holds the substitution lookup-type codes 1 to 5 as public static ints and two dictionaries of
 * lookups, and renders itself as text for debugging.
 */
package com.aspose.slides.internal.opentype2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;

public class LookupContainer {
    public static int SingleSubstitution = 1;
    public static int AlternateSubstitution = 2;
    public static int MultipleSubstitution = 3;
    public static int LigatureSubstitution = 4;
    public static int ContextSubstitution = 5;

    private Dictionary<Object, List<String>> lookups;
    private Dictionary<String, Object> lookupTables;

    public LookupContainer() {}

    @Override
    public String toString() {
        // Starts from Object's class-and-hash text, then appends both dictionaries through
        // String.valueOf, which prints "null" for a field that is not set.
        StringAccumulator sb = new StringAccumulator(super.toString());
        sb.append("{");
        sb.append("lookups={");
        sb.append(String.valueOf(lookups));
        sb.append("},lookupTables={");
        sb.append(String.valueOf(lookupTables));
        sb.append("}}");
        return sb.toString();
    }
}
