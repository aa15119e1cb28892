/*
 * Turns CSS source, given as a string or a stream, into a stylesheet or a declaration block. It
 * first builds a token tree with CssTokenizer, then walks the nodes, picking a parse method by
 * numeric node type. Rule-level events (start, add, begin and end calls) go to the
 * CssDocumentHandler in `handler`, while each parsed property goes to the IPropertyBuilder in
 * `currentHandler`, which some methods swap for the length of one block and then restore.
 * Selectors are assembled bottom-up by the `units` and `colors` factories from simple parts joined
 * by combinators. Errors go to the context's CssErrorHandler, and a failed top-level parse still
 * returns a usable fallback object.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssNode;
import com.aspose.imaging.internal.core.DeclarationBlock;
import com.aspose.imaging.internal.core.ObjectRegistry;
import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.core.Rule;
import com.aspose.imaging.internal.core.RuleList;
import com.aspose.imaging.internal.core.TextKey;
import com.aspose.imaging.internal.css2.ContextDeclarationBlock;
import com.aspose.imaging.internal.css2.CounterStyleRule;
import com.aspose.imaging.internal.css2.CssRuleFactory;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css2.StyleSheet;
import com.aspose.imaging.internal.css5.VendorPrefix;
import com.aspose.imaging.internal.css5.VendorPrefixParser;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.textreader.CharBufferReader;
import com.aspose.imaging.internal.textreader.HexWriter;
import com.aspose.imaging.internal.textreader.IconReader;
import com.aspose.imaging.internal.textreader.TokenValue;
import com.aspose.imaging.internal.tokenizer.CharCursor;
import com.aspose.imaging.internal.tokenizer.CssTokenizer;
import com.aspose.imaging.internal.css8.EscapedToken;
import com.aspose.imaging.internal.nth.NthExpression;
import com.aspose.imaging.internal.query.Criteria;
import com.aspose.imaging.internal.query2.ParseNode;
import com.aspose.imaging.internal.query2.ValueNode;
import com.aspose.imaging.internal.selectors.ConditionalSelector;
import com.aspose.imaging.internal.selectors.PseudoSelector;
import com.aspose.imaging.internal.selectors.PseudoSelectorFactory;
import com.aspose.imaging.internal.selectors.SelectorExpression;
import com.aspose.imaging.internal.selectors.SelectorFactory;
import com.aspose.imaging.internal.selectors.SelectorSpec;
import com.aspose.imaging.internal.selectors.UniversalSelector;
import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/**
 * Parsing state lives in `handler` and `currentHandler`, which the parse methods change as they
 * go; selector factories are obtained once per instance.
 */
public class CssParser implements ICssParser
{
    /**
     * Receives rule-level events. It starts as the CssRuleBuilder made in the constructor, and
     * parseStylesheet, parseNamedBlockRule and parseImportRule read results back from it as a
     * CssRuleBuilder.
     */
    private CssDocumentHandler handler;
    /**
     * Target of applyProperty for every declaration. parseBlock and parseNamedBlockRule replace it
     * for one block and restore it in a finally clause, so a thrown exception cannot leave a
     * block-specific builder installed.
     */
    private IPropertyBuilder currentHandler;

    /**
     * Fatal problems from the top-level entry points go to onFatal; every other problem goes to
     * onError, and parsing continues.
     */
    private final CssErrorHandler errors;
    /**
     * Builds the structural selectors: type, qualified-name, universal, compound, conditional and
     * the combinator forms.
     */
    private final SelectorFactory units = SelectorFactory.getInstance();
    /**
     * Builds the conditions that sit on a selector: class, hash, attribute tests and
     * pseudo-classes.
     */
    private final PseudoSelectorFactory colors = PseudoSelectorFactory.getInstance();
    /**
     * Exposed to callers through getFunctionFactory.
     */
    private final CssRuleFactory functions = CssRuleFactory.create();
    private final StyleResolver context;
    private final DomNode owner;

    /**
     * The position of a name in this map picks the case in parseSimpleSelector's switch, so
     * entries must not be reordered. Names end with "(" where the parser matches the functional
     * form. Only indices 0 to 27 have dedicated factory calls: "hover" is at index 30, for
     * example, so it falls to the default branch and becomes a qualified attribute selector.
     */
    private static final StringIndexMap PSEUDO_CLASSES = new StringIndexMap("first-child",
            "last-child", "only-child", "first-of-type", "last-of-type", "only-of-type", "root", "link", "nth-child(",
            "nth-last-child(", "nth-of-type(", "nth-last-of-type(", "lang(", "not(", "enabled", "disabled", "checked",
            "indeterminate", "valid", "invalid", "required", "optional", "in-range", "out-of-range", "read-only",
            "read-write", "dir(", "empty", "target", "selection", "hover", "focus", "first-line", "first-letter",
            "before", "after");

    public CssParser(StyleResolver context)
    {
        // Without an owner, the error fallback in parseStyleSheet creates a standalone StyleSheet
        // instead of asking a document registry.
        this(context, null);
    }

    public CssParser(StyleResolver context, DomNode owner)
    {
        // The error sink comes from context.getOptions(), so the context must be non-null.
        this.errors = context.getOptions();
        this.context = context;
        this.owner = owner;
        // Both fields start as the same builder, so declarations outside any swapped block go to
        // the rule builder.
        this.currentHandler = this.handler = new CssRuleBuilder(this, context, owner);
    }

