/*
 * Declares the base type for element-data objects built on BaseElement. Each subclass must supply
 * six accessors: the child list and its factory, the child elements and the add-child delegate,
 * the shape-property delegate, and the geometry defaults. The extension-list and attribute
 * accessors are optional and return null unless a subclass overrides them. The property accessors
 * for visibility, title, description, hidden, locked and alt text throw by default, so a subclass
 * that does not override one fails at the first call instead of silently returning a value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;

abstract public class ElementDataBase extends BaseElement {
    public abstract TextBodyElement.BodyFactory getAddChildListDelegate();

    public abstract TextBodyElement getChildList();

    public abstract ChildElementsData.AddChildElementDelegate getAddChildElementDelegate();

    public abstract ChildElementsData getChildElements();

    public abstract ShapePropertiesElementData getChildDelegate();

    public abstract GeometryDefaults getFinalChild();

    /**
     * Defaults to null, so callers must handle a subclass that has no extension-list child.
     */
    public ExtensionListBase getSetChildDelegate() {return null;}

    public ExtensionListBase.ExtLstSetter2 getSetChildLinkDelegate() {return null;}

    /**
     * Each property accessor below throws unless overridden, so code that reaches them through
     * this base type must know the concrete subclass implements them.
     */
    public boolean isVisible() {
        throw new Exception("Access to only overriden property.");
    }

    public void setVisible(boolean isVisible) {
        throw new Exception("Access to only overriden property.");
    }

    public String getTitle() {
        throw new Exception("Access to only overriden property.");
    }

    public void setTitle(String title) {
        throw new Exception("Access to only overriden property.");
    }

    public String getDescription() {
        throw new Exception("Access to only overriden property.");
    }

    public void setDescription(String description) {
        throw new Exception("Access to only overriden property.");
    }

    public boolean isHidden() {
        throw new Exception("Access to only overriden property.");
    }

    public void setHidden(boolean isHidden) {
        throw new Exception("Access to only overriden property.");
    }

    public boolean isLocked() {
        throw new Exception("Access to only overriden property.");
    }

    public void setLocked(boolean isLocked) {
        throw new Exception("Access to only overriden property.");
    }

    public String getAltText() {
        throw new Exception("Access to only overriden property.");
    }

    public void setAltText(String altText) {
        throw new Exception("Access to only overriden property.");
    }

    /**
     * Returns null by default, meaning the element carries no attribute data unless a subclass
     * provides it.
     */
    public ElementAttributesData getAttributes() {
        return null;
    }

    public ElementAttributesData.SetElementAttributesDelegate getSetAttributesDelegate() {
        return null;
    }

}
