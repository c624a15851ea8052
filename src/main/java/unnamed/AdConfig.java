/*
 * Static ad settings: fixed timing and hour limits, plus the default ad-free flag AdManager falls
 * back on.
 */
package unnamed;

public final class AdConfig {
	
	public static final Integer refreshIntervalMs = 60000;
	public static final Integer timeoutMs = 60000;
	public static final Integer maxHours = 720;
	
	public static boolean defaultAdFree = false;
	
	public static int sessionLimit = 9;
	public static int maxRetries = 9;
	public static int cooldown = 3;
	
}
