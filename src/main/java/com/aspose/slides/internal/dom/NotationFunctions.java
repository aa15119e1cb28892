/*
 * Gives scripts two read-only string properties, publicId and systemId, on Notation objects.
 * invokeMethod casts the target to Notation, looks up the accessor through methodNames and returns
 * the matching getter's result through fromString; any other name throws ScriptException.
 * getSuperType reports Node2 as the type above Notation.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.Type;

public class NotationFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Notation.class);

    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_publicId",
                                                    "get_systemId");

    @Override
    public void registerProperties() {
        // Both properties get 1, and methodNames holds no set_ entries, so this table gives
        // scripts no way to write either value.
        addProperty("publicId", 1);
        addProperty("systemId", 1);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.Notation notation = (com.aspose.slides.internal.dom2.Notation) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                return fromString(notation.getPublicId());
            case 1:
                return fromString(notation.getSystemId());
            default:
                throw new ScriptException("unknown function");
        }
    }

    @Override
    protected Type getSuperType() {
        return com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Node2.class);
    }

}
