package json.codec.support;

import json.optimized.support.FieldWriter;

/** The field name writer of the generated adapters under the name these models use. */
public class IconWriter extends FieldWriter {
}
