/*
 * Base for expressions whose text starts with a variable name. The constructor rejects a null or
 * empty name, and subclasses place getName on the left of their text.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public abstract class NamedExpression extends ScriptExpression {
    private String name;

    protected NamedExpression(String name) {
        if (StringUtils2.isNullOrEmpty(name)) {
            throw new ArgumentException("variable");
        } else {
            this.name = name;
        }
    }

    protected final String getName() {
        return this.name;
    }
}
