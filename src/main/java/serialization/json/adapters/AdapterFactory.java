package serialization.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import generated.json.support.GeneratedTypeAdapter;
import json.optimized.support.TypeAdapterHelper;

/** Marks a generated gson adapter, and looks adapters up for the generated models. */
public interface AdapterFactory extends GeneratedTypeAdapter {

    static <T> TypeAdapter<T> getTypeAdapter(Gson gson, Class<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }

    static <T> TypeAdapter<T> getTypeAdapter(Gson gson, TypeToken<T> type, T value) {
        return TypeAdapterHelper.adapt(gson, type, value);
    }
}
