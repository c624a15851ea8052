package unnamed;

import android.support.v7.widget.RecyclerView;

/** The base of the background lists' adapters; their bindings call up to it. */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Binds nothing, so a subclass's call up to it changes no view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
