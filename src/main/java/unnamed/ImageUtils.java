package unnamed;

import java.io.File;

public final class ImageUtils {

    public static boolean imageExists(String path) {
        return path != null && new File(path.replaceFirst("^file://", "")).isFile();
    }
}
