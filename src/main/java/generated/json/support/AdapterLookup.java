package generated.json.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import json.optimized.support.TypeAdapterHelper;

/** Adapter lookup of the generated adapters (see {@link TypeAdapterHelper}). */
public final class AdapterLookup {

    private AdapterLookup() {
    }

    public static <T> TypeAdapter<T> forClass(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }

    public static <T> TypeAdapter<T> forType(Gson gson, TypeToken<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }
}
