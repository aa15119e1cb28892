package generated.json.support;

import json.optimized.support.FieldReader;

/** The field number reader the generated adapters hold and hand to their models. */
public class IconReader extends FieldReader {
}
