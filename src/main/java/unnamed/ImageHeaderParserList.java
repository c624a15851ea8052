package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ImageHeaderParserList {
    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    synchronized void add(ImageHeaderParser parser) {
        parsers.add(parser);
    }

    /** The parsers in the order added (a copy). */
    synchronized List<ImageHeaderParser> getParsers() {
        return new ArrayList<>(parsers);
    }
}
