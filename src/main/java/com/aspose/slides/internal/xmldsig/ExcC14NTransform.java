/*
 * Implements exclusive XML canonicalization, with optional comments and an optional
 * inclusive-namespaces prefix list. loadInput wraps a stream, document or node list in a
 * CanonicalizationEngine, configured with the current comment flag, prefix list and resolver, and
 * the output methods read canonical bytes from that engine. validateNodes can take the prefix list
 * from an InclusiveNamespaces child element and createChildNodes writes it back out, so the prefix
 * list should be settled before loadInput captures it. The output calls need loadInput to have run
 * first.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.crypto.CryptoStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ClrType;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;
import com.aspose.slides.ms.System.Xml.XmlResolver;
import com.aspose.slides.ms.System.Xml.DefaultXmlResolver;

import java.util.Iterator;

public class ExcC14NTransform extends SignatureTransform {
	private boolean withComments = false;
	/**
	 * When this is null, createChildNodes emits no InclusiveNamespaces child.
	 */
	private String prefixList;

	private CanonicalizationEngine transformEngine;

	public ExcC14NTransform() {
		this(false, (String) null);
	}

	public ExcC14NTransform(boolean includingComments) {
		this(includingComments, (String) null);
	}

	public ExcC14NTransform(boolean includingComments, String inclusiveNamespacesPrefixList) {
		this.withComments = includingComments;
		this.prefixList = inclusiveNamespacesPrefixList;
		// The algorithm URI depends only on the constructor's comment flag, and no setter in this
		// class changes it afterwards.
		setAlgorithm(includingComments ? "http://www.w3.org/2001/10/xml-exc-c14n#WithComments"
				: "http://www.w3.org/2001/10/xml-exc-c14n#");
	}

	public final String getPrefixList() {
		return this.prefixList;
	}

	public final void setPrefixList(String value) {
		this.prefixList = value;
	}

	private ClrType[] inputTypes = new ClrType[] { TypeChecks.typeOf(Stream2.class), TypeChecks.typeOf(XmlDocument.class),
			TypeChecks.typeOf(XmlNodeList.class) };
	private ClrType[] outputTypes = new ClrType[] { TypeChecks.typeOf(Stream2.class) };

	@Override
	public ClrType[] getInputTypes() {
		return this.inputTypes;
	}

	@Override
	public void validateNodes(XmlNodeList nodeList) {
		// A null list means there are no child elements, which is valid.
		if (nodeList == null) {
			return;
		}

		Iterator iterator = nodeList.iterator();
		try {
			while (iterator.hasNext()) {
				XmlNode node = (XmlNode) iterator.next();
				// Non-element children such as text or comments are skipped.
				XmlElement element = TypeChecks.castTo(node, XmlElement.class);
				if (element == null) {
					continue;
				}
				// Any element other than the exc-c14n InclusiveNamespaces is an unknown child and
				// fails validation.
				if (!StringUtil.equals(element.getLocalName(), "InclusiveNamespaces")
						|| !StringUtil.equals(element.getNamespaceURI(), "http://www.w3.org/2001/10/xml-exc-c14n#")) {
					throw new CryptographicException("Unknown transform has been encountered.");
				}

				// The first InclusiveNamespaces element with a valid PrefixList ends validation,
				// so later children are not checked, and the finally block still disposes the
				// iterator.
				if (TransformUtils.hasAttribute(element, "PrefixList", "http://www.w3.org/2000/09/xmldsig#")) {
					// Parse prefixes from attribute
	                if (!TransformUtils.isAttributeValid(element, "PrefixList"))
	                {
	                    throw new CryptographicException("Unknown transform has been encountered."); 
	                }
					setPrefixList(
	                        TransformUtils.getAttribute(element, "PrefixList", "http://www.w3.org/2000/09/xmldsig#"));

					// Only one attribute is needed
	                return;
				}
				// An InclusiveNamespaces element without a PrefixList attribute is rejected.
				throw new CryptographicException("Unknown transform has been encountered.");
			}
		} finally {
			if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Loads the input for this transform
	 * 
	 * @param obj
	 *            java.lang.Object to transform
	 */
	@Override
	public void loadInput(Object obj) {
		// A default resolver is substituted when none is configured, so the engine gets a resolver
		// even when none was set.
		XmlResolver resolver1 = hasResolver() ? resolver : new DefaultXmlResolver();

		if (TypeChecks.isInstance(obj, Stream2.class)) {
			// Only the stream form receives the base URI; document and node-list input are passed
			// without it.
			transformEngine = new CanonicalizationEngine((Stream2)obj, this.withComments, this.prefixList, resolver1,
					this.getBaseUri());
		} else if (TypeChecks.isInstance(obj, XmlDocument.class)) {
			transformEngine = new CanonicalizationEngine((XmlDocument)obj, this.withComments, this.prefixList, resolver1); 
		} else if (TypeChecks.isInstance(obj, XmlNodeList.class)) {
			transformEngine = new CanonicalizationEngine((XmlNodeList)obj, this.withComments, this.prefixList, resolver1);
		} else {
			throw new ArgumentException("Type of input object is invalid.", "obj"); 
		}
	}

	/**
	 * Returns the internal inner nodes of this transform, if any.
	 * 
	 */
	@Override
	protected XmlNodeList createChildNodes() {
		// Without a prefix list, the transform has no inner content to serialize.
		if (getPrefixList() == null) {
			return null;
		}

		XmlDocument doc = new XmlDocument();
		XmlElement transform = doc.createElement("Transform", "http://www.w3.org/2000/09/xmldsig#");

		if (!StringUtil.isNullOrEmpty(getAlgorithm())) {
			transform.setAttribute("Algorithm", getAlgorithm());
		}

		// Create root node and set PrefixList attribute
		XmlElement inclusiveNamespaces = doc.createElement("InclusiveNamespaces",
                "http://www.w3.org/2001/10/xml-exc-c14n#");
		inclusiveNamespaces.setAttribute("PrefixList", getPrefixList());

		// The InclusiveNamespaces element is placed under a throwaway Transform element so that
		// its child list, holding just that one element, can be returned.
		transform.appendChild(inclusiveNamespaces);

		return transform.getChildNodes();
	}

	/**
	 * Return the output of this transform
	 * 
	 */
	@Override
	public Object getOutput() {
		// Each call wraps the engine's result in a new stream; transformEngine stays null until
		// loadInput has run.
		return new MemoryStream2(transformEngine.getResult());
	}

	@Override
	public Object getOutputAs(ClrType type) {
		if (type == TypeChecks.typeOf(Stream2.class) || type.isAssignableFrom(TypeChecks.typeOf(Stream2.class))) {
			return new MemoryStream2(transformEngine.getResult());
		}

		throw new ArgumentException("The input type was invalid for this transform.", "type"); 
	}

	@Override
	public byte[] getOutputBytes(CryptoStream stream) {
		// Writes the canonical output through the given crypto stream instead of building a memory
		// stream.
		return transformEngine.writeTo(stream);
	}

	
}
