/*
 * Shows saved favourites in a RecyclerView. Each row is inflated from row_item_favourite and
 * filled with the favourite's video id, title, publish date and a Glide-loaded image. A tap on the
 * row hands that row's FavouriteModel to the FavouriteToPlayCurrent callback. The adapter keeps a
 * reference to the list it was given and reads it on every bind, so the caller must notify the
 * adapter after changing that list.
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
import com.miretra.luccas.toon.mems.brazil.app.FavouriteToPlayCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Models.FavouriteModel.FavouriteModel;
import com.miretra.luccas.toon.mems.brazil.app.R;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

    private Context favContext;
    private List<FavouriteModel> favouriteModelList;
    /**
     * This callback is optional. When it is null, row taps do nothing.
     */
    FavouriteToPlayCurrent favouriteToPlayCurrent;

    public FavouriteAdapter(Context favContext, List<FavouriteModel> favouriteModelList, FavouriteToPlayCurrent favouriteToPlayCurrent) {
        this.favContext = favContext;
        this.favouriteModelList = favouriteModelList;
        this.favouriteToPlayCurrent = favouriteToPlayCurrent;
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder{
        TextView favTitle, favVidId,publishedAt;
        ImageView favThumbnail,favFilled,favBlank;

        public FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);

            publishedAt = itemView.findViewById(R.id.favourite_publishedat);
            favTitle = itemView.findViewById(R.id.fav_videoTitle);
            favVidId = itemView.findViewById(R.id.fav_vidID);
            favThumbnail = itemView.findViewById(R.id.fav_thumbnail);

        }
    }

    @NonNull
    @Override
    public FavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(favContext).inflate(R.layout.row_item_favourite,parent,false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteViewHolder holder, int position) {

        // The click listener captures favModel, so a tap passes the item bound to this row at bind
        // time. Each rebind replaces the listener with one for the new item.
        FavouriteModel favModel = favouriteModelList.get(position);

        holder.favVidId.setText(favouriteModelList.get(position).getVideoID());
        holder.favTitle.setText(favouriteModelList.get(position).getVideoTitle());
        holder.publishedAt.setText(favouriteModelList.get(position).getPublishDate());
        // The image at getVideoUrl() goes into the thumbnail view. Glide's into() drops any
        // request left from this recycled row's earlier binding.
        Glide.with(favContext).load(favouriteModelList.get(position).getVideoUrl()).into(holder.favThumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (favouriteToPlayCurrent!=null){
                    favouriteToPlayCurrent.goToPlayCurrent(favModel);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return favouriteModelList.size();
    }
}
