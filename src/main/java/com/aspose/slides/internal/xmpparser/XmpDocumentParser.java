/*
 * Builds an XmpSchemaCollection from an XMP XML document. parse first lets the RdfRootParser
 * produce the XmpRdfDocument, then walks the single rdf:RDF element's rdf:Description children.
 * collectDescriptions groups each description's property elements into one schema per namespace
 * URI, and processElement, processChildren, addArrayItems and processStructure fill those schemas
 * with string, array and structure values. The XmpRdfDocument is shared state: processElement
 * registers the prefix and namespace of each non-RDF property element in it, and processChildren
 * later resolves prefixes through it to choose between a plain string property and a structure.
 * Schemas from different descriptions with the same namespace URI are merged into one.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.errors.XmpException;
import com.aspose.slides.internal.names.NameHelper;
import com.aspose.slides.internal.xmpevent.ResourceEventXmp;
import com.aspose.slides.internal.structures.XmpStructure;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.internal.xmp.XmpArray;
import com.aspose.slides.internal.xmp.XmpRdfDocument;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.internal.xmp.XmpSchemaCollection;
import com.aspose.slides.internal.xmp.XmpSchemaFactory;
import com.aspose.slides.internal.xmptext.XmpText;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

/**
 * Its only own instance field is the RdfRootParser, and each parse call builds a new
 * XmpSchemaCollection without reusing anything from earlier calls.
 */
class XmpDocumentParser extends TriangleEdge implements IXmpParser {
    private final RdfRootParser rdfRootParser;
    /**
     * lookup gives the position of a matching string in this list. Positions 0 and 1 are the
     * ResourceRef and ResourceEvent namespaces and pick structure types; positions 2 to 4 are the
     * rdf container names and pick array kinds. The switches treat any other result as no match.
     */
    private static final NameIndex nameIndex = new NameIndex(
            "http://ns.adobe.com/xap/1.0/sType/ResourceRef#",
            "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#",
            "rdf:Alt",
            "rdf:Seq",
            "rdf:Bag"
    );

    /**
     * The root parser is required because parse hands the rdf:RDF level to it before reading
     * descriptions, so a null argument fails at construction rather than at the first parse.
     */
    public XmpDocumentParser(RdfRootParser rdfRootParser) {
        super();
        if (rdfRootParser == null) {
            throw new ArgumentNullException("rdfRootParser");
        }
        this.rdfRootParser = rdfRootParser;
    }

