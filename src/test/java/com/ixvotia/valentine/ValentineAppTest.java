/*
 * Each test starts from the launcher intent or a hand-built intent, clicks views, and checks what
 * is left behind: started intents, dialogs, files or the wallpaper. click and tapRow capture the
 * next started intent so that open can start the following screen. await waits on the main looper
 * for Glide's and SkUtils' worker threads. Interstitials are counted by the log lines the
 * InterstitialAd class writes, and ShadowLog is cleared before each count that matters, because
 * earlier steps also log.
 */
package com.ixvotia.valentine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.ixvotia.valentine.utils.SkUtils;
import com.ixvotia.valentine.utils.userManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The app's jobs, driven from its launcher intent through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ValentineAppTest {
    /**
     * The order matches the days in userManager.allArray, so index day pairs each button with its
     * list.
     */
    private static final int[] DAY_BUTTONS = {R.id.btn_valentine_RoseDay, R.id.btn_valentine_proposeDay,
            R.id.btn_valentine_chcoLetDay, R.id.btn_valentine_teddyDay, R.id.btn_valentine_promiseDay,
            R.id.btn_valentine_kissDay, R.id.btn_valentine_hugDay, R.id.btn_valentine_day};

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWithNineButtonsAndBanner() {
        HomeScreen home = startHome();
        for (int id : DAY_BUTTONS) {
            assertTrue(((Button) home.findViewById(id)).getText().length() > 0);
        }
        assertEquals("Terms & Conditions", ((Button) home.findViewById(R.id.btn_valentine_turmConditions)).getText());
        assertBanner(home);
    }

    @Test
    public void termsOpensPolicyPage() {
        // click returns the intent the button started, which here is a view of the policy URL.
        Intent intent = click(startHome(), R.id.btn_valentine_turmConditions);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(userManager.policyUrl), intent.getData());
    }

    @Test
    public void everyThirdScreenShowsInterstitialAndEachLoadsItsBanner() {
        startHome();
        // Clicking until an ad shows leaves the static counter on a multiple of three, so the
        // assertions below count on the following screen openings reaching the third call exactly
        // at the image screen.
        while (shownAds() == 0) {
            SkUtils.showAdsClick();
        }
        // Drops the loop's log lines so that shownAds counts only what follows.
        ShadowLog.clear();
        CakeWallPaperList list = openList(click(startHome(), R.id.btn_valentine_RoseDay));
        assertBanner(list);
        Intent image = tapRow(list, 0);
        assertEquals(0, shownAds());
        assertBanner(open(FullScreenImageScreen.class, image));
        assertEquals(1, shownAds());
    }

    @Test
    public void eachDayButtonListsThatDaysImages() {
        HomeScreen home = startHome();
        for (int day = 0; day < DAY_BUTTONS.length; day++) {
            CakeWallPaperList list = openList(click(home, DAY_BUTTONS[day]));
            int rows = ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount();
            assertTrue(rows >= 2);
            for (int row = 0; row < rows; row++) {
                assertEquals(userManager.allArray.get(day).get(row), tapRow(list, row).getStringExtra("imgUrl"));
            }
        }
    }

    @Test
    public void listWithoutKeyShowsRoseDay() {
        CakeWallPaperList list = openList(new Intent(app, CakeWallPaperList.class));
        assertEquals(userManager.allArray.get(0).get(0), tapRow(list, 0).getStringExtra("imgUrl"));
    }

    @Test
    public void giftShowsInterstitialAndBackClosesList() {
        CakeWallPaperList list = openList(click(startHome(), R.id.btn_valentine_kissDay));
        // Cleared after the list opens, so any showing that opening it caused is not counted.
        ShadowLog.clear();
        list.findViewById(R.id.btnGift).performClick();
        assertEquals(1, shownAds());
        list.findViewById(R.id.btnBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappedRowOpensItsImageAndSpinnerHides() {
        CakeWallPaperList list = openList(click(startHome(), R.id.btn_valentine_teddyDay));
        FullScreenImageScreen screen = openImage(tapRow(list, 1));
        // openImage has already waited for the spinner to hide, so a set drawable means Glide
        // finished.
        assertTrue(((ImageView) screen.findViewById(R.id.imageId)).getDrawable() != null);
    }

    @Test
    public void saveWritesJpegAndOkShowsInterstitial() throws Exception {
        startHome();
        FullScreenImageScreen screen = openImage(imageIntent(userManager.allArray.get(2).get(0)));
        screen.findViewById(R.id.btndown).performClick();
        // Saving runs on SkUtils' thread, so the dialog appears only after its message reaches the
        // main looper, which awaitDialog drives.
        AlertDialog dialog = awaitDialog();
        assertEquals("saved picture successfully!!", shadowOf(dialog).getMessage());
        // Expects exactly one file, so this folder must start empty in every test.
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertJpeg(new FileInputStream(saved[0]));
        ShadowLog.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the OK click posted before the ad count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownAds());
    }

    @Test
    public void setWallpaperMakesImageTheSystemWallpaper() {
        FullScreenImageScreen screen = openImage(imageIntent(userManager.allArray.get(3).get(0)));
        screen.findViewById(R.id.btnsetwall).performClick();
        assertEquals("Wallpaper set successfully!!", shadowOf(awaitDialog()).getMessage());
        // Bitmap.sameAs compares the pixels of the shown drawable with the bitmap the wallpaper
        // shadow stored for the system wallpaper.
        assertTrue(SkUtils.drawableToBitmap(screen._currentDrawable)
                .sameAs(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void shareOffersReadableImage() throws Exception {
        Intent chooser = click(openImage(imageIntent(userManager.allArray.get(4).get(0))), R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Opening through the content resolver proves that the FileProvider URI resolves to a
        // written file starting with the JPEG marker.
        assertJpeg(app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void actionsBeforeImageLoadsDoNothing() throws Exception {
        // The test relies on this asset never loading, which leaves the buttons with no image to
        // act on.
        FullScreenImageScreen screen = open(FullScreenImageScreen.class, imageIntent("file:///android_asset/none.png"));
        for (int id : new int[] {R.id.btndown, R.id.btnshare, R.id.btnsetwall}) {
            screen.findViewById(id).performClick();
        }
        // A fixed sleep is used instead of await, because the check is that nothing happens; the
        // sleep gives any stray background save time to land before the looper idles.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    private HomeScreen startHome() {
        // Uses the app's real launcher intent and fails at once if that intent stops naming
        // HomeScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
        return open(HomeScreen.class, launch);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A paused Choreographer keeps the gift button's long shake from playing out inside setup(). */
    private static CakeWallPaperList openList(Intent intent) {
        ShadowChoreographer.setPaused(true);
        return open(CakeWallPaperList.class, intent);
    }

    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity takes the oldest unread started intent, so each intent is read
        // once, and it gives null if the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent tapRow(CakeWallPaperList list, int position) {
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        // The rows are laid out by hand at 480 by 4000 pixels so that they get view holders. A row
        // beyond that height would have no holder, and the click would throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private Intent imageIntent(String url) {
        return new Intent(app, FullScreenImageScreen.class).putExtra("imgUrl", url);
    }

    private static FullScreenImageScreen openImage(Intent intent) {
        FullScreenImageScreen screen = open(FullScreenImageScreen.class, intent);
        // Waits for the Progress view to be hidden, which these tests take as the end of the image
        // load.
        await(() -> screen.findViewById(R.id.Progress).getVisibility() == View.GONE);
        return screen;
    }

    private static AlertDialog awaitDialog() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Runs the main looper until the condition holds; Glide and SkUtils work on other threads. */
    private static void await(BooleanSupplier condition) {
        // Allows at most 200 rounds of 10 ms looper time plus a 25 ms real pause each, about 5
        // seconds of wall time, before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // idleFor moves the main looper's clock so that posted and delayed messages run, and
            // parkNanos gives the worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(25_000_000);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void assertBanner(Activity screen) {
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    private static void assertJpeg(InputStream in) throws Exception {
        try (in) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    private static int shownAds() {
        // The stub InterstitialAd writes one line under this tag per showing, so the count is the
        // number of ads shown since the last ShadowLog.clear.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }
}
