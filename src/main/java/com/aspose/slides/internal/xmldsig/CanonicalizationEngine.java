/*
 * Produces the canonical form of an XML input, either as UTF-8 bytes or fed directly into a hash.
 * Each constructor loads its input into a fresh CanonicalXmlDocument and builds a NamespaceFilter
 * from the inclusive-prefix list. getBytes and getDigestedBytes then have that document write
 * itself through the filter, starting at depth 0. Stream and whole-document input load with the
 * first flag set to true. A node list instead loads its whole owner document with the flag false,
 * and markNodes then flags only the copies of the listed nodes and attributes as members of the
 * node set.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.text3.Utf8Encoding;
import com.aspose.slides.ms.System.Xml.XmlAttributeCollection;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;
import com.aspose.slides.ms.System.Xml.XmlNodeReader;
import com.aspose.slides.ms.System.Xml.XmlResolver;

import java.util.Arrays;

public class CanonicalizationEngine
{
	private CanonicalXmlDocument document;
	private NamespaceFilter namespaceFilter;

	/**
	 * The stream passes through XmlHelper.preprocessStreamInput, using the resolver and base URI,
	 * before it is parsed.
	 */
	public CanonicalizationEngine(Stream2 input, boolean withComments, String inclusiveNamespacesPrefixList, XmlResolver resolver, String strBaseUri)
	{
		if (input == null)
		{
			throw new ArgumentNullException("inputStream");
		}
		document = new CanonicalXmlDocument(true, withComments);
		document.setXmlResolver(resolver);
		document.load(XmlHelper.preprocessStreamInput(input, resolver, strBaseUri));

		namespaceFilter = new NamespaceFilter(inclusiveNamespacesPrefixList);
	}

	public CanonicalizationEngine(XmlDocument inputDoc, boolean withComments, String inclusiveNamespacesPrefixList, XmlResolver resolver)
	{
		if (inputDoc == null)
		{
			throw new ArgumentNullException("document");
		}

		document = new CanonicalXmlDocument(true, withComments);
		document.setXmlResolver(resolver);
		document.load(new XmlNodeReader(inputDoc));

		namespaceFilter = new NamespaceFilter(inclusiveNamespacesPrefixList);
	}

	/**
	 * The node list is canonicalized against its whole owner document; a list that yields no owner
	 * document is rejected with ArgumentException.
	 */
	public CanonicalizationEngine(XmlNodeList inputNodeList, boolean withComments, String inclusiveNamespacesPrefixList, XmlResolver resolver)
	{
		if (inputNodeList == null)
		{
			throw new ArgumentNullException("nodeList");
		}

		XmlDocument doc = XmlHelper.getOwnerDocument(inputNodeList);
		if (doc == null)
		{
			throw new ArgumentException("nodeList");
		}

		document = new CanonicalXmlDocument(false, withComments);
		document.setXmlResolver(resolver);
		document.load(new XmlNodeReader(doc));

		namespaceFilter = new NamespaceFilter(inclusiveNamespacesPrefixList);
		// Marking has to follow load because it walks the freshly loaded copy in step with the
		// original.
		markNodes(inputNodeList, doc, document);
	}

	/**
	 * The whole document is written to text first and encoded to UTF-8 in a single pass at the
	 * end.
	 */
	public final byte[] getBytes()
	{
		StringAccumulator sw = new StringAccumulator();
		document.writeText(sw, 0, namespaceFilter);

		Utf8Encoding utf8 = new Utf8Encoding(false);
		return utf8.getBytes(sw.toString());
	}

	public final byte[] getDigestedBytes(HashAlgorithm output)
	{
		// The document streams its canonical bytes straight into the hash, so no text copy is
		// built.
		document.writeHash(output, 0, namespaceFilter);
		// An empty final block finishes the hash. The value is then copied, and initialize resets
		// the caller's algorithm so the same instance can compute another digest.
		output.transformFinalBlock(new byte[0], 0, 0);
		byte[] strm = Arrays.copyOf(output.getHash(), output.getHash().length);
		output.initialize();
		return strm;
	}

	// Walks both documents in parallel and marks the copies of the listed nodes and attributes.
	private static void markNodes(XmlNodeList nodeList, XmlDocument doc, XmlDocument baseDoc)
	{
		// Two breadth-first queues run in parallel, one over the original and one over the loaded
		// copy. A node at index i in one corresponds to index i in the other because children are
		// appended in the same order. This depends on both trees having the same children in the
		// same order.
		NodeCollector manDocNodes = new NodeCollector();
		NodeCollector baseDocNodes = new NodeCollector();
		int nodeIndex = 0;

		manDocNodes.addItem(doc);
		baseDocNodes.addItem(baseDoc);
		// The document itself is always the first item, so the body runs at least once. The loop
		// stops when every queued node has had its children enqueued.
		do
		{
			XmlNode manDocCurrentNode = manDocNodes.getItem(nodeIndex);
			XmlNode baseDocCurrentNode = baseDocNodes.getItem(nodeIndex);

			XmlNodeList manDocChildNodes = manDocCurrentNode.getChildNodes();
			XmlNodeList baseDocChildNodes = baseDocCurrentNode.getChildNodes();
			for (int childNodeIndex = 0; childNodeIndex < manDocChildNodes.getCount(); childNodeIndex++)
			{
				manDocNodes.addItem(manDocChildNodes.item(childNodeIndex));
				baseDocNodes.addItem(baseDocChildNodes.item(childNodeIndex));

				// Membership is tested on the original node, but the mark goes on its counterpart
				// in the copy.
				if (XmlHelper.nodeInList(manDocChildNodes.item(childNodeIndex), nodeList))
				{
					markNode(baseDocChildNodes.item(childNodeIndex));
				}


				XmlAttributeCollection attributes = manDocChildNodes.item(childNodeIndex).getAttributes();
				if (attributes != null)
				{
					// Attributes are never queued, so they are matched here by position within the
					// same element of both trees.
					for (int attributedIndex = 0; attributedIndex < attributes.size(); attributedIndex++)
					{
						if (XmlHelper.nodeInList(attributes.getAttributeAt(attributedIndex), nodeList))
						{
							markNode(baseDocChildNodes.item(childNodeIndex).getAttributes().itemAt(attributedIndex));
						}
					}
				}
			}
			nodeIndex++;
		} while (nodeIndex < manDocNodes.getCount());
	}

	/**
	 * Copy nodes that do not implement IToggleable are skipped without marking.
	 */
	private static void markNode(XmlNode node)
	{
		if (TypeChecks.isOfType(node, IToggleable.class))
		{
			((IToggleable) node).setInNodeSet(true);
		}
	}
}
