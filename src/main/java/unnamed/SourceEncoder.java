package unnamed;

/** Writes source data of one class; the registry only keeps them. */
public interface SourceEncoder<Data> {
}
