/*
 * Abstract base for element data that must expose a name, title, description, path, level, order,
 * count, label and a list of child entries. Further properties (flags, mode, caption, ratio and
 * others) have neutral defaults, 0, null or NaN, with setters that discard the value unless a
 * subclass overrides them. A static helper turns an int into a flag with a default, and findChild
 * looks up a child element by entry name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.StringUtil;

public abstract class ElementDataBase2 extends ElementBase {
    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getDescription();

    public abstract String getPath();

    public abstract void setPath(String path);

    public abstract int getLevel();

    public abstract void setLevel(int level);

    public abstract int getOrder();

    public abstract void setOrder(int order);

    public abstract int getCount();

    public abstract void setCount(int value);

    public abstract String getLabel();

    public abstract void setLabel(String label);

    /**
     * The optional properties below return these neutral values and their setters discard the
     * argument unless a subclass overrides them.
     */
    public int getFlags() {
        return 0;
    }

    public void setFlags(int value) {
    }

    public int getMode() {
        return 0;
    }

    public void setMode(int value) {
    }

    public String getCaption() {
        return null;
    }

    public void setCaption(String value) {
    }

    public String getAlias() {
        return null;
    }

    public void setAlias(String value) {
    }

    public float getRatio() {
        return Float.NaN;
    }

    public void setRatio(float value) {
    }

    /**
     * setStart and setEnd have no matching getters in this class.
     */
    public void setStart(int value) {
    }

    public void setEnd(int value) {
    }

    public String getSuffix() {
        return null;
    }

    public void setSuffix(String value) {
    }

    public String getFormat() {
        return null;
    }

    public void setFormat(String value) {
    }

    public String getUnit() {
        return null;
    }

    public void setUnit(String value) {
    }

    public String getPrefix() {
        return null;
    }

    public void setPrefix(String value) {
    }

    public String getNote() {
        return null;
    }

    public void setNote(String value) {
    }

    public abstract EffectEntry[] getChildren();

    public abstract EffectEntry.EffectFactory getChildAccessor();

    /**
     * Zero means unset and yields the default; 1 or 3 yields true; any other nonzero value, for
     * example 2, yields false regardless of the default.
     */
    public static boolean resolveFlag(int value, boolean defaultValue) {
        return value == 0 ? defaultValue : value == 1 || value == 3;
    }

    /**
     * Scans getChildren in order and returns the element of the first entry whose name equals the
     * argument, or null when none matches.
     */
    public final ElementBase findChild(String name) {
        for (EffectEntry cn: getChildren()) {
            if (StringUtil.areEqual(cn.getName(), name)) {
                return cn.getElement();
            }
        }
        return null;
    }
}
