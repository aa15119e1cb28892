/*
 * Exposes a style rule to scripts with selectorText and style properties. invoke casts the host
 * object of the script value to the style rule wrapper and dispatches on the requested name.
 * Reading selectorText returns a script string, and style is wrapped as a style declaration
 * object. The setter name always ends in an exception, so scripts can read the selector but not
 * change it. getParentType names the general rule type as parent.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssRule;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.css.CssStyleRuleWrapper;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssStyleRule extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssStyleRuleWrapper.class);
    private static final NameIndex propertyNames = new NameIndex("get_selectorText", "set_selectorText", "get_style");

    public CssStyleRule() {
        super();
    }

    @Override
    public void initProperties() {
        // selectorText is registered with 3 instead of the 1 used for style, and its index holds a
        // separate set_selectorText entry handled at case 1.
        this.defineProperty("selectorText", 3);
        this.defineProperty("style", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssStyleRuleWrapper rule = (CssStyleRuleWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                return this.createString(rule.getSelectorText());
            }
            case 1: {
                throw new ScriptException("Setting selectorText is not allowed.");
            }
            case 2: {
                return this.wrapObject(rule.getStyle(), TypeUtils.getType(CssStyleDeclaration.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }

    @Override
    protected Type getParentType() {
        return TypeUtils.getType(CssRule.class);
    }
}
