/*
 * Exposes an import rule to scripts as a read-only object with href, media and styleSheet
 * properties. invoke casts the host object of the script value to the import rule wrapper and maps
 * each requested name to one getter. href comes back as a script string, while media and
 * styleSheet are wrapped as objects under fixed declared types. getParentType names the general
 * rule type as its parent.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssImportRuleWrapper;
import com.aspose.slides.internal.css.CssRule;
import com.aspose.slides.internal.css.CssStyleSheetWrapper;
import com.aspose.slides.internal.css.MediaList;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssImportRule extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssImportRuleWrapper.class);
    /**
     * Indexes 0 to 2 here select the cases in invoke, and any name not listed falls to the default
     * branch and throws.
     */
    private static final NameIndex propertyNames = new NameIndex("get_href", "get_media", "get_styleSheet");

    public CssImportRule() {
        super();
    }

    @Override
    public void initProperties() {
        defineProperty("href", 1);
        defineProperty("media", 1);
        defineProperty("styleSheet", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssImportRuleWrapper rule = (CssImportRuleWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                return this.createString(rule.getHref());
            }
            case 1: {
                return this.wrapObject(rule.getMedia(), TypeUtils.getType(MediaList.class));
            }
            case 2: {
                return this.wrapObject(rule.getStyleSheet(), TypeUtils.getType(CssStyleSheetWrapper.class));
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