    @Override
    public void setHandler(CssDocumentHandler value)
    {
        // Only the rule-event target changes; `currentHandler` keeps whatever builder it already
        // holds.
        this.handler = value;
    }

    @Override
    public CssNode parseStyleSheet(String fileContent)
    {
        try
        {
            // The string is wrapped HexWriter, then CharCursor, then CharBufferReader, and
            // parseSheet produces the root node that parseStylesheet walks.
            return this.parseStylesheet(new CssTokenizer(new CharBufferReader(new CharCursor(new HexWriter(fileContent)))).parseSheet());
        }
        catch (Throwable ex)
        {
            this.reportError(ex);
            // On any failure the error is reported as fatal, and a default stylesheet from the
            // owner document's registry is returned instead, or a standalone sheet when the parser
            // has no owner.
            StyleSheet result = this.owner == null ? new StyleSheet() : (StyleSheet) ((ObjectRegistry) this.owner.getOwnerDocument().getStyleRegistry()).getOrDefault(StringUtils2.EMPTY, "all");
            // Initializing the fallback with the same context and owner lets callers use the
            // result the same way as a successfully parsed sheet.
            result.initialize(this.context, this.owner);
            return result;
        }
    }

    @Override
    public CssNode parseStyleSheet(Stream stream)
    {
        try
        {
            // Same steps as the string overload, except that an IconReader over the stream is the
            // character source.
            return this.parseStylesheet(new CssTokenizer(new CharBufferReader(new CharCursor(new IconReader(stream)))).parseSheet());
        }
        catch (Throwable ex)
        {
            this.reportError(ex);
            StyleSheet result = this.owner == null ? new StyleSheet() : (StyleSheet) ((ObjectRegistry) this.owner.getOwnerDocument().getStyleRegistry()).getOrDefault(StringUtils2.EMPTY, "all");
            result.initialize(this.context, this.owner);
            return result;
        }
    }

    @Override
    public DeclarationBlock parseSelectors(String selectors)
    {
        try
        {
            // The text is parsed with parseFragment rather than parseSheet, and the resulting node
            // goes to parseBlock, which handles only its type-101 children.
            return this.parseBlock(new CssTokenizer(new CharBufferReader(new CharCursor(new HexWriter(selectors)))).parseFragment());
        }
        catch (Throwable ex)
        {
            this.reportError(ex);
            // On failure the caller gets an empty block bound to the context instead of an
            // exception.
            return new ContextDeclarationBlock(this.context);
        }
    }

    @Override
    public CssRuleFactory getFunctionFactory()
    {
        return this.functions;
    }

    private void reportError(Throwable ex)
    {
        // Unlike the other overloads, this one keeps the original throwable as the cause and
        // reports it as fatal.
        this.errors.onFatal(new CssException(ex.getMessage(), ex));
    }

    private void reportError(com.aspose.imaging.internal.Exceptions.Exception ex)
    {
        // Only the message is carried over; the exception itself is not attached.
        this.errors.onError(new CssException(ex.getMessage()));
    }

    private void reportError(String message)
    {
        this.errors.onError(new CssException(message));
    }

    private void reportInvalidCharacter(String text)
    {
        // The offending text replaces {0} in the message.
        this.errors.onError(new CssException(StringUtils2.format("The character '{0}' is not valid in the current state.", text)));
    }

    /**
     * Every child of the root goes through dispatchRule inside its own try, so a failing rule is
     * reported and the loop moves on to the next one. startDocument and endDocument are always
     * paired, even when the root is rejected as invalid.
     */
    CssNode parseStylesheet(ParseNode root)
    {
        this.handler.startDocument();

        // A root of the invalid-character type is reported and its children are skipped entirely.
        if (!this.reportInvalidToken(root))
        {
            for (int index = 0, count = root.getChildCount(); index < count; index++)
            {
                try
                {
                    this.dispatchRule(root.getChild(index));
                }
                catch (CssEmptyTokenException ex)
                {
                    this.reportError(ex);
                }
                catch (CssParseException ex)
                {
                    this.reportError(ex);
                }
            }
        }

        this.handler.endDocument();
        // The sheet is read from the handler as a CssRuleBuilder, the type the constructor
        // installs.
        return ((CssRuleBuilder) this.handler).getStyleSheet();
    }

    /**
     * Collects properties into a fresh StylePropertyApplier and returns its handler. Only children
     * of type 101 are processed; all other child types are skipped without an error.
     */
    DeclarationBlock parseBlock(ParseNode node)
    {
        IPropertyBuilder prevHandler = this.currentHandler;
        try
        {
            IPropertyBuilder builder = new StylePropertyApplier(this.context, this.owner);
            this.currentHandler = builder;

            int index = 0;
            while (index < node.getChildCount())
            {
                ParseNode child = node.getChild(index++);
                switch (child.getType())
                {
                    case 101:
                        this.parseDeclarations(child);
                        break;
                }
            }

            return ((StylePropertyApplier) builder).getHandler();
        }
        finally
        {
            // The finally clause restores the earlier builder even if parseDeclarations throws, so
            // later declarations are not routed into this block's applier.
            if (!ObjectUtils.equals(this.currentHandler, prevHandler))
            {
                this.currentHandler = prevHandler;
            }
        }
    }

