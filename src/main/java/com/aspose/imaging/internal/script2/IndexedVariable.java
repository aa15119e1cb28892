/*
 * Renders an array element access as name[index]; for example, pts and 2 give pts[2]. The name
 * must be non-empty, while the index is not checked.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class IndexedVariable extends ScriptExpression {
    private final String name;
    private final int index;

    public IndexedVariable(String name, int index) {
        if (StringUtils2.isNullOrEmpty(name)) {
            throw new ArgumentException("variable");
        } else {
            this.name = name;
            this.index = index;
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("{0}[{1}]", new Object[]{this.name, this.index});
    }
}
