/*
 * Drives MainActivity under Robolectric and checks what its screen shows as the user taps drawer
 * items, follows in-page links and presses back. The helpers stand in for the host: launch builds
 * the activity and records its first page in the web view's history, tap clicks a view and runs
 * the work the click posted, link feeds a URL through the activity's WebViewClient, and drawerOpen
 * draws frames so the drawer can move. Each test starts its own activity, so the two fields only
 * ever hold that test's objects. Checks read the web view URL, the title text, the latest toast
 * and view visibility.
 */
package mivevia.com.mewartimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every expected page address is built from this prefix, e.g. SITE + "indexM.php" for the home
     * page.
     */
    private static final String SITE = "http://news.example/";
    private MainActivity activity;
    private WebView web;

    private void launch() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first page request has been made before the test looks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = activity.findViewById(R.id.webview_mewartimes);
        // Recording the home page here is what later gives back navigation an entry to return
        // past.
        loaded();
    }

    /** The host's part of a page load: a real web view adds the page to its history once it has loaded. */
    private void loaded() {
        // The shadow web view only has back history for entries pushed here, so each simulated
        // load must call this.
        shadowOf(web).pushEntryToHistory(web.getUrl());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idling the looper for a second runs messages the click posted, including delayed ones,
        // before the test asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void link(String url) {
        // This is the call a real web view makes when a link in a page is followed; it reaches the
        // activity's code only if the activity installed a WebViewClient.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        loaded();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    /** DrawerLayout moves its drawer only while it is drawn: draw the frames the host would. */
    private boolean drawerOpen() {
        View decor = activity.getWindow().getDecorView();
        // An offscreen bitmap canvas serves as the drawing target, so the decor view can be drawn
        // without a real screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Twenty passes of 50 ms give one second of looper time, with a draw after each step of
        // the drawer's movement.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        return ((DrawerLayout) activity.findViewById(R.id.drawerlayout)).isDrawerOpen(Gravity.START);
    }

    @Test
    public void launchShowsHomePageUnderLogo() {
        launch();
        assertEquals(SITE + "indexM.php", web.getUrl());
        assertEquals(View.VISIBLE, visibility(R.id.img_title_logo));
        assertEquals(View.GONE, visibility(R.id.txt_title));
        assertEquals(View.GONE, visibility(R.id.txt_nonetwork));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void withoutNetworkTheNoticeShowsInsteadOfPages() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the activity is built, the activity's connectivity
        // check sees no network from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // launch() is not used because no page loads, so there is nothing to add to history.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = activity.findViewById(R.id.webview_mewartimes);
        assertEquals(View.VISIBLE, visibility(R.id.txt_nonetwork));
        assertEquals(View.GONE, visibility(R.id.webview_mewartimes));
        tap(R.id.linear_contact);
        assertEquals(View.VISIBLE, visibility(R.id.txt_nonetwork));
        assertEquals(View.GONE, visibility(R.id.webview_mewartimes));
        // Tapping a drawer item while offline must leave the web view without any URL.
        assertNull(web.getUrl());
    }

    @Test
    public void drawerOpensFromMenuAndClosesOnCloseOrChoice() {
        launch();
        // Both ways of closing are covered: the close icon, and picking an item from the drawer.
        assertFalse(drawerOpen());
        tap(R.id.img_menu);
        assertTrue(drawerOpen());
        tap(R.id.img_close_drawer);
        assertFalse(drawerOpen());
        tap(R.id.img_menu);
        assertTrue(drawerOpen());
        tap(R.id.linear_contact);
        assertFalse(drawerOpen());
    }

    @Test
    public void sectionHeadersExpandOneListAtATime() {
        launch();
        assertEquals(View.GONE, visibility(R.id.linear_imoprtent_sub));
        assertEquals(View.GONE, visibility(R.id.linear_district_sub));
        assertEquals(View.GONE, visibility(R.id.linear_business_sub));
        // Opening one section collapses whichever section was open before, and tapping the open
        // header again collapses it.
        tap(R.id.linear_imoprtent);
        assertEquals(View.VISIBLE, visibility(R.id.linear_imoprtent_sub));
        tap(R.id.linear_district);
        assertEquals(View.VISIBLE, visibility(R.id.linear_district_sub));
        assertEquals(View.GONE, visibility(R.id.linear_imoprtent_sub));
        tap(R.id.linear_business);
        assertEquals(View.VISIBLE, visibility(R.id.linear_business_sub));
        assertEquals(View.GONE, visibility(R.id.linear_district_sub));
        tap(R.id.linear_business);
        assertEquals(View.GONE, visibility(R.id.linear_business_sub));
    }

    @Test
    public void districtLoadsCityNews() {
        launch();
        tap(R.id.linear_district);
        tap(R.id.txt_bhilwara_districe);
        // The city is sent in the spelling "Bhilwada", and the toast and title use that same name.
        assertEquals(SITE + "city_newsM.php?city=Bhilwada", web.getUrl());
        assertEquals("Bhilwada", ShadowToast.getTextOfLatestToast());
        assertEquals("Bhilwada", title());
        assertEquals(View.VISIBLE, visibility(R.id.txt_title));
        assertEquals(View.GONE, visibility(R.id.linear_district_sub));
    }

    @Test
    public void businessCityLoadsItsDirectory() {
        launch();
        tap(R.id.linear_business);
        tap(R.id.txt_chittor_bus_dir);
        assertEquals(SITE + "city_businessM.php?city=Chittorgarh", web.getUrl());
        assertEquals("Chittorgarh", ShadowToast.getTextOfLatestToast());
        assertEquals("Chittorgarh", title());
        assertEquals(View.GONE, visibility(R.id.linear_business_sub));
    }

    @Test
    public void importantItemLoadsItsPage() {
        launch();
        tap(R.id.linear_imoprtent);
        tap(R.id.txt_mewar_dairectry);
        assertEquals(SITE + "bus_dire_mewar_sambhag_khashM.php", web.getUrl());
        // The title is a display name and does not come from the page file name.
        assertEquals("Mewar Directory", title());
        assertEquals(View.GONE, visibility(R.id.linear_imoprtent_sub));
    }

    @Test
    public void contactAndHomeLoadTheirPagesAndCollapseLists() {
        launch();
        tap(R.id.linear_district);
        // The district list is left open first, so this tap also checks that choosing Contact
        // collapses it.
        tap(R.id.linear_contact);
        assertEquals(SITE + "contactM.php", web.getUrl());
        assertEquals("contact", ShadowToast.getTextOfLatestToast());
        assertEquals("Contact", title());
        assertEquals(View.GONE, visibility(R.id.linear_district_sub));
        tap(R.id.linear_business);
        tap(R.id.linear_home);
        assertEquals(SITE + "indexM.php", web.getUrl());
        assertEquals("Home", title());
        assertEquals(View.GONE, visibility(R.id.linear_business_sub));
    }

    @Test
    public void linkInPageLoadsInSameViewAndTitlesIt() {
        launch();
        // A link to a page without the "M" suffix still loads in the same view, and its title is
        // the city plus " Business".
        link(SITE + "city_business.php?city=Udaipur");
        assertEquals(SITE + "city_business.php?city=Udaipur", web.getUrl());
        assertEquals("Udaipur Business", title());
    }

    @Test
    public void backWalksHistoryThenFinishes() {
        launch();
        // History is now home, Rajsamand and Udaipur, so one back step lands on the Rajsamand news
        // page, titled with the city name alone.
        link(SITE + "city_news.php?city=Rajsamand");
        link(SITE + "city_business.php?city=Udaipur");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return means the activity handled the key itself rather than leaving it to the
        // default handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(SITE + "city_news.php?city=Rajsamand", web.getUrl());
        assertEquals("Rajsamand", title());
        assertFalse(activity.isFinishing());

        // A fresh activity whose load was never recorded has no history, so back finishes the
        // activity; it still reports the key as handled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }
}
