package json.adapter.support;

import generated.json.support.GeneratedTypeAdapter;

/** Marks a generated gson adapter (see {@link GeneratedTypeAdapter}). */
public interface ReflectAdapter extends GeneratedTypeAdapter {
}
