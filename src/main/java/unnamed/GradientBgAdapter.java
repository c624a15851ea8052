/*
 * RecyclerView adapter listing gradient backgrounds. Each row gets a GradientDrawable built from
 * the option's orientation and colours. A tap moves the highlight colour from the old row to the
 * tapped one and reports the position and option to OnGradientSelectedListener. The choice is kept
 * in selectedPosition and selectedView, and the click updates the two rows directly instead of
 * rebinding the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class GradientBgAdapter extends BaseRecyclerAdapter {
    /**
     * Captured when the adapter is attached; the click handler uses it to find the row that was
     * highlighted before.
     */
    RecyclerView recyclerView;
    /**
     * Position of the highlighted row, -1 for none. It is public and read on every bind, so a
     * value assigned from outside takes effect on the next bind.
     */
    public int selectedPosition = -1;
    public View selectedView;
    public OnGradientSelectedListener listener;
    ArrayList<BackgroundOption> items = new ArrayList<>();
    int defaultColor, selectedColor;
    private Context context;

    public GradientBgAdapter(Context context, ArrayList<BackgroundOption> gradientList, int defaultColor, int selectedColor) {
        this.context = context;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        items.clear();
        items.addAll(gradientList);

        new StringBuilder("bgList size: ").append(gradientList.size());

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
        final GradientViewHolder gradientHolder = (GradientViewHolder) holder;
        super.onBindViewHolder(holder, position);
        final BackgroundOption gradientMode = items.get(position);

        try {
            // setBackground exists only from API 16; older devices use setBackgroundDrawable with
            // the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                gradientHolder.gradientView.setBackground(new GradientDrawable(gradientMode.orientation, gradientMode.gradientColors));
            } else {
                gradientHolder.gradientView.setBackgroundDrawable(new GradientDrawable(gradientMode.orientation, gradientMode.gradientColors));
            }
        } catch (Throwable e) {
            gradientHolder.gradientView.setBackgroundResource(R.drawable.app_img_loader);
            e.printStackTrace();
        }

        gradientHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only a previous row that is still laid out is found; rows scrolled off screen
                // get the default colour when rebound below.
                RecyclerView.ViewHolder previousItem = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (previousItem != null && previousItem.itemView != null) {
                    previousItem.itemView.setBackgroundColor(defaultColor);
                }

                v.setBackgroundColor(selectedColor);
                selectedPosition = gradientHolder.getAdapterPosition();
                selectedView = v;

                // The listener is called without a null check, so it must be set before the first
                // tap.
                listener.onGradientSelected(gradientHolder.getAdapterPosition(), gradientMode);
            }
        });

        // Recycled holders keep old colours, so every bind sets one of the two colours.
        if (selectedPosition == position) {
            gradientHolder.itemView.setBackgroundColor(selectedColor);
        } else {
            gradientHolder.itemView.setBackgroundColor(defaultColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_bg_gradient, null);
        GradientViewHolder gradientItem = new GradientViewHolder(layoutView);
        // The holder keeps the listener as it was at creation time; clicks read the adapter's
        // field instead.
        gradientItem.listener = listener;
        return gradientItem;
    }

    public interface OnGradientSelectedListener {
        void onGradientSelected(int idx, BackgroundOption gradientMode);
    }

    /**
     * Keeps the view that displays the gradient, found by id in the inflated card.
     */
    public static final class GradientViewHolder extends RecyclerView.ViewHolder {
        OnGradientSelectedListener listener;
        private View gradientView;

        public GradientViewHolder(View itemView) {
            super(itemView);
            gradientView = itemView.findViewById(R.id.pattern);
        }

    }
}
