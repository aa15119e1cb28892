/*
 * Parses lazily: the first hasPath or getValue call tokenizes the string on colons, commas and
 * braces that lie outside quotes, then builds a JsonNode tree under a hidden root whose first
 * child is the top-level object. A dotted path is resolved one key at a time through findChild.
 * Quote characters are stripped from tokens, so keys and values come back as unquoted text. For
 * example, with {"a":{"b":"1"}}, getValue("a.b") returns 1, and getValue("a") returns the empty
 * string, because object nodes carry no value.
 */
package com.aspose.imaging.internal.json;

import com.aspose.imaging.internal.conversion.MatchPredicate;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Simplified json reader :: root element must be Object,
 * support for array is not implemented
 **/
public class JsonReader2 {
	public static final String COLON = ":";
	public static final String CLOSE_BRACE = "}";
	public static final String COMMA = ",";
	public static final char QUOTE = '"';
	public static final String OPEN_BRACE = "{";

	/**
	 * Cursor into tokens; it is shared by the recursive buildNodes calls, so each nested call
	 * continues where its caller stopped.
	 */
	private int position;
	private final String json;
	private final List<String> tokens = new List<String>();
	/**
	 * Synthetic root; the node created for the outermost opening brace becomes its only child,
	 * with an empty key.
	 */
	private final JsonNode root = new JsonNode();

	public JsonReader2(String json) {
		this.json = json;
	}

	/**
	 * The index order (colon 0, open 1, close 2, comma 3) drives the switch in buildNodes and
	 * differs from the key order used in tokenize.
	 */
	public static final StringIndexMap TOKEN_SPLITTER = new StringIndexMap(COLON, OPEN_BRACE, CLOSE_BRACE, COMMA);

	private static class JsonNode {
		private final List<JsonNode> children = new List<JsonNode>();
		private String key;
		private String value;

		public final String getKey() {
			return this.key;
		}

		public final void setKey(String value) {
			this.key = value;
		}

		public final String getValue() {
			return this.value;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final List<JsonNode> getChildren() {
			return this.children;
		}

		/**
		 * Returns null when there are no children or no child key equals name.
		 */
		public final JsonNode findChild(final String name) {
			if (this.children.isEmpty()) {
				return null;
			}
			return this.children.find(new MatchPredicate<JsonNode>() {
                @Override
                public boolean matches(JsonNode node) {
                    return StringUtils2.areEqual(node.getKey(), name);
                }
            });
		}
	}

