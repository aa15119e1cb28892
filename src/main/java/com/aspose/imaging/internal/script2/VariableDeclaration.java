/*
 * Renders let variable=value, where the value is another expression's text; for example, variable
 * c and a NewObjectExpression give let c=new X(). A null value is rejected.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class VariableDeclaration extends NamedExpression {
    private final ScriptExpression value;

    public VariableDeclaration(String variable, ScriptExpression value) {
        super(variable);
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("let {0}={1}", new Object[]{this.getName(), this.value});
    }
}
