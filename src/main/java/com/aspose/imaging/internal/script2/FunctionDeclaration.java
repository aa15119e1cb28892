/*
 * Renders a named function whose body is the statements added so far. For example, two statements
 * whose text is a and b give function draw(){a;b;}, and no statements give function draw(){}.
 */
package com.aspose.imaging.internal.script2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class FunctionDeclaration extends ScriptExpression {
    private final String name;
    private final List<ScriptExpression> statements;

    /**
     * A null or empty name is rejected with ArgumentException.
     */
    public FunctionDeclaration(String name) {
        if (StringUtils2.isNullOrEmpty(name)) {
            throw new ArgumentException("name");
        } else {
            this.name = name;
            this.statements = new List<>();
        }
    }

    /**
     * Statements keep their order of insertion, and null is rejected.
     */
    public final void addStatement(ScriptExpression expression) {
        if (expression == null) {
            throw new ArgumentNullException("expression");
        } else {
            this.statements.addItem(expression);
        }
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        // The doubled brace in the pattern yields one literal opening brace after the empty
        // parameter list.
        builder.append(StringUtils2.format("function {0}(){{", new Object[]{this.name}));
        Iterator iterator = this.statements.iterator();

        try {
            while(iterator.hasNext()) {
                ScriptExpression statement = (ScriptExpression)iterator.next();
                // Each statement, including the last, is rendered through its toString and
                // followed by a semicolon.
                builder.append(statement + ";");
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }

        }

        builder.append("}");
        return builder.toString();
    }
}
