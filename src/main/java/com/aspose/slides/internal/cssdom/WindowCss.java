/*
 * Gives scripts a getComputedStyle method on the window object. invoke takes the window wrapper
 * from the host object of the script value and asks it for the computed style of a document node
 * and a second string argument. The style comes back wrapped as style properties. The binding
 * keeps the last declaration wrapper in a field, so successive calls share state through it.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.for_.CssStyleDeclarationWrapper;
import com.aspose.slides.internal.for_.CssStyleProperties;
import com.aspose.slides.internal.css.WindowCssWrapper;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.jsbinding.ScriptObjectBinding;
import com.aspose.slides.internal.jsstring.ScriptException;
import com.aspose.slides.internal.jsstring.ScriptValue;
import com.aspose.slides.internal.jsutil.NameIndex;
import com.aspose.slides.internal.jsutil.TypeUtils;
import com.aspose.slides.ms.System.Type;

public class WindowCss extends ScriptObjectBinding
{
    private static final Type type = TypeUtils.getType(WindowCssWrapper.class);
    /**
     * Holds the wrapper from the previous getComputedStyle call. It is null until the first call
     * and is replaced only when the target style changes.
     */
    private CssStyleDeclarationWrapper cachedStyle;
    private static final NameIndex computedStyleNames = new NameIndex("getComputedStyle");

    public WindowCss() {
        super();
    }

    @Override
    public void initProperties() {
        this.defineMethod("getComputedStyle");
    }

    @Override
    public Type getTargetType() {
        return type;
    }

    @Override
    protected ScriptValue invoke(final String name, final ScriptValue thisObject, final ScriptValue[] arguments) {
        final WindowCssWrapper window = (WindowCssWrapper)thisObject.getHostObject();
        switch (computedStyleNames.indexOf(name)) {
            case 0: {
                if (arguments.length != 2) {
                    throw new ScriptException("invalid arguments count.");
                }
                // The first argument must wrap a document node, and any other wrapped object fails
                // the cast before the style is looked up.
                final CssStyleDeclaration style = window.getComputedStyle((DocumentNode)arguments[0].getWrappedObject(), arguments[1].toString());
                // reuse the wrapper while the computed style object stays the same
                if (this.cachedStyle == null || (this.cachedStyle != null && this.cachedStyle.getTarget() != style)) {
                    // For example, two calls yielding the same style object S return one wrapper,
                    // while a third call yielding S2 builds a new wrapper and drops the one for S.
                    this.cachedStyle = new CssStyleDeclarationWrapper(style);
                }
                return this.wrapObject(this.cachedStyle, TypeUtils.getType(CssStyleProperties.class));
            }
            default: {
                throw new ScriptException("unknown function");
            }
        }
    }
}
