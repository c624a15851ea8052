/*
 * Builds the pages of a view pager from a list of link items, one card per item. instantiateItem
 * inflates the card layout, passes its image view and the item's compressed-image string to the
 * shared image loader, and makes both the card and its install button open the item's URL through
 * AppUtils. The page view is added to the container and also returned as the page's key object.
 * destroyItem removes it again and isViewFromObject matches by identity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

public final class AdvPagerAdapter extends PagerAdapter {
   private Activity activity;
   private ArrayList<LinkItem> advList = new ArrayList<>();
    private ImageLoader imageLoader;

    public AdvPagerAdapter(Activity activity, ArrayList<LinkItem> advList, ImageLoader imageLoader) {
        // The items are copied into this adapter's own list, so later additions to or removals
        // from the caller's list do not change getCount. A null list throws here.
        this.advList.addAll(advList);
        this.imageLoader = imageLoader;
        this.activity = activity;
        Log.d("Adapter", "advLists Size :" + advList.size());
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The object is the page view that instantiateItem returned as its key, so the cast holds
        // for every page this adapter created.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Nothing after the constructor changes the list, so the page count stays fixed.
        return advList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        // A null entry gets no page: nothing is added to the container and null is returned as the
        // key.
        if (advList.get(position) != null) {
            final View view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.card_pager_adv, viewGroup, false);
            
            LinkItem advItem = advList.get(position);
            ImageView adImage = view.findViewById(R.id.imageView);
            // Stays null when the item's compressed image is null or empty, and the loader is then
            // called with null.
            String compressedImgURI = null;

            if (advItem.getCompressedImg() != null
                && advItem.getCompressedImg().length() > 0) {
              compressedImgURI = advItem.getCompressedImg();
              Log.d("PagerAdapter", "ad:card img: " + advItem.getCompressedImg());
            }

            imageLoader.load(
                    adImage, compressedImgURI, new ImageLoadListener<Drawable>() {
                      @Override
                      public boolean onSuccess() {
                        return false;
                      }

                      @Override
                      public boolean onFailure() {

                        return false;
                      }
                    });

            viewGroup.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                // The click reads the entry at the captured position again and opens its URL only
                // when that URL is non-null and non-empty.
                if (advList != null && advList.size() != 0 &&
                        advList.get(position) != null && advList.get(position).getUrl() != null
                        && advList.get(position).getUrl().length() > 0) {
                  AppUtils.openUrl(activity, advList.get(position).getUrl());
                }
              }
            });

            Button installButton = view.findViewById(R.id.btnInstall);
            installButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (advList.get(position).getUrl() != null && advList.get(position).getUrl().length() > 0) {
                  AppUtils.openUrl(activity, advList.get(position).getUrl());
                }
              }
            });
            return view;
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because each page's view is its own key object.
        return view == object;
    }
}
