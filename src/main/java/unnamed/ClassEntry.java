package unnamed;

/** A registered component with the class it takes and the class it gives (null when it gives none). */
final class ClassEntry<T> {
    final Class<?> from;
    final Class<?> to;
    final T item;

    ClassEntry(Class<?> from, Class<?> to, T item) {
        this.from = from;
        this.to = to;
        this.item = item;
    }

    /** It takes values of the class. */
    boolean handles(Class<?> fromClass) {
        return from.isAssignableFrom(fromClass);
    }

    /** It takes values of fromClass and gives something that is a toClass. */
    boolean handles(Class<?> fromClass, Class<?> toClass) {
        return handles(fromClass) && toClass.isAssignableFrom(to);
    }
}
