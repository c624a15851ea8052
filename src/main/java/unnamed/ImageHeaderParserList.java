package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ImageHeaderParserList {
    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    /** The parsers in the order added (a copy). */
    synchronized List<ImageHeaderParser> getParsers() {
        return new ArrayList<>(parsers);
    }
}
