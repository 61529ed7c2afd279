/*
 * Lists playlists in a RecyclerView, showing each one's title, video count and thumbnail, and
 * turns a tap into a PlayListToVideos call with the tapped plItem. Each bind also sets up an
 * interstitial ad for its row. If that ad has loaded by the time of the tap, the ad is shown
 * first, and the same PlayListToVideos call follows from the dismiss callback. If it has not
 * loaded, the tap goes straight to the playlist. Either way, the user reaches the playlist.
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
import com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels.plItem;
import com.miretra.luccas.toon.mems.brazil.app.PlayListToVideos;
import com.miretra.luccas.toon.mems.brazil.app.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class PlaylistsAdapter extends RecyclerView.Adapter<PlaylistsAdapter.PlaylistsViewHolder> {

    private Context mContext;
    private List<plItem> plModelList;
    /**
     * This callback is optional. When it is null, both taps and ad dismissals do nothing.
     */
    PlayListToVideos playListToVideos;

    public PlaylistsAdapter(Context mContext, List<plItem> plModelList, PlayListToVideos playListToVideos) {
        this.mContext = mContext;
        this.plModelList = plModelList;
        this.playListToVideos = playListToVideos;
    }

    public class PlaylistsViewHolder extends RecyclerView.ViewHolder{
        TextView title, totalVideos1, totalVideos2;
        ImageView playlistImage;

        public PlaylistsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvPlaylistTitle);
            totalVideos1 = itemView.findViewById(R.id.playlistVid1);
            totalVideos2 = itemView.findViewById(R.id.playlistVid2);
            playlistImage = itemView.findViewById(R.id.playlistImg);
        }
    }

    @NonNull
    @Override
    public PlaylistsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_playlist,parent,false);
        return new PlaylistsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistsViewHolder holder, int position) {

        // A new interstitial is created and its load started on every bind, including rebinds
        // while scrolling. Each row keeps its own ad, so a tap shows the tapped row's ad.
        final InterstitialAd fbInterstitialAd = new InterstitialAd(mContext,mContext.getResources().getString(R.string.interstitial_unit_id));

        // This is final so that both the ad listener and the click listener capture this row's
        // playlist.
        final plItem playItem = plModelList.get(position);

        holder.title.setText(plModelList.get(position).getSnippet().getTitle());

        // The count is shown twice, once with a " Videos" suffix and once bare. For example, 12
        // becomes "12 Videos" in one view and "12" in the other.
        int totalItemCount = plModelList.get(position).getContentDetails().getItemCount();

        holder.totalVideos1.setText(String.valueOf(totalItemCount)+" Videos");
        holder.totalVideos2.setText(String.valueOf(totalItemCount));

        // The medium thumbnail is preferred, with default as the fallback. With no thumbnails, a
        // recycled row's previous image is cleared.
        if (plModelList.get(position).getSnippet().getThumbnails()!=null){
            if (plModelList.get(position).getSnippet().getThumbnails().getMedium()!=null){
                Glide.with(mContext).load(plModelList.get(position).getSnippet().getThumbnails().getMedium().getUrl()).into(holder.playlistImage);
            }else {
                Glide.with(mContext).load(plModelList.get(position).getSnippet().getThumbnails().getDefault().getUrl()).into(holder.playlistImage);
            }
        } else {
            Glide.with(mContext).clear(holder.playlistImage);
        }

        // Ad Listener
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (playListToVideos!=null){
                    playListToVideos.getPlayListData(playItem);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };
        // The listener is attached through the load config. Loading is asynchronous, so a tap
        // right after binding can still find isAdLoaded false and skip the ad.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        fbInterstitialAd.loadAd(loadAdConfig);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once the ad has been shown, navigation waits for onInterstitialDismissed instead
                // of happening here. This keeps the tap from opening the playlist behind the ad.
                if(fbInterstitialAd!=null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                }else {
                    if (playListToVideos!=null){
                        playListToVideos.getPlayListData(playItem);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return plModelList.size();
    }
}
