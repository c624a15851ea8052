package unnamed;

import java.io.Serializable;

/**
 * App Used Marker Interface for define fragment class
 */
public interface AppFragmentMarker extends Serializable {
}
