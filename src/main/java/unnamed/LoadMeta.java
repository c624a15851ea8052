package unnamed;

/** What is known of a finished load beside its result; nothing is recorded yet. */
public final class LoadMeta {
}
