/*
 * Shows a list of link items as ad cards in a RecyclerView. onCreateViewHolder inflates the card
 * and caches its install button, progress bar and image in an AdViewHolder. onBindViewHolder hands
 * the item's compressed image to the image loader and makes both the card and the install button
 * open the item's URL through AppUtils. The constructor copies the items into the adapter's own
 * list, which nothing later changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.optimumbrewlab.collagemaker.R;

import java.util.ArrayList;

public final class InHouseAdAdapter extends RecyclerView.Adapter {
  Activity activity;

  private ArrayList<LinkItem> advList = new ArrayList<>();
  private ImageLoader imageLoader;

  public InHouseAdAdapter(
      Activity activity, ArrayList<LinkItem> advList, ImageLoader imageLoader) {
    // Copying keeps the item count independent of later changes to the caller's list. A null list
    // throws here.
    this.advList.addAll(advList);
    this.imageLoader = imageLoader;
    this.activity = activity;
    Log.e("Adapter", "advLists Size :" + advList.size());
  }

  @Override
  public int getItemCount() {
    return advList.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder builds only AdViewHolder, whatever the view type.
    final AdViewHolder adHolder = (AdViewHolder) viewHolder;
    final LinkItem item = advList.get(position);
    // Null when the compressed image is null or empty, and the loader then gets null.
    String adImgUrl = null;
    if (item.getCompressedImg() != null
            && item.getCompressedImg().length() > 0) {
      adImgUrl = item.getCompressedImg();
    }
    Log.d("Card Ad Adapter", "advertise: " + item.getCompressedImg());
    imageLoader.load(
        adHolder.adImage,
        adImgUrl,
        new ImageLoadListener<Drawable>() {
          @Override
          public boolean onSuccess() {
            // Success and failure both hide the spinner, so it goes away whether or not an image
            // arrives.
            adHolder.progressBar.setVisibility(View.GONE);
            return false;
          }

          @Override
          public boolean onFailure() {
            adHolder.progressBar.setVisibility(View.GONE);
            return false;
          }
        });

    // Listeners are set again on every bind, replacing those from the item this recycled holder
    // showed before. Each captures the current item.
    adHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens nothing when the URL is null or empty.
        if (item.getUrl() != null && item.getUrl().length() > 0) {
                AppUtils.openUrl(activity, item.getUrl());}
      }
    });

    adHolder.installButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item.getUrl()!=null && item.getUrl().length()>0) {
          AppUtils.openUrl(activity, item.getUrl());
        }
      }
    });

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    final View view =
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_inhouse_ad, null);
    return new AdViewHolder(view);
  }

  public static final class AdViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;
    private ImageView adImage;
    private Button installButton;

    public AdViewHolder(View view) {
      super(view);
      installButton = view.findViewById(R.id.btnInstall);
      progressBar = view.findViewById(R.id.progressBar);
      adImage = view.findViewById(R.id.imageView);
      // The image is made visible when the holder is created, before any load has finished.
      adImage.setVisibility(View.VISIBLE);

    }
  }
}
