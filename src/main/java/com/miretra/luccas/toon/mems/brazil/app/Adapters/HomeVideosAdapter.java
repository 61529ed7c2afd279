/*
 * Feeds a RecyclerView from one mixed list in which video entries (HomeItem) and native ads
 * (NativeAd) sit side by side. getItemViewType picks the row kind from each element's runtime
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the
 * holder and the element back and fills them. Video rows pass their HomeItem to the
 * HomeToPlayCurrent callback on tap, while ad rows register their views with the ad so that it
 * handles its own clicks. Any element that is not a NativeAd is cast to HomeItem, so the list may
 * hold only these two types.
 */
package com.miretra.luccas.toon.mems.brazil.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretra.luccas.toon.mems.brazil.app.HomeToPlayCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeItem;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context homeContext;
    /**
     * Holds HomeItem and NativeAd objects in display order. The caller decides where the ads sit.
     */
    private List<Object> homeItemList;
    HomeToPlayCurrent homeToPlayCurrent;
    private String formated_date;
    /**
     * These are the view-type codes that getItemViewType returns and onCreateViewHolder matches
     * on.
     */
    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;

    public HomeVideosAdapter(Context homeContext, List<Object> homeItemList, HomeToPlayCurrent homeToPlayCurrent) {
        this.homeContext = homeContext;
        this.homeItemList = homeItemList;
        this.homeToPlayCurrent = homeToPlayCurrent;
    }

    /**
     * viewType comes from getItemViewType for the same position, so the ad code gets a
     * NativeAdsViewHolder and any other value gets a video row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_AD){
            LayoutInflater inflater = LayoutInflater.from(homeContext);
            // The root of native_ad_unit must be a NativeAdLayout, because this cast and the
            // holder's constructor both require that type.
            NativeAdLayout adView =
                    (NativeAdLayout) inflater.inflate(R.layout.native_ad_unit, parent, false);

            return new NativeAdsViewHolder(adView);
        }else {
            View view = LayoutInflater.from(homeContext).inflate(R.layout.row_item_home,parent,false);
            return new HomeVideosViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's class mirrors the element type that getItemViewType chose for this
        // position, so the casts below match the element.
        if (holder instanceof HomeVideosViewHolder){

            final HomeVideosViewHolder vHolder = (HomeVideosViewHolder) holder;

            // This is final so the click listener below captures this row's item.
            final HomeItem homeItem = (HomeItem) homeItemList.get(position);

            vHolder.homeTitle.setText(homeItem.getSnippet().getTitle());

            vHolder.homePublishedAt.setText(homeItem.getSnippet().getPublishedAt());

            vHolder.homeVidId.setText(homeItem.getSnippet().getResourceId().getVideoId());

            // The medium thumbnail is preferred, with default as the fallback. With no thumbnails
            // at all, a recycled row's previous image is cleared.
            if (homeItem.getSnippet().getThumbnails()!=null){
                if (homeItem.getSnippet().getThumbnails().getMedium()!=null){
                    Glide.with(homeContext).load(homeItem.getSnippet().getThumbnails().getMedium().getUrl()).into(vHolder.homeThumbnail);
                }else {
                    Glide.with(homeContext).load(homeItem.getSnippet().getThumbnails().getDefault().getUrl()).into(vHolder.homeThumbnail);
                }
            } else {
                Glide.with(homeContext).clear(vHolder.homeThumbnail);
            }

            vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeToPlayCurrent!=null){
                        homeToPlayCurrent.getVideoData(homeItem);
                    }
                }
            });

        } else {
            // Fill in native ad view layout with ad data here.
            NativeAdsViewHolder adHolder = (NativeAdsViewHolder) holder;
            // getItemViewType returns the ad code only for NativeAd instances, so this cast
            // matches the element.
            NativeAd ad = (NativeAd) homeItemList.get(position);

            // This clears the options view added by an earlier bind of this recycled row, so a
            // rebind never leaves two of them.
            adHolder.adChoicesContainer.removeAllViews();
            if (ad != null) {
                // Setting the Text
                adHolder.tvAdTitle.setText(ad.getAdvertiserName());
                adHolder.tvAdBody.setText(ad.getAdBodyText());
                adHolder.tvAdSocialContext.setText(ad.getAdSocialContext());
                adHolder.tvAdSponsoredLabel.setText(ad.getSponsoredTranslation());

                adHolder.btnCallToAction.setText(ad.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                adHolder.btnCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Add the AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(homeContext, ad, adHolder.nativeAdLayout);
                // Index 0 puts the options view first in the container.
                adHolder.adChoicesContainer.addView(adOptionsView, 0);

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.ivAdIcon);
                clickableViews.add(adHolder.mvAdMedia);
                clickableViews.add(adHolder.btnCallToAction);

                // Only the icon, the media and the call-to-action button are clickable. The title,
                // body and labels are left out of the list.
                ad.registerViewForInteraction(
                        adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
            }
        }
    }

    /**
     * Caches the row's text and image views so that binding skips repeated lookups.
     */
    public class HomeVideosViewHolder extends RecyclerView.ViewHolder{
        TextView homeTitle, homeVidId,homePublishedAt;
        ImageView homeThumbnail;

        public HomeVideosViewHolder(@NonNull View view) {
            super(view);
            homePublishedAt = view.findViewById(R.id.home_publishedat);
            homeTitle = view.findViewById(R.id.home_videoTitle);
            homeVidId = view.findViewById(R.id.home_vidID);
            homeThumbnail = view.findViewById(R.id.home_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // Ads and videos are counted alike, since each one takes a row.
        return homeItemList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // An element of any other class, or a null element, yields the data type.
        return (homeItemList.get(position) instanceof NativeAd) ? ITEM_TYPE_AD : ITEM_TYPE_DATA;
    }
}
