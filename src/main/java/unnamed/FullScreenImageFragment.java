/*
 * Shows one image full screen with pinch and double-tap zoom, plus a banner ad. onCreate hides the
 * action bar and reads the file path from the "img_path" argument. onViewCreated loads the banner
 * and, if a path was given, asks the app-wide ImageLoader2 for a bitmap; the callback then
 * configures zoom, sets the image and hides the spinner. With no path, nothing loads and the
 * spinner stays visible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

public final class FullScreenImageFragment extends BaseFragment {

    private SubsamplingScaleImageView imageView;
    /**
     * Stays null unless the arguments carry an "img_path" string.
     */
    private String IMG_PATH = null;
    private ProgressBar progressBar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();


        Bundle bundle = getArguments();
        if (bundle != null) {
            IMG_PATH = bundle.getString("img_path");
        }

        new StringBuilder("IMG_PATH: ").append(IMG_PATH);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.optimumbrewlab.collagemaker.R.layout.fragment_full_screen_image, container, false);
        imageView = (SubsamplingScaleImageView) view.findViewById(com.optimumbrewlab.collagemaker.R.id.finalImg);
        progressBar = (ProgressBar) view.findViewById(com.optimumbrewlab.collagemaker.R.id.progressBar);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        AdView adView = (AdView) view.findViewById(com.optimumbrewlab.collagemaker.R.id.adView);
        AdManager adManager = new AdManager(getActivity());
        adManager.loadBanner(adView);


        if (IMG_PATH != null) {
            // The loader comes from the application-level component, so it is shared with the rest
            // of the app rather than owned by this fragment.
            AppComponent component = ComponentHolder.get(getActivity().getApplicationContext());
            ImageLoader2 imageLoader2 = component.imageLoader();

            imageLoader2.load(ImageUtils.toLoadPath(IMG_PATH))
                    .prepare()
                    .into(new ImageCallback() {
                        @Override
                        public void onResult(Object result, LoadMeta meta) {

                            Bitmap bitmap = (Bitmap) result;


                            // Zoom is capped at 5x, and a double tap zooms to 2x.
                            imageView.setZoomEnabled(true);
                            imageView.setMaxScale(5f);
                            imageView.setDoubleTapZoomScale(2);


                            // A null result throws here, before setImage, so the spinner is never
                            // hidden in that case.
                            if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
                            imageView.setImage(ImageSource.bitmap(bitmap));

                            progressBar.setVisibility(View.GONE);

                        }


                    });


        }
    }
}
