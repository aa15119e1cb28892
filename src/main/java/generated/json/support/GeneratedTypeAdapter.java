package generated.json.support;

/** Marks a generated gson adapter (it writes through a model's own write/read methods). */
public interface GeneratedTypeAdapter {
}
