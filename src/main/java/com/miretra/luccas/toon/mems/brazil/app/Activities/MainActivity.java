/*
 * Sets up the launcher screen as a ViewPager whose FragmentPagerAdapter builds a new Home,
 * PlayLists or Favourite fragment for each page position and titles it from TAB_TITLES, plus one
 * action bar item that opens SearchActivity. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the
 * fragment of the visible tab reaches the resumed state, while its built neighbours stay created
 * but not resumed.
 */
package com.miretra.luccas.toon.mems.brazil.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miretra.luccas.toon.mems.brazil.app.R;
import com.miretra.luccas.toon.mems.brazil.app.Tabs.Favourite;
import com.miretra.luccas.toon.mems.brazil.app.Tabs.Home;
import com.miretra.luccas.toon.mems.brazil.app.Tabs.PlayLists;

/**
 * The launcher: the Home, Playlists and Favourites tabs in a ViewPager, and an action bar item
 * that opens SearchActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Gives both the page count and each page's title, so a tab added here also needs its own
     * branch in getItem; with three entries the positions run from 0 to 2.
     */
    private static final String[] TAB_TITLES = {"Home", "Playlists", "Favourites"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Home and position 1 is PlayLists; every other position falls
                // through to Favourite, and with three titles that is only position 2.
                if (position == 0) {
                    return new Home();
                } else if (position == 1) {
                    return new PlayLists();
                }
                return new Favourite();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added without an id and shown in the bar at all times, never in the overflow
        // menu.
        menu.add("Search").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is checked here, and Search is the only item onCreateOptionsMenu adds, so every
        // selection starts SearchActivity and reports the event as handled.
        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }
}
