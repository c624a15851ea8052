package unnamed;

import java.io.IOException;

/** Decodes data into a resource. */
public interface ResourceDecoder<Data, TResource> {
    /** Null or an exception when this data isn't one this decoder reads. */
    TResource decode(Data source) throws IOException;
}