    @Override
    public final XmpSchemaCollection parse(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // The returned document is passed to every later step as the prefix-to-namespace registry.
        XmpRdfDocument rdfDocument = this.rdfRootParser.parse(xmlDocument);
        XmpSchemaCollection xmpSchemaCollection = new XmpSchemaCollection();

        // Exactly one rdf:RDF element must exist anywhere in the document, matched by qualified
        // tag name. Zero, two or more raise XmpException.
        XmlNodeList RdfNodeList = xmlDocument.getElementsByTagName("rdf:RDF");

        if (RdfNodeList.getCount() == 0) {
            throw new XmpException(StringExtensions.format("At least 1 {0} node should be provided", "rdf:RDF"));
        }
        if (RdfNodeList.getCount() > 1) {
            throw new XmpException(StringExtensions.format("Only 1 {0} node should be provided", "rdf:RDF"));
        }

        // Only direct children of rdf:RDF whose name matches rdf:Description are kept. Other
        // children are ignored, and a document with no descriptions yields an empty collection.
        List<XmlNode> xmlDescriptions = new List<XmlNode>();
        Iterator nodeEnumerator = RdfNodeList.item(0).getChildNodes().iterator();
        try {
            while (nodeEnumerator.hasNext()) {
                XmlNode node = (XmlNode) nodeEnumerator.next();
                if (StringExtensions.equals(node.getName(), "rdf:Description", (short) 5)) {
                    xmlDescriptions.addItem(node);
                }
            }
        } finally {
            if (Operators.is(nodeEnumerator, IDisposable.class)) {
                ((IDisposable) nodeEnumerator).dispose();
            }
        }

        if (xmlDescriptions.size() > 0) {
            Iterator descriptionEnumerator = xmlDescriptions.iterator();
            try {
                while (descriptionEnumerator.hasNext()) {
                    XmlNode xmlDescription = (XmlNode) descriptionEnumerator.next();
                    IGenericEnumerable<XmpSchema> schemas;
                    // An XmpException from deeper code keeps its own message, while any other
                    // runtime failure inside a description is wrapped, so callers see only
                    // XmpException.
                    try {
                        schemas = this.collectDescriptions(rdfDocument, (XmlElement) Operators.as(xmlDescription, XmlElement.class));
                    } catch (XmpException ex) {
                        throw ex;
                    } catch (RuntimeException ex) {
                        throw new XmpException("Could not parse rdf description", ex);
                    }

                    if (schemas != null) {
                        Iterator enumerator = schemas.iterator();
                        try {
                            while (enumerator.hasNext()) {
                                XmpSchema xmpSchema = (XmpSchema) enumerator.next();
                                // The first schema for a namespace URI is added and later ones
                                // have their properties merged into it. For example, two
                                // descriptions that both hold properties of one namespace yield a
                                // single schema for it.
                                XmpSchema innerXmpSchemaFromCollection = xmpSchemaCollection.findByNamespaceUri(xmpSchema.getNamespaceUri());
                                if (innerXmpSchemaFromCollection == null) {
                                    xmpSchemaCollection.addSchema(xmpSchema);
                                } else {
                                    innerXmpSchemaFromCollection.mergeProperties(xmpSchema);
                                }
                            }
                        } finally {
                            if (Operators.is(enumerator, IDisposable.class)) {
                                ((IDisposable) enumerator).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (Operators.is(descriptionEnumerator, IDisposable.class)) {
                    ((IDisposable) descriptionEnumerator).dispose();
                }
            }
        }
        return xmpSchemaCollection;
    }

    private IGenericEnumerable<XmpSchema> collectDescriptions(XmpRdfDocument rdfDocument, XmlElement description) {
        // A description element without a namespace URI is rejected, with its inner XML in the
        // message.
        if (StringExtensions.isNullOrEmpty(description.getNamespaceURI())) {
            throw new XmpException(StringExtensions.format("Invalid XMP description tag. Namespace not found. XMP: {0}", description.getInnerXml()));
        }

        // Keyed by namespace URI, so several property elements of one namespace share one schema.
        Dictionary<String, XmpSchema> dict = new Dictionary<String, XmpSchema>();
        Iterator nodeEnumerator = description.getChildNodes().iterator();
        try {
            while (nodeEnumerator.hasNext()) {
                XmlNode childNode = (XmlNode) nodeEnumerator.next();
                // node type 1 is an element
                if (childNode.getNodeType() == 1) {
                    processElement((XmlElement) childNode, dict, rdfDocument);
                }
            }
        } finally {
            if (Operators.is(nodeEnumerator, IDisposable.class)) {
                ((IDisposable) nodeEnumerator).dispose();
            }
        }

        // Only the schemas are returned; the keys can be dropped because each schema carries its
        // own namespace URI.
        List<XmpSchema> schemas = new List<XmpSchema>();
        Iterator keyValuePairEnumerator = dict.iterator();
        try {
            while (keyValuePairEnumerator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) keyValuePairEnumerator.next();
                schemas.addItem((XmpSchema) pair.getValue());
            }
        } finally {
            if (Operators.is(keyValuePairEnumerator, IDisposable.class)) {
                ((IDisposable) keyValuePairEnumerator).dispose();
            }
        }

        return schemas;
    }

    private void processElement(XmlElement element, Dictionary<String, XmpSchema> dict, XmpRdfDocument rdfDocument) {
        // RDF-namespace elements are not registered here, so processChildren cannot resolve their
        // prefix through this step.
        if (!("http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(element.getNamespaceURI()))) {
            rdfDocument.addNamespace(element.getPrefix(), element.getNamespaceURI());
        }
        XmpSchema xmpSchema;
        if (!dict.containsKey(element.getNamespaceURI())) {
            // The schema takes its prefix from the first element seen for a URI, normalized, even
            // if later elements use another prefix for the same URI.
            xmpSchema = XmpSchemaFactory.createSchema(NameHelper.normalize(element.getPrefix()), element.getNamespaceURI(), false);
            dict.addItem(element.getNamespaceURI(), xmpSchema);
        } else {
            xmpSchema = dict.get_Item(element.getNamespaceURI());
        }
        // Any child node, text included, routes to processChildren. Only an empty element is read
        // from its attributes, and an empty element without attributes stores nothing, which can
        // leave the schema empty.
        if (element.getChildNodes().getCount() > 0) {
            processChildren(xmpSchema, element, rdfDocument);
        } else if (element.getAttributes().size() > 0) {
            XmpStructure structure = null;

            Iterator attributeEnumerator = element.getAttributes().iterator();
            try {
                while (attributeEnumerator.hasNext()) {
                    XmlAttribute attribute = (XmlAttribute) attributeEnumerator.next();
                    // Attributes lacking a prefix or a namespace URI, such as unqualified ones,
                    // are skipped.
                    if (StringExtensions.isNullOrEmpty(attribute.getPrefix()) || StringExtensions.isNullOrEmpty(attribute.getNamespaceURI())) {
                        continue;
                    }
                    // Index 0 is the ResourceRef namespace and index 1 is the ResourceEvent
                    // namespace, both from nameIndex. For these two, the first matching attribute
                    // creates the structure and later ones reuse it. Any other namespace reuses a
                    // structure of that same namespace and otherwise replaces it with a new one,
                    // so only properties set after the last replacement are stored.
                    switch (nameIndex.lookup(attribute.getNamespaceURI())) {
                        case 0: {
                            if (structure == null) {
                                structure = new XmpText();
                            }
                        }
                        break;
                        case 1: {
                            if (structure == null) {
                                structure = new ResourceEventXmp();
                            }
                        }
                        break;
                        default: {
                            if (structure == null || !StringExtensions.equals(structure.getNamespaceUri(), attribute.getNamespaceURI())) {
                                structure = new XmpStructure(attribute.getPrefix(), attribute.getNamespaceURI());
                            }
                        }
                        break;
                    }

                    // Each field is stored under the attribute's qualified name, and the
                    // attribute's prefix and namespace are recorded on the schema as a type
                    // namespace.
                    structure.setProperty(attribute.getName(), attribute.getValue());
                    xmpSchema.addTypeNamespace(attribute.getPrefix(), attribute.getNamespaceURI());
                }
            } finally {
                if (Operators.is(attributeEnumerator, IDisposable.class)) {
                    ((IDisposable) attributeEnumerator).dispose();
                }
            }

            // Example: an empty element with two attributes in the ResourceRef namespace yields
            // one XmpText holding both values, stored under the element's qualified name.
            if (structure != null) {
                xmpSchema.putProperty(element.getName(), structure);
            }
        }
    }

    /**
     * Walks a property element recursively. Container children become arrays, other element
     * children are walked with the same schema, and text children become string properties named
     * after the node that holds the text.
     */
    private void processChildren(XmpSchema schema, XmlNode xmlNode, XmpRdfDocument rdfDocument) {
        if (xmlNode.hasChildNodes()) {
            Iterator enumerator = xmlNode.getChildNodes().iterator();
            try {
                while (enumerator.hasNext()) {
                    XmlNode childNode = (XmlNode) enumerator.next();
                    // node type 1 is an element, 3 is text
                    switch (childNode.getNodeType()) {
                        case 1: {
                            XmpArray value = null;
                            if (isContainer(childNode)) {
                                // rdf:Alt, rdf:Seq and rdf:Bag map to array kinds 2, 1 and 0
                                switch (nameIndex.lookup(childNode.getName())) {
                                    case 2: {
                                        value = new XmpArray(2);
                                        break;
                                    }
                                    case 3: {
                                        value = new XmpArray(1);
                                        break;
                                    }
                                    case 4: {
                                        value = new XmpArray(0);
                                        break;
                                    }
                                }
                            }

                            if (value != null) {
                                // The array is stored under the name of the node that holds the
                                // container, not under the container's name; for example, a Bag
                                // inside a subject element is stored under that element's name.
                                schema.putProperty(xmlNode.getName(), value);
                                this.addArrayItems(value, childNode);
                            } else {
                                // Non-container elements, such as a nested rdf:Description or a
                                // field element, are walked with the same schema, so their text
                                // becomes properties of it.
                                processChildren(schema, childNode, rdfDocument);
                            }
                            break;
                        }
                        case 3: {

                            // The prefix of the text's own element decides the path: a prefix
                            // known to the rdfDocument gives a plain string property.
                            String namespaceUri = rdfDocument.getNamespaceUri(xmlNode.getPrefix());
                            if ((namespaceUri == null)) {
                                // An unknown prefix means the element is a field of a structure,
                                // so its parent is read as a whole structure. The return skips the
                                // rest of this element. Sibling fields that arrive here again stop
                                // at the hasProperty check in processStructure.
                                processStructure(schema, xmlNode.getParentNode(), rdfDocument);
                                return;
                            }

                            String propertyName = xmlNode.getName();
                            // Example: a node named x:Title whose resolved URI equals the URI of a
                            // schema with prefix dc is stored as dc:Title, so all properties of
                            // one namespace share the schema's prefix.
                            if (StringExtensions.equals(namespaceUri, schema.getNamespaceUri())) {
                                propertyName = StringExtensions.format("{0}:{1}", schema.getPrefix(), xmlNode.getLocalName());
                            }
                            schema.setStringProperty(propertyName, childNode.getValue());
                        }
                    }
                }
            } finally {
                if (Operators.is(enumerator, IDisposable.class)) {
                    ((IDisposable) enumerator).dispose();
                }
            }
        } else {
            // A childless node, such as an empty field element, is stored as a string from its
            // inner text under its own name.
            schema.setStringProperty(xmlNode.getName(), xmlNode.getInnerText());
        }
    }

    /**
     * Matches the three rdf container names by exact, case-sensitive qualified name, so a
     * container written with another prefix for the RDF namespace is not recognized.
     */
    private boolean isContainer(XmlNode xmlNode) {
        if (xmlNode == null) {
            throw new ArgumentNullException("node");
        }
        return "rdf:Alt".equals(xmlNode.getName()) || "rdf:Seq".equals(xmlNode.getName()) || "rdf:Bag".equals(xmlNode.getName());
    }

    /**
     * Collects array items recursively. Each rdf:li element is descended into and every text node
     * found is added, so a Seq with li elements a and b adds a, then b, in document order.
     * Elements other than rdf:li are skipped along with their content, including a container
     * nested inside an li.
     */
    private void addArrayItems(XmpArray array, XmlNode xmlNode) {
        Iterator nodeEnumerator = xmlNode.getChildNodes().iterator();
        try {
            while (nodeEnumerator.hasNext()) {
                XmlNode childNode = (XmlNode) nodeEnumerator.next();
                if (childNode.getNodeType() == 1) {
                    if ("rdf:li".equals(StringExtensions.normalize(childNode.getName()))) {
                        this.addArrayItems(array, childNode);
                    }
                } else if (childNode.getNodeType() == 3) {
                    array.addItem(childNode.getValue());
                }
            }
        } finally {
            if (Operators.is(nodeEnumerator, IDisposable.class)) {
                ((IDisposable) nodeEnumerator).dispose();
            }
        }
    }

    /**
     * Builds one structure from the element children of structureNode and stores it under
     * structureNode's name. The name is rewritten to the schema prefix when its namespace matches
     * the schema's.
     */
    private void processStructure(XmpSchema schema, XmlNode structureNode, XmpRdfDocument rdfDocument) {
        String ns = rdfDocument.getNamespaceUri(structureNode.getPrefix());
        String propertyName = structureNode.getName();

        if (StringExtensions.equals(ns, schema.getNamespaceUri())) {
            propertyName = StringExtensions.format("{0}:{1}", schema.getPrefix(), structureNode.getLocalName());
        }

        // This guard is needed because processChildren calls this method once per field of the
        // same structure. The first call stores the structure, and later calls return here.
        if (schema.hasProperty(propertyName)) return;

        XmpStructure structure = null;
        Iterator nodeEnumerator = structureNode.getChildNodes().iterator();
        try {
            while (nodeEnumerator.hasNext()) {

                XmlNode childNode = (XmlNode) nodeEnumerator.next();

                if (childNode.getNodeType() == 1) {
                    // The structure type is chosen only from the first element child's namespace.
                    // Later children are added to the same structure whatever their namespace.
                    if (structure == null) {
                        switch (nameIndex.lookup(childNode.getNamespaceURI())) {
                            case 0: {
                                structure = new XmpText();
                            }
                            break;
                            case 1: {
                                structure = new ResourceEventXmp();
                            }
                            break;
                            default: {
                                structure = new XmpStructure(childNode.getPrefix(), childNode.getNamespaceURI());
                            }
                            break;
                        }
                    }
                    // Each field uses the child's qualified name and its full inner text, so
                    // markup nested inside a field is flattened to text.
                    structure.setProperty(childNode.getName(), childNode.getInnerText());
                }
            }
        } finally {
            if (Operators.is(nodeEnumerator, IDisposable.class)) {
                ((IDisposable) nodeEnumerator).dispose();
            }
        }
        // With no element children nothing is stored, and the property stays unset.
        if (structure != null) {
            schema.addTypeNamespace(structure.getPrefix(), structure.getNamespaceUri());
            schema.putProperty(propertyName, structure);
        }
    }

}
