/*
 * Drives a RecyclerView from one mixed list in which NativeAd objects become ad rows and every
 * other entry is cast to Item and shown as a video row. getItemViewType picks the kind per
 * position, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills the
 * holder from the entry at the same position. The adapter keeps the list object the caller passed,
 * so counts and kinds follow whatever that list holds at bind time. Tapping a video row opens
 * PlayingCurrent with the row's title, video id, thumbnail URL and publish date as extras.
 */
package com.miretra.luccas.toon.mems.brazil.app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Models.VideoModels.Item;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds Item and NativeAd entries side by side; any entry that is not a NativeAd is cast to
     * Item when bound, so it must be one or the cast throws ClassCastException.
     */
    private List<Object> videosModelList;


    /**
     * Kind codes returned by getItemViewType and handed back to onCreateViewHolder; they only need
     * to differ from each other.
     */
    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;

    private String formated_date;

    public VideosAdapter(Context context, List<Object> videosModelList) {
        this.context = context;
        this.videosModelList = videosModelList;
    }

    /**
     * Called once per new holder of a kind: ad rows get native_ad_unit, whose root is cast to
     * NativeAdLayout, and every other kind gets row_item_home.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //Native Ads

        if (viewType == ITEM_TYPE_AD) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_unit, parent, false);
            return new NativeAdsViewHolder(nativeAdLayout);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_item_home, parent, false);
            return new VideosViewHolder(view);
        }
    }


    /**
     * The branch follows the holder's class, which matches the kind getItemViewType gave for this
     * same position, so the cast of the list entry agrees with the holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideosViewHolder) {
            VideosViewHolder videosViewHolder = (VideosViewHolder) holder;
            Item item = (Item) videosModelList.get(position);

            videosViewHolder.publishedAt.setText(item.getSnippet().getPublishedAt());
            videosViewHolder.title.setText(item.getSnippet().getTitle());
            // The video id is kept in a TextView so the click listener can read it back from the
            // row.
            videosViewHolder.vidId.setText(item.getSnippet().getResourceId().getVideoId());

            // A medium thumbnail can be absent; in that case a recycled row's previous image is
            // cleared.
            if (item.getSnippet().getThumbnails().getMedium() != null) {
                Glide.with(context).load(item.getSnippet().getThumbnails().getMedium().getUrl()).into(videosViewHolder.thumbnail);
            } else {
                Glide.with(context).clear(videosViewHolder.thumbnail);
            }

            // A new listener is set on every bind, replacing the one from the row's earlier use,
            // so the lambda refers to this binding's item.
            videosViewHolder.itemView.setOnClickListener(v -> {

                // If the medium thumbnail is missing, getMedium() returns null and getUrl() throws
                // NullPointerException inside this try; the catch turns that into a toast instead
                // of opening the player.
                try {
                    Intent intent = new Intent(context, PlayingCurrent.class);
                    // getText() returns a CharSequence, so the title and videoId extras are stored
                    // as CharSequence, not String.
                    intent.putExtra("title", videosViewHolder.title.getText());
                    intent.putExtra("videoId", videosViewHolder.vidId.getText());
                    intent.putExtra("url", item.getSnippet().getThumbnails().getMedium().getUrl());
                    intent.putExtra("publishDate", item.getSnippet().getPublishedAt());

                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "Members only content: Can't be played..! ", Toast.LENGTH_SHORT).show();
                }

            });
        } else {

            // Reached for any holder that is not a VideosViewHolder, which onCreateViewHolder only
            // builds for ad positions.
            NativeAdsViewHolder nativeAdsViewHolder = (NativeAdsViewHolder) holder;

            NativeAd nativeAd = (NativeAd) videosModelList.get(position);

            // A recycled ad row still holds the AdOptionsView added in an earlier bind; clearing
            // first keeps one per row.
            nativeAdsViewHolder.adChoicesContainer.removeAllViews();

            if (nativeAd != null) {

                // Set the Text.
                nativeAdsViewHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdsViewHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                nativeAdsViewHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdsViewHolder.tvAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdsViewHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the ad layout does not
                // shift when an ad has no call to action.
                nativeAdsViewHolder.btnCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Create a AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdsViewHolder.nativeAdLayout);
                nativeAdsViewHolder.adChoicesContainer.addView(adOptionsView, 0);

                // Register the icon, media and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdsViewHolder.ivAdIcon);
                clickableViews.add(nativeAdsViewHolder.mvAdMedia);
                clickableViews.add(nativeAdsViewHolder.btnCallToAction);

                nativeAd.registerViewForInteraction(nativeAdsViewHolder.nativeAdLayout, nativeAdsViewHolder.mvAdMedia, nativeAdsViewHolder.ivAdIcon, clickableViews);

            }

        }
    }

    private String convertDate(String startDate) {

        try {
            //From
            DateFormat requiredFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault());
            Date date = requiredFormat.parse(startDate);
            // To
            formated_date = new SimpleDateFormat("yyyy/MM/dd hh:mm a").format(date);
        } catch (ParseException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return formated_date;
    }

    /**
     * Counts ads and videos together, because every position indexes the same list directly.
     */
    @Override
    public int getItemCount() {
        return videosModelList.size();
    }

    /**
     * Looks up the row_item_home views once per holder so each bind only sets values.
     */
    public class VideosViewHolder extends RecyclerView.ViewHolder {

        TextView publishedAt, title, vidId;
        ImageView thumbnail;

        public VideosViewHolder(@NonNull View itemView) {
            super(itemView);

            publishedAt = itemView.findViewById(R.id.home_publishedat);
            title = itemView.findViewById(R.id.home_videoTitle);
            vidId = itemView.findViewById(R.id.home_vidID);
            thumbnail = itemView.findViewById(R.id.home_thumbnail);
        }
    }


    /**
     * Only entries that are NativeAd instances count as ads; everything else is reported as a
     * video row.
     */
    @Override
    public int getItemViewType(int position) {
        if (videosModelList.get(position) instanceof NativeAd) {
            return ITEM_TYPE_AD ;
        } else {
            return ITEM_TYPE_DATA;
        }
    }

}
