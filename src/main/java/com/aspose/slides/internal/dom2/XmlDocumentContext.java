/*
 * Serves as the document node of a DOM tree used for XHTML export, acting as the factory for
 * elements, attributes, text, fragments, declarations and node lists bound to itself. The
 * constructor takes the DOM implementation from the owning XhtmlExporter, interns the fixed node
 * names and namespace URIs in a name table, and registers XHTML as the default namespace in the
 * DocumentWrapper scope stack. Element and attribute factories ask the implementation's registry
 * entry first and fall back to plain DocumentNode or AttributeNode objects. Version, encoding and
 * standalone come from an XmlDeclaration only when it is the first child, and text output is
 * forwarded to the owner.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.traversalimpl.NameMatcher;
import com.aspose.slides.internal.traversalimpl.ValueMatcher;
import com.aspose.slides.internal.traversalimpl.NodeIteratorImpl;
import com.aspose.slides.internal.traversalimpl.NodeSelectorImpl;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.domapi.AttributeInterface;
import com.aspose.slides.internal.domapi.AttributeNodeInterface;
import com.aspose.slides.internal.domapi.DefaultNameResolver;
import com.aspose.slides.internal.domapi.DocumentFragmentNode;
import com.aspose.slides.internal.domapi.DocumentTypeNode;
import com.aspose.slides.internal.domapi.DomImplementationInterface;
import com.aspose.slides.internal.domapi.ElementInterface;
import com.aspose.slides.internal.domapi.ElementListInterface;
import com.aspose.slides.internal.domapi.EntityReference;
import com.aspose.slides.internal.domapi.EntityReferenceNode;
import com.aspose.slides.internal.domapi.NameResolver;
import com.aspose.slides.internal.domapi.NodeListInterface;
import com.aspose.slides.internal.domapi.NodeWrapper;
import com.aspose.slides.internal.domapi.SliceInterface;
import com.aspose.slides.internal.domapi.TextNodeInterface;
import com.aspose.slides.internal.traversal.NodeIterator;
import com.aspose.slides.internal.traversal.NodeMatcher;
import com.aspose.slides.internal.traversal.NodeSelector;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.DocumentWrapper;
import com.aspose.slides.ms.System.Xml.HexWriter;
import com.aspose.slides.ms.System.Xml.Statistics;

public class XmlDocumentContext extends Node2 implements EntityReference {

	/**
	 * Exporter that supplies the DOM implementation at construction, the style settings read by
	 * getXmlLang, and the text sink used by appendStrings and addStrings.
	 */
	private XhtmlExporter owner;
	/**
	 * Owner's core implementation cast to DomImplementation; getDocumentType returns it, and it is
	 * checked for a registry entry whenever elements or attribute nodes are created.
	 */
	private DomImplementation documentType;
	/**
	 * Name table, a HexWriter, that interns each fixed name and namespace string set in the
	 * constructor; the same instance backs documentWrapper.
	 */
	private Statistics domImplementation;
	/**
	 * Namespace scope stack; its base scope maps the empty prefix to the XHTML namespace, and
	 * createAttributeNode pushes a temporary scope on top of it.
	 */
	private DocumentWrapper documentWrapper;
	private boolean preserveWhitespace;
	private String baseUri;
	private NameResolver nameResolver;
	/**
	 * Holds the value stored by onChildChanged, which getLastChildInternal reports as the last
	 * child.
	 */
	private Node2 parentNode;

	private byte flags = 0;

	/**
	 * Set once in the constructor from domImplementation.internName; getNodeName returns it for
	 * the document.
	 */
	public final String documentName;

	public final String documentFragmentName;

	public String xmlNamespace;

	public String xmlnsNamespace;

	public String xhtmlNamespace;

	public final String commentName;

	public final String textName;

	public final String cdataSectionName;

	public final String entityName;

	public String xmlPrefix;

	public String xmlnsPrefix;

	/**
	 * Order matters here: domImplementation must exist before documentWrapper and the interned
	 * names are built from it. A core implementation that is not a DomImplementation fails the
	 * cast with ClassCastException.
	 */
	public XmlDocumentContext(XhtmlExporter owner) {
		this.owner = owner;
		documentType = (DomImplementation) owner.getCoreImplementation();
		nameResolver = new DefaultNameResolver();
		domImplementation = new HexWriter();
		documentWrapper = new DocumentWrapper(domImplementation);
		documentName = domImplementation.internName("#document");
		documentFragmentName = domImplementation.internName("#document-fragment");
		commentName = domImplementation.internName("#comment");
		textName = domImplementation.internName("#text");
		cdataSectionName = domImplementation.internName("#cdata-section");
		entityName = domImplementation.internName("#entity");
		xmlnsPrefix = domImplementation.internName("xmlns");
		xmlPrefix = domImplementation.internName("xml");
		xmlnsNamespace = domImplementation
				.internName("http://www.w3.org/2000/xmlns/");
		xmlNamespace = domImplementation
				.internName("http://www.w3.org/XML/1998/namespace");
		xhtmlNamespace = domImplementation
				.internName("http://www.w3.org/1999/xhtml");
		// Registers the XHTML namespace for the empty prefix, making it the default namespace of
		// the base scope.
		documentWrapper.addNamespace(StringUtil.EMPTY, xhtmlNamespace);
	}

	public final Statistics getDomImplementation() {
		return domImplementation;
	}

	public final DocumentWrapper getDocumentWrapper() {
		return documentWrapper;
	}

	@Override
	public final DocumentTypeNode getDocumentTypeNode() {
		return TypeChecks.<DocumentType>cast(
				findNodeByType((byte) 10),
				DocumentType.class);
	}

	@Override
	public final DomImplementationInterface getDocumentType() {
		return documentType;
	}

	@Override
	public XmlDocumentContext getOwnerDocument() {
		return this;
	}

	/**
	 * Checks only direct children, first to last, and returns the first whose node type equals
	 * type, or null when none matches.
	 */
	protected Node2 findNodeByType(byte type) {
		for (Node2 child = getFirstChild(); child != null; child = child
				.getNextSibling()) {
			if (child.getNodeType() == type) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Walks from the first child with an iterator built with whatToShow 1 and a NameMatcher for
	 * name, taking only the first node it yields.
	 */
	protected final DocumentNode findElement(String name) {
		return TypeChecks
				.<DocumentNode>cast(
						createIterator(getFirstChild(), 1,
								new NameMatcher(name), false).nextNode(),
						DocumentNode.class);
	}

	/**
	 * Prefers a node matched by the name "HTML"; failing that, it falls back to the first direct
	 * child whose node type is 1.
	 */
	@Override
	public final ElementInterface getDocumentElement() {
		DocumentNode element = findElement("HTML");
		if (element != null) {
			return element;
		}
		return TypeChecks.<DocumentNode>cast(
				findNodeByType((byte) 1),
				DocumentNode.class);
	}

	/**
	 * Splits the qualified name into prefix and local part and creates the element with a null
	 * namespace URI.
	 */
	@Override
	public final ElementInterface parseElement(String name) {
		String[] prefixOut = { null };
		String[] nameOut = { null };
		splitQualifiedName(name, prefixOut, nameOut);
		return createElement(prefixOut[0], nameOut[0], null);
	}

	/**
	 * When the implementation has a registry entry, that entry builds the element; otherwise a
	 * plain DocumentNode is created. Both receive a QualifiedName bound to this document.
	 */
	public ElementInterface createElement(String prefix, String name,
			String namespaceUri) {
		if (documentType.getRegistryEntry() != null) {
			return documentType.getRegistryEntry().createElementNode(
					new QualifiedName(prefix, name, namespaceUri, this), this);
		}
		return new DocumentNode(new QualifiedName(prefix, name, namespaceUri,
				this), this);
	}

	public final DocumentFragmentNode createDocumentFragment() {
		return new XmlDocumentFragmentNode(this);
	}

	@Override
	public final EntityReferenceNode createEntityReference(String name) {
		return new EntityReferenceNodeImpl(name, this);
	}

	@Override
	public final SliceInterface createSlice(String name) {
		return new Slice(name, this);
	}

	public final NodeListInterface createNodeList(String name) {
		return new ElementList(name, this);
	}

	public final TextNodeInterface createTextNode(String data) {
		return new TextNodeImpl(data, this);
	}

	public final AttributeInterface createAttribute(String name, String value) {
		return new AttributeNode2(name, value, this);
	}

	/**
	 * Prefix and local name default to empty strings before the split, and the attribute node is
	 * created with an empty namespace URI.
	 */
	@Override
	public final AttributeNodeInterface createQualifiedElement(String name) {
		String[] array = { StringUtil.EMPTY };
		String[] i = { StringUtil.EMPTY };
		splitQualifiedName(name, array, i);
		return createNodeWithNamespace(array[0], i[0],
				StringUtil.EMPTY);
	}

	/**
	 * The prefix argument is passed on as the namespace URI; the node's own prefix comes from
	 * splitting name.
	 */
	public final AttributeNode createNodeInNamespace(String prefix,
			String name) {
		String[] array = { StringUtil.EMPTY };
		String[] i = { StringUtil.EMPTY };
		splitQualifiedName(name, array, i);
		return createNodeWithNamespace(array[0], i[0], prefix);
	}

	/**
	 * When a registry entry is present, the new attribute node is attached to a node the entry
	 * creates for the same qualified name; without one it stays unattached.
	 */
	public final AttributeNode createNodeWithNamespace(String prefix, String name,
			String namespaceUri) {
		QualifiedName qname = new QualifiedName(prefix, name, namespaceUri,
				this);
		AttributeNode attr = new AttributeNode(qname, this);
		if (documentType.getRegistryEntry() != null) {
			attr.attachTo(documentType.getRegistryEntry()
					.createNodeOfType(qname));
		}
		return attr;
	}

	/**
	 * The first argument reaches the constructor's encoding parameter and the second its version
	 * parameter, which matches the order XmlDeclaration.cloneNode passes them.
	 */
	public final XmlDeclaration createDeclaration(String version, String encoding,
			String standalone) {
		return new XmlDeclaration(version, encoding, standalone, this);
	}

	@Override
	public final DocumentTypeNode createDocumentTypeDeclaration(String name,
			String elementName, String internalDtd, String systemIdentifier) {
		return new DocumentType(name, elementName, internalDtd,
				systemIdentifier, this);
	}

	@Override
	public final ElementListInterface getNodeList(String tagname) {
		return NodeList3.ofName(this, tagname);
	}

	public final NodeList2 createFromNames(IGenericEnumerable<String> enumerable) {
		return NodeList3.ofChildren(this, enumerable);
	}

	/**
	 * ofMatching receives flag 0 here and 1 in createFromDictionaryOrdered; that flag is the only
	 * difference between the two.
	 */
	protected final NodeList2 createFromDictionary(
			IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> dictionary) {
		return NodeList3.ofMatching(this, dictionary, 0);
	}

	protected final NodeList2 createFromDictionaryOrdered(
			IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> dictionary) {
		return NodeList3.ofMatching(this, dictionary, 1);
	}

	/**
	 * Sets this document as the parent of node and returns that same object; node must be a Node2,
	 * or the cast throws ClassCastException.
	 */
	public final NodeWrapper attachNode(NodeWrapper node, boolean deep) {
		// the copy made here is not used; the given node itself is moved into this document
		node.cloneNode(deep);
		((Node2) node).setParent(this);
		return node;
	}

	/**
	 * Splits name into prefix and local part and binds that prefix to namespaceUri in a fresh
	 * scope while the element is created. It then pops the scope, so the binding does not remain
	 * for later calls.
	 */
	@Override
	public final ElementInterface createAttributeNode(String namespaceUri,
			String name) {
		String[] array = { null };
		String[] attr = { null };
		splitQualifiedName(name, array, attr);
		String index = array[0];
		String qualifiedName = attr[0];
		documentWrapper.pushContext();
		documentWrapper.addNamespace(index, namespaceUri);
		ElementInterface element = createElement(index, qualifiedName,
				namespaceUri);
		documentWrapper.popContext();
		return element;
	}

	/**
	 * As in createNodeInNamespace, the prefix argument becomes the namespace URI, but here prefix
	 * and local name start as null rather than empty before the split.
	 */
	public final AttributeNodeInterface createNodeWithPrefix(String prefix,
			String name) {
		String[] array = { null };
		String[] attr = { null };
		splitQualifiedName(name, array, attr);
		return createNodeWithNamespace(array[0], attr[0], prefix);
	}

	public final ElementListInterface getNodeListInNamespace(String namespaceUri,
			String localName) {
		return NodeList3.ofNameInNamespace(this, namespaceUri, localName);
	}

	@Override
	public final NodeIterator createIterator(NodeWrapper root, int whatToShow,
			NodeMatcher matcher, boolean expandEntityReferences) {
		return new NodeIteratorImpl(root, whatToShow, matcher,
				expandEntityReferences);
	}

	@Override
	public final NodeSelector createSelector(NodeWrapper root, int whatToShow,
			NodeMatcher matcher, boolean expandEntityReferences) {
		return new NodeSelectorImpl(root, whatToShow, matcher,
				expandEntityReferences);
	}

	/**
	 * Builds a selector over this document with whatToShow 1 and a ValueMatcher for value and
	 * returns its result as a DocumentNode. The selector is disposed in finally, whether or not
	 * reading the result succeeds.
	 */
	public final ElementInterface createElementFromReader(String value) {
		NodeSelector selector = getOwnerDocument().createSelector(this, 1,
				new ValueMatcher(value), false);
		try {
			return TypeChecks.<DocumentNode>cast(
					selector.getResult(),
					DocumentNode.class);
		} finally {
			if (selector != null) {
				selector.dispose();
			}
		}
	}

	/**
	 * Only the first child is considered; a declaration placed anywhere else is not found.
	 */
	public final XmlDeclaration getDeclaration() {
		return TypeChecks.<XmlDeclaration>cast(getFirstChild(),
				XmlDeclaration.class);
	}

	public final String getXmlLang() {
		return owner.getStyleSettings().getDocumentName();
	}

	/**
	 * The version, encoding and standalone accessors read through the declaration and give null,
	 * or false, when there is none.
	 */
	public final String getVersion() {
		XmlDeclaration declaration = getDeclaration();
		if (declaration != null) {
			return declaration.getVersion();
		}
		return null;
	}

	/**
	 * Only the exact string "yes" counts as standalone; an empty or "no" value gives false.
	 */
	public final boolean isStandalone() {
		XmlDeclaration declaration = getDeclaration();
		if (declaration != null) {
			return "yes".equals(declaration.getStandalone());
		}
		return false;
	}

	/**
	 * Without a declaration the call does nothing and no declaration is created; true writes "yes"
	 * and false writes "no".
	 */
	public final void setStandalone(boolean value) {
		XmlDeclaration declaration = getDeclaration();
		if (declaration != null) {
			declaration.setStandalone((value ? "yes" : "no"));
		}
	}

	public final String getEncoding() {
		XmlDeclaration declaration = getDeclaration();
		if (declaration != null) {
			return declaration.getEncoding();
		}
		return null;
	}

	public final void setEncoding(String value) {
		XmlDeclaration declaration = getDeclaration();
		if (declaration != null) {
			declaration.setEncoding(value);
		}
	}

	public final boolean isPreserveWhitespace() {
		return preserveWhitespace;
	}

	public final void setPreserveWhitespace(boolean value) {
		preserveWhitespace = value;
	}

	public final String getBaseUri() {
		return baseUri;
	}

	@Override
	public final void setBaseUri(String value) {
		baseUri = value;
	}

	/**
	 * Always throws NotImplementedException, as replaceChildNotSupported also does.
	 */
	public final NodeWrapper insertChildNotSupported(NodeWrapper value) {
		throw new NotImplementedException();
	}

	@Override
	public final NameResolver getNameResolver() {
		return nameResolver;
	}

	public final NodeWrapper replaceChildNotSupported(NodeWrapper newChild,
			String namespaceUri, String localName) {
		throw new NotImplementedException();
	}

	/**
	 * The document's node value is its base URI, which stays null until setBaseUri is called.
	 */
	@Override
	public String getNodeValue() {
		return baseUri;
	}

	@Override
	public String getNodeName() {
		return documentName;
	}

	@Override
	public byte getNodeType() {
		return 9;
	}

	/**
	 * Creates a new document through the implementation from this document's namespace, name and
	 * doctype node, then copies the base URI. The deep flag is not consulted, and this method
	 * copies no children itself.
	 */
	@Override
	public NodeWrapper cloneNode(boolean deep) {
		EntityReference documentNode = getDocumentType()
				.createDocument(getNodeNamespace(), getNodeName(),
						getDocumentTypeNode());
		documentNode.setBaseUri(getBaseUri());
		return documentNode;
	}

	/**
	 * Returns whatever onChildChanged last stored, or null before any call.
	 */
	@Override
	public Node2 getLastChildInternal() {
		return parentNode;
	}

	@Override
	public void onChildChanged(Node2 nextSibling) {
		parentNode = nextSibling;
	}

	public final XhtmlExporter getOwner() {
		return owner;
	}

	/**
	 * Both helpers forward their arguments straight to the owner exporter: appendStrings goes to
	 * appendText and addStrings goes to insertText.
	 */
	public final void appendStrings(String... values) {
		owner.appendText(values);
	}

	public final void addStrings(String... values) {
		owner.insertText(values);
	}

	/**
	 * The document is its own root, as with getOwnerDocument.
	 */
	@Override
	public EntityReference getRootDocument() {
		return getOwnerDocument();
	}
}
