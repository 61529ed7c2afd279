/*
 * Checks MainActivity's frame: the pager's three tabs, the search item in its options menu, and
 * its MyReceiver connectivity receivers. Started activities, toasts and registered receivers are
 * read through Robolectric shadows. The main looper is idled after each broadcast so that the
 * receivers have run before the toast is checked.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;
import com.miretra.luccas.toon.mems.brazil.app.Activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startApiStandIn() throws Exception {
        AppTestSupport.startApiStandIn();
    }

    @Test
    public void showsTheThreeTabsAndItsSearchItemOpensSearch() {
        MainActivity activity = AppTestSupport.startApp().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Home", pager.getAdapter().getPageTitle(0));
        assertEquals("Playlists", pager.getAdapter().getPageTitle(1));
        assertEquals("Favourites", pager.getAdapter().getPageTitle(2));

        // RoboMenu is Robolectric's plain Menu; onCreateOptionsMenu fills it from the activity's
        // own code, as it would fill the framework's menu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem search = menu.getItem(0);
        assertEquals("Search", search.getTitle());
        activity.onOptionsItemSelected(search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts only MyReceiver registrations on the application, so receivers registered by other
     * code cannot change the 2 and 0 below.
     */
    private static long connectivityReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver() instanceof MyReceiver).count();
    }

    @Test
    public void tellsTheUserOnlyWhenTheConnectionIsLost() {
        ActivityController<MainActivity> controller = AppTestSupport.startApp();
        MainActivity activity = controller.get();
        // Clears any toast from startup, so that a null below means this broadcast showed none.
        ShadowToast.reset();
        // The default active network is still present, so this broadcast reports a live connection
        // and must raise no toast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // Removing the active network is what the receiver takes as a lost connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection..! Please check your network", ShadowToast.getTextOfLatestToast());

        // Home and Playlists each keep one receiver while their views live, however often the
        // Home view is made again.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Going to the third tab and back can drop and remake the Home page's view. A new receiver
        // added without removing the old one would make the count 3.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, connectivityReceivers());
        // Once the activity is destroyed, no MyReceiver may stay registered.
        controller.pause().stop().destroy();
        assertEquals(0, connectivityReceivers());
    }
}
