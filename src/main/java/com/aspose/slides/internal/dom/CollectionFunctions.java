/*
 * Lets scripts read a NamedNodeMap2 as a collection, with a length property and the methods item
 * and contains. invokeMethod casts the target and picks a case from methodNames. For the two
 * methods it checks the argument count before converting the argument with toInt or toString.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.Type;

public class CollectionFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.NamedNodeMap2.class);

    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("item",
                                                    "get_length",
                                                    "contains");

    @Override
    public void registerProperties() {
        // item and contains are registered as methods, while get_length serves the read-only
        // length property registered with 1.
        addMethod("item");
        addMethod("contains");
        addProperty("length", 1);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.NamedNodeMap2 collection =
                (com.aspose.slides.internal.dom2.NamedNodeMap2) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0: {
                if (args.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                // The indexed entry reaches the script as a string through fromString, not as a
                // node object. The index is not range-checked here.
                return fromString(collection.item(args[0].toInt()));
            }
            case 1:
                return fromInt(collection.getLength());
            case 2: {
                if (args.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                // contains is given the argument's toString form and its answer is returned as a
                // script boolean.
                return fromBoolean(collection.contains(
                        args[0].toString()));
            }
            default:
                throw new ScriptException("unknown function");
        }
    }
}
