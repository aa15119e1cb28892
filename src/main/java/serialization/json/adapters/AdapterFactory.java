package serialization.json.adapters;

import generated.json.support.GeneratedTypeAdapter;

/** Marks a generated gson adapter. */
public interface AdapterFactory extends GeneratedTypeAdapter {
}
