/*
 * Exposes a rectangle value to scripts as four read-only properties: top, right, bottom and left.
 * invoke casts the host object of the script value to the rectangle wrapper. Each side's getter
 * result is wrapped under the CSS value type, so scripts receive every edge as a value object.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssRectWrapper;
import com.aspose.slides.internal.css.CssValue;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class CssRect extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(CssRectWrapper.class);
    /**
     * Names are matched by position to the cases in invoke, so get_top is 0 and get_left is 3, and
     * a name outside this list reaches the default branch and throws.
     */
    private static final NameIndex propertyNames = new NameIndex("get_top", "get_right", "get_bottom", "get_left");

    public CssRect() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineProperty("top", 1);
        this.defineProperty("right", 1);
        this.defineProperty("bottom", 1);
        this.defineProperty("left", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final CssRectWrapper rect = (CssRectWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                // The declared type passed to wrapObject is fixed, so all four sides go through
                // one binding whatever their runtime class.
                return this.wrapObject(rect.getTop(), TypeUtils.getType(CssValue.class));
            }
            case 1: {
                return this.wrapObject(rect.getRight(), TypeUtils.getType(CssValue.class));
            }
            case 2: {
                return this.wrapObject(rect.getBottom(), TypeUtils.getType(CssValue.class));
            }
            case 3: {
                return this.wrapObject(rect.getLeft(), TypeUtils.getType(CssValue.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
