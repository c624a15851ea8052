package unnamed;

/** Sets data back to its start so another decoder can read it; the registry only keeps the factories. */
public interface DataRewinder {

    interface Factory {
    }
}
