package json.adapter.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import json.optimized.support.TypeAdapterHelper;

/** Adapter lookup of the generated adapters (see {@link TypeAdapterHelper}). */
public final class AdapterFactories {

    private AdapterFactories() {
    }

    public static <T> TypeAdapter<T> adapterOf(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }

    public static <T> TypeAdapter<T> adapterOf(Gson gson, TypeToken<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }
}
