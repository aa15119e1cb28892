/*
 * Base for extension-list elements that can duplicate themselves. copy asks the subclass for a
 * fresh instance. Then, for each child of the source, it creates a new child through the new
 * instance's child getter and gives that child the source child's default namespace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class ExtensionListBase extends ElementBase
{
    public abstract UnsupportedOuterXmlElementDataParser[] getChildren();
    public abstract UnsupportedOuterXmlElementDataParser.Getter getChildGetter();
    protected abstract ExtensionListBase createInstance();
    
    public final ExtensionListBase copy()
    {
        ExtensionListBase instance = createInstance();
        instance.copyChildren(this);
        return instance;
    }

    /**
     * Runs on the new instance. The default namespace is the only value this method takes from
     * each source child.
     */
    private void copyChildren(ExtensionListBase source)
    {
        for (UnsupportedOuterXmlElementDataParser child : source.getChildren())
            getChildGetter().create().setDefaultNamespace(child.getDefaultNamespace());
    }
    
    public static abstract class ExtLstFactory extends ConversionBase
    {
        public abstract ExtensionListBase create();
    }
    public static abstract class ExtLstSetter2 extends ConversionBase
    {
        public abstract void set(ExtensionListBase value);
    }
}
