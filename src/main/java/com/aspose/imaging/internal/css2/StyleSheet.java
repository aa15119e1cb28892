/*
 * Represents a CSS style sheet with the type text/css: a rule list, a media list, a nesting level
 * and a TrueTypeFont converter built from its own FontSettings. The context and owner node stay
 * null until initialize is called. Rules can be removed by index, but inserting rule text is not
 * supported. The sheet's text is its rule list's text.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssRuleList;
import com.aspose.imaging.internal.core.ICssStyleSheet;
import com.aspose.imaging.internal.core.IMediaList;
import com.aspose.imaging.internal.core.IStyleSheet;
import com.aspose.imaging.internal.fonts.FontSettings;
import com.aspose.imaging.internal.fonts.TrueTypeFont;
import com.aspose.imaging.internal.xmldom.DomNode;

public class StyleSheet implements ICssStyleSheet {
    public StyleSheet() {
        // The level defaults to 0.
        this(0);
    }

    public StyleSheet(int level) {
        rules = new RuleList(this);
        media = new ResourceList();
        options = new FontSettings();
        // The converter is built with this sheet's own FontSettings, so each sheet gets a separate
        // pair.
        converter = new TrueTypeFont(options);
        this.level = level;
    }

    /**
     * @return String
     */
    @Override
    public String getType() {
        return "text/css";
    }

    private boolean flag;

    @Override
    public boolean getFlag() {
        return flag;
    }

    @Override
    public void setFlag(boolean value) {
        flag = value;
    }

    private DomNode owner;

    @Override
    public DomNode getOwnerNode() {
        return owner;
    }

    private ICssStyleSheet parentSheet;

    /**
     * Returns the same object as getParentSheet, under the IStyleSheet type.
     */
    @Override
    public IStyleSheet getParentStyleSheet() {
        return getParentSheet();
    }

    public ICssStyleSheet getParentSheet() {
        return parentSheet;
    }

    public void setParentSheet(ICssStyleSheet value) {
        parentSheet = value;
    }

    private String name;

    /**
     * @return String
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    private String title;

    /**
     * @return String
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    private IMediaList media;

    /**
     * @return IMediaList
     */
    @Override
    public IMediaList getMedia() {
        return media;
    }

    private ICssRule rule;

    @Override
    public ICssRule getRule() {
        return rule;
    }

    public void setRule(ICssRule value) {
        rule = value;
    }

    private RuleList rules;

    @Override
    public ICssRuleList getCssRules() {
        return rules;
    }

    private StyleResolver context;

    /**
     * @return StyleResolver
     */
    public StyleResolver getContext() {
        return context;
    }

    private FontSettings options;
    private TrueTypeFont converter;

    public TrueTypeFont getConverter() {
        return converter;
    }

    private int level;

    public int getLevel() {
        return level;
    }

    /**
     * Must run before getContext or getOwnerNode return anything but null. A second call replaces
     * both values.
     */
    public void initialize(StyleResolver context, DomNode owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public long insertRule(String rule, int index) {
        throw new NotImplementedException();
    }

    @Override
    public void deleteRule(int index) {
        // Index errors come from the underlying list, since no range check happens here.
        rules.removeAt(index);
    }

    @Override
    public String toString() {
        // The text comes from RuleList.toString, so rule texts are joined with ", ".
        return rules.toString();
    }
}
