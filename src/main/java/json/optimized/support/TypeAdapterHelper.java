package json.optimized.support;

import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * Excluder check for the generated gson adapters, over gson's public API.
 */
public final class TypeAdapterHelper {

    /** A field without @Expose; only an expose-only Gson excludes it. */
    private static final class ExposeProbe {
        Object value;
    }

    /**
     * ExposeProbe declares exactly one field, so index 0 is that field.
     */
    private static final Field PROBE = ExposeProbe.class.getDeclaredFields()[0];

    private TypeAdapterHelper() {
    }

    /**
     * Whether the Gson writes and reads only fields marked @Expose
     * ({@code GsonBuilder.excludeFieldsWithoutExposeAnnotation()}).
     */
    public static boolean requireExpose(Gson gson) {
        // This asks as for serialization. The probe has no @Expose, so a true answer means the
        // Gson is expose-only.
        return gson.excluder().excludeField(PROBE, true);
    }
}
