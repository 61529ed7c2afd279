/*
 * Shows video search results in a RecyclerView. Each row holds the title, publish date, video id
 * and a Glide-loaded thumbnail. Tapping a row starts the PlayingCurrent activity directly, with no
 * callback interface. The Intent carries the title and id read back from the row's views, plus the
 * result's thumbnail URL and publish date.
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
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchItem;
import com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel.SearchThumbnails;
import com.miretra.luccas.toon.mems.brazil.app.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SearchVideosAdapter extends RecyclerView.Adapter<SearchVideosAdapter.SearchVideosViewHolder> {

    /**
     * This context inflates rows, loads thumbnails and starts the player activity when a row is
     * tapped.
     */
    private Context searchContext;
    private List<SearchItem> searchItemList;
    private String formated_date;

    public SearchVideosAdapter(Context searchContext, List<SearchItem> searchItemList) {
        this.searchContext = searchContext;
        this.searchItemList = searchItemList;
    }

    public class SearchVideosViewHolder extends RecyclerView.ViewHolder{
        TextView searchTitle, searchVidId,searchPublishedAt;
        ImageView searchThumbnail;

        public SearchVideosViewHolder(@NonNull View view) {
            super(view);
            searchPublishedAt = view.findViewById(R.id.search_publishedat);
            searchTitle = view.findViewById(R.id.search_videoTitle);
            searchVidId = view.findViewById(R.id.search_vidID);
            searchThumbnail = view.findViewById(R.id.search_thumbnail);
        }
    }

    @NonNull
    @Override
    public SearchVideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(searchContext).inflate(R.layout.search_items,parent,false);
        return new SearchVideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchVideosViewHolder holder, final int position) {
        holder.searchTitle.setText(searchItemList.get(position).getSnippet().getTitle());

        holder.searchPublishedAt.setText(searchItemList.get(position).getSnippet().getPublishedAt());

        holder.searchVidId.setText(searchItemList.get(position).getSearchId().getVideoId());

        // The choice is medium thumbnail first, then default. When the result has no thumbnails,
        // the previous image is cleared from the recycled row. The tap below applies the same
        // choice.
        if (searchItemList.get(position).getSnippet().getThumbnails()!=null){
            if (searchItemList.get(position).getSnippet().getThumbnails().getMedium()!=null){
                Glide.with(searchContext).load(searchItemList.get(position).getSnippet().getThumbnails().getMedium().getUrl()).into(holder.searchThumbnail);
            }else{
                Glide.with(searchContext).load(searchItemList.get(position).getSnippet().getThumbnails().getDefault().getUrl()).into(holder.searchThumbnail);
            }
        } else {
            Glide.with(searchContext).clear(holder.searchThumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoIntent = new Intent(searchContext, PlayingCurrent.class);
                // Title and id are read back from the row's TextViews, so they match what this
                // bind set. getText() returns a CharSequence, so the receiver sees these extras as
                // CharSequence, not String.
                videoIntent.putExtra("title",holder.searchTitle.getText());
                videoIntent.putExtra("videoId",holder.searchVidId.getText());
                // The thumbnail that the row shows, or none when the result has no thumbnails.
                SearchThumbnails thumbnails = searchItemList.get(position).getSnippet().getThumbnails();
                // This mirrors the row's image choice. For example, with both medium and default
                // present, the medium URL is sent. With only default present, the default URL is
                // sent.
                videoIntent.putExtra("url", thumbnails == null ? "" : (thumbnails.getMedium() != null ? thumbnails.getMedium() : thumbnails.getDefault()).getUrl());
                // The publish date is sent as the raw string from the result, the same text the
                // row shows.
                videoIntent.putExtra("publishDate",searchItemList.get(position).getSnippet().getPublishedAt());

                searchContext.startActivity(videoIntent);
            }
        });
    }

    private String convert_Date(String sDate){
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm a");

            formated_date = sdf.format(simpleDateFormat.parse(sDate));


        } catch (ParseException e) {
            Toast.makeText(searchContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return formated_date;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return searchItemList.size();
    }
}
