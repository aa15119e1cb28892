/*
 * Wraps an XmlTextWriter built over a stream and filters text so that only characters allowed in
 * XML are written. The constructor may prepend the UTF-7 preamble from CodePageMap, creates the
 * writer and sets formatting. writeStartElement and writeEndElement bracket the whole document
 * around the root element, while writeName, flushElement and writeAttribute nest elements inside
 * it. All text goes through escapeText, which returns the input unchanged when needsNormalization
 * finds nothing invalid and otherwise rebuilds it in the shared buffer.
 */
package com.aspose.slides.internal.encoding;

import com.aspose.slides.internal.compression.XmlWriterFactory;
import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TextUtil;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;

public class XmlTextWriterHelper {
	private final XmlTextWriter writer;
	/**
	 * Reused and cleared by every escapeText call, so one instance should serve one caller at a
	 * time.
	 */
	private final StringAccumulator buffer;

	public XmlTextWriterHelper(Stream2 stream, Encoding encoding, boolean format) {
		// code page 65000 (UTF-7) without its own preamble: write the UTF-7 preamble by hand
		if (encoding.getCodePage() == 65000 && encoding.getPreamble().length == 0) {
			byte[] preamble = CodePageMap.getUtf7Preamble();
			// Written straight to the stream before the writer exists, so these bytes come before
			// any XML output.
			stream.write(preamble, 0, preamble.length);
		}

		writer = XmlWriterFactory.createWriter(stream, encoding);
		buffer = new StringAccumulator(2048);

		// Namespace handling is turned off; when format is true, each nesting level is indented by
		// one tab.
		writer.setNamespaces(false);
		if (format) {
			writer.setFormatting(1);
			writer.setIndentation(1);
			writer.setIndentChar('\t');
		}
	}

	public XmlTextWriterHelper(Stream2 stream, boolean format) {
		this(stream, Encoding.getUtf8(), format);
	}

	public final XmlTextWriter getWriter() {
		return writer;
	}

	public final void writeStartElement(String name) {
		// Also starts the document, so this must be the first element call, paired with
		// writeEndElement, which ends the document and flushes.
		writer.writeStartDocument(true);
		writeName(name);
	}

	public final void writeEndElement() {
		writer.writeEndElement();
		writer.writeEndDocument();
		writer.flush();
	}

	public final void writeName(String name) {
		writer.writeStartElement(name);
	}

	public final void flushElement() {
		writer.writeEndElement();
	}

	public final void writeAttribute(String name, String value) {
		// The value is written as a child element named name, with the filtered value as its text,
		// not as an XML attribute; writeEscapedAttribute writes a real attribute.
		writeName(name);
		writeEscapedText(value);
		flushElement();
	}

	public final void writeAttributeIfNotEmpty(String name, String value) {
		// Values that TextUtil.hasText rejects write nothing.
		if (TextUtil.hasText(value)) {
			writeAttribute(name, value);
		}
	}

	public final void writeAttributeValue(String name, DoubleHolder value) {
		// Values whose year is 1 or less are skipped; others are converted to universal time and
		// written in ISO 8601 form.
		if (value.getYear() > 1) {
			writeAttribute(name, InvariantFormatter.formatIso8601(value.toUniversalTime()));
		}
	}

	public final void writeEscapedText(String text) {
		writer.writeString(escapeString(text));
	}

	public final void writeEscapedAttribute(String name, String value) {
		writer.writeAttributeString(name, escapeString(value));
	}

	public final String escapeText(String text, boolean replaceInvalid) {
		if (!needsNormalization(text)) {
			return text;
		}

		buffer.setLength(0);
		for (int i = 0; i < text.length(); i++) {
			// A high surrogate followed by another char is combined into one code point, and the
			// pair is then kept or dropped as a unit.
			boolean surrogate = CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length();
			int chr = text.charAt(i);
			// A high surrogate in the last position is checked on its own.
			if (surrogate)
				chr = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));

			// For example, U+1F600 written as a pair is valid, so both halves are appended, with
			// ++i consuming the low half; a lone U+000B fails the check.
			if (isValidXmlChar(chr)) {
				buffer.appendChar(text.charAt(i));
				if (surrogate)
					buffer.appendChar(text.charAt(++i));
			}
			else if (replaceInvalid) {
				// With replaceInvalid, each rejected char or pair becomes one space; otherwise it
				// is dropped, which is what escapeString chooses.
				buffer.appendString(" ");
			}
		}

		return buffer.toString();
	}

	public final String escapeString(String text) {
		return escapeText(text, false);
	}

	private static boolean needsNormalization(String text) {
		// Text that TextUtil.hasText rejects counts as needing no change, so escapeText returns it
		// as given.
		if (!TextUtil.hasText(text)) {
			return false;
		}

		for (int i = 0; i < text.length(); i++) {
			int chr = text.charAt(i);
			// Unlike escapeText, this loop does not skip past the pair. The low half is then
			// tested alone and fails, so any text holding a surrogate pair goes through the
			// rebuild in escapeText.
			if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length()) {
				chr = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
			}

			if (!isValidXmlChar(chr)) {
				return true;
			}
		}

		return false;
	}

	private static boolean isValidXmlChar(int ch) {
		// Accepts tab, line feed, carriage return, 0x20–0xD7FF, 0xE000–0xFFFD and
		// 0x10000–0x10FFFF. Other control chars, lone surrogates, 0xFFFE and 0xFFFF are rejected.
		return ch == 9 || ch == 10 || ch == 13 || ch >= 32 && ch <= '\uD7FF' || ch >= '\uE000' && ch <= '\uFFFD' || ch >= 65536 && ch <= 0x10FFFF;
	}
}
