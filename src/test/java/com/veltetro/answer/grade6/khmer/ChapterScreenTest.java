/*
 * Drives chapter screens under Robolectric: the pages of Chapter2 load from the local ImageHost,
 * are saved under the app's data folder and show again from those copies once the host is gone; an
 * empty chapter shows an empty list; offline a no-connection dialog closes the screen; and each
 * chapter class answers isConnected and opens. Images are told apart by width, since the host
 * makes the image for _N.jpg 100 + N pixels wide.
 */
package com.veltetro.answer.grade6.khmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade6.khmer.chapter.Chapter2;
import com.veltetro.answer.grade6.khmer.chapter.Chapter20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {

    /**
     * Bitmap shown by the row at this position, or null while the row is not laid out or its
     * ImageView holds no BitmapDrawable yet.
     */
    private static Bitmap image(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null || !(((ImageView) row.itemView).getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) ((ImageView) row.itemView).getDrawable()).getBitmap();
    }

    /**
     * True once row i shows a bitmap widths[i] pixels wide for every i; for 104, 105, 106, rows 0
     * to 2 must show the images served for _4, _5 and _6.
     */
    private static boolean allShown(RecyclerView list, int... widths) {
        for (int i = 0; i < widths.length; i++) {
            Bitmap bitmap = image(list, i);
            if (bitmap == null || bitmap.getWidth() != widths[i]) {
                return false;
            }
        }
        return true;
    }

    /** Whether this process holds a file under this folder open, as Linux's /proc tells. */
    private static boolean holdsOpen(File folder) throws IOException {
        // Each entry of /proc/self/fd is a symbolic link to the file an open descriptor refers to;
        // where that folder does not exist, newDirectoryStream throws.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // Path.startsWith compares whole name elements, so a sibling folder whose name
                    // merely begins with the same letters does not count; the canonical path is
                    // used so it can match the resolved link targets.
                    if (Files.readSymbolicLink(fd).startsWith(folder.getCanonicalPath())) {
                        return true;
                    }
                } catch (IOException closedMeanwhile) {
                    // closed since it was listed
                }
            }
        }
        return false;
    }

    @Test
    public void pagesDownloadShowAndAreSavedAndTheSavedCopiesShowOffline() throws Exception {
        Device.online(NetworkCapabilities.TRANSPORT_WIFI);
        // getDir creates the folder app_data in the app's private storage; the pages are expected
        // there under names like 4Aak.jpg.
        File data = RuntimeEnvironment.getApplication().getDir("data", Context.MODE_PRIVATE);
        ActivityController<Chapter2> first;
        try (ImageHost host = new ImageHost()) {
            first = Robolectric.buildActivity(Chapter2.class).setup();
            RecyclerView list = first.get().findViewById(R.id.rvMain);
            assertEquals(3, list.getAdapter().getItemCount());
            // Waits for the last file too, since a page can show before its copy is written.
            Device.idleUntil(() -> allShown(list, 104, 105, 106)
                    && new File(data, "6Aak.jpg").length() > 0);
            for (String name : new String[]{"4Aak.jpg", "5Aak.jpg", "6Aak.jpg"}) {
                assertTrue(name, new File(data, name).length() > 0);
            }
            // Every saved copy's stream must be closed once saving ends.
            assertFalse(holdsOpen(data));
        }
        // The host was stopped as the try block ended; Picasso still points at its port, so from
        // here network loads fail.
        first.pause().stop().destroy();
        // Time passes before the next opening: the first one's loads of the then missing copies end.
        Device.pass(Duration.ofSeconds(1));

        // The host is gone now: only the saved copies can show.
        RecyclerView again = Robolectric.buildActivity(Chapter2.class).setup().get().findViewById(R.id.rvMain);
        // Picasso keeps no memory cache, so these bitmaps cannot come from the first opening.
        Device.idleUntil(() -> allShown(again, 104, 105, 106));
    }

    @Test
    public void aChapterWithNoItemsShowsAnEmptyList() {
        Device.online(NetworkCapabilities.TRANSPORT_WIFI);
        RecyclerView list = Robolectric.buildActivity(Chapter20.class).setup().get().findViewById(R.id.rvMain);
        // Chapter20 has no items, so no row views are made either.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void offlineTheNoConnectionDialogShowsAndItsBackClosesTheScreen() {
        Device.offline();
        Activity chapter = Robolectric.buildActivity(Chapter20.class).setup().get();
        // The dialog already shows after setup, with no looper idling needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Back", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(chapter.isFinishing());
    }

    @Test
    public void onlineNoDialogShows() {
        Device.online(NetworkCapabilities.TRANSPORT_CELLULAR);
        Robolectric.buildActivity(Chapter20.class).setup();
        // Cellular alone counts as online, so no dialog is made at all; Robolectric resets its
        // dialog record between tests.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Every chapter screen: Wi-Fi or cellular is connected; another transport alone, or none, is not. */
    @Test
    public void isConnectedTakesOnlyWifiOrCellular() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> chapter : chapterClasses()) {
            // Built but not created: isConnected is called by reflection, without the screen's
            // lifecycle running.
            Object screen = Robolectric.buildActivity(chapter.asSubclass(Activity.class)).get();
            java.lang.reflect.Method isConnected = chapter.getMethod("isConnected", Context.class);
            Device.online(NetworkCapabilities.TRANSPORT_WIFI);
            assertTrue(chapter.getName(), (Boolean) isConnected.invoke(screen, context));
            Device.online(NetworkCapabilities.TRANSPORT_CELLULAR);
            assertTrue(chapter.getName(), (Boolean) isConnected.invoke(screen, context));
            // A network with only the Ethernet transport must count as not connected.
            Device.online(NetworkCapabilities.TRANSPORT_ETHERNET);
            assertFalse(chapter.getName(), (Boolean) isConnected.invoke(screen, context));
        }
        Device.offline();
        for (Class<?> chapter : chapterClasses()) {
            Object screen = Robolectric.buildActivity(chapter.asSubclass(Activity.class)).get();
            assertFalse(chapter.getName(), (Boolean) chapter.getMethod("isConnected", Context.class).invoke(screen, context));
        }
    }

    /** Every Activity in chapter/ is in the manifest and opens, the empty ones too. */
    @Test
    public void everyChapterScreenIsDeclaredAndOpens() throws Exception {
        Device.online(NetworkCapabilities.TRANSPORT_WIFI);
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        try (ImageHost host = new ImageHost()) {
            for (Class<?> chapter : chapterClasses()) {
                // getActivityInfo throws NameNotFoundException for a class missing from the
                // manifest, which fails the test.
                assertNotNull(packages.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), chapter), 0));
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(chapter.asSubclass(Activity.class)).setup();
                assertTrue(chapter.getName(), ((RecyclerView) screen.get().findViewById(R.id.rvMain)).getAdapter() != null);
                // Each screen is destroyed before the next opens.
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * The 67 chapter classes: Chapter, then Chapter0 to Chapter65; Class.forName throws if any of
     * them is missing.
     */
    static Class<?>[] chapterClasses() throws ClassNotFoundException {
        Class<?>[] chapters = new Class<?>[67];
        chapters[0] = Class.forName("com.veltetro.answer.grade6.khmer.chapter.Chapter");
        for (int i = 0; i <= 65; i++) {
            chapters[i + 1] = Class.forName("com.veltetro.answer.grade6.khmer.chapter.Chapter" + i);
        }
        return chapters;
    }
}
