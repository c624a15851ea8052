package unnamed;

import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Model loader factories in the order added, each with its model and data class. */
final class ModelLoaderRegistry {
    private final List<ClassEntry<ModelLoaderFactory<?, ?>>> entries = new ArrayList<>();

    /** The pool is for loaders that join several others; every loader here stands alone. */
    ModelLoaderRegistry(Pools.Pool<List<Exception>> exceptionListPool) {
    }

    synchronized <Model, Data> void add(Class<Model> modelClass, Class<Data> dataClass,
                                        ModelLoaderFactory<Model, Data> factory) {
        entries.add(new ClassEntry<ModelLoaderFactory<?, ?>>(modelClass, dataClass, factory));
    }

    /** The data classes the model class can be loaded as, each once, in the order added. */
    synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (ClassEntry<ModelLoaderFactory<?, ?>> entry : entries) {
            if (entry.handles(modelClass) && !result.contains(entry.to)) {
                result.add(entry.to);
            }
        }
        return result;
    }

    /** A loader from each factory registered for the model's class, kept when it handles the model. */
    @SuppressWarnings("unchecked")
    synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List<ModelLoader<Model, ?>> result = new ArrayList<>();
        for (ClassEntry<ModelLoaderFactory<?, ?>> entry : entries) {
            if (entry.handles(model.getClass())) {
                ModelLoader<Model, ?> loader = ((ModelLoaderFactory<Model, ?>) entry.item).build();
                if (loader.handles(model)) {
                    result.add(loader);
                }
            }
        }
        return result;
    }
}
