/*
 * Exposes a style sheet to scripts with ownerRule and cssRules properties and insertRule and
 * deleteRule methods. invoke casts the host object of the script value to the style sheet wrapper
 * and dispatches on the requested name. The two methods enforce an exact argument count, convert
 * script values to a string and 32-bit integers, and forward them to the wrapper. The properties
 * wrap the wrapper's results under fixed declared types.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssRule;
import com.aspose.slides.internal.css.CssRuleCollection;
import com.aspose.slides.internal.css.CssStyleSheetWrapper;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssStyleSheet extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssStyleSheetWrapper.class);
    private static final NameIndex propertyNames = new NameIndex("insertRule", "deleteRule", "get_ownerRule", "get_cssRules");

    public CssStyleSheet() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineMethod("insertRule");
        this.defineMethod("deleteRule");
        this.defineProperty("ownerRule", 1);
        this.defineProperty("cssRules", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssStyleSheetWrapper sheet = (CssStyleSheetWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                // insertRule needs both the rule text and the index. With a rule string and 0, for
                // example, the first becomes text and the second the int 0, and the wrapper's
                // returned number goes back to the script.
                if (arguments.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                return this.createNumber(sheet.insertRule(arguments[0].toString(), arguments[1].toInt32()));
            }
            case 1: {
                if (arguments.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                // deleteRule takes only the index and gives the script undefined, because the
                // wrapper call returns nothing to pass on.
                sheet.deleteRule(arguments[0].toInt32());
                return createUndefined();
            }
            case 2: {
                return this.wrapObject(sheet.getOwnerRule(), TypeUtils.getType(CssRule.class));
            }
            case 3: {
                return this.wrapObject(sheet.getCssRules(), TypeUtils.getType(CssRuleCollection.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
