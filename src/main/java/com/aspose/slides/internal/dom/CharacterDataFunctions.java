/*
 * Gives scripts character-data access to TextNode objects: a readable and writable data property,
 * a read-only length, and five methods for substring, append, insert, delete and replace.
 * invokeMethod casts the target to TextNode, resolves the name through methodNames and forwards
 * the script arguments after converting them with toInt or toString. Reads return their converted
 * value directly; every mutating case breaks out to the single undefined() at the end.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.Type;

public class CharacterDataFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.TextNode.class);

    /**
     * Indices 0 to 2 are the property accessors and 3 to 7 are the methods registered with
     * addMethod; the switch cases depend on this order.
     */
    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_data",
                                                    "set_data",
                                                    "get_length",
                                                    "substringData",
                                                    "appendData",
                                                    "insertData",
                                                    "deleteData",
                                                    "replaceData");

    @Override
    public void registerProperties() {
        addMethod("substringData");
        addMethod("appendData");
        addMethod("insertData");
        addMethod("deleteData");
        addMethod("replaceData");

        // data gets 3 and has both get_ and set_ entries; length gets 1 and has only a getter.
        addProperty("data", 3);
        addProperty("length", 1);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.dom2.TextNode textNode =
                (com.aspose.slides.internal.dom2.TextNode) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                return fromString(textNode.getData());
            case 1:
                // Unlike the methods below, this setter has no count check. With no arguments,
                // args[0] throws ArrayIndexOutOfBoundsException, and any extra arguments are
                // ignored.
                textNode.setData(args[0].toString());
                break;
            case 2:
                return fromInt(textNode.getLength());
            case 3: {
                // Counts are exact, so too many arguments are rejected as well as too few; for
                // example, insertData(1, "x", 2) ends in ScriptException. Offsets and lengths go
                // through toInt and are not range-checked in this class.
                if (args.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                return fromString(textNode.substringData(args[0].toInt(), 
                                                                                            args[1].toInt()));
            }
            case 4: {
                if (args.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                textNode.appendData(args[0].toString());
                break;
            }
            case 5: {
                if (args.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                textNode.insertData(args[0].toInt(), args[1].toString());
                break;
            }
            case 6: {
                if (args.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                textNode.deleteData(args[0].toInt(), args[1].toInt());
                break;
            }
            case 7: {
                if (args.length != 3) {
                    throw new ScriptException("invalid arguments count.");
                }
                // Arguments map by position: replaceData(2, 3, "ab") calls textNode.replaceData
                // with 2, 3 and "ab".
                textNode.replaceData(args[0].toInt(), args[1].toInt(),
                        args[2].toString());
                break;
            }
            default:
                throw new ScriptException("unknown function");
        }
        return undefined();
    }

    @Override
    protected Type getSuperType() {
        return com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.Node2.class);
    }

}
