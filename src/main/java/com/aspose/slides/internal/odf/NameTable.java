/*
 * Maps between a fixed list of ten names and integer indices through one shared NameMap; a name
 * not in the list is looked up as index 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameMap;

public class NameTable {
    private static final NameMap nameTable = new NameMap(1, new String[] {
            "all", "doc", "node", "norm", "nonNorm", "asst", "nonAsst", "parTrans", "pres", "sibTrans"
    });

    public static int lookupIndex(String name) {
        return nameTable.containsName(name) ? nameTable.indexOf(name) : 0;
    }

    public static String lookupName(int index) {
        return nameTable.nameAt(index);
    }
}