	/**
	 * Each dot-separated part must match a child key one level deeper, starting inside the
	 * top-level object.
	 */
	public final boolean hasPath(String path) {
		if (this.root.getChildren().isEmpty()) {
			parseTokens();
		}

		if (this.root.getChildren().isEmpty()) {
			return false;
		}

		// The first child is the outermost object node, so paths never name it.
		JsonNode jsonNode = this.root.getChildren().get_Item(0);

		String[] nodes = StringUtils2.split(path, '.');
		for (String node : nodes) {
			jsonNode = jsonNode.findChild(node);
			if (jsonNode == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns StringUtils2.EMPTY and writes a trace message when the tree is empty or any path
	 * part is missing.
	 */
	public final String getValue(String path) {
		if (this.root.getChildren().isEmpty()) {
			parseTokens();
		}

		if (this.root.getChildren().isEmpty()) {
			TraceWriter.writeMessage("json objects is empty");
			return StringUtils2.EMPTY;
		}

		JsonNode jsonNode = this.root.getChildren().get_Item(0);
		String[] nodes = StringUtils2.split(path, '.');
		for (String node : nodes) {
			jsonNode = jsonNode.findChild(node);
			if (jsonNode == null) {
				TraceWriter.writeMessage(StringUtils2.format("json object {0} not found", new Object[] { node }));
				return StringUtils2.EMPTY;
			}
		}

		return jsonNode.getValue();
	}

	private void parseTokens() {
		tokenize();
		this.root.getChildren().addRange(buildNodes());
	}

	/**
	 * An opening brace creates a node with the pending key and recurses one token later. A closing
	 * brace returns without advancing position, so the caller's position++ then steps past that
	 * brace.
	 */
	private List<JsonNode> buildNodes() {
		boolean shouldBeKey = true;
		String key = StringUtils2.EMPTY;
		String value = StringUtils2.EMPTY;

		List<JsonNode> nodes = new List<JsonNode>();
		while (this.position < this.tokens.size()) {
			String token = this.tokens.get_Item(this.position);

			switch (TOKEN_SPLITTER.indexOf(token)) {
			case 0:
				shouldBeKey = false;
				break;
			case 1:
				JsonNode node = addNode(nodes, key, value);
				key = value = StringUtils2.EMPTY;
				this.position++;
				node.getChildren().addRange(buildNodes());
				break;
			case 2:
				return nodes;
			case 3:
				shouldBeKey = true;
				break;
			default:
				// A bare token is a key until a colon arrives; after the colon, the next token
				// becomes a leaf value, and keys are expected again only after a comma.
				if (shouldBeKey) {
					key = token;
				} else {
					addNode(nodes, key, token);
					key = value = StringUtils2.EMPTY;
				}
				break;
			}

			this.position++;
		}

		return nodes;
	}

	private static JsonNode addNode(List<JsonNode> nodes, String key, String value) {
		JsonNode node = new JsonNode();
		node.setKey(key);
		node.setValue(value);
		nodes.addItem(node);
		return node;
	}

	/**
	 * startAtSymbol marks where the pending text began. Separators inside quotes advance
	 * positionKw but not startAtSymbol, so quoted text that contains a colon or comma stays one
	 * token.
	 */
	private void tokenize() {
		String[] keys = { COLON, COMMA, OPEN_BRACE, CLOSE_BRACE };
		int startAtSymbol = 0;
		String inputLine = this.json;
		int positionKw = 0;
		while (positionKw < inputLine.length()) {
			int[] keyIndex = { 0 };
			int foundAt = indexOfAny(inputLine, keys, positionKw, keyIndex);
			int keyFound = keyIndex[0];

			if (keyFound < 0) {
				break;
			}

			String keyword = keys[keyFound];
			if (foundAt < 0) {
				break;
			}

			if (!isInsideQuotes(inputLine, foundAt)) {
				if (foundAt - positionKw > 0) {
					// The text between the previous separator and this one is cut by start and
					// length, trimmed, and stripped of quotes; tokens left empty are dropped.
					String token = StringUtils2.replace(
							StringUtils2.trim(StringUtils2.substring(inputLine, startAtSymbol, foundAt - startAtSymbol)),
							"\"", "");
					if (!StringUtils2.isNullOrEmpty(token)) {
						this.tokens.addItem(token);
					}
				}

				this.tokens.addItem(keyword);
				startAtSymbol = foundAt + keyword.length();
			}

			positionKw = foundAt + keyword.length();
		}
	}

	/**
	 * Counts quote characters before the index; an odd count means the index is inside a string.
	 */
	private static boolean isInsideQuotes(String json, int ivalue) {
		int counter = 0;
		if (ivalue < 0) {
			return false;
		}

		for (int i = 0; i < StringUtils2.substring(json, 0, ivalue).length(); i++) {
			if (StringUtils2.substring(json, 0, ivalue).charAt(i) == QUOTE) {
				counter++;
			}
		}

		return counter % 2 != 0;
	}

	/**
	 * Returns the earliest position at or after start where any key matches, and stores that key's
	 * index in keyIndex[0]; both are -1 when nothing is found.
	 */
	private static int indexOfAny(String source, String[] keys, int start, int[] keyIndex) {
		for (int i = start; i < source.length(); i++) {
			for (int k = 0; k < keys.length; k++) {
				String keyword = keys[k];
				if (StringUtils2.areEqual(StringUtils2.substring(source, i, keyword.length()), keyword)) {
					keyIndex[0] = k;
					return i;
				}
			}
		}

		keyIndex[0] = -1;
		return -1;
	}
}
