/*
 * Renders a method call on a named variable as variable.method(args), with each argument formatted
 * by formatList and formatValue. For example, variable s, method say and argument "hi" give
 * s.say('hi'), and no arguments give s.say(). A null argument array or an empty method name is
 * rejected.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class MethodCall extends NamedExpression {
    private final String methodName;
    private final Object[] arguments;

    public MethodCall(String variable, String methodName, Object... arguments) {
        super(variable);
        if (StringUtils2.isNullOrEmpty(methodName)) {
            throw new ArgumentException("method");
        } else if (arguments == null) {
            throw new ArgumentNullException("arguments");
        } else {
            this.methodName = methodName;
            this.arguments = arguments;
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("{0}.{1}({2})", new Object[]{this.getName(), this.methodName, this.formatList(ArrayFactory.fromArray((Object) this.arguments))});
    }
}
