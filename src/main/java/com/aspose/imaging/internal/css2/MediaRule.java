/*
 * Represents an @media rule that owns a list of nested rules and a media list, both created in the
 * constructor. The text is built from the media description and the nested rules' text. Setting
 * the text, inserting rules and deleting rules by index are not supported.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssMediaRule;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssRuleList;
import com.aspose.imaging.internal.core.IMediaList;

public class MediaRule extends BaseRule implements ICssMediaRule {
    public MediaRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 4);
        // Nested rules are tied to the same style sheet as this rule.
        rules = new RuleList(styleSheet);
        mediaList = new ResourceList();
    }

    @Override
    public String getCssText() {
        // The nested list is written through RuleList.toString, which joins rule texts with ", ".
        // Example: media "print" and one rule p { ... } give @media print { p { ... } }.
        return StringUtils2.format("@media {0} {{ {1} }}", new Object[]{mediaList.getDescription(), getCssRules()});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    private RuleList rules;
    private ResourceList mediaList;

    public IMediaList getMedia() {
        return getMediaList();
    }

    /**
     * @return ResourceList
     */
    public ResourceList getMediaList() {
        return mediaList;
    }

    @Override
    public ICssRuleList getCssRules() {
        return rules;
    }

    /**
     * No nested rule can be added or removed through these methods; only the RuleList from
     * getCssRules is changeable.
     */
    @Override
    public long insertRule(String rule, long index)
    {
            throw new NotImplementedException();

    }

    @Override
    public void deleteRule(long index)
    {
        throw new NotImplementedException();
    }

    @Override
    public IMediaList getRuleMedia() {
        return getMediaList();
    }
}
