package unnamed;

/** Turns models of one class into data of another. */
public interface ModelLoader<Model, Data> {
    /** False when this model can't be loaded by this loader, though its class matches. */
    boolean handles(Model model);
}
