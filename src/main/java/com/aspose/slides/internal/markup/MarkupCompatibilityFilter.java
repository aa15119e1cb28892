/*
 * Rewrites markup text in two separate ways. removeComments copies a stream character by character
 * into a memory stream. It leaves ordinary tags and "<![C" sections as they are, turns other "<!["
 * declarations and "<!--" comments into "-- formatted --" text, and rewinds the copy. preprocess
 * and processMarkup scan the bytes once, keeping a stack of open elements and recording byte-range
 * deletions and markers in a PieceTable. That is how markup-compatibility AlternateContent, Choice
 * and Fallback groups are resolved: rejected branches and mc-prefixed tags and attributes are
 * deleted. An element's state is decided when its start tag is read and acted on at its close tag,
 * so each push is paired with a removeTop.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.io.BufferedStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PeekReader;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.CommentFormatter;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Stateless holder of static methods; the only shared field is the read-only elementNames lookup.
 */
public final class MarkupCompatibilityFilter {
	/**
	 * Copies the stream, replacing bracketed declarations and conditional comments
	 * (other than those starting with "[C") by formatted "-- ... --" text.
	 */
	public static Stream2 removeComments(Stream2 source) {
		// Output is written with the same encoding the reader reports, so the copy stays readable
		// by the same decoder.
		PeekReader reader = new PeekReader(source);
		Encoding enc = reader.getEncoding();
		MemoryStream2 memStream = new MemoryStream2();
		BufferedStream writer = new BufferedStream(memStream, enc);
		int b;
		while ((b = reader.read()) >= 0) {
			writer.writeChar((char) b);
			// Every character is echoed before it is inspected, so "<" and "<!" are already in the
			// output when a comment is rewritten; only the part after "<!" is replaced.
			if (b == '<') {
				b = reader.read();
				writer.writeChar((char) b);
				if (b == '!') {
					b = reader.read();
					if (b < 0) {
						break;
					}
					if (b == '[') {
						b = reader.read();
						if (b < 0) {
							writer.writeChar('[');
							break;
						}
						// "<![C" sections are copied verbatim until two consecutive "]". For
						// example, with "<![CDATA[x]]>" the loop copies "DATA[x]]" and the outer
						// loop then copies ">".
						if (b == 'C') {
							writer.writeChar('[');
							writer.writeChar((char) b);

							// prevB is 1 when the previous character was "]" (or at the start) and
							// 0 otherwise, so a "]" seen while prevB is 1 ends the section.
							int prevB = 1;
							while ((b = reader.read()) >= 0) {
								writer.writeChar((char) b);
								if (b == ']') {
									if (prevB == 1)
										break;
									prevB = 1;
								} else
									prevB = 0;
							}
						} else {
							StringAccumulator accumulator = new StringAccumulator();
							accumulator.append('[');
							accumulator.append((char) b);

							int prevB = ' ';
							// Collects up to and including the first "]"; the "[" and first
							// character were appended above.
							while (prevB != ']' && (b = reader.read()) >= 0) {
								accumulator.append((char) b);
								prevB = b;
							}
							// Trailing whitespace and dashes are consumed by peeking, so the first
							// other character (normally ">") is left for the outer loop to echo.
							// For example, "<![if !mso]-->" becomes "<!-- " + formatted "[if
							// !mso]--" + " --" followed by ">".
							while ((b = reader.peek()) >= 0) {
								if (((b > ' ') && (b != '-')))
									break;
								reader.read();
								accumulator.append((char) b);
							}

							writer.writeString("-- ");
							writer.writeString(
									NumericUtil.normalize(CommentFormatter.getInstance().format(accumulator.toString())));
							writer.writeString(" --");
						}
					} else if (b == '-') {
						StringAccumulator accumulator = new StringAccumulator();

						accumulator.append((char) b);

						// Collects the second dash and any whitespace up to the first visible
						// character, which is also kept in the accumulator; EOF right after "<!-"
						// stops the copy.
						if ((b = reader.read()) >= 0) {
							accumulator.append((char) b);
							while ((b = reader.read()) >= 0) {
								accumulator.append((char) b);
								if (b > ' ')
									break;
							}

							// A "[" after "<!--" marks a conditional comment, read only up to its
							// first "]" or "-".
							if (b == '[') {
								int prevB = ' ';
								while (prevB != ']' && prevB != '-' && (b = reader.read()) >= 0) {
									accumulator.append((char) b);
									prevB = b;
								}

								while ((b = reader.peek()) >= 0) {
									if (((b > ' ') && (b != '-')))
										break;
									reader.read();
									accumulator.append((char) b);
								}

								writer.writeString("-- ");
								writer.writeString(NumericUtil
										.normalize(CommentFormatter.getInstance().format(accumulator.toString())));
								writer.writeString(" --");
							} else {
								// Reads until a ">" preceded by at least two dashes. For example,
								// "<!-- hi -->" accumulates "-- hi --", and the stopping ">" is
								// written after the replacement text.
								int dashes = 0;
								while ((b = reader.read()) >= 0 && (b != '>' || dashes < 2)) {
									accumulator.append((char) b);
									if (b == '-') {
										++dashes;
									} else
										dashes = 0;
								}

								writer.writeString("-- ");
								writer.writeString(NumericUtil
										.normalize(CommentFormatter.getInstance().format(accumulator.toString())));
								writer.writeString(" --");
								if (b >= 0)
									writer.writeChar((char) b);
							}
						} else
							break;
					} else
						writer.writeChar((char) b);
				}
			}
		}
		// Flushing pushes buffered characters into memStream, and seeking to 0 lets the caller
		// read the result from the beginning.
		writer.flush();
		memStream.seek(0, 0);
		return memStream;
	}

