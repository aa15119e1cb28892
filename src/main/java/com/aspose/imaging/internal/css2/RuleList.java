package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssRuleList;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * An ordered, growable list of CSS rules that rules and style sheets use to hold their children.
 * Index reads out of range return null rather than throwing, and toString joins the CSS text of
 * every rule with ", ".
 */
public class RuleList implements ICssRuleList {
    public RuleList(StyleSheet styleSheet) {
        rules = new List<ICssRule>();
    }

    private final List<ICssRule> rules;

    @Override
    public long getLength() {
        return rules.size();
    }

    @Override
    public ICssRule getItem(int index) {
        // Out-of-range indexes, negative ones and any index on an empty list, return null.
        if (index >= 0 && index <= rules.size() - 1) {
            return rules.get_Item(index);
        }

        return null;
    }

    public IEnumerator getEnumerator() {
        return iterator();
    }

    @Override
    public IGenericEnumerator<ICssRule> iterator() {
        return this.rules.iterator();
    }

    public void add(ICssRule rule) {
        this.rules.addItem(rule);
    }

    public void insert(int index, ICssRule rule) {
        this.rules.insertItem(index, rule);
    }

    public void removeAt(int index) {
        this.rules.removeAt(index);
    }

    public void remove(ICssRule rule) {
        // A rule that is not a CssRule becomes null after the cast, and that null is what gets
        // passed to removeItem.
        this.rules.removeItem(ValueConverter.tryCast(rule, CssRule.class));
    }

    @Override
    public String toString() {
        // An empty list gives an empty string; otherwise the first rule is written without a
        // leading separator.
        if (getLength() == 0) {
            return StringUtils2.EMPTY;
        }

        TextBuilder builder = new TextBuilder();
        builder.append(this.getItem(0).getCssText());

        // Example: two rules with texts a and b give "a, b".
        for (int i = 1; i < this.getLength(); i++) {
            builder.append(", ");
            builder.append(this.getItem(i).getCssText());
        }

        return builder.toString();
    }
}
