/*
 * Keeps the registrations of an image-loading pipeline and answers lookups over them. getLoadPath
 * chains decoders and transcoders into a LoadPath for a data, resource and transcode class triple,
 * and getRegisteredResourceClasses lists the resource classes a model can reach; both cache their
 * answers by class key. One pool of exception lists is shared by the model-loader registry and
 * every path built here. Register methods return this for chaining and never clear either cache,
 * so registering after a lookup leaves that lookup's cached answer unchanged.
 */
package unnamed;

import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Registry {
  private final ModelListCache modelLoaderListCache = new ModelListCache();
  private final LoadPathCache loadPathCache = new LoadPathCache();
  private final Pools.Pool<List<Exception>> listPool = ListPool.createListPool();
  public final SourceEncoderRegistry sourceEncoders = new SourceEncoderRegistry();
  public final ResourceEncoderRegistry resourceEncoders = new ResourceEncoderRegistry();
  public final DataRewinderRegistry dataRewinderRegistry = new DataRewinderRegistry();
  private final ModelLoaderRegistry modelLoaderRegistry =
    new ModelLoaderRegistry(listPool);
  private final ResourceDecoderRegistry resourceDecoders = new ResourceDecoderRegistry();
  private final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();
  final ImageHeaderParserList imageHeaderParsers = new ImageHeaderParserList();

  public final <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
    Class<Data> dataClass, Class<TResource> resourceClass,
    Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result =
      loadPathCache.get(dataClass, resourceClass, transcodeClass);
    // isNullCached separates a cached "no path" from a triple never seen, so a triple with no path
    // is searched once and afterwards answered null from the cache.
    if (result == null && !loadPathCache.isNullCached(dataClass, resourceClass,
      transcodeClass)) {
      List<DecodePath<Data, ?, Transcode>> decodePaths = new ArrayList<>();
      // Every resource class decodable from dataClass and matching resourceClass is paired with
      // every transcode class reachable from it; for example, two decodable resource classes with
      // one transcode each give two DecodePaths inside one LoadPath.
      for (Class<?> registeredResourceClass : resourceDecoders
        .getDecoderClasses(dataClass, resourceClass)) {
        for (Class<?> registeredTranscodeClass : transcoderRegistry
          .getTranscodeClasses(registeredResourceClass, transcodeClass)) {
          // All decoders for this data and resource pair go into the path, and the same decoder
          // list is fetched again for each transcode class.
          List<? extends ResourceDecoder<Data, ?>> decoders = resourceDecoders
            .getDecoders(dataClass, registeredResourceClass);
          ResourceTranscoder<?, Transcode> transcoder =
            transcoderRegistry.get(registeredResourceClass, registeredTranscodeClass);
          DecodePath<Data, ?, Transcode> path =
            new DecodePath<>(dataClass, registeredResourceClass, registeredTranscodeClass,
              decoders, transcoder, listPool);
          decodePaths.add(path);
        }
      }
      // An empty path list yields null, which is still stored below so later calls skip the
      // search.
      if (decodePaths.isEmpty()) {
        result = null;
      } else {
        result =
          new LoadPath<>(dataClass, resourceClass, transcodeClass, decodePaths, listPool);
      }
      // The lock covers only the put; the search above runs unlocked, so two threads that miss at
      // once may each build and store a result.
      synchronized (loadPathCache.cache) {
        loadPathCache.cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), result);
      }
    }


    return result;
  }


  public final List<ImageHeaderParser> getImageHeaderParsers() {
    List<ImageHeaderParser> result = imageHeaderParsers.getParsers();
    // An empty parser list throws rather than being returned.
    if (result.isEmpty()) {
      throw new NoImageHeaderParserException();
    }
    return result;
  }


  public final <Model, TResource, Transcode> List<Class<?>> getRegisteredResourceClasses(
    Class<Model> modelClass, Class<TResource> resourceClass,
    Class<Transcode> transcodeClass) {
    List<Class<?>> result = modelLoaderListCache.get(modelClass, resourceClass);
    if (result == null) {
      result = new ArrayList<>();
      for (Class<?> dataClass : modelLoaderRegistry.getDataClasses(modelClass)) {
        for (Class<?> registeredResourceClass : resourceDecoders
          .getDecoderClasses(dataClass, resourceClass)) {
          // A resource class is kept only when at least one transcode class is reachable from it,
          // and contains drops duplicates found through other data classes, keeping first-seen
          // order.
          if (!transcoderRegistry.getTranscodeClasses(registeredResourceClass, transcodeClass)
            .isEmpty() && !result.contains(registeredResourceClass)) {
            result.add(registeredResourceClass);
          }
        }
      }
      // The cache keeps a read-only view; the caller gets the list itself.
      List<Class<?>> cachedResult = Collections.unmodifiableList(result);
      // The key holds only the model and resource classes, not transcodeClass; an empty list is
      // cached too, so it is not recomputed.
      synchronized (modelLoaderListCache.cache) {
        modelLoaderListCache.cache.put(new MultiClassKey(modelClass, resourceClass), cachedResult);
      }
    }
    return result;
  }


  public final <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
    List<ModelLoader<Model, ?>> result = modelLoaderRegistry.getModelLoaders(model);
    // When no loader matches, a NoModelLoaderException carrying the model itself is thrown.
    if (result.isEmpty()) {
      throw new NoModelLoaderException(model);
    }
    return result;
  }

  public final Registry registerDataRewinder(DataRewinder.Factory factory) {
    dataRewinderRegistry.add(factory);
    return this;
  }

  public final <Data> Registry registerSourceEncoder(Class<Data> dataClass,
    SourceEncoder<Data> encoder) {
    sourceEncoders.add(dataClass, encoder);
    return this;
  }

  public final <TResource> Registry registerResultEncoder(Class<TResource> resourceClass,
    ResourceEncoder<TResource> encoder) {
    resourceEncoders.add(resourceClass, encoder);
    return this;
  }

  /**
   * Differs from appendResourceDecoder only in calling prepend rather than add on the decoder
   * registry.
   */
  public final <Data, TResource> Registry prependResourceDecoder(Class<Data> dataClass,
    Class<TResource> decodedClass,
    ResourceDecoder<Data, TResource> decoder) {
    resourceDecoders.prepend(decoder, dataClass, decodedClass);
    return this;
  }

  public final <Data, TResource> Registry appendResourceDecoder(Class<Data> dataClass,
    Class<TResource> decodedClass,
    ResourceDecoder<Data, TResource> decoder) {
    resourceDecoders.add(decoder, dataClass, decodedClass);
    return this;
  }

  public final <Model, Data> Registry registerModelLoader(Class<Model> modelClass,
    Class<Data> dataClass,
    ModelLoaderFactory<Model, Data> factory) {
    modelLoaderRegistry.add(modelClass, dataClass, factory);
    return this;
  }

  public final <TResource, Transcode> Registry registerResourceTranscoder(
    Class<TResource> decodedClass,
    Class<Transcode> transcodedClass,
    ResourceTranscoder<TResource, Transcode> transcoder) {
    transcoderRegistry.add(decodedClass, transcodedClass, transcoder);
    return this;
  }
  public Registry() {

  }

  public static final class NoModelLoaderException extends RegistryException {
    public NoModelLoaderException(Class<?> modelClass, Class<?> dataClass) {
      super("Failed to find any ModelLoaders for model: " + modelClass + " and data: "
        + dataClass);
    }
    public NoModelLoaderException(Object model) {
      super("Failed to find any ModelLoaders for model: " + model);
    }
  }

  public static final class NoResultEncoderException extends RegistryException {
    public NoResultEncoderException(Class<?> resourceClass) {
      super("Failed to find result encoder for resource class: " + resourceClass);
    }
  }

  public static final class NoSourceEncoderException extends RegistryException {
    public NoSourceEncoderException(Class<?> dataClass) {
      super("Failed to find source encoder for data class: " + dataClass);
    }
  }

  public static final class NoImageHeaderParserException extends RegistryException {
    public NoImageHeaderParserException() {
      super("Failed to find image header parser.");
    }
  }

  /**
   * Unchecked base of the registry's lookup failures, so callers need no throws clause and can
   * catch this one type for all of them.
   */
  public static class RegistryException extends RuntimeException {
    public RegistryException(String message) {
      super(message);
    }
  }
}
