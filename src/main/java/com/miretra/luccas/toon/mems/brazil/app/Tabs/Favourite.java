/*
 * Shows the favourite videos stored in the local favourites database as a list and opens the
 * player screen when one is chosen. Each time the view is created and each time the fragment
 * resumes, loadData reads every row into a fresh list and a new adapter replaces the old one, so
 * changes made on other screens appear on return. The adapter calls back into goToPlayCurrent,
 * which sends the same four extras that the home tab sends.
 */
package com.miretra.luccas.toon.mems.brazil.app.Tabs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.PlayingCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Adapters.FavouriteAdapter;
import com.miretra.luccas.toon.mems.brazil.app.FavouriteDB;
import com.miretra.luccas.toon.mems.brazil.app.FavouriteToPlayCurrent;
import com.miretra.luccas.toon.mems.brazil.app.Models.FavouriteModel.FavouriteModel;
import com.miretra.luccas.toon.mems.brazil.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Favourite extends Fragment implements FavouriteToPlayCurrent {

    View v;
    private RecyclerView rvFavourite;
    private FavouriteAdapter favouriteAdapter;
    /**
     * Replaced by the list that loadData returns each time, never changed in place.
     */
    private List<FavouriteModel> favouriteModelList = new ArrayList<>();
    private String formated_date;

    /**
     * Runs after onCreateView on first display, so the database is read twice then; on later
     * returns only this reload runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        favouriteModelList=loadData();
        favouriteAdapter = new FavouriteAdapter(getContext(),favouriteModelList, this);
        rvFavourite.setAdapter(favouriteAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_favourite, container, false);

        rvFavourite = v.findViewById(R.id.fav_videosRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvFavourite.setLayoutManager(layoutManager);
        favouriteModelList=loadData();
        favouriteAdapter = new FavouriteAdapter(getContext(),favouriteModelList, this);
        rvFavourite.setAdapter(favouriteAdapter);
        return v;
    }

    /**
     * Opens the database, copies every cursor row into a new list, then closes both the cursor and
     * the database before returning. The returned list is empty when the table has no rows.
     */
    public List<FavouriteModel> loadData() {
        FavouriteDB db=new FavouriteDB(getActivity());
        Cursor favouritList=db.getFavouriteList();
        List<FavouriteModel> favouriteModelList=new ArrayList<>();



            // With no rows the list stays empty and the screen shows nothing; only a log line
            // records it.
            if (favouritList.getCount()== 0) {
                Log.e("mError", "Something went wrong: ");

            } else {

                favouriteModelList.clear();
                 // The cursor starts before the first row, so it must be moved to the first row
                 // before the loop reads the columns.
                 favouritList.moveToFirst();
                    while (!favouritList.isAfterLast()) {

                        String videoId=favouritList.getString(favouritList.getColumnIndex("videoId"));
                        String videoTitle=favouritList.getString(favouritList.getColumnIndex("videoTitle"));
                        // Columns are looked up by name. Trailing or leading spaces are removed
                        // from the thumbnail URL only.
                        String videoUrl = favouritList.getString(favouritList.getColumnIndex("videoUrl")).trim();
                        String plublishedAt=favouritList.getString(favouritList.getColumnIndex("publishedAt"));

                        favouriteModelList.add(new FavouriteModel(videoId,videoTitle,videoUrl,plublishedAt));
                        favouritList.moveToNext();
                    }

                    }
        favouritList.close();
        db.close();
        return favouriteModelList;

    }


    /**
     * Parses a timestamp with milliseconds and a zone offset such as "Z", and formats it as
     * year/month/day with a 12-hour clock and AM/PM marker. When parsing fails, the error shows in
     * a toast and the method returns the last value stored in formated_date, which is null if no
     * parse has succeeded yet.
     */
    private String convertDate(String yourDate) {
        try {
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault());
            Date date = dt.parse(yourDate);
            SimpleDateFormat format = new SimpleDateFormat("YYYY/MM/dd hh:mm a");
            formated_date = format.format(date);

        } catch (ParseException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return formated_date;
    }

    /**
     * Puts the stored title, video id, thumbnail URL and publish date into the extras that the
     * player screen reads.
     */
    @Override
    public void goToPlayCurrent(FavouriteModel item) {
        Intent i = new Intent(getActivity(), PlayingCurrent.class);

        i.putExtra("title",item.getVideoTitle());
        i.putExtra("videoId",item.getVideoID());
        i.putExtra("url",item.getVideoUrl());
        i.putExtra("publishDate",item.getPublishDate());
        startActivity(i);
    }
}
