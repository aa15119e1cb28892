/*
 * Exposes six string properties of HtmlElement to scripts, all readable and writable: id, title,
 * lang, dir, className and style. invokeMethod casts the target to HtmlElement and finds the case
 * through methodNames. Getter results are returned through fromString, and every setter breaks out
 * to the single undefined() at the end. getSuperType reports DocumentNode, where the other tables
 * here that override it report Node2.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.scriptruntime.ScriptValue;
import com.aspose.slides.internal.scriptruntime.ScriptException;
import com.aspose.slides.ms.System.Type;

public class HtmlElementFunctions extends com.aspose.slides.internal.scripting.FunctionTable {

    private static final Type targetType =
            com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.html.HtmlElement.class);
    /**
     * Names alternate getter then setter, so each even case reads a field and the odd case after
     * it writes the same field; keep this pairing when adding names.
     */
    private static final com.aspose.slides.internal.lookup.NameIndex methodNames =
            new com.aspose.slides.internal.lookup.NameIndex("get_id",
                                                    "set_id",
                                                    "get_title",
                                                    "set_title",
                                                    "get_lang",
                                                    "set_lang",
                                                    "get_dir",
                                                    "set_dir",
                                                    "get_className",
                                                    "set_className",
                                                    "get_style",
                                                    "set_style");

    @Override
    public void registerProperties() {
        // All six properties get 3, matching the fact that each has both a get_ and a set_ entry
        // in methodNames.
        addProperty("id", 3);
        addProperty("title", 3);
        addProperty("lang", 3);
        addProperty("dir", 3);
        addProperty("className", 3);
        addProperty("style", 3);
    }

    @Override
    public Type getTargetType() {
        return targetType;
    }

    @Override
    protected ScriptValue invokeMethod(String name, ScriptValue target, ScriptValue[] args) {
        com.aspose.slides.internal.html.HtmlElement element =
                (com.aspose.slides.internal.html.HtmlElement) target.toObject();
        switch (methodNames.indexOf(name)) {
            case 0:
                return fromString(element.getId());
            case 1:
                // Setters read args[0] with no count check: calling with no arguments raises
                // ArrayIndexOutOfBoundsException, and anything past the first argument is ignored.
                // The value always goes through toString, so a non-string script value reaches the
                // setter in its string form.
                element.setId(args[0].toString());
                break;
            case 2:
                return fromString(element.getTitle());
            case 3:
                element.setTitle(args[0].toString());
                break;
            case 4:
                return fromString(element.getLang());
            case 5:
                element.setLang(args[0].toString());
                break;
            case 6:
                return fromString(element.getDir());
            case 7:
                element.setDir(args[0].toString());
                break;
            case 8:
                return fromString(element.getClassName());
            case 9:
                element.setClassName(args[0].toString());
                break;
            case 10:
                return fromString(element.getStyle());
            case 11:
                element.setStyle(args[0].toString());
                break;
            default:
                throw new ScriptException("unknown function");
        }
        return undefined();
    }

    @Override
    protected Type getSuperType() {
        return com.aspose.slides.internal.lookup.TypeChecks.typeOf(com.aspose.slides.internal.dom2.DocumentNode.class);
    }

}
