/*
 * Renders a property assignment as variable.property=value, with the value formatted by
 * formatValue. For example, variable c, property visible and true give c.visible=true. An empty
 * property name or a null value is rejected at construction rather than at rendering.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class PropertyAssignment extends NamedExpression {
    private final String propertyName;
    private final Object value;

    public PropertyAssignment(String variable, String propertyName, Object value) {
        super(variable);
        if (StringUtils2.isNullOrEmpty(propertyName)) {
            throw new ArgumentException("property");
        } else if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            this.propertyName = propertyName;
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("{0}.{1}={2}", new Object[]{this.getName(), this.propertyName, this.formatValue(this.value)});
    }
}
