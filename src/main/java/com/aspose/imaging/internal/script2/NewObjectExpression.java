/*
 * Renders a constructor call new X(), where X is the simple name of the given entity class, with
 * no package or outer class prefix.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.canvas2.Entity;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class NewObjectExpression<TEntity extends Entity> extends ScriptExpression {
    private final String typeName;

    public NewObjectExpression(Class<TEntity> entityClass) {
        this.typeName = entityClass.getSimpleName();
    }

    @Override
    public String toString() {
        return StringUtils2.format("new {0}()", new Object[]{this.typeName});
    }
}
