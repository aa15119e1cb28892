/*
 * Gives scripts a read-only target property and a writable data property on AttributeNode2
 * objects. target is read from the node's name and data from its value. set_data writes the value
 * back after requiring exactly one argument. getSuperType reports Node2 as the type above
 * AttributeNode2.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.Type;

public class EventFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.AttributeNode2.class);

    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_target",
                                                    "get_data",
                                                    "set_data");

    @Override
    public void registerProperties() {
        // data gets 3 and has both get_data and set_data; target gets 1 and has only a getter.
        addProperty("target", 1);
        addProperty("data", 3);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.AttributeNode2 event =
                (com.aspose.slides.internal.dom2.AttributeNode2) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                // target is returned as a string from getName(), not as a node object.
                return fromString(event.getName());
            case 1:
                return fromString(event.getValue());
            case 2: {
                // Only set_data checks its count, so set_data() or set_data(a, b) raises
                // ScriptException before setValue is reached.
                if (args.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                // The argument is stored as the node value and undefined is always returned.
                event.setValue(
                        args[0].toString());
                return undefined();
            }
            default:
                throw new ScriptException("unknown function");
        }
    }

    @Override
    protected Type getSuperType() {
        return com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Node2.class);
    }

}
