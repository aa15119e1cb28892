/*
 * Resolves computed CSS property values for DOM elements, their pseudo-elements and named page
 * contexts, and applies counter-reset and counter-increment across a document. The constructor
 * numbers every ValueParser from HandlerRegistry and builds lookup tables between index, name and
 * CssPropertyId; that index is the key passed to every CssDeclarations read and write here.
 * computeDeclarations and computeNamedDeclarations gather matching rules, sort them by specificity
 * and cascade them into a CssDeclarations. resolveValue caches that on the node or on the render
 * settings and completes it property by property through inheritance and each parser's own
 * resolution. setSessionState registers counter style rules, then walks the element tree with
 * applyCascade.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.TextKey;
import com.aspose.imaging.internal.core.Payload;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CounterSource;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.PropertyCache;
import com.aspose.imaging.internal.css5.PropertyFactory;
import com.aspose.imaging.internal.css5.Resolver;
import com.aspose.imaging.internal.css6.CssParser;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.selectors.SelectorExpression;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.util.ObjectExtensions;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/**
 * Results are cached in the declaration slots of nodes, keyed by pseudo-element, and of the render
 * settings, keyed by name, so every lookup after the first reuses them.
 */
public class StyleResolver implements ResourceContext {
    private final com.aspose.imaging.internal.core.StyleDocument root;
    private final CssItem context;
    /**
     * Receives exceptions thrown by parsers during resolution; it starts as the null handler so
     * resolveValue can report errors before setOptions is ever called.
     */
    private com.aspose.imaging.internal.css6.CssErrorHandler logger = com.aspose.imaging.internal.css6.NullCssHandler.create();
    private com.aspose.imaging.internal.css6.CssDocumentHandler errorHandler;
    private final List<ChangeListener> listeners = new List<ChangeListener>();
    /**
     * Shared state handed to styleContext in the constructor.
     */
    private final PropertyFactory state = new PropertyFactory();
    private final DefaultStyleLookup resolver;
    /**
     * Returned as the global metadata, and filled with counter style rules by applyBlock.
     */
    private final PropertyCache styleContext;
    private final DefaultValues defaults;
    /**
     * Maps a property name to its parser index; the constructor gives it -1 as the value for names
     * with no parser, which getEntryNamed turns into null.
     */
    private final com.aspose.imaging.internal.base.NamedDictionary<Integer> nameToIndex;
    /**
     * Maps a parser index to its ValueParser; the index is the parser's position in the
     * HandlerRegistry list.
     */
    private final com.aspose.imaging.internal.base.IntKeyDictionary<ValueParser> entries;
    private final com.aspose.imaging.internal.base.DefaultDictionary<CssPropertyId, ValueParser> propertyToEntry;
    /**
     * Created with -1 as the value for ids that have no parser.
     */
    private final com.aspose.imaging.internal.base.DefaultDictionary<CssPropertyId, Integer> propertyToIndex;
    private final com.aspose.imaging.internal.base.DefaultDictionary<Integer, CssPropertyId> indexToProperty;
    /**
     * Per index, true when the parser is a ShorthandParser. isInherited(int) returns this flag;
     * resolveValue and applyCascade use ValueParser.isInherited instead when they decide on
     * inheritance.
     */
    private final com.aspose.imaging.internal.base.IntKeyDictionary<Boolean> inheritedFlags;
    /**
     * Set by setAuthor (userSheet) and setTitle (agentSheet). When non-null and holding rules,
     * their normal declarations cascade before the document's and their important ones after.
     */
    private com.aspose.imaging.internal.core.StyleBlock userSheet;
    private com.aspose.imaging.internal.core.StyleBlock agentSheet;
    /**
     * Shared en-US culture, fixed for every instance.
     */
    public static final com.aspose.imaging.internal.globalization.CultureInfo culture = new com.aspose.imaging.internal.globalization.CultureInfo("en-US");
    /**
     * Index of NOT_INHERITED_BY_IMG; an IMG element with no cascaded value for this property takes
     * the initial value instead of inheriting it. It is -1 when no parser has that type, and then
     * it never equals a real index.
     */
    private final int imageIndex;

    public StyleResolver(com.aspose.imaging.internal.core.StyleDocument document, CssItem context)
    {
        this.root = document;
        this.context = context;

        // A fresh HandlerRegistry supplies the parsers, and its list order fixes the property
        // indexes for this instance.
        IGenericList<ValueParser> list = new HandlerRegistry().getHandlers();
        // -1 is what lookups of unknown names return.
        this.nameToIndex = new com.aspose.imaging.internal.base.NamedDictionary<Integer>((Integer)(-1));
        this.entries = new com.aspose.imaging.internal.base.IntKeyDictionary<ValueParser>();
        this.propertyToEntry = new com.aspose.imaging.internal.base.DefaultDictionary<CssPropertyId, ValueParser>();
        this.propertyToIndex = new com.aspose.imaging.internal.base.DefaultDictionary<CssPropertyId, Integer>((Integer)(-1));
        this.indexToProperty = new com.aspose.imaging.internal.base.DefaultDictionary<Integer, CssPropertyId>();
        this.inheritedFlags = new com.aspose.imaging.internal.base.IntKeyDictionary<Boolean>();

        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            ValueParser parser = list.get_Item(i);
            this.entries.add((Integer)i, parser);
            this.nameToIndex.add(parser.getName(), (Integer)i);
            this.propertyToEntry.add(parser.getType(), parser);
            this.propertyToIndex.add(parser.getType(), (Integer)i);
            this.indexToProperty.add((Integer)i, parser.getType());
            // The stored flag is whether the parser is a ShorthandParser, not whether the property
            // inherits.
            this.inheritedFlags.add((Integer)i, (Boolean)(ObjectExtensions.is(parser, com.aspose.imaging.internal.css4.ShorthandParser.class)));
        }