    /**
     * Node types not listed in the switch are ignored silently. Types 0, 53 and 56 report the node
     * text as an error and emit no handler events.
     */
    void dispatchRule(ParseNode node)
    {
        switch (node.getType())
        {
            case 0:
                this.reportError(node.getText());
                return;
            case 10:
                this.parseTextRule(node);
                break;
            case 18:
                this.parseComment(node);
                break;
            case 25:
                this.parseNamedBlockRule(node);
                break;
            case 41:
                this.parseGroupRule(node);
                break;
            case 47:
                this.parseImportRule(node);
                break;
            case 53:
            case 56:
                this.reportError(node.getText());
                break;
            case 67:
                this.parseSelectorList(node);
                break;
            case 74:
                this.parseSetting(node);
                break;
            case 84:
                this.parseKeyframesRule(node);
                break;
            case 97:
                // Type 97 is also what parseSelectorList re-dispatches for its nested rules.
                this.parseSelectorCombinator(node);
                break;
        }
    }

    /**
     * Media queries from the leading type-68 children are passed to addSelectors before any nested
     * rule is dispatched, so the handler knows the conditions before it sees the contents.
     * beginBlock then closes the group.
     */
    void parseSelectorList(ParseNode root)
    {
        try
        {
            List<Criteria> devices = new List<Criteria>();

            int startIndex;
            // startIndex is declared outside the loop so the second loop resumes at the first
            // type-97 child. If there is none, it ends equal to the child count and no nested
            // rules are dispatched.
            for (startIndex = 0; startIndex < root.getChildCount(); startIndex++)
            {
                ParseNode node = root.getChild(startIndex);
                if (node.getType() == 68)
                {
                    MediaQueryParser builder = new MediaQueryParser();
                    Criteria device = builder.parseMediaQuery(node);
                    // A query that parses to null is left out rather than added to the list.
                    if (device != null)
                    {
                        devices.addItem(device);
                    }
                }
                else if (node.getType() == 97)
                {
                    break;
                }
            }

            this.handler.addSelectors(devices);

            for (int index = startIndex; index < root.getChildCount(); index++)
            {
                ParseNode node = root.getChild(index);
                if (node.getType() == 97)
                {
                    this.dispatchRule(node);
                }
            }
            this.handler.beginBlock();
        }
        catch (CssException empty)
        {
            this.reportError(empty);
        }
    }

