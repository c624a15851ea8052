/*
 * Static slot for one shared Context; it stays null until something assigns it.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
  public static Context appContext;
}
