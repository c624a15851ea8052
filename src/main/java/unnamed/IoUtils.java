/*
 * Helpers for image I/O that close streams or check a file descriptor. Each failure becomes an
 * ImageException, so callers handle one checked exception type.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class IoUtils {
  static final String TAG = IoUtils.class.getSimpleName();

  public static void noOp() {
  }

  /**
   * A null argument is ignored, and an IOException on close is wrapped rather than dropped.
   */
  public static void closeOrThrow(Closeable closeable) throws ImageException {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException exception) {
        throw new ImageException(exception);
      }
    }
  }

  public static void closeStreamOrThrow(OutputStream stream) throws ImageException {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException exception) {
        throw new ImageException(exception);
      }
    }
  }

  /**
   * Only a null descriptor is rejected; the message includes the path.
   */
  public static void validateDescriptor(String filePath, ParcelFileDescriptor descriptor) throws ImageException {
    if (descriptor == null) {
      throw new ImageException("Could not read file descriptor from file at path = " + filePath);
    }
  }
}