    /**
     * Expects child 0 of type 45 (the name) and child 1 of type 101 (the declarations). A mismatch
     * is reported but processing continues, and a node with no children produces no events.
     */
    void parseNamedBlockRule(ParseNode node)
    {
        if (node.getChildCount() == 0)
        {
            return;
        }
        ParseNode nameNode = node.getChild(0);
        if (nameNode.getType() != 45)
        {
            this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[node.getType()]));
        }

        String identifier = nameNode.getValue();
        ParseNode declarationsNode = node.getChild(1);
        if (declarationsNode.getType() != 101)
        {
            this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[node.getType()]));
        }

        try
        {
            this.handler.addImport(identifier);

            // addImport must run first, because the properties are applied to the rule it creates,
            // read back here as a CounterStyleRule.
            CounterStyleRule handler = (CounterStyleRule) ((CssRuleBuilder) this.handler).getCurrentRule();
            this.currentHandler = new PropertyValueApplier(handler);
            this.parseDeclarations(declarationsNode);
            this.handler.beginBlock();
        }
        finally
        {
            // Restores `currentHandler` to `handler` itself, not to the value it held on entry.
            if (!ObjectUtils.equals(this.currentHandler, this.handler))
            {
                this.currentHandler = this.handler;
            }
        }
    }

    /**
     * startRule and beginBlock are always paired, even when the node has no children and no
     * declarations are parsed.
     */
    void parseGroupRule(ParseNode node)
    {
        this.handler.startRule();

        if (node.getChildCount() != 0)
        {
            ParseNode declarationsNode = node.getChild(0);
            if (declarationsNode.getType() != 101)
            {
                this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[node.getType()]));
            }

            this.parseDeclarations(declarationsNode);
        }

        this.handler.beginBlock();
    }

    /**
     * A single child means an empty identifier with that child as the value. With two children,
     * the first child's text is the identifier and the second is the value.
     */
    void parseSetting(ParseNode node)
    {
        ParseNode valueNode;
        String identifier;
        if (node.getChildCount() == 1)
        {
            identifier = StringUtils2.EMPTY;
            valueNode = node.getChild(0);
        }
        else
        {
            identifier = node.getChild(0).getText();
            valueNode = node.getChild(1);
        }

        String token;
        if (valueNode.getType() == 113)
        {
            // A type-113 value is resolved through createUri; any other type is treated as string
            // text, and both give a plain string to addProperty.
            token = CssValue.createUri(null, valueNode).getStringValue();
        }
        else
        {
            token = CssValue.createString(null, valueNode.getText()).getStringValue();
        }

        this.handler.addProperty(identifier, token);
    }

    void parseComment(ParseNode node)
    {
        // The slice starts at index 10 and passes the text length minus 12 as its second argument,
        // so node text shorter than 12 characters gives a negative argument.
        String comment = StringUtils2.substring(node.getText(), 10, node.getText().length() - 12);
        this.handler.beginMedia(comment);
        this.handler.beginBlock();
    }

    /**
     * Collects an address and media queries, checks where the rule sits in the sheet, records it,
     * then loads the target and parses it into an embedded sheet.
     */
    void parseImportRule(ParseNode root)
    {
        String address = null;
        List<Criteria> devices = new List<Criteria>();
        MediaQueryParser mediaQueryParser;

        // The iterator works under a TokenFilter built from types 22, 98 and 100.
        TokenIterator iterator = new TokenIterator(root, TokenFilter.ofTypes(22, 98, 100));
        while (iterator.hasNext())
        {
            ParseNode node = iterator.getCurrent();
            switch (node.getType())
            {
                case 0:
                    // A type-0 child aborts the whole import, so no addFontFace or beginBlock
                    // follows.
                    this.reportError(CssErrors.create(root.getText()));
                    return;
                case 68:
                    mediaQueryParser = new MediaQueryParser();
                    // Each type-68 result is added exactly as returned, without the null check
                    // used in parseSelectorList.
                    devices.addItem(mediaQueryParser.parseMediaQuery(node));
                    break;
                case 105:
                    // If both a string (type 105) and a URI (type 113) child appear, whichever
                    // comes last sets the address.
                    address = CssValue.createString(null, node.getText()).getStringValue();
                    break;
                case 113:
                    address = CssValue.createUri(null, node).getStringValue();
                    break;
            }
        }

        // Every rule already in the sheet is checked; one with a type other than 2 or 3 causes an
        // error, and the import is dropped before anything is recorded.
        StyleSheet sheet = (StyleSheet) ((CssRuleBuilder) this.handler).getStyleSheet();
        RuleList rules = sheet.getRules();
        if (rules.getCount() != 0L)
        {
            // only charset and namespace rules may precede an import
            Iterator ruleIterator = rules.iterator();
            while (ruleIterator.hasNext())
            {
                Rule rule = (Rule) ruleIterator.next();
                if (3 != rule.getRuleType()
                        && 2 != rule.getRuleType())
                {
                    this.reportError(CssErrors.create(StringUtils2.format("Invalid @import position at line {0}.", root.getLine())));
                    return;
                }
            }
        }

        // The import is recorded before loading, so it stays in the sheet even when the loader
        // returns no data.
        this.handler.addFontFace(address, devices);

        Payload payload = this.context.getContext().getResourceLoader().load(this.context, new TextKey(address));
        // A payload with null or zero-length data adds no embedded sheet; beginBlock still runs.
        if (payload.getData() != null && payload.getData().length != 0)
        {
            MemoryStream memoryStream = new MemoryStream(payload.getData());
            try
            {
                // A fresh parser on the same context but with no owner parses the imported bytes.
                // Its own failures therefore fall back to a standalone StyleSheet, and any @import
                // inside it is handled recursively by the same code.
                CssParser builder = new CssParser(this.context);
                StyleSheet embedded = (StyleSheet) builder.parseStyleSheet(memoryStream);

                // The embedded sheet takes the import address as its name before it is handed to
                // addComment.
                embedded.setName(address);
                this.handler.addComment(embedded);
            }
            finally
            {
                // The stream is disposed in finally, whatever happens while building the embedded
                // sheet.
                memoryStream.dispose();
            }
        }
        this.handler.beginBlock();
    }

    /**
     * Type 45 and 90 children are folded, in order, into a single selector through
     * parseSimpleSelector, and type-101 children are parsed as declarations. Unexpected types are
     * reported and skipped. endBlock is sent before the children and beginBlock after them.
     */
    void parseKeyframesRule(ParseNode root)
    {
        this.handler.endBlock();

        int currentIndex = 0;
        SelectorExpression frames = null;

        while (currentIndex < root.getChildCount())
        {
            ParseNode node = root.getChild(currentIndex++);
            switch (node.getType())
            {
                case 45:
                case 90:
                    frames = this.parseSimpleSelector(node, frames);
                    break;
                case 101:
                    this.parseDeclarations(node);
                    break;
                default:
                    this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[root.getType()]));
                    break;
            }
        }

        if (frames != null)
        {
            // The folded selector is passed as a one-element array, and only when at least one
            // selector child was present.
            this.handler.addRules(new SelectorSpec[]{frames});
        }

        this.handler.beginBlock();
    }

    /**
     * A childless node contributes its own value; otherwise the children's values are joined in
     * order, with no separator. The joined text goes to endMedia.
     */
    void parseTextRule(ParseNode root)
    {
        TextBuilder source = new TextBuilder();
        if (root.getChildCount() == 0)
        {
            source.append(root.getValue());
        }
        else
        {
            int index = 0;
            while (index < root.getChildCount())
            {
                source.append(root.getChild(index++).getValue());
            }
        }

        this.handler.endMedia(source.toString());
        this.handler.beginBlock();
    }

    /**
     * The do-while reads child 1 before checking the count, so the node must have at least two
     * children. Example: children [A, 30, B, 99(C), 101] give condition = descendant(A, B); at the
     * type-99 node that condition is saved and C starts a new one; at 101 the loop stops, leaving
     * the list [descendant(A, B), C].
     */
    void parseSelectorCombinator(ParseNode root)
    {
        List<SelectorSpec> expressions = new List<SelectorSpec>();
        SelectorExpression condition = this.parseSelector(root.getChild(0));
        int startIndex = 1;

        ParseNode nextDeclarationToken = null;
        boolean foundNext = false;
        do
        {
            ParseNode node = root.getChild(startIndex);
            switch (node.getType())
            {
                case 0:
                case 56:
                    // This exception is not caught here; it goes up to the per-rule catch in
                    // parseStylesheet, so the whole rule is dropped.
                    throw new CssEmptyTokenException(node.getText());
                case 5:
                    // Combinator cases pre-increment startIndex to use the next child as the right
                    // operand, and the increment at the end of the loop then skips past it.
                    condition = this.units.newAdjacentSiblingSelector((SelectorSpec) condition, (SelectorSpec) this.parseSelector(root.getChild(++startIndex)));
                    break;
                case 19:
                    condition = this.units.newChildSelector(condition, this.parseSelector(root.getChild(++startIndex)));
                    break;
                case 30:
                    condition = this.units.newDescendantSelector((SelectorSpec) condition, (SelectorSpec) this.parseSelector(root.getChild(++startIndex)));
                    break;
                case 89:
                    condition = this.units.newCombinedSelector(condition, this.parseSelector(root.getChild(++startIndex)));
                    break;
                case 99:
                    expressions.addItem(condition);
                    // The type-99 node is itself parsed as the start of the next selector in the
                    // list.
                    condition = this.parseSelector(node);
                    break;
                case 101:
                    nextDeclarationToken = node;
                    foundNext = true;
                    break;
            }

            startIndex++;
        } while (startIndex < root.getChildCount() && !foundNext);

        // Order matters: startStyleSheet opens the rule, addRules gives it its selectors, the
        // declarations follow, and beginBlock closes it.
        this.handler.startStyleSheet();
        expressions.addItem(condition);
        this.handler.addRules((SelectorSpec[]) expressions.toArray(new SelectorSpec[0]));
        if (nextDeclarationToken != null)
        {
            this.parseDeclarations(nextDeclarationToken);
        }

        this.handler.beginBlock();
    }

    /**
     * Only type-29 children become declarations. A type-0 child reports an error and stops
     * processing of the remaining children; any other type is reported and skipped.
     */
    void parseDeclarations(ParseNode root)
    {
        int currentIndex = 0;
        int maxIndex = root.getChildCount();
        while (currentIndex < maxIndex)
        {
            ParseNode node = root.getChild(currentIndex++);
            switch (node.getType())
            {
                case 0:
                    this.reportError(StringUtils2.format("Unexpected token type '{0}'.", node.getText()));
                    return;
                case 29:
                    this.parseDeclaration(node);
                    break;
                default:
                    this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[node.getType()]));
                    break;
            }
        }
    }

    /**
     * Expected child layout: an optional type-117 node, an optional type-39 node whose first child
     * reads "important" in any letter case, a type-45 name, and then a type-116 value list. Fewer
     * than two children is rejected before any of this is checked.
     */
    void parseDeclaration(ParseNode root)
    {
        if (root.getChildCount() <= 1)
        {
            this.reportError("Invalid property declaration.");
            return;
        }

        CssToken style = null;
        boolean important = false;

        int currentIndex = 0;
        ParseNode node = root.getChild(currentIndex);
        if (node.getType() == 117)
        {
            node = root.getChild(++currentIndex);
        }

        if (node.getType() == 39)
        {
            if (!"important".equals(StringUtils2.toLowerCase(node.getChild(0).getText())))
            {
                this.reportError(StringUtils2.format("Undefined rule !'{0}'", node.getChild(0).getText()));
                return;
            }

            important = true;
            node = root.getChild(++currentIndex);
        }

        if (node.getType() != 45)
        {
            this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[node.getType()]));
            return;
        }

        String name = ((EscapedToken) ((ValueNode) node).getToken()).getUnescapedValue();
        ParseNode valueNode = root.getChild(++currentIndex);
        if (valueNode.getType() != 116)
        {
            this.reportError(StringUtils2.format("Unexpected token type '{0}'.", CssTokenizer.getTokenNames()[root.getType()]));
            return;
        }

        try
        {
            for (int index = 0, count = valueNode.getChildCount(); index < count; index++)
            {
                // Each value is created with the previous one as its parent, building a linked
                // chain of tokens in source order.
                style = this.parseValue(valueNode.getChild(index), style);
            }
            if (style != null && style.getPrevious() != null)
            {
                // With more than one value the last token is returned from the loop, so getRoot
                // moves back to the start of the chain before the chain is applied.
                style = style.getRoot();
            }

            // Single-element arrays act as out parameters for split: when it reports a prefix, the
            // unprefixed name in token[0] replaces the property name, and the prefix is not passed
            // on.
            VendorPrefix[] prefix = new VendorPrefix[]{VendorPrefix.NONE};
            String[] token = new String[]{null};
            if (VendorPrefixParser.split(name, prefix, token))
            {
                name = token[0];
            }

            this.currentHandler.applyProperty(name, style, important);
        }
        catch (CssEmptyTokenException empty)
        {
            // Empty-token failures are rethrown so the per-rule catch in parseStylesheet drops the
            // whole rule. Other CssExceptions only drop this declaration.
            throw empty;
        }
        catch (CssException empty)
        {
            this.reportError(empty);
        }
    }

    /**
     * Turns one value node into a CssToken linked to parentStyle, choosing the factory by node
     * type. A node without a token, or of an unlisted type, throws invalidToken.
     */
    CssToken parseValue(ParseNode node, CssToken parentStyle)
    {
        TokenValue token = ((ValueNode) node).getToken();
        if (token == null)
        {
            throw CssErrors.invalidToken(node.getType(), node.getText());
        }

        EscapedToken escapedToken = ValueConverter.as(token, EscapedToken.class);
        // Escaped identifiers and strings are handled in their unescaped form, while URI, number,
        // hex and list nodes are passed whole to their factories.
        String text = escapedToken != null ? escapedToken.getUnescapedValue() : token.getText();
        switch (node.getType())
        {
            case 113:
                return CssValue.createUri(parentStyle, node);
            case 31:
            case 79:
            case 87:
                return CssValue.createNumber(parentStyle, node);
            case 105:
                return CssValue.createString(parentStyle, text);
            case 42:
                return this.parseFunctionValue(node, parentStyle);
            case 45:
                // "inherit" gets special treatment only when the raw text is exactly 7 characters
                // and equals "inherit" after unescaping, with letter case respected. The escaped
                // form inh\65rit (9 raw characters) therefore stays a plain identifier.
                if (node.getText().length() != 7 || !"inherit".equals(text))
                {
                    return CssValue.createIdentifier(parentStyle, text);
                }

                return CssValue.createText(parentStyle, (short) 12, "inherit");
            case 44:
                return CssValue.createHexColor(parentStyle, node);
            case 63:
                return CssValue.createSpaceList(parentStyle, node);
            case 22:
                return CssValue.createText(parentStyle, (short) 0, ",");
            case 88:
                return CssValue.createText(parentStyle, (short) 1, text);
            case 69:
                return CssValue.createText(parentStyle, (short) 2, text);
            case 103:
                return CssValue.createText(parentStyle, (short) 4, text);
            case 0:
                throw new CssEmptyTokenException(node.getText());
            default:
                throw CssErrors.invalidToken(node.getType(), node.getText());
        }
    }

    /**
     * Arguments come from the first child only. Names beginning r/R with g/G or e/E second are
     * checked with startsWithAt and become kind-27 or kind-38 functions when that check passes;
     * everything else becomes a createCounter token carrying the raw function text.
     */
    CssToken parseFunctionValue(ParseNode node, CssToken parentStyle)
    {
        String baseFunction = node.getText();
        CssToken args = null;

        if (node.getChildCount() != 0)
        {
            args = this.parseFunctionArguments(node.getChild(0));
        }

        // The text is indexed at 0 and, after an r, at 1, so text that is empty, or a lone "r",
        // raises a string index exception here.
        switch (baseFunction.charAt(0))
        {
            case 'r':
            case 'R':
                switch (baseFunction.charAt(1))
                {
                    case 'g':
                    case 'G':
                        if (!StringUtils2.startsWithAt(baseFunction, "rgb(", (short) 3))
                        {
                            return CssValue.createCounter(parentStyle, baseFunction, args);
                        }

                        return CssValue.createFunction(parentStyle, (short) 27, args);
                    case 'e':
                    case 'E':
                        if (!StringUtils2.startsWithAt(baseFunction, "rect(", (short) 3))
                        {
                            return CssValue.createCounter(parentStyle, baseFunction, args);
                        }

                        return CssValue.createFunction(parentStyle, (short) 38, args);
                }
                break;
        }

        return CssValue.createCounter(parentStyle, baseFunction, args);
    }

    /**
     * The argument node must be of type 116. Values are chained as in parseDeclaration, and the
     * start of the chain is returned, or null when there are no arguments.
     */
    CssToken parseFunctionArguments(ParseNode root)
    {
        if (root.getType() != 116)
        {
            throw CssErrors.invalidToken(root.getType(), root.getText());
        }

        int index = 0;
        CssToken result = null;
        while (index < root.getChildCount())
        {
            result = this.parseValue(root.getChild(index++), result);
        }

        return result != null ? result.getRoot() : null;
    }

    /**
     * Folds the children from startIndex onward into one compound selector; startIndex must name
     * an existing child. The not( case uses it to parse its argument.
     */
    SelectorExpression parseSelectorChain(ParseNode root, int startIndex)
    {
        SelectorExpression rule = this.parseSimpleSelector(root.getChild(startIndex++), (SelectorExpression) null);
        while (startIndex < root.getChildCount())
        {
            rule = this.parseSimpleSelector(root.getChild(startIndex++), rule);
        }

        return rule;
    }

    /**
     * A type-0 node is refused with a CssParseException; otherwise the children are folded left to
     * right, exactly as in parseSelectorChain starting at index 0.
     */
    SelectorExpression parseSelector(ParseNode node)
    {
        if (node.getType() == 0)
        {
            throw new CssParseException(node.getText());
        }

        SelectorExpression result = this.parseSimpleSelector(node.getChild(0), (SelectorExpression) null);
        if (node.getChildCount() == 1)
        {
            return result;
        }

        int currentIndex = 1;
        while (currentIndex < node.getChildCount())
        {
            result = this.parseSimpleSelector(node.getChild(currentIndex++), result);
        }

        return result;
    }

    /**
     * Combines one simple part with the selector built so far. A structural result is returned
     * alone or joined to parent with newCompoundSelector. A condition is attached to parent, or to
     * a new universal selector when parent is null. When neither is produced, parent is returned
     * unchanged. Example: ".a" then "#b" with a null parent give conditional(universal, class a),
     * then conditional(that, hash b).
     */
    SelectorExpression parseSimpleSelector(ParseNode root, SelectorExpression parent)
    {
        SelectorExpression result = null;
        PseudoSelector component = null;
        ParseNode node;
        switch (root.getType())
        {
            case 11:
                component = this.parseAttributeSelector(root);
                break;
            case 20:
                component = this.colors.createPrefixed(null, EscapedToken.classValue(root));
                break;
            case 44:
                component = this.colors.createFunctional(null, EscapedToken.hashValue(root));
                break;
            case 45:
                result = this.units.newQualifiedNameSelector(null, EscapedToken.identifierValue(root));
                break;
            case 33:
            {
                node = root.getChild(0);
                String prefix = null;
                // A type-78 child carries a namespace prefix, which is empty when that child has
                // no children. The name then comes from the next child.
                if (node.getType() == 78)
                {
                    prefix = node.getChildCount() == 0 ? StringUtils2.EMPTY : EscapedToken.identifierValue(node.getChild(0));
                    node = root.getChild(1);
                }

                // A type-8 node produces a type selector that carries only the prefix; any other
                // node type produces a qualified name.
                if (node.getType() == 8)
                {
                    result = this.units.newTypeSelector(prefix);
                }
                else
                {
                    result = this.units.newQualifiedNameSelector(prefix, EscapedToken.identifierValue(node));
                }
                break;
            }
            case 90:
            {
                // a pseudo-class without children takes over the following siblings as its arguments
                if (root.getChildCount() == 0)
                {
                    // Removing at the same index each time moves every later sibling, in order,
                    // until the parent has none left after this node. This changes the tree, so a
                    // later walk sees the new shape.
                    int index = root.getPosition() + 1;
                    ParseNode owner = root.getParent();
                    while (index < owner.getChildCount())
                    {
                        node = owner.getChild(index);
                        owner.removeChild(index);
                        root.addChild(node);
                    }
                }

                int currentIndex = 0;
                // An optional type-117 node in front of the pseudo-class name is skipped.
                if (root.getChild(currentIndex).getType() == 117)
                {
                    currentIndex++;
                }

                String pseudoName = root.getChild(currentIndex).getText();
                VendorPrefix prefix[] = new VendorPrefix[]{VendorPrefix.NONE};
                String value[] = new String[]{null};
                if (VendorPrefixParser.split(pseudoName, prefix, value))
                {
                    pseudoName = value[0];
                }

                ++currentIndex;
                int length = root.getEnd() - root.getStart();
                // Any source span longer than 2 or not positive is treated as 1. A span of 2 takes
                // the second branch, where lang( throws and every other name becomes a qualified
                // attribute selector.
                switch (length > 2 || length <= 0 ? 1 : length)
                {
                    case 1:
                        switch (PSEUDO_CLASSES.indexOf(StringUtils2.toLowerCase(pseudoName)))
                        {
                            case 0:
                                component = this.colors.firstChild();
                                break;
                            case 1:
                                component = this.colors.lastChild();
                                break;
                            case 2:
                                component = this.colors.onlyChild();
                                break;
                            case 3:
                                component = this.colors.firstOfType();
                                break;
                            case 4:
                                component = this.colors.lastOfType();
                                break;
                            case 5:
                                component = this.colors.onlyOfType();
                                break;
                            case 6:
                                component = this.colors.root();
                                break;
                            case 7:
                                component = this.colors.link();
                                break;
                            case 8:
                                component = this.colors.nthChild(parseNthExpression(root));
                                break;
                            case 9:
                                component = this.colors.nthLastChild(parseNthExpression(root));
                                break;
                            case 10:
                                component = this.colors.nthOfType(parseNthExpression(root));
                                break;
                            case 11:
                                component = this.colors.nthLastOfType(parseNthExpression(root));
                                break;
                            case 12:
                            {
                                // Language names are collected from index 1 onward, skipping
                                // type-22 separators, and each child's text is added as is.
                                IGenericList<String> languages = new List<String>();
                                int index = 1;
                                while (index < root.getChildCount())
                                {
                                    ParseNode child = root.getChild(index++);
                                    if (child.getType() == 22)
                                    {
                                        continue;
                                    }

                                    languages.addItem(child.getText());
                                }

                                component = this.colors.lang(languages);
                                break;
                            }
                            case 13:
                            {
                                // The argument is parsed from the children after the name. An
                                // argument of kind 9, or a kind-0 conditional over a universal
                                // selector, is rejected by throwing with the not() CSS text.
                                SelectorExpression argument = this.parseSelectorChain(root, currentIndex);
                                component = this.colors.not(argument);
                                if (argument.getKind() == 9)
                                {
                                    throw new CssParseException(component.toCss());
                                }
                                if (argument.getKind() == 0 &&
                                        ValueConverter.isInstance2(((ConditionalSelector) argument).getSelector(), UniversalSelector.class))
                                {
                                    throw new CssParseException(component.toCss());
                                }
                                break;
                            }
                            case 14:
                                component = this.colors.enabled();
                                break;
                            case 15:
                                component = this.colors.disabled();
                                break;
                            case 16:
                                component = this.colors.checked();
                                break;
                            case 17:
                                component = this.colors.indeterminate();
                                break;
                            case 18:
                                component = this.colors.valid();
                                break;
                            case 19:
                                component = this.colors.invalid();
                                break;
                            case 20:
                                component = this.colors.required();
                                break;
                            case 21:
                                component = this.colors.optional();
                                break;
                            case 22:
                                component = this.colors.inRange();
                                break;
                            case 23:
                                component = this.colors.outOfRange();
                                break;
                            case 24:
                                component = this.colors.readOnly();
                                break;
                            case 25:
                                component = this.colors.readWrite();
                                break;
                            case 26:
                                // The child after the name supplies the direction text.
                                component = this.colors.dir(root.getChild(currentIndex).getText());
                                break;
                            case 27:
                                component = this.colors.empty();
                                break;
                            default:
                                // Names with no dedicated case, such as "hover" at index 30,
                                // become a qualified attribute selector with no namespace.
                                result = this.units.newQualifiedAttributeSelector(null, pseudoName);
                                break;
                        }
                        break;
                    case 2:
                        switch (PSEUDO_CLASSES.indexOf(StringUtils2.toLowerCase(pseudoName)))
                        {
                            case 12:
                                throw new CssParseException(pseudoName);
                            default:
                                result = this.units.newQualifiedAttributeSelector(null, pseudoName);
                                break;
                        }
                        break;
                }
                break;
            }
        }

        if (result != null)
        {
            return parent == null ? result : this.units.newCompoundSelector(parent, result);
        }

        if (component != null)
        {
            parent = parent == null ? this.units.newUniversalSelector() : parent;
            return this.units.newConditionalSelector(parent, component);
        }

        return parent;
    }

    /**
     * An optional type-78 qualifier comes first; it is an empty string when it has no children,
     * otherwise its first child's text. A lone name yields hasAttribute. Otherwise the name,
     * operator and value must be exactly the last three children: for [78, name, 24, value],
     * childIndex is 1 and the count is 4, so 1 == 4 - 3 passes.
     */
    PseudoSelector parseAttributeSelector(ParseNode root)
    {
        String qualifier = null;

        int childIndex = 0;
        if (root.getChild(childIndex).getType() == 78)
        {
            qualifier = root.getChild(childIndex).getChildCount() == 0 ? StringUtils2.EMPTY : root.getChild(childIndex).getChild(0).getText();
            childIndex++;
        }

        String name = root.getChild(childIndex).getText();
        if (childIndex == root.getChildCount() - 1)
        {
            return this.colors.hasAttribute(qualifier, name);
        }

        if (childIndex != root.getChildCount() - 3)
        {
            throw new CssEmptyTokenException(root.getValue());
        }

        // The value is turned into a plain string through CssValue.createString, whether the
        // source was quoted or not.
        String value = CssValue.createString(null, root.getChild(childIndex + 2).getText()).getStringValue();
        switch (root.getChild(childIndex + 1).getType())
        {
            case 24:
                return this.colors.attributeEquals(qualifier, name, value);
            case 28:
                return this.colors.attributePrefix(qualifier, name, value);
            case 34:
                return this.colors.attributeSuffix(qualifier, name, value);
            case 35:
                return this.colors.attributeSubstring(qualifier, name, value);
            case 49:
                return this.colors.attributeDashMatch(qualifier, name, value);
            case 104:
                return this.colors.attributeIncludes(qualifier, name, value);
            default:
                // An operator type other than the six listed raises an error built from that
                // operator node.
                throw CssErrors.fromToken(root.getChild(childIndex + 1));
        }
    }

    /**
     * With exactly two children, the text of child 1 is parsed directly. Otherwise the children
     * from index 1 on are appended as nodes rather than as getText() values, so the result depends
     * on the nodes' string form; with fewer than two children, an empty string is parsed.
     */
    private static NthExpression parseNthExpression(ParseNode root)
    {
        if (root.getChildCount() == 2)
        {
            return NthExpression.parse(root.getChild(1).getText());
        }

        int currentIndex = 1;
        TextBuilder builder = new TextBuilder();
        while (currentIndex < root.getChildCount())
        {
            builder.append(root.getChild(currentIndex++));
        }

        return NthExpression.parse(builder.toString());
    }

    /**
     * Returns true after reporting an invalid character for a type-57 node, which tells
     * parseStylesheet to skip the root's children; every other node type returns false without
     * reporting.
     */
    boolean reportInvalidToken(ParseNode value)
    {
        if (value.getType() == 57)
        {
            this.reportInvalidCharacter(value.getText());
            return true;
        }

        return false;
    }
}
