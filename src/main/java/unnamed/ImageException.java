package unnamed;

import java.io.IOException;

/** A picked photo that could not be read or written. */
public class ImageException extends Exception {

    public ImageException(String message) {
        super(message);
    }

    public ImageException(IOException cause) {
        super(cause);
    }
}
