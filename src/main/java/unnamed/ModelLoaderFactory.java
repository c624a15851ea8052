/*
 * Makes a ModelLoader; ModelLoaderRegistry builds a new one on each getModelLoaders call.
 */
package unnamed;

public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build();
}
