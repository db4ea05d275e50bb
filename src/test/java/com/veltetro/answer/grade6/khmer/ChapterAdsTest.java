/*
 * Checks the ad flow of the Chapter20 screen: a banner fills its frame on opening, back shows one
 * interstitial whose closing removes the banner and finishes the screen, and with no network back
 * finishes at once. Ad loads answer later on the main looper, so each step idles it before
 * asserting.
 */
package com.veltetro.answer.grade6.khmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.veltetro.answer.grade6.khmer.chapter.Chapter20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChapterAdsTest {
    private Activity chapter;
    private FrameLayout banner;

    /**
     * Depth-first search of a view tree for its first Button; null when there is none.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Before
    public void openChapterOnline() {
        // Online is set before building, since offline the chapter screen shows its no-connection
        // dialog.
        Device.online(NetworkCapabilities.TRANSPORT_WIFI);
        chapter = Robolectric.buildActivity(Chapter20.class).setup().get();
        // Runs the posted banner load, which adds the banner view to the frame.
        shadowOf(Looper.getMainLooper()).idle();
        banner = chapter.findViewById(R.id.bannerId);
    }

    @Test
    public void theChapterScreenShowsABannerInItsFrame() {
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void backShowsTheInterstitialAndClosingItDestroysTheBannerAndTheScreen() {
        chapter.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The screen stays open and keeps its banner while the interstitial shows.
        assertFalse(chapter.isFinishing());
        assertEquals(1, banner.getChildCount());

        // Clicks the first Button in the ad dialog's window, which closes the ad.
        button(ad.getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ad.isShowing());
        assertEquals(0, banner.getChildCount());
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void backPressedAgainWhileTheAdLoadsShowsOneInterstitial() {
        chapter.onBackPressed();
        chapter.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Both presses come before the looper runs, so the second falls while the first load is
        // still pending.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backWithNoAdToLoadDestroysTheBannerAndClosesTheScreen() {
        // The banner was added while online; going offline only now makes the interstitial load
        // fail.
        Device.offline();
        chapter.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, banner.getChildCount());
        assertTrue(chapter.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
