/*
 * Reads the saved image's path from the arguments and shows it as the single page of an
 * ImagePagerAdapter, marked offline. The Share button passes that path to AppUtils.shareImage, and
 * a tap on the page opens a FullScreenImageFragment in BaseFragmentActivity with the same path.
 * The horizontal ad list is filled asynchronously from the server's link list through
 * ServerConfig.instance, which the application creates at startup.
 */
package com.optimumbrewlab.collagemaker.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DefaultImageLoader;
import unnamed.FullScreenImageFragment;
import unnamed.ImageItem2;
import unnamed.ImagePagerAdapter;
import unnamed.InHouseAdAdapter;
import unnamed.ItemClickListener;
import unnamed.LinkListResponse;
import unnamed.ServerConfig;

/** The screen after a save: the saved image ("img_path"), which opens full screen, Share, and the in-house ads. */
public final class ShareImgFragment extends BaseFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Set in onViewCreated, and the Share click relies on it.
     */
    private String imagePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_img, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.share_app);
        // The fragment needs arguments that hold "img_path", because getArguments() is used here
        // with no null check.
        imagePath = getArguments().getString("img_path");

        // The pager takes a list, so the one saved image is wrapped as a single ImageItem2 flagged
        // offline.
        ImageItem2 saved = new ImageItem2();
        saved.setDisplayCompressedImg(imagePath);
        saved.setOffline(true);
        ArrayList<ImageItem2> images = new ArrayList<>();
        images.add(saved);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), images, new DefaultImageLoader(getActivity()));
        // Page taps come back to onItemClick.
        adapter.listener = this;
        ((ViewPager) view.findViewById(R.id.imagePager)).setAdapter(adapter);
        view.findViewById(R.id.btnShareImg).setOnClickListener(this);

        // These are final so that the anonymous listener can use them later, when the response
        // arrives.
        final Activity activity = getActivity();
        final RecyclerView adList = (RecyclerView) view.findViewById(R.id.adList);
        adList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // the ads are extras here: without the server the list stays empty
        ServerConfig.instance.requestList(activity, ServerConfig.LINK_LIST, LinkListResponse.class,
                new Response.Listener<LinkListResponse>() {
                    @Override
                    public void onResponse(LinkListResponse response) {
                        adList.setAdapter(new InHouseAdAdapter(activity, response.getResponse().linkList,
                                new DefaultImageLoader(activity)));
                    }
                }, null);
    }

    @Override
    public void onClick(View view) {
        // Shares the path read in onViewCreated, with empty text.
        AppUtils.shareImage(getActivity(), imagePath, "");
    }

    @Override
    public void onItemClick(Object model) {
        // The model is the one ImageItem2 built in onViewCreated, and its path becomes the
        // img_path argument of the full-screen fragment.
        startActivity(BaseFragmentActivity.newIntent(getActivity(), new FullScreenImageFragment(),
                ((ImageItem2) model).getDisplayCompressedImg()));
    }
}