	/**
	 * preserveMarkup is passed as processNamespaces, which only controls whether the root-element
	 * marker is added; Mac code page resolution is always requested.
	 */
	public static PieceTable preprocess(Stream2 data, boolean preserveMarkup) {
		return processMarkup(data, preserveMarkup, true);
	}

	/**
	 * Indices matter: 0 and 1 select the Choice and Fallback cases, and 2 and 3 are matched
	 * against element prefixes to spot shape and table elements.
	 */
	private static final NameIndex elementNames = new NameIndex("Choice", "Fallback",
			"p", "a");

	static PieceTable processMarkup(Stream2 data, boolean processNamespaces,
			boolean resolveMacCodePage) {
		// Offsets taken from getBytesRead are positions in the input, and the PieceTable records
		// deletions and markers against them.
		TriangleList reader = new TriangleList(data);
		PieceTable table = new PieceTable();
		EexecBase nsStack = new EexecBase();
		RelationTable attributes = new RelationTable();

		while (true) {
			int b = reader.read();
			if (b < 0)
				break;
			if (b != '<') {
				continue;
			}
			// Offset of the "<" just read; it becomes the start of the element range or of its
			// close tag.
			int oStart = reader.getBytesRead() - 1;

			StringAccumulator accumulator = new StringAccumulator();
			b = reader.read();
			switch (b) {
			case '/': {
				// The close tag must spell the prefix, ":", and local name of the innermost open
				// element exactly, followed by optional whitespace and ">"; any mismatch throws.
				ElementInfo oldInfo = nsStack.pop();

				if (oldInfo.prefix != null) {
					for (int i = 0; i < oldInfo.prefix.length(); i++) {
						if (reader.read() != oldInfo.prefix.charAt(i)) {
							throw new Exception(StringUtil.format(
									"Non matching element close tag: expected </{0}:{1}>",
									oldInfo.prefix, oldInfo.localName));
						}
					}
					if (reader.read() != ':') {
						throw new Exception(StringUtil.format(
								"Non matching element close tag: expected </{0}:{1}>", oldInfo.prefix,
								oldInfo.localName));
					}
				}

				for (int i = 0; i < oldInfo.localName.length(); i++) {
					if (reader.read() != oldInfo.localName.charAt(i))
						throw new Exception(StringUtil.format("Non matching element close tag: expected </{0}>",
								oldInfo.localName));
				}
				while ((b = (char) reader.read()) <= ' ')
					;
				if (b != '>')
					throw new Exception(StringUtil.format("Non matching element close tag: expected </{0}>",
							oldInfo.localName));

				// Offset just past ">", so oEnd minus a start offset is the full length to delete.
				int oEnd = reader.getBytesRead();

				// An mc Choice or Fallback whose state stayed 0 and was not handled by
				// emitSelectedContent is removed together with all its content.
				if (oldInfo.prefix != null
						&& "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(
								nsStack.resolveUri(oldInfo.prefix)))
					if (("Choice".equals(oldInfo.localName) || "Fallback".equals(oldInfo.localName))
							&& (oldInfo.state == 0) && !oldInfo.processed)
						table.delete(oldInfo.start, oEnd - oldInfo.start);

				// Selected elements are mc-prefixed tags whose start tag was already deleted.
				// Content elements keep their inner content, so only the start and end tags are
				// deleted; others are removed whole.
				if (oldInfo.selected) {
					if (!nsStack.isContentElement(oldInfo.prefix, oldInfo.localName)) {
						table.delete(oldInfo.start, oEnd - oldInfo.start);
					} else {
						table.delete(oldInfo.start, oldInfo.end - oldInfo.start);
						table.delete(oStart, oEnd - oStart);
					}
				}

				// Pairs with the push made for the start tag; it runs last so the element's
				// namespaces are still available to resolveUri above.
				nsStack.removeTop();
				break;
			}
			case '!': {
				// "<![" sections are skipped up to their closing "]"; "<!--" comments up to "-->".
				// Other "<!" declarations are not consumed here; the main loop skips ahead to the
				// next "<". None of these produce table edits.
				int nextC = (char) reader.read();
				if ((nextC == '[')) {
					int tmpC;
					do {
						tmpC = reader.read();
					} while (tmpC != '[' && tmpC > 0);
					int prevC = ' ';
					while (nextC != ']' && prevC != ']') {
						prevC = nextC;
						nextC = reader.read();
						if (nextC < 0)
							throw new Exception("EOF in comment.");
					}
				} else if ((nextC == '-')) {
					if (reader.read() == '-') {
						int prevC = ' ';
						nextC = ' ';
						while (nextC != '-' || prevC != '-') {
							prevC = nextC;
							nextC = reader.read();
							if (nextC < 0)
								throw new Exception("EOF in comment.");
						}

						if (reader.read() != '>')
							throw new Exception("Error in comment.");
					} else
						throw new Exception("Error in comment.");
				}
				break;
			}
			case '?': {
				int prevC = ' ';
				while (true) {
					// The loop starts with b holding "?", so "<?>" alone does not end early; it
					// stops at the first "?>" pair.
					if ((char) b == '>' && prevC == '?')
						break;
					prevC = b;
					b = reader.read();
					if (b < 0)
						throw new Exception("EOF in processing directive.");
				}
				break;
			}
			default: {
				StringAccumulator localNameBuf = new StringAccumulator();
				String cellPrefix = null;
				while (true) {
					char c = (char) b;
					// A ":" ends the first part, which then becomes the prefix and the following
					// part the local name.
					if (c <= ' ' || c == '/' || c == '>' || c == ':')
						break;
					localNameBuf.append(c);
					b = reader.read();
					if (b < 0)
						throw new Exception("Error in element name.");
				}
				String localName = localNameBuf.toString();
				boolean selfClosing = false;

				if ((char) b == ':') {
					localNameBuf = new StringAccumulator();
					b = reader.read();
					cellPrefix = localName;
					while (true) {
						char c = (char) b;
						if (c <= ' ' || c == '/' || c == '>')
							break;
						localNameBuf.append(c);
						b = reader.read();
						if (b < 0)
							throw new Exception("Error in element name.");
					}
					localName = localNameBuf.toString();
				}
				// Only for the root element: a marker goes at the offset of the character that
				// ended the name.
				if (processNamespaces && nsStack.size() == 0)
					table.addMarker(Namespaces.elementMarker, reader.getBytesRead() - 1);
				while ((char) b <= ' ')
					b = reader.read();

				ElementInfo info = new ElementInfo(cellPrefix, localName);
				attributes.clear();

				while ((char) b != '/' && (char) b != '>') {
					String attributePrefix = null;
					localNameBuf = new StringAccumulator();

					// attrStart is the first character of the name. valueStart is just after the
					// opening quote, valueEnd is the closing quote, and attrEnd is the first
					// non-blank character after the value. Deleting attrStart to attrEnd therefore
					// also removes the trailing whitespace.
					int attrStart = reader.getBytesRead() - 1;

					while ((char) b > ' ' && (char) b != '=' && (char) b != ':') {
						localNameBuf.append((char) b);
						b = reader.read();
						if (b < 0)
							throw new Exception("Error in attribute name.");
					}

					String attrLocalName = localNameBuf.toString();
					if ((char) b == ':') {
						localNameBuf = new StringAccumulator();
						b = reader.read();
						attributePrefix = attrLocalName;

						while ((char) b > ' ' && (char) b != '=') {
							localNameBuf.append((char) b);
							b = reader.read();
							if (b < 0)
								throw new Exception("Error in attribute name.");
						}
						attrLocalName = localNameBuf.toString();
					}

					while ((char) b <= ' ')
						b = reader.read();

					if ((char) b != '=')
						throw new Exception("Error in attribute syntax.");

					while ((char) (b = reader.read()) <= ' ')
						;
					if ((char) b != '\'' && (char) b != '"')
						throw new Exception("Error in attribute syntax.");

					char attrEndChar = (char) b;
					int valueStart = reader.getBytesRead();
					StringAccumulator attributeValue = new StringAccumulator();
					b = reader.read();
					while (b >= 0) {
						if ((char) b == attrEndChar)
							break;
						attributeValue.append((char) b);
						b = reader.read();
					}
					if ((char) b != attrEndChar)
						throw new Exception("Unexpected EOF in attribute value.");

					int valueEnd = reader.getBytesRead() - 1;
					String value = attributeValue.toString();

					b = reader.read();
					while ((char) b <= ' ')
						b = reader.read();

					int attrEnd = reader.getBytesRead() - 1;

					// Namespace declarations go onto the element, not into attributes. One
					// specific URI value is cut out and replaced by an attribute marker at the
					// same offset.
					if ("xmlns".equals(attributePrefix)) {
						if ("http://schemas.microsoft.com/office/powerpoint/2007/7/12/main".equals(value)) {
							table.delete(valueStart, valueEnd - valueStart);
							table.addMarker(Namespaces.attributeMarker, valueStart);
						}
						info.addNamespace(attrLocalName, value);
					} else
						attributes.addEntry(attributePrefix, attrLocalName, value, attrStart, attrEnd, table,
								resolveMacCodePage);
				}

				if ((char) b == '/') {
					b = reader.read();
					if ((char) b != '>')
						throw new Exception("Error in element.");
					selfClosing = true;
				}

				// start and end cover the whole start tag, including "/>" when self-closing.
				int oEnd = reader.getBytesRead();
				info.start = oStart;
				info.end = oEnd;
				// After this push, peek(1) and peek(2) reach the enclosing element and the one
				// above it.
				nsStack.push(info);
				if (info.prefix != null) {
					if ("http://schemas.openxmlformats.org/markup-compatibility/2006".equals(
							nsStack.resolveUri(info.prefix))) {
						switch (elementNames.indexOf(info.localName)) {
						case 0: // Choice
						{
							ElementInfo parent = nsStack.peek(1);
							if (!"AlternateContent".equals(parent.localName))
								throw new Exception("Choice element found not within AlternativeContent");

							// Once an earlier Choice has been accepted, the parent's state is
							// non-zero, so later Choices get state 0 and are deleted at their
							// close tag.
							if (parent.state != 0) {
								info.state = 0;
								break;
							}

							for (int i = 0; i < attributes.getCount(); ++i) {
								RelationEntry relation = attributes.getEntry(i);
								if (relation.prefix == null && "Requires".equals(relation.localName)) {
									info.state = 1;
									int startPos = 0, endPos = 0;
									String requiredPrefix = null;
									// Requires is split on whitespace and every prefix must be
									// understood. requiredPrefix ends as the last token checked.
									while (endPos < relation.value.length()) {
										while (endPos < relation.value.length()
												&& ((char) relation.value.charAt(endPos)) <= ' ') {
											++endPos;
										}
										startPos = endPos;
										while (endPos < relation.value.length()
												&& ((char) relation.value.charAt(endPos)) > ' ') {
											++endPos;
										}
										if (endPos > startPos) {
											requiredPrefix = StringUtil.substring(relation.value, startPos,
													endPos - startPos);
											if (!nsStack.isUnderstood(requiredPrefix)) {
												info.state = 0;
												break;
											}
										}
									}
									if (info.state != 0) {
										parent.state = 1;
										// receives the index of the namespace that satisfied the requirement
										int[] matchIndex = { 0 };
										boolean parentMatched = parent.requiresSatisfied(requiredPrefix, matchIndex);
										int parentIndex = matchIndex[0];
										if (parentMatched) {
											// state encodes the index of the matching namespace as
											// 0x7FFFFFFF minus index. For example, index 2 gives
											// 0x7FFFFFFD, and decoding below yields 2 again.
											info.state = 0x7FFFFFFF - parentIndex;
										} else {
											matchIndex[0] = parentIndex;
											boolean choiceMatched = info.requiresSatisfied(requiredPrefix,
													matchIndex);
											int choiceIndex = matchIndex[0];
											if (choiceMatched) {
												// 0x7FFFFFFF on the parent flags that the index
												// refers to the Choice's own namespaces rather than
												// the AlternateContent's.
												parent.state = 0x7FFFFFFF;
												info.state = 0x7FFFFFFF - choiceIndex;
											} else
												info.state = 0;
										}
									}
								}
							}
							break;
						}
						case 1: // Fallback
						{
							ElementInfo parent = nsStack.peek(1);
							if (!"AlternateContent".equals(parent.localName))
								throw new Exception("Fallback element found not within AlternativeContent");

							// Fallback is kept only if no Choice was accepted or the group was
							// already processed; otherwise it gets state 0 and is deleted at its
							// close tag.
							if (parent.state == 0 || parent.processed) {
								info.state = 1;
								parent.state = 1;
							} else
								info.state = 0;

							break;
						}
						}
					} else if (nsStack.size() > 2) {
						// A non-mc element directly inside an accepted Choice is checked against
						// the known namespace entries. If a matching entry has a name list without
						// this element's local name, both the Choice and the AlternateContent are
						// reset to 0. This rejects the Choice and lets a following Fallback be
						// used.
						ElementInfo ancestor = nsStack.peek(2);
						if ("AlternateContent".equals(ancestor.localName)) {
							ElementInfo child = nsStack.peek(1);
							if ("Choice".equals(child.localName) && (ancestor.state != 0) && (child.state != 0)) {
								// Decodes the namespace index stored in the Choice's state,
								// choosing the list according to the 0x7FFFFFFF flag set above.
								String prefix = ancestor.state == 0x7FFFFFFF
										? child.namespaceAt(0x7FFFFFFF - child.state)
										: ancestor.namespaceAt(0x7FFFFFFF - child.state);
								for (int i = 0; i < Namespaces.entries.getCount(); ++i) {
									if (StringUtil.matchesNamespace(prefix, Namespaces.entries.getEntry(i).getUri()))
										if (Namespaces.entries.getEntry(i).getNames() != NameList.getEmptyList())
											if (!Namespaces.entries.getEntry(i).getNames()
													.containsItem(info.localName)) {
												ancestor.state = 0;
												child.state = 0;
											}
								}
							}
						}
					}
				}

				// The prefix, not the local name, is looked up: p:sp, p:graphicFrame and a:tbl
				// count as content shapes.
				boolean isContentShape = false;
				int index = elementNames.indexOf(info.prefix);
				switch (index) {
				case 2: // p
					isContentShape = "sp".equals(info.localName) || ("graphicFrame".equals(info.localName));
					break;
				case 3: // a
					isContentShape = "tbl".equals(info.localName);
					break;
				}
				if (isContentShape) {
					// For such shapes inside an AlternateContent, pending selections on it and on
					// the Choice just above it are emitted now.
					int pos = findAlternateContent(nsStack);
					if (pos < nsStack.size()) {
						ElementInfo relation = nsStack.peek(pos);
						if (relation.selected && relation.selection != null)
							emitSelectedContent(table, relation);

						relation = nsStack.peek(pos - 1);
						if ("Choice".equals(relation.localName) && relation.selected && relation.selection != null)
							emitSelectedContent(table, relation);
					}
				}

				// An mc-prefixed start tag is deleted from the output and recorded as a selection,
				// unless its parent AlternateContent was already processed.
				if (cellPrefix != null && nsStack.isMcPrefix(cellPrefix)) {
					boolean isAlternateProcessed = false;
					if (nsStack.size() > 2) {
						ElementInfo rel = nsStack.peek(1);
						if ("AlternateContent".equals(rel.localName) && rel.processed)
							isAlternateProcessed = true;
					}
					if (!isAlternateProcessed) {
						info.selected = true;
						info.selection = new EffectEntry(info.start,
								new Triangle(info.start, info.end, null));
						table.delete(info.start, info.end - info.start);
					}
				}

				for (int i = 0; i < attributes.getCount(); ++i) {
					RelationEntry rel = attributes.getEntry(i);
					if (rel.prefix != null) {
						// mc-prefixed attributes are deleted together with their trailing
						// whitespace.
						if (nsStack.isMcPrefix(rel.prefix))
							table.delete(rel.start, rel.end - rel.start);

						if ("http://schemas.openxmlformats.org/markup-compatibility/2006"
								.equals(nsStack.resolveUri(rel.prefix))) {
							if ("Ignorable".equals(rel.localName)) {
								// Each whitespace-separated prefix in Ignorable is resolved to a
								// URI and stored on this element.
								int startPos = 0, endPos = 0;
								while (endPos < rel.value.length()) {
									while (endPos < rel.value.length() && rel.value.charAt(endPos) <= ' ') {
										++endPos;
									}
									startPos = endPos;
									while (endPos < rel.value.length() && rel.value.charAt(endPos) > ' ') {
										++endPos;
									}
									if (endPos > startPos)
										info.addIgnorable(nsStack.resolveUri(
												StringUtil.substring(rel.value, startPos, endPos - startPos)));
								}
							} else if ("ProcessContent".equals(rel.localName)) {
								// Tokens have the form prefix:name, and "*" stands for every name.
								// For example, "w:*" resolves "w" and stores a null local name.
								int startPos = 0, colonPos = 0, endPos = 0;
								while (endPos < rel.value.length()) {
									while (endPos < rel.value.length() && rel.value.charAt(endPos) <= ' ') {
										++endPos;
									}
									startPos = endPos;
									while (endPos < rel.value.length() && rel.value.charAt(endPos) > ' '
											&& rel.value.charAt(endPos) != ':') {
										++endPos;
									}
									colonPos = endPos++;

									while (endPos < rel.value.length() && rel.value.charAt(endPos) > ' ')
										++endPos;
									if (endPos > colonPos + 1 && colonPos > startPos) {
										String localNameReq = StringUtil.substring(rel.value, colonPos + 1,
												endPos - colonPos - 1);
										info.addProcessContent(
												nsStack.resolveUri(
														StringUtil.substring(rel.value, startPos, colonPos - startPos)),
												"*".equals(localNameReq) ? null : localNameReq);
									}
								}
							}
						}
					}
				}

				// A self-closing element was pushed only so the checks above could see it, so it
				// is removed immediately.
				if (selfClosing)
					nsStack.removeTop();
				break;
			}
			}
		}

		return table;
	}

	private static void emitSelectedContent(PieceTable result, ElementInfo info) {
		// Clearing selected stops the close tag from deleting the element again. Setting processed
		// makes a later Fallback be kept, protects this group from the unprocessed-branch
		// deletion, and stops new mc children from being selected.
		info.selected = false;
		info.processed = true;

		int start = info.selection.start;
		// Passes the recorded start-tag range to insertSelection, anchored at the tag's own start
		// offset.
		result.insertSelection(null, start, info.selection.triangle.end, start);
	}

	// Searches from the third entry on; returns the stack size when no AlternateContent is found.
	private static int findAlternateContent(EexecBase stack) {
		// Starts at depth 2, so the element itself and its direct parent are never reported.
		int i = 2;
		for (; i < stack.size(); ++i) {
			if ("AlternateContent".equals(stack.peek(i).localName))
				break;
		}
		return i;
	}
}
