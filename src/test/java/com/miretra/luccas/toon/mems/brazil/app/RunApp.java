/*
 * Gives a hands-on look at the app rather than a check: one test that starts the API server and
 * MainActivity, waits until the home list has rows, then prints every text on screen and saves a
 * PNG of the window's decor view. It asserts nothing, so it fails only when something throws.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import static com.miretra.luccas.toon.mems.brazil.app.AppTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miretra.luccas.toon.mems.brazil.app.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: the YouTube Data API stand-in on this machine (with the channel file that
 * -Dchannel names, else the shipped one), then the launcher activity under Robolectric. Prints the
 * texts on the screen and writes its picture to target/app-start.png.
 * Run: mvn -q test -Dtest=RunApp [-Dchannel=path/to/channel.txt]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startApiStandIn(System.getProperty("channel", AppTestSupport.CHANNEL_FILE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = activity.findViewById(R.id.home_videosRecyclerView);
        // Holds on for another 1.5 seconds after the first home rows arrive, so that answers
        // coming after them are also on screen when the picture is taken.
        waitFor(() -> home.getAdapter().getItemCount() > 0);
        long shown = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > shown);

        View screen = activity.getWindow().getDecorView();
        System.out.println("On the screen:");
        AppTestSupport.texts(screen).forEach(text -> System.out.println("  " + text));
        // The bitmap takes the decor view's laid-out size, which follows the class's qualifiers:
        // 360 by 640 dp at xhdpi, with two pixels per dp. Native graphics mode is what makes draw
        // fill in real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and its target folder must already exist.
        // PNG is lossless and ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: target/app-start.png");
    }
}
