/*
 * Implements the enveloped-signature transform, which strips out one chosen Signature element.
 * loadInput accepts a stream, a node list or a document, and stores the owning document plus a
 * namespace manager that binds the dsig prefix. The signature to drop is set by setSignatureIndex
 * as a 1-based position among all dsig:Signature elements in document order, and 0 drops nothing.
 * loadInput must run before getOutput or getOutputAs, because both read the document it stores. A
 * node-list input is filtered into a new collection, while a document input is edited in place by
 * removing the chosen Signature from its parent.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ClrType;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;
import com.aspose.slides.ms.System.Xml.DefaultXmlResolver;

import java.util.Iterator;

public class EnvelopedSignatureTransform extends SignatureTransform {
	
	private XmlNamespaceManager namespaceManager = null;
	private XmlDocument document = null;
	/**
	 * 1-based position of the Signature to strip; the default of 0 makes getOutput return its
	 * input unchanged.
	 */
	private int signatureIndex = 0;

	public final void setSignatureIndex(int value) {
		this.signatureIndex = value;
	}

	public EnvelopedSignatureTransform() {
		setAlgorithm("http://www.w3.org/2000/09/xmldsig#enveloped-signature");
	}

	/**
	 * These are the three types that loadInput dispatches on.
	 */
	private ClrType[] inputTypes = new ClrType[] { TypeChecks.typeOf(Stream2.class), TypeChecks.typeOf(XmlNodeList.class),
			TypeChecks.typeOf(XmlDocument.class) };
	private ClrType[] outputTypes = new ClrType[] { TypeChecks.typeOf(XmlNodeList.class), TypeChecks.typeOf(XmlDocument.class) };

	@Override
	public ClrType[] getInputTypes() {
		return this.inputTypes;
	}

	@Override
	public void validateNodes(XmlNodeList nodeList) {
        // The enveloped transform takes no child elements, so a non-empty list of inner nodes is
        // rejected, while null or an empty list is accepted.
        if (nodeList != null && nodeList.getLength() > 0)
        {
            throw new CryptographicException("Unknown transform has been encountered."); 
        }
	}

	/**
	 * Set by node-list input, or by getOutputAs when a node list is requested; while it is
	 * non-null, getOutput filters this list instead of editing the document.
	 */
	private XmlNodeList nodeList;
	private boolean visited = false;

	/**
	 * Returns the internal inner nodes of this transform, if any.
	 * 
	 */
	@Override
	protected XmlNodeList createChildNodes() {
		return null;
	}

	/**
	 * Loads the input for this transform
	 * 
	 * @param obj
	 *            java.lang.Object to transform
	 */
	@Override
	public void loadInput(Object obj) {
		// Input of any other type matches none of the three checks and is ignored, so the state
		// from an earlier load stays in place.
		if (TypeChecks.isInstance(obj, Stream2.class)) {
			loadStream((Stream2) obj);
			return;
		}
		if (TypeChecks.isInstance(obj, XmlNodeList.class)) {
			loadNodeList((XmlNodeList) obj);
			return;
		}
		if (TypeChecks.isInstance(obj, XmlDocument.class)) {
			loadDocument((XmlDocument) obj);
			return;
		}
	}

	private void loadStream(Stream2 inputStream) {
		XmlDocument doc = new XmlDocument();
		// Whitespace-only text is kept as nodes, so it remains part of the transform's output.
		doc.setPreserveWhitespace(true);
		// A configured resolver is used when one is present; otherwise a default resolver is used,
		// together with the base URI.
		doc.load(TransformUtils.readerFor(inputStream,
                hasResolver() ? resolver : new DefaultXmlResolver(), getBaseUri()));
		document = doc;
		if (document == null) {
			throw new CryptographicException("An XmlDocument context is required for enveloped transforms.");
		}

		// The dsig prefix is bound in the document's own name table so that the XPath queries in
		// getOutput can resolve it.
		namespaceManager = new XmlNamespaceManager(document.getNameTable());
		namespaceManager.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");
	}

	private void loadNodeList(XmlNodeList nodeList) {
		if (nodeList == null) {
			throw new ArgumentNullException("nodeList");
		}

		// The document is taken from the nodes themselves, so a list that yields no owning
		// document fails here.
		document = TransformUtils.getDocument(nodeList);
		if (document == null) {
			throw new CryptographicException("An XmlDocument context is required for enveloped transforms.");
		}

		namespaceManager = new XmlNamespaceManager(document.getNameTable());
		namespaceManager.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");

		this.nodeList = nodeList;
	}

	private void loadDocument(XmlDocument doc) {
		if (doc == null) {
			throw new ArgumentNullException("doc");
		}
		document = doc;

		namespaceManager = new XmlNamespaceManager(document.getNameTable());
		namespaceManager.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");
	}

	/**
	 * Return the output of this transform
	 * 
	 */
	@Override
	public Object getOutput() {
		if (document == null) {
			throw new CryptographicException("An XmlDocument context is required for enveloped transforms.");
		}

		if (nodeList != null) {
			// Signed XML with multiple signature: remove the specific signature
			// manually
            if (signatureIndex == 0) // not marked => return everything
            {
                return nodeList;
            }
            // Signatures come back in document order, so a 1-based signatureIndex picks a position
            // in this list.
            XmlNodeList signatures = document.selectNodes("//dsig:Signature", namespaceManager);
            if (signatures == null)
            {
                return nodeList;
            }

            NodeCollector result = new NodeCollector();
            Iterator iterator = nodeList.iterator();
            try {
                while (iterator.hasNext()) {
                    XmlNode node = (XmlNode) iterator.next();
                    if (node == null) {
                        continue;
                    }
                    // Comments and whitespace nodes are kept without any signature lookup.
                    if (TransformUtils.isComment(node) || TransformUtils.isWhitespaceNode(node)) {
                        // keep those, only remove signature(s)
                        result.addItem(node);
                    } else {
                        // An exception while looking up one node's enclosing signature drops only
                        // that node and does not abort the whole transform.
                        try {
                            // Does this node has a "Signature" ancestor ?
                            XmlNode root = (node).selectSingleNode("ancestor-or-self::dsig:Signature[1]", namespaceManager);
                            // 1-based position of that ancestor among all signatures
                            int sigIdx = 0;
                            // Counts signatures up to and including the node's nearest enclosing
                            // one: with signatures A, B and C and the node inside B, the loop
                            // stops at B with sigIdx 2.
                            Iterator signatureIterator = signatures.iterator();
                            try {
                                while (signatureIterator.hasNext()) {
                                    XmlNode signature = (XmlNode) signatureIterator.next();
                                    sigIdx++;
                                    if (signature == root) {
                                        break;
                                    }
                                }
                            } finally {
                                if (TypeChecks.isAssignable(signatureIterator, IDisposable.class)) {
                                    ((IDisposable) signatureIterator).dispose();
                                }
                            }

                            // A node is dropped only when its nearest enclosing Signature is at
                            // signatureIndex; with an index of 2, nodes inside the second
                            // signature go, while nodes in the first or third, or outside any
                            // signature, stay.
                            if ((root == null) || ((root != null) && (sigIdx != signatureIndex))) {
                                // Include node if it's within another
                                // signature; remove only the selected one
                                result.addItem(node);
                            }
                        } catch (RuntimeException e) {
                            // the node is skipped
                        }
                    }
                }
            } finally {
                // Iterators that support disposal are disposed even when an exception leaves the
                // loop.
                if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            return result;
		}
		XmlNodeList signatures = document.selectNodes("//dsig:Signature", namespaceManager);

		if (signatures == null) {
			return document;
		}
		// Removal happens only when signatureIndex is between 1 and the number of signatures: with
		// 3 signatures, an index of 0 or 4 leaves the document untouched, and an index of 2
		// removes item(1) from its parent in the caller's document.
		if (!(signatures.getLength() < signatureIndex) && signatureIndex > 0) {
            // remove the selected signature from the document
			(signatures.item(signatureIndex - 1)).getParentNode().removeChild(signatures.item(signatureIndex - 1));

			return document;
		}

		return document;
	}

	@Override
	public Object getOutputAs(ClrType type) {
        // When no node list was loaded, one is first built from the document, so getOutput then
        // takes its filtering branch and returns a list.
        if (type == TypeChecks.typeOf(XmlNodeList.class) || type.isAssignableFrom(TypeChecks.typeOf(XmlNodeList.class)))
        {
            if (nodeList == null)
            {
                nodeList = TransformUtils.toNodeList(document, true);
            }
            return (XmlNodeList)getOutput();
        }

        else if (type == TypeChecks.typeOf(XmlDocument.class) || type.isAssignableFrom(TypeChecks.typeOf(XmlDocument.class)))
        {
            // Document output is refused once a node list is held, because getOutput would then
            // return a list; this also applies after an earlier node-list request has converted
            // the document.
            if (nodeList != null)
            {
                throw new ArgumentException("The input type was invalid for this transform.", "type");
            }
            return (XmlDocument)getOutput();
        }

        else
        {
            throw new ArgumentException("The input type was invalid for this transform.", "type");
        }
	}
}
