/*
 * Pager adapter that turns each ImageItem2 into a page holding an image and a spinner. Each item's
 * compressed display image loads through the offline or online path of ImageLoader, chosen by
 * isOffline. Each page's inflated view is also its key object: instantiateItem adds it and
 * destroyItem removes it. A tap on a page passes the item at that position to the public listener
 * when one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * A new list filled from the constructor's list, so later changes to the caller's list do not
     * show here; edits to this field need notifyDataSetChanged.
     */
    public ArrayList<ImageItem2> images = new ArrayList<>();
    public ItemClickListener listener;
    private Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    public ImagePagerAdapter(Activity act, ArrayList<ImageItem2> imageList,ImageLoader imageLoader) {

        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = act;
        this.images.addAll(imageList);
        this.imageLoader = imageLoader;
        new StringBuilder("imageLists Size :").append(imageList.size());
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so all pages are
        // rebuilt rather than kept by position.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(com.optimumbrewlab.collagemaker.R.layout.card_pager, container, false);

        final ImageView img = (ImageView) view.findViewById(com.optimumbrewlab.collagemaker.R.id.imageView);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(com.optimumbrewlab.collagemaker.R.id.progressBar);


        final ImageItem2 item = images.get(position);
        // A null or empty compressed-image path leaves null, and null is what the loader receives.
        String imagePath = null;
        if (item.getDisplayCompressedImg() != null && item.getDisplayCompressedImg().length() > 0) {
            imagePath = item.getDisplayCompressedImg();
        }

        if (item.isOffline()) {
            // Success and failure both just hide the spinner, so the page never stays in a loading
            // state once the loader reports back.
            imageLoader.loadOfflineImage(img, imagePath, new ImageLoadListener<Drawable>() {
                @Override
                public boolean onFailure() {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

        } else {

            imageLoader.loadImage(img, imagePath, new ImageLoadListener<Drawable>() {
                @Override
                public boolean onFailure() {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

        }

        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the page is built, but the list is read at click time.
                if (listener != null)
                    listener.onItemClick(ImagePagerAdapter.this.images.get(position));
            }
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison matches a page to
        // its key.
        return view == object;
    }
}
