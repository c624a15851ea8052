/*
 * RecyclerView adapter for the background-option strip. Positions 0 to 3 are fixed actions (blur,
 * white, solid colour, gradient list) and later positions are pattern categories. Binding loads
 * each thumbnail through the ImageLoader. A click clears the previous highlight, reports the
 * choice to BgOptionListener, stores the new selectedPosition and rebinds every row.
 * selectPosition lets outside code preselect an entry before binding, and each bind paints the
 * selected or default colour from selectedPosition.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class BgOptionAdapter extends BaseRecyclerAdapter {
    /**
     * Set in onAttachedToRecyclerView; the click handler uses it to find the holder of the
     * previously selected row.
     */
    RecyclerView recyclerView;
    /**
     * Position of the highlighted entry; -1 means nothing is selected yet.
     */
    int selectedPosition = -1;
    View selectedView;
    int defaultColor, selectedColor;
    ArrayList<BackgroundOption> items = new ArrayList<>();
    /**
     * The click handler reads this field at click time, so it can be assigned after the holders
     * exist; while it is null the callbacks are skipped but the highlight still moves.
     */
    public BgOptionListener listener;
    private ImageLoader imageLoader;
    Context context;

    public BgOptionAdapter(Context ctx, ImageLoader imageLoader, ArrayList<BackgroundOption> options, int defaultColor, int selectedColor) {
        context = ctx;
        this.imageLoader = imageLoader;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        items.clear();
        items.addAll(options);

        new StringBuilder("bgList size: ").append(options.size());

    }

    /**
     * Stores the argument only if some option's index equals it; otherwise the earlier selection
     * stays. It does not notify the adapter, so the highlight shows on the next bind. Example:
     * with indexes 0 to 5, selectPosition(4) stores 4 and selectPosition(9) changes nothing. The
     * stored value is an option index, and binding compares it with adapter positions.
     */
    public final void selectPosition(final int position) {
        selectedView = null;
        for (final BackgroundOption opt : items) {
            if (opt.index == position) {
                selectedPosition = position;
                break;
            }
        }

        new StringBuilder("selectedPosition: ").append(selectedPosition);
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
        final BgOptionViewHolder optionHolder = (BgOptionViewHolder) holder;
        super.onBindViewHolder(holder, position);
        final BackgroundOption option = items.get(position);
        optionHolder.nameView.setText(option.label);

        // The white entry is set directly as both image and background. A failure while loading
        // any thumbnail falls back to the white image.
        try {
            if (option.drawableRes == R.drawable.bg_white) {
                optionHolder.thumbnail.setImageResource(R.drawable.bg_white);
                optionHolder.thumbnail.setBackgroundResource(R.drawable.bg_white);
            } else {
                imageLoader.loadDrawable(optionHolder.thumbnail, option.drawableRes);
            }
        } catch (Throwable e) {
            optionHolder.thumbnail.setImageResource(R.drawable.bg_white);
            e.printStackTrace();
        }

        optionHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only a row still on screen can be found here; rows that have scrolled away get
                // their colour when they are rebound.
                RecyclerView.ViewHolder previousItem = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (previousItem != null && previousItem.itemView != null) {
                    previousItem.itemView.setBackgroundColor(defaultColor);
                }

                optionHolder.thumbnail.setBackgroundColor(selectedColor);
                if (listener != null) {
                    switch (optionHolder.getAdapterPosition()) {
                        case 0:
                            // Passes true when blur was already the selection, that is, on a
                            // second tap. The blur-clicked image and a transparent background then
                            // replace the selected colour just applied.
                            listener.onBlurToggled(selectedPosition == optionHolder.getAdapterPosition());
                            optionHolder.thumbnail.setImageResource(R.drawable.coll_bg_blur_click);
                            optionHolder.thumbnail.setBackgroundColor(Color.TRANSPARENT);
                            break;
                        case 1:
                            listener.onWhiteSelected();
                            break;
                        case 2:
                            listener.onColorSelected();
                            break;
                        case 3:
                            listener.onGradientListSelected();
                            break;
                        // Every position from 4 on is a pattern category. The listener receives
                        // the option's own index, not the adapter position.
                        default:
                            BitmapFactory.decodeResource(context.getResources(), option.drawableRes);
                            listener.onPatternCategorySelected(option.index);
                            break;
                    }


                }

                // Updated after the callbacks, so onBlurToggled still sees the previous selection.
                // notifyDataSetChanged then rebinds all rows with the new state.
                selectedPosition = optionHolder.getAdapterPosition();
                selectedView = v;
                notifyDataSetChanged();
            }
        });


        // The blur entry shows that it is selected by switching to the blur-clicked image rather
        // than by a background colour.
        if (selectedPosition == position) {
            if (selectedPosition == 0) {
                optionHolder.thumbnail.setImageResource(R.drawable.coll_bg_blur_click);
            } else {
                optionHolder.thumbnail.setBackgroundColor(selectedColor);
            }
        } else {
            optionHolder.thumbnail.setBackgroundColor(defaultColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the card's root element are not applied.
        final View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_bg_opt, null);
        BgOptionViewHolder optionItem = new BgOptionViewHolder(layoutView);
        optionItem.listener = listener;
        return optionItem;
    }

    /**
     * Callbacks fired by a thumbnail tap; which one runs depends on the adapter position, as
     * switched in onBindViewHolder.
     */
    public interface BgOptionListener {
        void onPatternCategorySelected(int idx);

        void onBlurToggled(boolean deselected);

        void onWhiteSelected();

        void onColorSelected();

        void onGradientListSelected();
    }

    /**
     * Holds the label and thumbnail views found by id in the inflated card.
     */
    public static final class BgOptionViewHolder extends RecyclerView.ViewHolder {
        BgOptionListener listener;
        ImageView thumbnail;
        private TextView nameView;

        public BgOptionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.bgOptName);
            thumbnail = (ImageView) itemView.findViewById(R.id.bgThumbnail);
        }

    }
}