        // The tables must be filled before this point, because getIndexOfProperty below reads
        // propertyToIndex to find imageIndex.
        this.styleContext = new PropertyCache(this.state);
        this.defaults = new DefaultValues();
        this.resolver = new DefaultStyleLookup(this);
        this.imageIndex = this.getIndexOfProperty(CssPropertyId.NOT_INHERITED_BY_IMG);
    }

    @Override
    public com.aspose.imaging.internal.core.StyleDocument getRenderSettings()
    {
        return ObjectExtensions.as(this.root, com.aspose.imaging.internal.core.StyleDocument.class);
    }

    public RuleWrapper getContext()
    {
        // Casts the CssItem given to the constructor; a context of another type raises
        // ClassCastException here and in every method that reads the media type or resource source
        // through it.
        return (RuleWrapper)this.context;
    }

    @Override
    public com.aspose.imaging.internal.css6.CssErrorHandler getOptions()
    {
        return this.logger;
    }

    @Override
    public void setOptions(com.aspose.imaging.internal.css6.CssErrorHandler value)
    {
        // Replaces the error sink that resolveValue reports parser exceptions to.
        this.logger = value;
    }

    @Override
    public com.aspose.imaging.internal.css6.CssDocumentHandler getLayout()
    {
        return this.errorHandler;
    }

    @Override
    public void setLayout(com.aspose.imaging.internal.css6.CssDocumentHandler value)
    {
        this.errorHandler = value;
    }

    @Override
    public Resolver getGlobalMetadata()
    {
        return this.styleContext;
    }

    public DefaultValues getDefaults()
    {
        return this.defaults;
    }

    @Override
    public void addListener(ChangeListener listener)
    {
        // Listeners are stored in add order.
        this.listeners.addItem(listener);
    }

    @Override
    public void removeListener(ChangeListener listener)
    {
        this.listeners.removeItem(listener);
    }

    @Override
    public com.aspose.imaging.internal.core.StyleBlock loadFromPath(String fileName)
    {
        // Hands the string straight to CssParser.parse, the same overload loadFromLoadOptions uses
        // for a node's text content.
        return new CssParser(this).parse(fileName);
    }

    @Override
    public com.aspose.imaging.internal.core.StyleBlock loadFromLoadOptions(com.aspose.imaging.internal.dom.Node options)
    {
        // The node supplies both the text to parse and the options given to the parser.
        return new CssParser(this, options).parse(options.getTextContent());
    }

    @Override
    public com.aspose.imaging.internal.core.StyleBlock loadFromStream(Stream stream)
    {
        return new CssParser(this).parse(stream);
    }

    @Override
    public com.aspose.imaging.internal.core.StyleBlock loadFromPathWithOptions(String fileName, com.aspose.imaging.internal.dom.Node options)
    {
        // Bytes come through the context's resource source; a null or empty payload returns null
        // instead of an empty sheet.
        TextKey token = new TextKey(fileName);
        Payload bytes = this.getContext().getSource().load(this, token);
        if (bytes.getData() == null || bytes.getData().length == 0)
        {
            return null;
        }

        com.aspose.imaging.internal.text.Encoding encoding = bytes.getEncoding();
        if (encoding == null)
        {
            // Falls back to Encoding.getDefault() when the payload carries no encoding.
            encoding = com.aspose.imaging.internal.text.Encoding.getDefault();
        }

        String source = encoding.getString(bytes.getData());
        com.aspose.imaging.internal.core.StyleBlock sheet = new CssParser(this, options).parse(source);
        ((CssStyleSheet)sheet).setName(fileName);
        return sheet;
    }

    @Override
    public com.aspose.imaging.internal.core.StyleDeclaration createPageStream(String declaration, com.aspose.imaging.internal.dom.Node handler)
    {
        // A null or empty declaration string skips parsing and yields an empty declaration block
        // wrapped in FontResolvingPage.
        if (StringUtils2.isNullOrEmpty(declaration))
        {
            return new FontResolvingPage(new CssDeclarations(this), handler, this);
        }

        return new CssParser(this, handler).parseDeclaration(declaration);
    }

    @Override
    public com.aspose.imaging.internal.core.StyleDeclaration getPageStream(com.aspose.imaging.internal.core.Node2 node)
    {
        // Returns a new HexWriter over this resolver on every call; the node argument is not read.
        return new HexWriter(this);
    }

    @Override
    public int findIndex(CssPropertyId property)
    {
        // Goes from property to parser name to index, so the result is the index registered under
        // that parser's name.
        return this.getIndexOf(this.getNameOf(property));
    }

    /**
     * Returns the computed value of one property for a node and optional pseudo-element, computing
     * and caching it on first use. A null node delegates to the named overload, with pseudo used
     * as the name.
     */
    public com.aspose.imaging.internal.core.CssValue resolveValue(com.aspose.imaging.internal.core.Node2 node, String pseudo, int propertyIndex)
    {
        if (node == null)
        {
            return this.resolveValue(pseudo, propertyIndex);
        }
        else
        {
            // Declarations are cascaded once per node and pseudo-element and stored back on the
            // node, so later calls for any property reuse them.
            CssDeclarations declarations = node.getDeclarations(pseudo);
            if (declarations == null)
            {
                declarations = this.computeDeclarations((com.aspose.imaging.internal.dom.Element)node, pseudo);
                node.setDeclarations(pseudo, declarations);
            }

            com.aspose.imaging.internal.core.CssValue value = declarations.getValue(propertyIndex);
            // The computed flag memoises the result; once a property has been resolved, the stored
            // value is returned directly.
            if (declarations.isComputed(propertyIndex))
            {
                return value;
            }
            else
            {
                ValueParser parser = this.getEntryAt(propertyIndex);
                // The parent is the nearest ancestor that is a Node2; other node kinds in between
                // are skipped.
                com.aspose.imaging.internal.core.Node2 parent = findParentNode((com.aspose.imaging.internal.dom.Element)node);
                // ::first-line and ::first-letter inherit from their own element, so the node
                // itself becomes the parent. For example, pseudo "first-line" on a P resolves an
                // unset inherited property from P's own value with pseudo null.
                if (pseudo != null && (StringUtils2.areEqual(pseudo, ColorConstants.CssKeywords.FIRST_LINE.getName()) || StringUtils2.areEqual(pseudo, ColorConstants.CssKeywords.FIRST_LETTER.getName())))
                {
                    parent = node;
                }

                // No cascaded value: an inherited property with a parent takes the parent's
                // computed value, and every other case takes the parser's initial value.
                if (value == null)
                {
                    if (parser.isInherited() && parent != null)
                    {
                        // IMG elements do not inherit the property at imageIndex; they get its
                        // initial value even though the parser reports it as inherited.
                        if (this.imageIndex == propertyIndex && "IMG".equals(((com.aspose.imaging.internal.dom.Element)node).getTagName()))
                        {
                            value = parser.getInitialValue();
                        }
                        else
                        {
                            // The inherited flag is set before recursing. When the parent is the
                            // node itself, pseudo is dropped so the element's own value is read;
                            // otherwise the parent is asked for the same pseudo-element.
                            declarations.setInherited(propertyIndex, true);
                            value = this.resolveValue(parent, parent == node ? null : pseudo, propertyIndex);
                        }
                    }
                    else
                    {
                        value = parser.getInitialValue();
                    }
                }
                else if (value == ColorConstants.CssKeywords.INHERIT)
                {
                    // An explicit inherit keyword, compared by identity, takes the parent's value
                    // even for properties that do not inherit by default; with no parent it falls
                    // back to the initial value. The IMG exception above does not apply on this
                    // path.
                    if (parent != null)
                    {
                        declarations.setInherited(propertyIndex, true);
                        if (pseudo != null && (StringUtils2.areEqual(pseudo, ColorConstants.CssKeywords.FIRST_LINE.getName()) || StringUtils2.areEqual(pseudo, ColorConstants.CssKeywords.FIRST_LETTER.getName())))
                        {
                            value = this.resolveValue(parent, null, propertyIndex);
                        }
                        else
                        {
                            value = this.resolveValue(parent, pseudo, propertyIndex);
                        }
                    }
                    else
                    {
                        value = parser.getInitialValue();
                    }
                }

                try
                {
                    // The parser turns the cascaded, inherited or initial value into the computed
                    // one, given the node, the pseudo and the declarations. If it throws, the
                    // error goes to logger and resolution is retried from the initial value; an
                    // exception from the retry propagates.
                    value = parser.resolveValue(node, this, pseudo, declarations, value, propertyIndex);
                }
                catch (RuntimeException ex2)
                {
                    this.logger.onError(com.aspose.imaging.internal.css6.CssErrors.fromThrowable(ex2));
                    value = parser.resolveValue(node, this, pseudo, declarations, parser.getInitialValue(), propertyIndex);
                }

                // Inherited and initial results are cached too, so a child resolving through this
                // node reads the stored value instead of recursing further up.
                declarations.setValue(propertyIndex, value);
                declarations.setComputed(propertyIndex, true);
                return value;
            }
        }
    }

    /**
     * Resolves a property for a named context against declarations cached on the render settings.
     * There is no inheritance step: an absent cascaded value reaches the parser as null.
     */
    public com.aspose.imaging.internal.core.CssValue resolveValue(String name, int index)
    {
        CssDeclarations declarations = this.getRenderSettings().getDeclarations(name);
        if (declarations == null)
        {
            // computeNamedDeclarations collects only page rules from the document sheets, so the
            // name chooses which of them apply.
            declarations = this.computeNamedDeclarations(name);
            this.getRenderSettings().setDeclarations(name, declarations);
        }

        com.aspose.imaging.internal.core.CssValue value = declarations.getValue(index);
        if (declarations.isComputed(index))
        {
            return value;
        }
        else
        {
            ValueParser parser = this.getEntryAt(index);

            try
            {
                value = parser.resolveValue(null, this, name, declarations, value, index);
            }
            catch (RuntimeException ex2)
            {
                this.logger.onError(com.aspose.imaging.internal.css6.CssErrors.fromThrowable(ex2));
                value = parser.resolveValue(null, this, name, declarations, parser.getInitialValue(), index);
            }

            declarations.setValue(index, value);
            declarations.setComputed(index, true);
            return value;
        }
    }

    /**
     * Returns null when no ancestor is a Node2, and resolveValue then treats the element as a
     * root.
     */
    public static com.aspose.imaging.internal.core.Node2 findParentNode(com.aspose.imaging.internal.dom.Element element)
    {
        for (com.aspose.imaging.internal.dom.Node current = element.getParentNode(); current != null; current = current.getParentNode())
        {
            com.aspose.imaging.internal.core.Node2 parent = ObjectExtensions.as((Object)current, com.aspose.imaging.internal.core.Node2.class);
            if (parent != null)
            {
                return parent;
            }
        }

        return null;
    }

    @Override
    public void setSessionState(com.aspose.imaging.internal.core.StyleDocument context)
    {
        // Only a Document with a document element is processed; anything else returns without
        // work.
        com.aspose.imaging.internal.dom.Document reference = ObjectExtensions.as((Object)context, com.aspose.imaging.internal.dom.Document.class);
        if (reference == null)
        {
            return;
        }

        if (reference.getDocumentElement() == null)
        {
            return;
        }

        // applyDocument runs first, so styleContext holds the counter style rules before any
        // element is cascaded.
        this.applyDocument(context);
        this.applyCascade(reference.getDocumentElement());
    }

    @Override
    public Dictionary<com.aspose.imaging.internal.css5.CssLengthUnit, CssDeclarations> getFontCache()
    {
        // Builds a new dictionary on every call, computing fresh named declarations for UNIT_6,
        // UNIT_7 and UNIT_8, each under its formatted name; unlike resolveValue(String, int),
        // nothing is cached on the render settings.
        Dictionary<com.aspose.imaging.internal.css5.CssLengthUnit, CssDeclarations> result = new Dictionary<com.aspose.imaging.internal.css5.CssLengthUnit, CssDeclarations>();
        result.addItem(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_6, this.computeNamedDeclarations(ConverterRegistry.formatValue(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_6, com.aspose.imaging.internal.css5.CssLengthUnit.class)));
        result.addItem(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_7, this.computeNamedDeclarations(ConverterRegistry.formatValue(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_7, com.aspose.imaging.internal.css5.CssLengthUnit.class)));
        result.addItem(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_8, this.computeNamedDeclarations(ConverterRegistry.formatValue(com.aspose.imaging.internal.css5.CssLengthUnit.UNIT_8, com.aspose.imaging.internal.css5.CssLengthUnit.class)));
        return result;
    }

    @Override
    public boolean matchesUnit(com.aspose.imaging.internal.css5.CssLengthUnit name)
    {
        // Returns true at the first selector of a type-6 PageRule in a top-level sheet that
        // matches the unit's enum name. Descriptors that are not StyleBlocks are skipped, and
        // rules inside imports or media blocks are not examined.
        for (com.aspose.imaging.internal.core.Descriptor item : this.getRenderSettings().getStyleSheets())
        {
            com.aspose.imaging.internal.core.StyleBlock sheet = ObjectExtensions.as((Object)item, com.aspose.imaging.internal.core.StyleBlock.class);
            if (sheet == null)
            {
                continue;
            }

            for (com.aspose.imaging.internal.core.Rule rule : sheet.getRules())
            {
                if (rule.getType() != 6)
                {
                    continue;
                }

                PageRule pageRule = ObjectExtensions.as((Object)rule, PageRule.class);
                if (pageRule == null)
                {
                    continue;
                }

                Iterator selectors = pageRule.getSelectors().iterator();
                try
                {
                    while (selectors.hasNext())
                    {
                        com.aspose.imaging.internal.selectors.SelectorSpec selector = (com.aspose.imaging.internal.selectors.SelectorSpec)selectors.next();
                        if (selector.matches(null, EnumExtensions.toString(com.aspose.imaging.internal.css5.CssLengthUnit.class, name.getValue())))
                        {
                            return true;
                        }
                    }
                }
                finally
                {
                    // Disposes the iterator when it supports IDisposable, including on the early
                    // return above.
                    if (ObjectExtensions.canCast(selectors, IDisposable.class))
                    {
                        ((IDisposable)selectors).dispose();
                    }
                }
            }
        }

        return false;
    }

    @Override
    public CounterSource getResourceHandle(com.aspose.imaging.internal.core.Node2 state)
    {
        // Each call wraps the node, cast to Element, in a new CounterRegistry.
        return new CounterRegistry((com.aspose.imaging.internal.dom.Element)state);
    }

    @Override
    public void setAuthor(String value)
    {
        // A null result from loadFromPath takes the user sheet out of the cascade.
        this.userSheet = this.loadFromPath(value);
    }

    @Override
    public void setTitle(String value)
    {
        // A null result from loadFromPath takes the agent sheet out of the cascade.
        this.agentSheet = this.loadFromPath(value);
    }

    @Override
    public void releaseResource(com.aspose.imaging.internal.core.Node2 state)
    {
        // Re-runs applyCascade on the subtree rooted at this node, reusing any declarations
        // already cached on its nodes.
        this.applyCascade(ObjectExtensions.as((Object)state, com.aspose.imaging.internal.dom.Element.class));
    }

    public String getNameAt(int index)
    {
        return this.entries.get((Integer)index).getName();
    }

    public String getNameOf(CssPropertyId property)
    {
        return this.propertyToEntry.get(property).getName();
    }

    /**
     * Returns -1 for names with no parser.
     */
    public int getIndexOf(String name)
    {
        return this.nameToIndex.get(name);
    }

    /**
     * Returns -1 for ids with no parser.
     */
    public int getIndexOfProperty(CssPropertyId id)
    {
        return this.propertyToIndex.get(id);
    }

    public CssPropertyId getPropertyAt(int index)
    {
        return this.indexToProperty.get((Integer)index);
    }

    public int getCount()
    {
        return this.entries.getCount();
    }

    public ValueParser getEntryAt(int index)
    {
        return this.entries.get((Integer)index);
    }

    ValueParser getEntryNamed(String name)
    {
        // Turns the -1 sentinel into null instead of using it as a key.
        int index = this.nameToIndex.get(name);
        if (index == (-1))
        {
            return null;
        }

        return this.entries.get((Integer)index);
    }

    public ValueParser getEntryOf(CssPropertyId name)
    {
        return this.propertyToEntry.get(name);
    }

    public boolean isInherited(int index)
    {
        // Reads inheritedFlags, i.e. whether the parser at this index is a ShorthandParser.
        return this.inheritedFlags.get((Integer)index);
    }

    /**
     * Builds the cascaded, not yet computed, declarations of an element or one of its
     * pseudo-elements. Later writes overwrite earlier ones, so the order is: user normal, agent
     * normal, default style (no pseudo only), document normal, inline style, important attribute
     * styles, then important document, agent and user rules. For example, a color set by a normal
     * document rule and by the inline style ends with the inline value, but an important user rule
     * overrides both.
     */
    public CssDeclarations computeDeclarations(com.aspose.imaging.internal.dom.Element element, String pseudo)
    {
        CssDeclarations registry = new CssDeclarations(this);
        com.aspose.imaging.internal.core.StyleDocument document = (com.aspose.imaging.internal.core.StyleDocument)element.getOwnerDocument();
        com.aspose.imaging.internal.core.Node2 owner = (com.aspose.imaging.internal.core.Node2)element;

        // Collect rules
        RuleList documentRules = null;
        RuleList userRules = null;
        RuleList agentRules = null;
        // A missing sheet or a sheet without rules leaves its list null, and its passes below are
        // skipped.
        if (this.userSheet != null && this.userSheet.getRules().getLength() != 0L)
        {
            userRules = collectRules(this.userSheet, element, pseudo);
        }

        if (this.agentSheet != null && this.agentSheet.getRules().getLength() != 0L)
        {
            agentRules = collectRules(this.agentSheet, element, pseudo);
        }

        if (document != null)
        {
            // Document sheets are flattened in list order, so after the stable specificity sort
            // the later of two equally specific rules writes last and wins.
            documentRules = collectRules(document.getStyleSheets(), element, pseudo);
        }

        // Gather attributes
        ContextBase attrs = (ContextBase)document.getAttributeStyle(element, pseudo);
        // The attribute style comes from the document for this element and pseudo, the inline
        // style from the element itself; both are cast to ContextBase.
        ContextBase style = (ContextBase)owner.getInlineStyle();

        // Cascade everything
        if (userRules != null && userRules.size() != 0)
        {
            applyRules(registry, userRules, false);
        }

        if (agentRules != null && agentRules.size() != 0)
        {
            applyRules(registry, agentRules, false);
        }

        if (pseudo == null)
        {
            // The element's default style from DefaultStyleLookup is written without important
            // flags, so any later document rule or inline value overwrites it.
            ContextBase defaultStyle = this.resolver.getDefaultStyle(element);
            for (int i = 0, count = defaultStyle.getLength(); i < count; i++)
            {
                registry.setValue(defaultStyle.getPropertyIndex(i), defaultStyle.getValue(i));
            }
        }

        if (documentRules != null && documentRules.size() != 0)
        {
            applyRules(registry, documentRules, false);
        }

        if (pseudo != null)
        {
            // For a pseudo-element, counter-reset is removed from the inline style before it is
            // copied in, so the pseudo-element's declarations never take that property from the
            // inline style.
            style.removeProperty("counter-reset");
        }

        if (style.getLength() != 0)
        {
            // Each inline value is written with its own important flag; the important rule passes
            // that follow can still overwrite it.
            for (int i = 0, count = style.getLength(); i < count; i++)
            {
                int index = style.getPropertyIndex(i);
                registry.setValue(index, style.getValue(i));
                registry.setImportant(index, style.isImportant(i));
            }
        }

        // Only attribute declarations marked important are copied into the registry here.
        for (int i = 0, count = attrs.getLength(); i < count; i++)
        {
            if (attrs.isImportant(i))
            {
                int index = attrs.getPropertyIndex(i);
                registry.setValue(index, attrs.getValue(i));
                registry.setImportant(index, true);
            }
        }

        // Important passes run in the reverse origin order (document, agent, user), so an
        // important user declaration is written last.
        if (documentRules != null && documentRules.size() != 0)
        {
            applyRules(registry, documentRules, true);
        }

        if (agentRules != null && agentRules.size() != 0)
        {
            applyRules(registry, agentRules, true);
        }

        if (userRules != null && userRules.size() != 0)
        {
            applyRules(registry, userRules, true);
        }

        return registry;
    }

    /**
     * Concatenates each sheet's matches in list order; every descriptor is cast to StyleBlock.
     */
    private RuleList collectRules(com.aspose.imaging.internal.core.DescriptorList sheets, com.aspose.imaging.internal.dom.Element element, String pseudo)
    {
        RuleList rules = new RuleList();
        for (com.aspose.imaging.internal.core.Descriptor sheet : sheets)
        {
            RuleList current = this.collectRules((com.aspose.imaging.internal.core.StyleBlock) sheet, element, pseudo);
            if (current.size() != 0)
            {
                rules.addAll(current);
            }
        }

        return rules;
    }

    /**
     * Gathers each selector and rule pair that matches the element and pseudo, descending into
     * imports and into media blocks whose media list fits the context's media type. A style rule
     * with several matching selectors is added once per selector, each carrying that selector's
     * specificity.
     */
    private RuleList collectRules(com.aspose.imaging.internal.core.StyleBlock sheet, com.aspose.imaging.internal.dom.Element element, String pseudo)
    {
        RuleList rules = new RuleList();
        for (com.aspose.imaging.internal.core.Rule rule : sheet.getRules())
        {
            switch (rule.getType())
            {
                case 3:

                    // Type-3 rules are cast to ImportRule. An import whose sheet is null is
                    // skipped, and an empty media list counts as a match.
                    ImportRule importRule = (ImportRule)rule;
                    if (importRule.getStyleSheet() != null)
                    {
                        boolean match = true;
                        if (importRule.getMediaList().getLength() != 0L)
                        {
                            match = importRule.getMediaList().matches(this.getContext().getCharsetRule().getMediaType());
                        }

                        if (match)
                        {
                            RuleList current = this.collectRules(importRule.getStyleSheet(), element, pseudo);
                            if (current.size() != 0)
                            {
                                rules.addAll(current);
                            }
                        }
                    }

                    break;
                case 4:

                    // Type-4 rules are cast to MediaRule; only their type-1 style rules are
                    // scanned, so imports or media blocks nested inside are not entered.
                    MediaRule mediaRule = (MediaRule)rule;
                    if (mediaRule.getMediaList().matches(this.getContext().getCharsetRule().getMediaType()))
                    {
                        for (com.aspose.imaging.internal.core.Rule inner : mediaRule.getRules())
                        {
                            if (inner.getType() != 1)
                            {
                                continue;
                            }

                            StyleRule styleRule = (StyleRule)inner;
                            Iterator selectors = styleRule.getSelectors().iterator();
                            try
                            {
                                while (selectors.hasNext())
                                {
                                    SelectorExpression selector = (SelectorExpression)selectors.next();
                                    // Inside a media block, a pseudo request tries only
                                    // pseudo-element selectors, and a null pseudo tries every
                                    // selector.
                                    if (pseudo != null && !selector.isPseudoElement())
                                    {
                                        continue;
                                    }

                                    if (selector.matches(element, pseudo))
                                    {
                                        rules.add(new MatchedRule(selector, styleRule));
                                    }
                                }
                            }
                            finally
                            {
                                if (ObjectExtensions.canCast(selectors, IDisposable.class))
                                {
                                    ((IDisposable)selectors).dispose();
                                }
                            }
                        }
                    }

                    break;
                case 1:

                    if (rule.getType() != 1)
                    {
                        continue;
                    }

                    StyleRule styleRule = ObjectExtensions.as((Object)rule, StyleRule.class);
                    Iterator styleSelectors = styleRule.getSelectors().iterator();
                    try
                    {
                        while (styleSelectors.hasNext())
                        {
                            SelectorExpression selector = (SelectorExpression)styleSelectors.next();
                            // Outside media blocks, a null pseudo skips pseudo-element selectors,
                            // "before" and "after" try only pseudo-element selectors, and any
                            // other pseudo tries every selector and leaves the choice to matches.
                            if (pseudo == null && selector.isPseudoElement())
                            {
                                continue;
                            }

                            if (pseudo != null && (StringUtils2.areEqual(pseudo, "before") || StringUtils2.areEqual(pseudo, "after")) && !selector.isPseudoElement())
                            {
                                continue;
                            }

                            if (selector.matches(element, pseudo))
                            {
                                rules.add(new MatchedRule(selector, styleRule));
                            }
                        }
                    }
                    finally
                    {
                        if (ObjectExtensions.canCast(styleSelectors, IDisposable.class))
                        {
                            ((IDisposable)styleSelectors).dispose();
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        return rules;
    }

    /**
     * Collects page rules for a page name. Imports are followed as in the element overload, and
     * type-6 rules inside a matching media block are added without selector matching.
     */
    private RuleList collectRules(com.aspose.imaging.internal.core.StyleBlock sheet, String name)
    {
        RuleList rules = new RuleList();
        for (com.aspose.imaging.internal.core.Rule rule : sheet.getRules())
        {
            switch (rule.getType())
            {
                case 3:

                    ImportRule importRule = (ImportRule)rule;
                    if (importRule.getStyleSheet() != null)
                    {
                        boolean match = true;
                        if (importRule.getMediaList().getLength() != 0L)
                        {
                            match = importRule.getMediaList().matches(this.getContext().getCharsetRule().getMediaType());
                        }

                        if (match)
                        {
                            RuleList current = this.collectRules(importRule.getStyleSheet(), name);
                            if (current.size() != 0)
                            {
                                rules.addAll(current);
                            }
                        }
                    }

                    break;
                case 4:

                    MediaRule mediaRule = (MediaRule)rule;
                    if (mediaRule.getMediaList().matches(this.getContext().getCharsetRule().getMediaType()))
                    {
                        for (com.aspose.imaging.internal.core.Rule inner : mediaRule.getRules())
                        {
                            if (inner.getType() == 6)
                            {
                                rules.add(new MatchedRule(inner));
                            }
                        }
                    }

                    break;
                case 6:

                    PageRule pageRule = (PageRule)rule;
                    if (pageRule.getSelectors().getCount() == 0)
                    {
                        // A page rule without selectors applies to every name with specificity 0,
                        // so after sorting it comes ahead of any matched rule with a positive
                        // specificity.
                        rules.add(new MatchedRule(rule));
                    }

                    Iterator selectors = pageRule.getSelectors().iterator();
                    try
                    {
                        while (selectors.hasNext())
                        {
                            SelectorExpression selector = (SelectorExpression)selectors.next();
                            // Only the name is matched; there is no element for page selectors.
                            if (selector.matches(null, name))
                            {
                                rules.add(new MatchedRule(selector, pageRule));
                            }
                        }
                    }
                    finally
                    {
                        if (ObjectExtensions.canCast(selectors, IDisposable.class))
                        {
                            ((IDisposable)selectors).dispose();
                        }
                    }

                    break;
            }
        }

        return rules;
    }

    /**
     * Sorts the list in place by ascending specificity, then writes each declaration whose
     * important flag equals important. The most specific rule writes last and wins, and ties keep
     * collection order. Rules of types other than 1 and 6 contribute nothing.
     */
    private static void applyRules(CssDeclarations registry, RuleList list, boolean important)
    {
        list.sort();

        Iterator iterator = list.iterator();
        try
        {
            while (iterator.hasNext())
            {
                MatchedRule match = (MatchedRule)iterator.next();
                ContextBase style;
                switch (match.getRule().getType())
                {
                    case 1:
                        style = (ContextBase)((com.aspose.imaging.internal.core.RuleBlock)match.getRule()).getStyle();
                        break;
                    case 6:
                        style = (ContextBase)((com.aspose.imaging.internal.core.SelectorRule)match.getRule()).getStyle();
                        break;
                    default:

                        continue;
                }

                for (int index = 0, length = style.getLength(); index < length; index++)
                {
                    int i = style.getPropertyIndex(index);
                    // Normal and important declarations are applied in separate passes; this skips
                    // the ones that belong to the other pass.
                    if (important != style.isImportant(index))
                    {
                        continue;
                    }

                    com.aspose.imaging.internal.core.CssValue value = style.getValue(index);
                    // Relative URLs are resolved against the directory of the owning style sheet
                    if (ObjectExtensions.is((Object)value, com.aspose.imaging.internal.cssom.UrlValue.class) && match.getRule().getParentStyleSheet().getHref() != null)
                    {
                        com.aspose.imaging.internal.cssom.UrlValue urlValue = ObjectExtensions.as((Object)value, com.aspose.imaging.internal.cssom.UrlValue.class);
                        // Example: href "css/site/main.css" gives position 8, and after the
                        // increment the prefix "css/site/", so url "bg.png" becomes
                        // "css/site/bg.png". An href without '/' gives -1, then 0, and an empty
                        // prefix.
                        int position = StringUtils2.lastIndexOf(match.getRule().getParentStyleSheet().getHref(), '/');
                        String path = StringUtils2.substring(match.getRule().getParentStyleSheet().getHref(), 0, ++position);
                        value = new com.aspose.imaging.internal.cssom.UrlValue(StringUtils2.concat(new String[] { path, urlValue.getUrl() }));
                    }

                    registry.setValue(i, value);
                    registry.setImportant(i, style.isImportant(index));
                }
            }
        }
        finally
        {
            if (ObjectExtensions.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * Cascades page rules from the render settings' sheets for a name, with every normal
     * declaration first and the important ones on top. userSheet and agentSheet are not consulted
     * here.
     */
    private CssDeclarations computeNamedDeclarations(String name)
    {
        CssDeclarations registry = new CssDeclarations(this);

        // Collect rules
        RuleList list = new RuleList();
        for (com.aspose.imaging.internal.core.Descriptor sheet : this.getRenderSettings().getStyleSheets())
        {
            RuleList current = this.collectRules((com.aspose.imaging.internal.core.StyleBlock) sheet, name);
            if (current.size() != 0)
            {
                list.addAll(current);
            }
        }

        // Cascade everything
        applyRules(registry, list, false);
        applyRules(registry, list, true);

        return registry;
    }

    /**
     * Depth-first, document-order walk that gives each element its cascaded declarations and
     * applies its counters. For an element, counter-reset is applied before counter-increment,
     * first for the element, then ::before, then ::after, and only then are its child elements
     * visited.
     */
    private void applyCascade(com.aspose.imaging.internal.dom.Element element)
    {
        com.aspose.imaging.internal.core.Node2 node = ObjectExtensions.as((Object)element, com.aspose.imaging.internal.core.Node2.class);
        if (node != null)
        {
            CssDeclarations style = node.getDeclarations(null);
            if (style == null)
            {
                style = this.computeDeclarations(element, null);
                node.setDeclarations(null, style);
            }

            // A display value identical to the none keyword skips all counter work for the element
            // and its pseudo-elements, but the inheritance step and the child walk below still
            // run.
            com.aspose.imaging.internal.core.CssValue value = style.getValue(this.getIndexOfProperty(CssPropertyId.DISPLAY));
            if (ColorConstants.CssKeywords.NONE != value)
            {
                int reset = this.getIndexOfProperty(CssPropertyId.COUNTER_RESET);
                int increment = this.getIndexOfProperty(CssPropertyId.COUNTER_INCREMENT);
                int insert = this.getIndexOfProperty(CssPropertyId.CONTENT);

                value = style.getValue(reset);
                if (value != null)
                {
                    applyCounterValues(node, value, null);
                }

                value = style.getValue(increment);
                if (value != null)
                {
                    applyCounterNames(node, value, null);
                }

                // The ::before declarations are computed and cached on the node even when no
                // content is set.
                CssDeclarations beforeStyle = node.getDeclarations("before");
                if (beforeStyle == null)
                {
                    beforeStyle = this.computeDeclarations(element, "before");
                    node.setDeclarations("before", beforeStyle);
                }

                // A pseudo-element's counters apply only when it has a content value.
                if (beforeStyle.getValue(insert) != null)
                {
                    value = beforeStyle.getValue(reset);
                    if (value != null)
                    {
                        applyCounterValues(node, value, "before");
                    }

                    value = beforeStyle.getValue(increment);
                    if (value != null)
                    {
                        applyCounterNames(node, value, "before");
                    }
                }

                // From here on, style holds the ::after declarations.
                style = node.getDeclarations("after");
                if (style == null)
                {
                    style = this.computeDeclarations(element, "after");
                    node.setDeclarations("after", style);
                }

                if (style.getValue(insert) != null)
                {
                    value = style.getValue(reset);
                    if (value != null)
                    {
                        applyCounterValues(node, value, "after");
                    }

                    value = style.getValue(increment);
                    if (value != null)
                    {
                        applyCounterNames(node, value, "after");
                    }
                }
            }

            // For each index where the parent's declarations hold a value, the declarations in
            // style do not, and the parser inherits, resolveValue computes the value and caches it
            // in the node's own declarations. Parents are walked before their children, so a Node2
            // parent normally already has declarations; if it has none, this step is skipped.
            com.aspose.imaging.internal.core.Node2 parent = findParentNode(element);
            if (parent != null)
            {
                CssDeclarations parentStyle = parent.getDeclarations(null);
                if (parentStyle != null)
                {
                    com.aspose.imaging.internal.core.CssValue parentValue;
                    com.aspose.imaging.internal.core.CssValue nodeValue;

                    for (int i = 0, count = this.getCount(); i < count; i++)
                    {
                        parentValue = parentStyle.getValue(i);
                        nodeValue = style.getValue(i);

                        if (parentValue != null && nodeValue == null && this.getEntryAt(i).isInherited())
                        {
                            this.resolveValue(node, null, i);
                        }
                    }
                }
            }
        }

        // Only element children (node type 1) are walked; text and other node types are skipped.
        for (com.aspose.imaging.internal.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() != 1)
            {
                continue;
            }

            this.applyCascade((com.aspose.imaging.internal.dom.Element)child);
        }
    }

    /**
     * Registers counter style rules from every document sheet, cast to StyleBlock.
     */
    private void applyDocument(com.aspose.imaging.internal.core.StyleDocument document)
    {
        for (com.aspose.imaging.internal.core.Descriptor current : document.getStyleSheets())
        {
            this.applyBlock((com.aspose.imaging.internal.core.StyleBlock) current);
        }
    }

    /**
     * Imports are followed when their sheet is loaded and their media list is empty or matches;
     * type-11 rules are cast to CounterStyleRule and added to styleContext. Media blocks are not
     * entered.
     */
    private void applyBlock(com.aspose.imaging.internal.core.StyleBlock sheet)
    {
        for (com.aspose.imaging.internal.core.Rule rule : sheet.getRules())
        {
            switch (rule.getType())
            {
                case 3:

                    ImportRule importRule = (ImportRule)rule;
                    if (importRule.getStyleSheet() != null)
                    {
                        if (importRule.getMediaList().getLength() != 0L)
                        {
                            if (importRule.getMediaList().matches(this.getContext().getCharsetRule().getMediaType()))
                            {
                                this.applyBlock(importRule.getStyleSheet());
                            }
                        }
                        else
                        {
                            this.applyBlock(importRule.getStyleSheet());
                        }
                    }

                    break;
                case 11:

                    this.styleContext.addCounterStyle((CounterStyleRule)rule);
                    break;
            }
        }
    }

    /**
     * Applies a counter-reset list to the node's counter context. Type-23 entries supply a counter
     * name (their string value). A type-1 entry directly after a name gives its number; a name not
     * followed by one is reset through the overload without a number. Example: if a, b and c are
     * type-23 entries and 5 is type-1, "a b 5 c" resets a without a value, b with 5, and c without
     * a value.
     */
    private static void applyCounterValues(com.aspose.imaging.internal.core.Node2 state, com.aspose.imaging.internal.core.CssValue value, String pseudo)
    {
        if (value == ColorConstants.CssKeywords.NONE)
        {
            return;
        }

        // The node's counter context is cast to ViewSettings, which receives every reset.
        ViewSettings session = (ViewSettings)state.getCounterContext();
        com.aspose.imaging.internal.core.CssValueList list = (com.aspose.imaging.internal.core.CssValueList)value;
        String name = null;

        IGenericEnumerator enumerator = list.iterator();
        while (enumerator.hasNext())
        {
            com.aspose.imaging.internal.core.PrimitiveValue current = (com.aspose.imaging.internal.core.PrimitiveValue)enumerator.next();
            if (current == ColorConstants.CssKeywords.NONE)
            {
                // A none entry ends the loop, but a name still pending is reset after it.
                break;
            }

            if (current.getPrimitiveType() == 23)
            {
                if (name != null)
                {
                    session.resetCounter(name, pseudo);
                }

                name = current.getStringValue();
            }
            else if (current.getPrimitiveType() == 1 && name != null)
            {
                // A type-1 entry with no pending name is ignored.
                session.resetCounter(name, current.getNumericValue((short)1), pseudo);
                name = null;
            }
        }

        if (name != null)
        {
            session.resetCounter(name, pseudo);
        }
    }

    /**
     * Parses the list the same way as applyCounterValues but increments counters. For example,
     * with x and y as type-23 entries and 2 as type-1, "x 2 y" increments x by the value read from
     * 2 and y through the overload without an amount.
     */
    private static void applyCounterNames(com.aspose.imaging.internal.core.Node2 state, com.aspose.imaging.internal.core.CssValue value, String pseudo)
    {
        if (value == ColorConstants.CssKeywords.NONE)
        {
            return;
        }

        ViewSettings session = (ViewSettings)state.getCounterContext();
        com.aspose.imaging.internal.core.CssValueList list = (com.aspose.imaging.internal.core.CssValueList)value;
        String name = null;

        IGenericEnumerator enumerator = list.iterator();
        while (enumerator.hasNext())
        {
            com.aspose.imaging.internal.core.PrimitiveValue current = (com.aspose.imaging.internal.core.PrimitiveValue)enumerator.next();
            if (current == ColorConstants.CssKeywords.NONE)
            {
                break;
            }

            // A new name flushes any previous name that had no number.
            if (current.getPrimitiveType() == 23)
            {
                if (name != null)
                {
                    session.incrementCounter(name, pseudo);
                }

                name = current.getStringValue();
            }
            else if (current.getPrimitiveType() == 1 && name != null)
            {
                session.incrementCounter(name, current.getNumericValue((short)1), pseudo);
                name = null;
            }
        }

        if (name != null)
        {
            session.incrementCounter(name, pseudo);
        }
    }

    @Override
    public CssItem getLayerRoot()
    {
        // Returns the same cast context as getContext.
        return this.getContext();
    }

    /**
     * A matched rule together with the selector that matched it. Specificity is that selector's,
     * or 0 for rules added without one.
     */
    private static class MatchedRule
    {
        private int specificity;
        private SelectorExpression selector;
        private final com.aspose.imaging.internal.core.Rule rule;

        MatchedRule(com.aspose.imaging.internal.core.Rule rule)
        {
            this.rule = rule;
        }

        MatchedRule(SelectorExpression selector, com.aspose.imaging.internal.core.Rule rule)
        {
            this.selector = selector;
            this.rule = rule;
            // Specificity is read once here and is what sort compares.
            this.specificity = selector.getSpecificity();
        }

        public SelectorExpression getSelector()
        {
            return this.selector;
        }

        public com.aspose.imaging.internal.core.Rule getRule()
        {
            return this.rule;
        }

        public int getSpecificity()
        {
            return this.specificity;
        }
    }

    /**
     * Ordered list of matches; insertion order is collection order until sort reorders it.
     */
    private static class RuleList implements IGenericEnumerable<MatchedRule>
    {
        private final List<MatchedRule> items = new List<MatchedRule>();

        @Override
        public IGenericEnumerator<MatchedRule> iterator()
        {
            return this.items.iterator();
        }

        public void add(MatchedRule rule)
        {
            this.items.addItem(rule);
        }

        public int size()
        {
            return this.items.size();
        }

        /**
         * Appends the other list's matches in their order, disposing the iterator afterwards.
         */
        void addAll(RuleList list)
        {
            Iterator iterator = list.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    MatchedRule match = (MatchedRule)iterator.next();
                    this.items.addItem(match);
                }
            }
            finally
            {
                if (ObjectExtensions.canCast(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }

        /**
         * Rebuilds the list by insertion, placing each element after every earlier one whose
         * specificity is not greater, so equal specificities keep their order. Example: a, b, c
         * with specificities 10, 1, 10 become b, a, c. A sorted list stays unchanged, so the
         * second applyRules call on the same list keeps the first call's order.
         */
        void sort()
        {
            if (this.items.isEmpty())
            {
                return;
            }

            // Stable insertion sort by specificity
            MatchedRule[] objects = new MatchedRule[this.items.size()];
            this.items.copyTo(objects);
            this.items.clear();
            this.items.insertItem(0, objects[0]);

            for (int j = 1, length = objects.length; j < length; j++)
            {
                MatchedRule value = objects[j];
                int specificity = value.getSpecificity();
                // Scanning starts at j - 1, the last index of the rebuilt list, and moves left
                // past entries with a higher specificity.
                int position = j - 1;
                while (position >= 0 && this.items.get_Item(position).getSpecificity() > specificity)
                {
                    position--;
                }

                this.items.insertItem(position + 1, value);
            }
        }
    }
}
