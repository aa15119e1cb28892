package json.optimized.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/** Adapter lookup of the generated adapters (see {@link TypeAdapterHelper}). */
public final class AdapterHelper {

    private AdapterHelper() {
    }

    public static <T> TypeAdapter<T> adapterFor(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }

    public static <T> TypeAdapter<T> adapterFor(Gson gson, TypeToken<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }
}
