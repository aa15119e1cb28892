/*
 * Exposes an RGB color to scripts as three read-only properties: red, green and blue. invoke casts
 * the host object of the script value to the color wrapper. It returns each channel from its
 * getter, wrapped under the CSS value type, so every channel reaches the script as a value object
 * through the same binding.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssValue;
import com.aspose.slides.internal.css.RgbColorWrapper;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class RgbColor extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(RgbColorWrapper.class);
    /**
     * Position in this list selects the case in invoke: get_red is 0, get_green 1 and get_blue 2,
     * and any other name falls to the default branch and throws.
     */
    private static final NameIndex propertyNames = new NameIndex("get_red", "get_green", "get_blue");

    public RgbColor() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineProperty("red", 1);
        this.defineProperty("green", 1);
        this.defineProperty("blue", 1);
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final RgbColorWrapper color = (RgbColorWrapper)thisObject.getHostObject();
        switch (propertyNames.indexOf(name)) {
            case 0: {
                return this.wrapObject(color.getRed(), TypeUtils.getType(CssValue.class));
            }
            case 1: {
                return this.wrapObject(color.getGreen(), TypeUtils.getType(CssValue.class));
            }
            case 2: {
                return this.wrapObject(color.getBlue(), TypeUtils.getType(CssValue.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
