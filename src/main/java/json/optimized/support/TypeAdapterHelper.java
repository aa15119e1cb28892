package json.optimized.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

/**
 * Adapter lookup and excluder check for the generated gson adapters, over gson's public API.
 */
public final class TypeAdapterHelper {

    /** A field without @Expose; only an expose-only Gson excludes it. */
    private static final class ExposeProbe {
        Object value;
    }

    private static final Field PROBE = ExposeProbe.class.getDeclaredFields()[0];

    private TypeAdapterHelper() {
    }

    /**
     * Whether the Gson writes and reads only fields marked @Expose
     * ({@code GsonBuilder.excludeFieldsWithoutExposeAnnotation()}).
     */
    public static boolean requireExpose(Gson gson) {
        return gson.excluder().excludeField(PROBE, true);
    }

    /** The Gson's adapter for the declared type of {@code value}. */
    public static <T> TypeAdapter<T> adapt(Gson gson, TypeToken<T> type, T value) {
        return gson.getAdapter(type);
    }

    public static <T> TypeAdapter<T> adapt(Gson gson, Class<T> type, T value) {
        return gson.getAdapter(type);
    }
}
