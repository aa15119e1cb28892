/*
 * Exposes a font-face rule to scripts through the binding framework. initProperties registers a
 * single style property, and getTargetType reports the wrapper type this binding serves. invoke
 * takes the host rule from the script value and answers requests by name.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssFontFaceRuleWrapper;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssFontFaceRule extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssFontFaceRuleWrapper.class);
    /**
     * The position of each name here is the case label used in invoke, so adding or reordering
     * names must be matched in the switch.
     */
    private static final NameIndex propertyNames = new NameIndex("get_style");

    public CssFontFaceRule() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineProperty("style", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssFontFaceRuleWrapper rule = (CssFontFaceRuleWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                return this.wrapObject(rule.getStyle(), TypeUtils.getType(CssStyleDeclaration.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
