package unnamed;

/** Reads an image's header; the registry only hands the parsers out. */
public interface ImageHeaderParser {
}
