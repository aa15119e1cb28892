package generated.gson.fields;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import json.optimized.support.TypeAdapterHelper;

/** Adapter lookup of the generated adapters (see {@link TypeAdapterHelper}). */
public final class AdapterUtils {

    private AdapterUtils() {
    }

    public static <T> TypeAdapter<T> adapterFor(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }

    public static <T> TypeAdapter<T> getAdapter(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }
}
