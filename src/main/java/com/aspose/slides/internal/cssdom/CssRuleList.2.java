/*
 * Exposes a rule list to scripts as an item method and a length property. invoke reads the list
 * wrapper from the host object of the script value. item requires exactly one argument, converts
 * it to a 32-bit index and wraps whatever entry comes back. length returns the list's count as a
 * script number.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssRuleListWrapper;
import com.aspose.slides.internal.css.CssStyleSheetWrapper;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssRuleList extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssRuleListWrapper.class);
    private static final NameIndex propertyNames = new NameIndex("item", "get_length");

    public CssRuleList() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineMethod("item");
        this.defineProperty("length", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssRuleListWrapper list = (CssRuleListWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                // A call such as item() or item(0, 1) fails here, since only a single index
                // argument is accepted.
                if (arguments.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                // The result is wrapped with the runtime type of the entry, so each rule is
                // exposed through its own binding.
                final Object rule = list.item(arguments[0].toInt32());
                // When item gives null, getClass cannot be called, so the style sheet wrapper type
                // is passed in its place.
                return this.wrapObject(rule, rule == null ? TypeUtils.getType(CssStyleSheetWrapper.class) : TypeUtils.getType(rule.getClass()));
            }
            case 1: {
                return this.createNumber(list.getLength());
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
