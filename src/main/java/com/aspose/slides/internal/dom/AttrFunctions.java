/*
 * Exposes attribute nodes to scripts through six properties. invokeMethod casts the script target
 * to AttributeNode, picks a case from methodNames and converts the result with fromString,
 * fromBoolean or fromObject. Only value can be written. getSuperType reports Node2 as the type
 * above AttributeNode.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.internal.dom2.SchemaTypeInfo;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Type;

public class AttrFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.AttributeNode.class);
    /**
     * The case numbers in invokeMethod follow the order of these names (get_name is 0, get_isId is
     * 6), so the list and the switch must change together.
     */
    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_name",
                                                    "get_specified",
                                                    "get_value",
                                                    "set_value",
                                                    "get_ownerElement",
                                                    "get_schemaTypeInfo",
                                                    "get_isId");

    @Override
    public void registerProperties() {
        // value is the only property given 3 and the only one with both get_ and set_ entries in
        // methodNames; the read-only properties get 1.
        addProperty("name", 1);
        addProperty("specified", 1);
        addProperty("value", 3);
        addProperty("ownerElement", 1);
        addProperty("schemaTypeInfo", 1);
        addProperty("isId", 1);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.AttributeNode attribute =
                (com.aspose.slides.internal.dom2.AttributeNode) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                return fromString(attribute.getName());
            case 1:
                return fromBoolean(attribute.isDirty());
            case 2:
                return fromString(attribute.getValue());
            case 3:
                // set_value reads args[0] with no count check. A call with no arguments fails with
                // ArrayIndexOutOfBoundsException rather than ScriptException, and any extra
                // arguments are ignored.
                attribute.setValue(args[0].toString());
                return undefined();
            case 4: {
                com.aspose.slides.internal.xmlnodes.ElementNode element = attribute.getOwnerDocument2();
                // A null owner becomes undefined instead of being wrapped. A non-null owner is
                // wrapped under its runtime type from ObjectHelper.getType, unlike case 5, which
                // fixes the type to SchemaTypeInfo.
                if (element == null) {
                    return undefined();
                }
                return fromObject(element, ObjectHelper.getType(element));
            }
            case 5:
                return fromObject(attribute.createView(),
                        com.aspose.slides.internal.lookup.TypeChecks.typeOf(SchemaTypeInfo.class));
            case 6:
                return fromBoolean(attribute.isHidden());
            default:
                throw new ScriptException("unknown function");
        }
    }

    @Override
    protected Type getSuperType() {
        return com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Node2.class);
    }

}
