package generated.json.support;

import json.codec.support.IconWriter;

/** The field name writer the generated adapters hold and hand to their models. */
public class HexWriter extends IconWriter {
}
