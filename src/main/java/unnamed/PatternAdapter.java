/*
 * RecyclerView adapter for pattern tiles. Each row shows the option's drawable resource as its
 * background. A tap moves the highlight colour from the previous row to this one and reports the
 * position and option to OnPatternSelectedListener. It uses the gradient card layout and the same
 * selection handling as GradientBgAdapter, keeping the choice in selectedPosition and
 * selectedView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class PatternAdapter extends BaseRecyclerAdapter {
    RecyclerView recyclerView;
    /**
     * Position of the highlighted tile, -1 for none. It is read on every bind, so a value assigned
     * from outside shows on the next bind.
     */
    public int selectedPosition = -1;
    public View selectedView;
    public OnPatternSelectedListener listener;
    ArrayList<BackgroundOption> items = new ArrayList<>();
    private Context context;
    private ImageLoader imageLoader;
    int defaultColor, selectedColor;

    public PatternAdapter(Context context, ImageLoader imageLoader, ArrayList<BackgroundOption> patternNameList, int defaultColor, int selectedColor) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        items.clear();
        items.addAll(patternNameList);
        new StringBuilder("bgList size: ").append(patternNameList.size());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PatternViewHolder patternHolder = (PatternViewHolder) holder;
        super.onBindViewHolder(holder, position);
        final BackgroundOption patternMode = items.get(position);

        // Only positive resource ids are applied. If setting one fails, the loader placeholder is
        // shown instead.
        if (patternMode.drawableRes > 0) {
            try {
                patternHolder.patternView.setBackgroundResource(patternMode.drawableRes);
            } catch (Throwable e) {
                patternHolder.patternView.setBackgroundResource(R.drawable.app_img_loader);
                e.printStackTrace();
            }
        }
        patternHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clears the old highlight only if that row is still laid out; otherwise the
                // colour check below resets it when the row is rebound.
                RecyclerView.ViewHolder previousItem = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (previousItem != null && previousItem.itemView != null) {
                    previousItem.itemView.setBackgroundColor(defaultColor);
                }

                v.setBackgroundColor(selectedColor);
                // getAdapterPosition is read at click time, so it reflects the row's current place
                // even after items shift.
                selectedPosition = patternHolder.getAdapterPosition();
                selectedView = v;

                // The listener is called without a null check, so it must be assigned before a
                // tile is tapped.
                listener.onPatternSelected(patternHolder.getAdapterPosition(), patternMode);
            }
        });

        // Every bind sets one of the two colours, so a recycled holder does not keep another row's
        // highlight.
        if (selectedPosition == position) {
            patternHolder.itemView.setBackgroundColor(selectedColor);
        } else {
            patternHolder.itemView.setBackgroundColor(defaultColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the gradient card, whose pattern view the holder looks up by id.
        final View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_bg_gradient, null);
        PatternViewHolder patternItem = new PatternViewHolder(layoutView);
        patternItem.listener = listener;
        return patternItem;
    }

    public interface OnPatternSelectedListener {
        void onPatternSelected(int idx, BackgroundOption patternMode);
    }

    /**
     * Holds the view whose background shows the pattern.
     */
    public static final class PatternViewHolder extends RecyclerView.ViewHolder {
        OnPatternSelectedListener listener;
        private View patternView;

        public PatternViewHolder(View itemView) {
            super(itemView);
            patternView = itemView.findViewById(R.id.pattern);
        }

    }
}
