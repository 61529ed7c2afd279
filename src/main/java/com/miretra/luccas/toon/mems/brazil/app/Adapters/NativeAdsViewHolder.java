/*
 * Holds direct references to each view of a native ad row, so HomeVideosAdapter can fill them and
 * register them with the ad on every bind. The constructor looks up each child once inside the
 * NativeAdLayout root. The root itself is kept as well, because both ad registration and the
 * options view need it.
 */
package com.miretra.luccas.toon.mems.brazil.app.Adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class NativeAdsViewHolder extends RecyclerView.ViewHolder{
    public NativeAdLayout nativeAdLayout;
    public MediaView mvAdMedia;
    public TextView tvAdTitle;
    public TextView tvAdBody;
    public TextView tvAdSocialContext;
    public TextView tvAdSponsoredLabel;
    public Button btnCallToAction;
    /**
     * The icon is a MediaView, passed as the icon view to registerViewForInteraction.
     */
    public MediaView ivAdIcon;
    /**
     * The adapter empties this container and adds the ad options view to it on each bind.
     */
    public LinearLayout adChoicesContainer;

    public NativeAdsViewHolder(NativeAdLayout view) {
        super(view);

        nativeAdLayout = view;
        mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        tvAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
    }
}
