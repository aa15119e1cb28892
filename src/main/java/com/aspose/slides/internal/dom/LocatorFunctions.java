/*
 * Lets scripts read position details from a Bounds object under locator-style names. All six
 * properties are read-only. Four numeric ones are filled from the Bounds edges, relatedNode from
 * its owner and uri from its name. invokeMethod casts the target, dispatches through methodNames
 * and converts with fromInt, fromString or fromObject.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Type;

public class LocatorFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Bounds.class);

    /**
     * invokeMethod maps these names to Bounds by position: get_lineNumber reads getLeft,
     * get_columnNumber getTop, get_byteOffset getRight and get_utf16Offset getBottom.
     */
    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_lineNumber",
                                                    "get_columnNumber",
                                                    "get_byteOffset",
                                                    "get_utf16Offset",
                                                    "get_relatedNode",
                                                    "get_uri");

    @Override
    public void registerProperties() {
        addProperty("lineNumber", 1);
        addProperty("columnNumber", 1);
        addProperty("byteOffset", 1);
        addProperty("utf16Offset", 1);
        addProperty("relatedNode", 1);
        addProperty("uri", 1);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.Bounds locator = (com.aspose.slides.internal.dom2.Bounds) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                return fromInt(locator.getLeft());
            case 1:
                return fromInt(locator.getTop());
            case 2:
                return fromInt(locator.getRight());
            case 3:
                return fromInt(locator.getBottom());
            case 4: {
                com.aspose.slides.internal.xmlnodes.NodeWrapper relatedNode = locator.getOwner();
                // A Bounds with no owner yields undefined. Otherwise the owner is wrapped under
                // its runtime type from ObjectHelper.getType rather than a fixed declared type.
                if (relatedNode == null) {
                    return undefined();
                }
                return fromObject(relatedNode, ObjectHelper.getType(relatedNode));
            }
            case 5:
                // uri is answered from getName() as a plain string.
                return fromString(locator.getName());
            default:
                throw new ScriptException("unknown function");
        }
    }

}
