package unnamed;

/** A cache key made of two or three classes; equal when the same classes stand in the same places. */
public final class MultiClassKey {
    private final Class<?> first;
    private final Class<?> second;
    private final Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second) {
        this(first, second, null);
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        return first.equals(other.first) && second.equals(other.second)
                && (third == null ? other.third == null : third.equals(other.third));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * first.hashCode() + second.hashCode()) + (third != null ? third.hashCode() : 0);
    }
}
