package json.optimized.support;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the next JSON name and gives its field number (see {@link FieldWriter}); -1 for a name
 * no generated model has, which the models skip.
 */
public class FieldReader {

    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        // This is the reverse of FieldWriter.NAMES, so names there must be distinct. With a
        // duplicate, the winning number would depend on HashMap iteration order.
        FieldWriter.NAMES.forEach((code, name) -> CODES.put(name, code));
    }

    public int readName(JsonReader reader) throws IOException {
        // nextName has consumed the name. On -1 the caller still has to skip the value.
        Integer code = CODES.get(reader.nextName());
        return code == null ? -1 : code;
    }
}
