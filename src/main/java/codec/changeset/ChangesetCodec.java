/*
 * Turns a collaboration changeset into JSON text, one object per operation in list order. Each
 * object's key is the operation type in lower case, so RETAIN with count 3 becomes {"retain":3}.
 * An "attributes" entry is added only when the operation's attributes are neither null nor empty.
 */
package codec.changeset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.collab.Changeset;
import com.garrira.collab.operation.AttributedOperation;

/**
 * Text form of a collaboration changeset: a JSON array with one object per operation, e.g.
 * {@code [{"retain":3},{"retain":1,"attributes":{"k":"v"}}]}.
 */
public final class ChangesetCodec {

    private ChangesetCodec() {
    }

    public static class Serializer {

        public String serialize(Changeset changeset) {
            JSONArray array = new JSONArray();
            for (AttributedOperation operation : changeset.getOperations()) {
                // The ordered JSONObject keeps insertion order, so the type key is always written
                // before "attributes".
                JSONObject json = new JSONObject(true);
                json.put(operation.getType().name().toLowerCase(), operation.getCount());
                if (operation.getAttributes() != null && !operation.getAttributes().isEmpty()) {
                    json.put("attributes", operation.getAttributes());
                }
                array.add(json);
            }
            return JSON.toJSONString(array);
        }
    }
}
