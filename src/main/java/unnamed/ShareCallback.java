package unnamed;

/** What ShareConfig hands its result to; no caller defines its members yet. */
public interface ShareCallback {
}
