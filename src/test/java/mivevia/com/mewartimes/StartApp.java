/*
 * Launches MainActivity once under Robolectric and prints the header state, whether the no-network
 * notice shows, and the web view's URL, without asserting anything.
 */
package mivevia.com.mewartimes;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric, the Android host here, launches MainActivity as a launcher would; this prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.txt_title);
        // The header shows either the logo or the title text, so the title is printed only when
        // the logo is hidden.
        boolean logo = activity.findViewById(R.id.img_title_logo).getVisibility() == View.VISIBLE;
        boolean noNetwork = activity.findViewById(R.id.txt_nonetwork).getVisibility() == View.VISIBLE;
        System.out.println("title: " + (logo ? "logo shown" : title.getText()));
        System.out.println("no-network notice: " + (noNetwork ? "shown" : "hidden"));
        // When offline, no page is requested and this prints null.
        System.out.println("web view URL: " + ((WebView) activity.findViewById(R.id.webview_mewartimes)).getUrl());
    }
}
