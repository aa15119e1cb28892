/*
 * Exposes a media rule to scripts with media and cssRules properties plus insertRule and
 * deleteRule methods. invoke takes the media rule wrapper held by the script value and dispatches
 * on the requested name. Each of the two methods checks the argument count first, converts the
 * script arguments to a string and 32-bit integers, and passes them to the wrapper. getParentType
 * places it under the general rule type.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssMediaRuleWrapper;
import com.aspose.slides.internal.css.CssRule;
import com.aspose.slides.internal.css.CssRuleCollection;
import com.aspose.slides.internal.css.MediaList;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssMediaRule extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssMediaRuleWrapper.class);
    private static final NameIndex propertyNames = new NameIndex("get_media", "get_cssRules", "insertRule", "deleteRule");

    public CssMediaRule() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineMethod("insertRule");
        this.defineMethod("deleteRule");
        this.defineProperty("media", 1);
        this.defineProperty("cssRules", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssMediaRuleWrapper rule = (CssMediaRuleWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                return this.wrapObject(rule.getMedia(), TypeUtils.getType(MediaList.class));
            }
            case 1: {
                return this.wrapObject(rule.getCssRules(), TypeUtils.getType(CssRuleCollection.class));
            }
            case 2: {
                // The count must be exactly two, so a call with an omitted index or an extra
                // argument is rejected before the wrapper is touched.
                if (arguments.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                // The first argument becomes the rule text and the second the insertion index, and
                // the number the wrapper returns is passed back to the script.
                return this.createNumber(rule.insertRule(arguments[0].toString(), arguments[1].toInt32()));
            }
            case 3: {
                if (arguments.length != 1) {
                    throw new ScriptException("invalid arguments count.");
                }
                rule.deleteRule(arguments[0].toInt32());
                return createUndefined();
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
