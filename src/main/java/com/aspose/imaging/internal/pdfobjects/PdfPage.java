/*
 * Models a page with three parts: a text engine state, a resource dictionary and a document
 * resource dictionary. A page is built either from parsed entries under EngineDict, ResourceDict
 * and DocumentResources, or from a text rectangle plus bundled default resources. attachListeners
 * relays a change in any part as a change of the page. serialize writes the three parts as one
 * nested dictionary, and toBytes wraps that output in newlines.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.io.ByteArrayBuilder;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.paragraph.TextEditorState;
import com.aspose.imaging.internal.resources.DefaultResources;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class PdfPage extends PdfDictionary {

	private TextEditorState engine;
	private PdfResources resources;
	private PdfResources documentResources;

	public PdfPage(Dictionary<String, Object> entries) {
		// EngineDict and ResourceDict are cast straight from the entries; only DocumentResources
		// falls back to the bundled default when absent.
		super(entries);
		this.engine = new TextEditorState(
				(Dictionary<String, Object>) entries.get_Item("EngineDict"));
		this.resources = new PdfResources(
				(Dictionary<String, Object>) entries.get_Item("ResourceDict"));
		if (entries.containsKey("DocumentResources")) {
			this.documentResources = new PdfResources(
					(Dictionary<String, Object>) entries
							.get_Item("DocumentResources"));
		} else {
			this.documentResources = new PdfResources(
					DefaultResources.load("DefaultDocumentResources"));
		}
		// Listeners are attached last, once all three parts exist.
		this.attachListeners();
	}

	public PdfPage(Rectangle textRectangle) {
		// The engine gets a clone of the rectangle rather than the caller's instance.
		this.engine = new TextEditorState(textRectangle.Clone());
		this.resources = new PdfResources(DefaultResources.load(
				"DefaultResourceDict"));
		this.documentResources = new PdfResources(DefaultResources.load(
				"DefaultDocumentResources"));
		// The three maps are stored under the same keys the parsing constructor reads, so both
		// constructors leave the entries in the same shape.
		this.setEntry("EngineDict", this.engine.getEntries());
		this.setEntry("ResourceDict", this.resources.getEntries());
		this.setEntry("DocumentResources", this.documentResources.getEntries());
		this.attachListeners();
	}

	public PdfPage() {
		// Delegates with a default Rectangle.
		this(new Rectangle());
	}

	public final TextEditorState getEngine() {
		return this.engine;
	}

	public final PdfResources getResources() {
		return this.resources;
	}

	public final PdfResources getDocumentResources() {
		return this.documentResources;
	}

	@Override
	public byte[] serialize(int depth) {
		// Writes only EngineDict, ResourceDict and DocumentResources, in that fixed order between
		// << and >>; any other key in the entry map is left out.
		byte[] openBrackets = PdfSerializer.encode("<<\n");
		byte[] closeBrackets = PdfSerializer.encode(">>");
		// The engine part is read back from the EngineDict entry, not from engine; if that key
		// were missing, getEntry would insert a default first.
		byte[] engineData = PdfSerializer.formatEntry("EngineDict", 
				PdfSerializer.serializeDictionary(this.getEntry(Dictionary.class, "EngineDict"),
						depth + 1), 0);
		byte[] resourceData = PdfSerializer.formatEntry("ResourceDict", this.resources.serialize(depth + 1), 0);
		byte[] documentResourceData = PdfSerializer.formatEntry(
				"DocumentResources", this.documentResources.serialize(depth + 1), 0);

		// The buffer length is the sum of the five parts, and each copy offset is the running
		// total of the earlier lengths: with lengths 3, 10, 20, 30 and 2, the document resources
		// start at 33 and >> at 63 in a 65-byte array.
		byte[] result = new byte[engineData.length + resourceData.length
				+ documentResourceData.length + openBrackets.length
				+ closeBrackets.length];
		System.arraycopy(openBrackets, 0, result, 0, openBrackets.length);
		System.arraycopy(engineData, 0, result, openBrackets.length,
				engineData.length);
		System.arraycopy(resourceData, 0, result, openBrackets.length
				+ engineData.length, resourceData.length);
		System.arraycopy(documentResourceData, 0, result, openBrackets.length
				+ engineData.length + resourceData.length,
				documentResourceData.length);
		System.arraycopy(closeBrackets, 0, result, openBrackets.length
				+ engineData.length + resourceData.length
				+ documentResourceData.length, closeBrackets.length);
		return result;
	}

	public final byte[] toBytes() {
		// Serializes at depth 0, then adds two leading newlines and one trailing newline.
		ByteArrayBuilder s = new ByteArrayBuilder();
		byte[] header = PdfSerializer.encode("\n\n");
		byte[] data = this.serialize(0);
		byte[] footer = PdfSerializer.encode("\n");
		s.write(header);
		s.write(data);
		s.write(footer);
		return s.toArray();
	}

	private void attachListeners() {
		// Each handler calls onChanged, which calls notifyChanged on the page, so the page's
		// handlers see the page as sender and the part's original sender is lost.
		this.engine.changed.add(new EventHandler() {

			@Override
			public void invoke(Object sender, EmptyArgs e) {
				PdfPage.this.onChanged(sender, e);
			}

		});
		this.resources.changed.add(new EventHandler() {

			@Override
			public void invoke(Object sender, EmptyArgs e) {
				PdfPage.this.onChanged(sender, e);
			}

		});
		this.documentResources.changed.add(new EventHandler() {

			@Override
			public void invoke(Object sender, EmptyArgs e) {
				PdfPage.this.onChanged(sender, e);
			}

		});
	}
}
