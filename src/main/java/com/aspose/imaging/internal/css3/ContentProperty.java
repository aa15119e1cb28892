/*
 * Parses and resolves the CSS content property. parseValue turns the token chain into either one
 * keyword (inherit, none or normal) or a CssValueList of URIs, quote keywords, strings, attr()
 * references and counter()/counters() items. resolveValue later rebuilds such a list, replacing
 * attr() items with the node's attribute text and counter items with formatted counter values. The
 * two methods share type tags: parsed attr() items carry 24, and resolveValue expects counter
 * items to report 25, so parser output and resolver checks must keep these tags in step.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.CounterRegistry;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.NumberFormat;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css7.CssCounter;
import com.aspose.imaging.internal.css7.CssCounters;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.cssvaluetypes.CssUri;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.strings.StringUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class ContentProperty extends IdentifierParser {
    /**
     * The six keywords content accepts; parseValue lets only none and normal stand alone, while
     * the quote keywords become list items.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
        keywords.put("none", ColorConstants.CssKeywords.NONE);
        keywords.put("open-quote", ColorConstants.CssKeywords.OPEN_QUOTE);
        keywords.put("close-quote", ColorConstants.CssKeywords.CLOSE_QUOTE);
        keywords.put("no-open-quote", ColorConstants.CssKeywords.NO_OPEN_QUOTE);
        keywords.put("no-close-quote", ColorConstants.CssKeywords.NO_CLOSE_QUOTE);
    }

    @Override
    public String getName() {
        return "content";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.CONTENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    /**
     * The keys include "(", so a name matches only if getFunctionName returns it with its opening
     * parenthesis; indexOf gives 0, 1 or 2 for attr, counter and counters, and any other result
     * reaches the default case and throws.
     */
    private final static StringIndexMap functionPrefixes = new StringIndexMap("attr(", "counter(", "counters(");

    /**
     * Returns a keyword for a leading inherit, none or normal, otherwise a list with one item per
     * token, and throws on any token it cannot place.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        // Only the first token is checked here: inherit, or a first none or normal, returns at
        // once and any following tokens are ignored, so none followed by a string yields NONE.
        switch (token.getLexicalUnitType()) {
            case 12: // inherit
                return ColorConstants.CssKeywords.INHERIT;
            case 35: { // identifier
                CssValue value = keywords.get(StringUtils.toLower(token.getStringValue()));

                if (value == ColorConstants.CssKeywords.NONE || value == ColorConstants.CssKeywords.NORMAL) {
                    return value;
                }

                // Other identifiers, such as open-quote, fall through and are read again by the
                // loop below.
                break;
            }
        }

        CssValueList list = new CssValueList();

        // The loop starts again from the first token; a none or normal that comes after another
        // token is added as an ordinary list item.
        while (token != null) {
            switch (token.getLexicalUnitType()) {
                case 24: // uri
                    list.add(new CssUri(token.getStringValue()));
                    break;
                case 35: { // identifier
                    CssValue value = keywords.get(StringUtils.toLower(token.getStringValue()));

                    // An identifier outside the keyword table makes the whole value invalid
                    // instead of being skipped.
                    if (value == null) {
                        throw invalidValue(token.getStringValue());
                    }

                    list.add(value);
                    break;
                }
                case 36: // string
                    list.add(new CssString(token.getStringValue()));
                    break;
                case 41: // function
                    switch (functionPrefixes.indexOf(StringUtils.toLower(token.getFunctionName()))) {
                        case 0: { // attr(
                            // attr() takes exactly one parameter; its text is stored as a
                            // CssString tagged 24, which resolveValue treats as the attribute name
                            // to read.
                            if (token.getParameters().getNextLexicalUnit() != null) {
                                throw malformedFunction(token.getFunctionName());
                            }

                            list.add(new CssString(token.getParameters().getStringValue(), (short) 24));
                            break;
                        }
                        case 1: { // counter(
                            CssToken args = token.getParameters();

                            // counter() needs a parameter list that starts with an identifier
                            // naming the counter.
                            if (args == null) {
                                throw malformedFunction(token.getFunctionName());
                            }
                            if (args.getLexicalUnitType() != 35) {
                                throw malformedFunction(token.getFunctionName());
                            }

                            CssString id = CssString.ofIdentifier(args.getStringValue());
                            CssString sseparator = null;

                            // After the name, an optional pair may follow: a token of type 0, then
                            // an identifier that becomes the second CssCounter argument.
                            args = args.getNextLexicalUnit();

                            if (args != null) {
                                if (args.getLexicalUnitType() != 0) {
                                    throw malformedFunction(token.getFunctionName());
                                }

                                args = args.getNextLexicalUnit();

                                if (args.getLexicalUnitType() != 35) {
                                    throw malformedFunction(token.getFunctionName());
                                }

                                sseparator = CssString.ofIdentifier(args.getStringValue());
                                args = args.getNextLexicalUnit();

                                // Any token after that identifier is rejected: invalidValueType
                                // when it is neither identifier nor string, invalidValue with its
                                // text otherwise.
                                if (args != null) {
                                    if (args.getLexicalUnitType() != 35
                                            && args.getLexicalUnitType() != 36) {
                                        throw invalidValueType(token.getLexicalUnitType());
                                    }

                                    throw invalidValue(args.getStringValue());
                                }
                            }

                            list.add(new CssCounter(id, sseparator));
                            break;
                        }
                        case 2: { // counters(
                            CssToken args = token.getParameters();

                            if (args == null) {
                                throw malformedFunction(token.getFunctionName());
                            }
                            if (args.getLexicalUnitType() != 35) {
                                throw malformedFunction(token.getFunctionName());
                            }

                            CssString id = CssString.ofIdentifier(args.getStringValue());
                            args = args.getNextLexicalUnit();

                            // counters() requires the name, a token of type 0 and then a string
                            // used as the separator; for example, name item with string "." gives
                            // id item and separator ".".
                            if (args == null || args.getLexicalUnitType() != 0) {
                                throw malformedFunction(token.getFunctionName());
                            }

                            args = args.getNextLexicalUnit();

                            if (args.getLexicalUnitType() != 36) {
                                throw malformedFunction(token.getFunctionName());
                            }

                            CssString separator = CssString.ofIdentifier(args.getStringValue());
                            CssString sstyle = null;

                            args = args.getNextLexicalUnit();

                            // An optional type-0 token and identifier add the style; a token after
                            // that is rejected just as in counter().
                            if (args != null) {
                                if (args.getLexicalUnitType() != 0) {
                                    throw malformedFunction(token.getFunctionName());
                                }

                                args = args.getNextLexicalUnit();

                                if (args.getLexicalUnitType() != 35) {
                                    throw malformedFunction(token.getFunctionName());
                                }

                                sstyle = CssString.ofIdentifier(args.getStringValue());
                                args = args.getNextLexicalUnit();

                                if (args != null) {
                                    if (args.getLexicalUnitType() != 35
                                            && args.getLexicalUnitType() != 36) {
                                        throw invalidValueType(token.getLexicalUnitType());
                                    }

                                    throw invalidValue(args.getStringValue());
                                }
                            }

                            // The constructor takes the style before the separator, the reverse of
                            // their order in the source text; sstyle stays null when no style was
                            // given.
                            list.add(new CssCounters(id, sstyle, separator));
                            break;
                        }
                        default:
                            throw invalidValueType(token.getLexicalUnitType());
                    }
                    break;
                default:
                    // Any lexical type other than uri, identifier, string and function aborts
                    // parsing.
                    throw CssErrors.unsupportedLexicalUnit(token.getLexicalUnitType());
            }

            token = token.getNextLexicalUnit();
        }

        // A list is returned even for a single token, so one string gives a one-item list.
        return list;
    }

    /**
     * A CssValueList is resolved item by item into a new list; any other value, such as a keyword,
     * is passed to the superclass.
     */
    @Override
    public CssValue resolveValue(Node2 node, StyleResolver resolver, String blob, CssDeclarations declarations, CssValue value, int index) {
        CssValueList list = ValueConverter.tryCast(value, CssValueList.class);

        if (list != null) {
            CssValueList resList = new CssValueList();
            Iterator iterator = list.iterator();

            try {
                while (iterator.hasNext()) {
                    PrimitiveValue part = (PrimitiveValue) iterator.next();

                    if (part.getPrimitiveType() == 24) { // attr()
                        DomElement2 el = ValueConverter.tryCast(node, DomElement2.class);

                        // If the node is not an element, the whole property resolves to one empty
                        // string instead of a list, and items already resolved are discarded.
                        if (el == null) {
                            return CssString.ofString(StringUtils.EMPTY);
                        }

                        String attr = el.getAttribute(part.getStringValue());

                        // A missing attribute yields an empty string tagged 24, so the item is
                        // kept with no text instead of being dropped.
                        if (attr == null) {
                            attr = StringUtils.EMPTY;
                        }

                        resList.add(new CssString(attr, (short) 24));
                    } else if (part.getPrimitiveType() == 25) { // counter() or counters()
                        // For counter(), this node's value for the counter under blob is formatted
                        // by the descriptor of the property named by the item's list style, so
                        // getByName must find that name.
                        if (ValueConverter.isInstanceOf(part, CssCounter.class)) {
                            NumberFormat nf = part.getCounterValue();
                            int count = node.getCounters().getCounterValue(nf.getIdentifier(), blob);

                            CssProperty listStyleType = resolver.getGlobalMetadata().getByName(nf.getListStyle());
                            resList.add(new CssString(listStyleType.toDescriptor().format(count), (short) 25));
                        } else {
                            // For counters(), the node's own formatted value comes first, then
                            // each enclosing scope that holds the counter prepends its value and
                            // the separator; with values 1 outside and 2 inside and separator ".",
                            // the builder goes from "2" to "1.2".
                            NumberFormat nf = part.getCounterValue();
                            CssProperty listStyleType = resolver.getGlobalMetadata().getByName(nf.getListStyle());
                            TextBuilder sb = new TextBuilder();
                            int count = node.getCounters().getCounterValue(nf.getIdentifier(), blob);
                            sb.insert(0, listStyleType.toDescriptor().format(count));

                            // walk up to the root, prepending the value of every enclosing counter scope
                            CounterRegistry registry = ((CounterRegistry) node.getCounters()).getScope(nf.getIdentifier());
                            DomNode parent;
                            // The walk goes up through parent nodes until it reaches the node
                            // named "html" or no parent node is left.
                            do {
                                // Each step moves to the parent of the current registry's owner; a
                                // parent that is not a Node2 ends the walk.
                                parent = registry.getOwner().getParentNode();
                                Node2 parentNode = ValueConverter.tryCast(parent, Node2.class);
                                if (parentNode == null) {
                                    break;
                                }
                                registry = (CounterRegistry) parentNode.getCounters();
                                // tryGetValue reports the value through a one-element array; count
                                // is formatted only when found is true.
                                int[] reference = new int[] {count};
                                boolean found = registry.tryGetValue(nf.getIdentifier(), reference);
                                count = reference[0];
                                if (found) {
                                    sb.insert(0, nf.getSeparator());
                                    sb.insert(0, listStyleType.toDescriptor().format(count));

                                    // When found, the walk continues from that counter's own
                                    // scope; otherwise it goes on from the parent's registry, so
                                    // nodes without the counter are stepped over.
                                    registry = registry.getScope(nf.getIdentifier());
                                }
                            } while (!"html".equals(parent.getNodeName()));

                            resList.add(new CssString(sb.toString(), (short) 25));
                        }
                    } else if (part.getPrimitiveType() == 21) {
                        // values of this kind are dropped when their text is empty
                        if (!StringUtils.isNullOrEmpty(part.getStringValue())) {
                            resList.add(part);
                        }
                    } else {
                        resList.add(part);
                    }
                }

                return resList;
            } finally {
                // The iterator is disposed only if it is IDisposable, and this also runs on the
                // early empty-string return.
                if (ValueConverter.tryCast(iterator, IDisposable.class) != null) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Keywords such as none, normal and inherit are not lists and get the superclass's
        // resolution.
        return super.resolveValue(node, resolver, blob, declarations, value, index);
    }
}
