package serialization.json.adapters;

import generated.json.support.GeneratedTypeAdapter;

/** Marks a generated gson adapter (see {@link GeneratedTypeAdapter}). */
public interface GsonAdapterMarker extends GeneratedTypeAdapter {
}
