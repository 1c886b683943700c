/*
 * Shows pages of a news site inside one WebView, with a slide-out drawer whose entries each load a
 * different page and set the header title. onCreate binds the views, routes the drawer clicks to
 * onClick, loads the home page, and on the first pre-draw measures each of the three collapsible
 * drawer sections to build its expand animator. expand reuses those stored animators, while
 * collapse builds a fresh one from the section's current height, so a section cannot be expanded
 * before its pre-draw listener has run. webviewCall checks connectivity, configures the WebView
 * and shows a progress dialog that closes at full progress. GetUrl and onKeyDown keep the header
 * title in step with the page being opened or returned to, by matching URL patterns.
 */
package mivevia.com.mewartimes;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Base address that the relative page names in onClick are appended to, e.g. urlM +
     * "kuchh_khashM.php".
     */
    String urlM = "http://news.example/";
    /**
     * Home page, loaded at start and by the home entry; onKeyDown compares the WebView's URL
     * against it to decide whether to finish.
     */
    String url = "http://news.example/indexM.php";
    WebView comwebview;
    ProgressDialog progressDialog;
    DrawerLayout drawerlayout;
    ImageView img_menu, img_close_drawer, img_title_logo;
    /**
     * Each "_sub" layout is a collapsible drawer section toggled by the header layout of the same
     * stem; the rest are single drawer entries handled in onClick.
     */
    LinearLayout left_drawer, linear_district_sub, linear_imoprtent_sub, linear_business_sub, linear_imoprtent, linear_business, linear_district,
            linear_contact, linear_home, linear_shok_sandesh;
    private TextView txt_udaipur_districe, txt_rajsamand_districe, txt_bhilwara_districe, txt_chittor_districe, txt_pratapaghar_districe,
            txt_dungerpur_districe, txt_banswara_districe, txt_udaipur_bus_dir, txt_rajsamand_bus_dir, txt_bhilwara_bus_dir, txt_chittor_bus_dir,
            txt_pratapaghar_bus_dir, txt_dungerpur_bus_dir, txt_banswara_bus_dir, txt_nonetwork;
    TextView txt_title;
    TextView txt_khas_khabar, txt_mewar_dairectry, txt_mewar_pratifa, txt_bat_pateki, txt_shok_shandesh;
    /**
     * URL of the history entry just before the current one, refreshed on every handled back press
     * in onKeyDown and used only there to choose the title.
     */
    String historyUrl = "";
    /**
     * Expand animators for the three sections, each built once by its pre-draw listener in
     * onCreate; they stay null until the first draw, so expand depends on that draw having
     * happened.
     */
    ValueAnimator mAnimator_importent,mAnimator_district,mAnimator_business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // setID fills every view field that the following calls read, so it must run first.
        setID();
        setClickListeners();
        webviewCall(url);
        // With a network, webviewCall hides the logo and shows the text title; these two lines run
        // afterwards and undo that for the start screen, so the first page shows the logo instead
        // of a title.
        img_title_logo.setVisibility(View.VISIBLE);
        txt_title.setVisibility(View.GONE);

        // Accordion behaviour: a header click first collapses whichever other section is open,
        // then toggles its own, so at most one section is opening at a time. collapse only sets
        // GONE when its animation ends, so a click during a running collapse still sees VISIBLE
        // and starts another collapse rather than an expand.
        linear_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linear_imoprtent_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_imoprtent_sub);
                }
                if (linear_district_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_district_sub);
                }
               if (linear_business_sub.getVisibility()==View.GONE){
                   expand(linear_business_sub,"linear_business_sub");
               }else {
                   collapse(linear_business_sub);
               }

            }
        });
        // Same accordion rule as the business header, applied to the important-news section.
        linear_imoprtent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linear_business_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_business_sub);
                }
                if (linear_district_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_district_sub);
                }
                if (linear_imoprtent_sub.getVisibility()==View.GONE){
                    expand(linear_imoprtent_sub,"linear_imoprtent_sub");
                }else {
                    collapse(linear_imoprtent_sub);
                }

            }
        });
        // Same accordion rule, applied to the district section.
        linear_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linear_imoprtent_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_imoprtent_sub);
                }
                if (linear_business_sub.getVisibility()==View.VISIBLE){
                    collapse(linear_business_sub);
                }
                if (linear_district_sub.getVisibility()==View.GONE){
                    expand(linear_district_sub,"linear_district_sub");
                }else {
                    collapse(linear_district_sub);
                }
            }
        });

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               drawerlayout.openDrawer(Gravity.START);
            }
        });

        // Runs once, just before the first draw, when the section has been laid out. It removes
        // itself so it never repeats, hides the section, then measures it with UNSPECIFIED width
        // and height so the result is the section's natural full height whatever its parent
        // allows. That height becomes the end value of the stored expand animator, e.g. a measured
        // 420 pixels gives an animator running from 0 to 420. Returning true lets the pending draw
        // go ahead.
        linear_imoprtent_sub.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    //implementation when the view tree is ready
                    @Override
                    public boolean onPreDraw() {
                        // ready? then remove listener
                        linear_imoprtent_sub.getViewTreeObserver().removeOnPreDrawListener(this);
                        // hide linear_imoprtent_sub view
                        linear_imoprtent_sub.setVisibility(View.GONE);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        // get exact height assuming there is no weight
                        linear_imoprtent_sub.measure(widthSpec, heightSpec);
                        mAnimator_importent =    slideAnimator(0,linear_imoprtent_sub.getMeasuredHeight(),linear_imoprtent_sub);

                        // now height is actual
                        return true;
                    }
                });
       // Same one-time measurement as for the important-news section, producing the district
       // expand animator.
       linear_district_sub.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    //implementation when the view tree is ready
                    @Override
                    public boolean onPreDraw() {
                        // ready? then remove listener
                        linear_district_sub.getViewTreeObserver().removeOnPreDrawListener(this);
                        // hide linear_district_sub view
                        linear_district_sub.setVisibility(View.GONE);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        // get exact height assuming there is no weight
                        linear_district_sub.measure(widthSpec, heightSpec);
            mAnimator_district =    slideAnimator(0,linear_district_sub.getMeasuredHeight(),linear_district_sub);
                        // now height is actual
                        return true;
                    }
                });
       // Same one-time measurement, producing the business expand animator.
       linear_business_sub.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    //implementation when the view tree is ready
                    @Override
                    public boolean onPreDraw() {
                        // ready? then remove listener
                        linear_business_sub.getViewTreeObserver().removeOnPreDrawListener(this);
                        // hide linear_business_sub view
                        linear_business_sub.setVisibility(View.GONE);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);

                        // get exact height assuming there is no weight
                        linear_business_sub.measure(widthSpec, heightSpec);
                    mAnimator_business =    slideAnimator(0,linear_business_sub.getMeasuredHeight(),linear_business_sub);
                        // now height is actual
                        return true;
                    }
                });
    }

    /**
     * Loads pageUrl only when isNetworkAvailable reports a connection; otherwise it swaps the
     * WebView for the no-network message and loads nothing. The settings, a new progress dialog
     * and a new chrome client are applied on every call, so each navigation from the drawer
     * repeats the full setup. Any exception thrown along the way is printed and the screen is left
     * in whatever state it had reached.
     */
    private void webviewCall(String pageUrl) {
        try {
            if (isNetworkAvailable()) {
                img_title_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_nonetwork.setVisibility(View.GONE);
                comwebview.setVisibility(View.VISIBLE);
                comwebview.getSettings().setJavaScriptEnabled(true);
                comwebview.getSettings().setLoadsImagesAutomatically(true);
                comwebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                comwebview.getSettings().setDomStorageEnabled(true);
                comwebview.getSettings().setAppCacheEnabled(true);
                comwebview.getSettings().setDatabaseEnabled(true);
                comwebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                comwebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                comwebview.getSettings().setUseWideViewPort(true);
                comwebview.getSettings().setAllowFileAccess(true);
                comwebview.getSettings().setLoadWithOverviewMode(true);
                comwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
                comwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // The dialog cannot be cancelled by back or an outside touch; it goes away only
                // through the dismiss in onProgressChanged.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                comwebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onPermissionRequestCanceled(PermissionRequest request) {
                        super.onPermissionRequestCanceled(request);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // The chrome client reads the progressDialog field when each callback
                        // fires, so it updates and dismisses the dialog most recently created
                        // here. The message reads, for example, "Loading 45 %", and the dialog is
                        // dismissed only when the reported progress reaches exactly 100.
                        progressDialog.setMessage("Loading " + newProgress + " %");
                        super.onProgressChanged(view, newProgress);
                        if (newProgress == 100) {
                            Log.e("democheck", "Page Loaded: ");
                            progressDialog.dismiss();
                            // Page is loaded
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        Log.e("checkloadurl", "onReceivedTitle: " + title);
                        super.onReceivedTitle(view, title);
                    }
                });
                // The page load is started before GetUrl is attached; after that, links followed
                // inside the page go through GetUrl.shouldOverrideUrlLoading, which updates the
                // title.
                comwebview.loadUrl(pageUrl);
                comwebview.setWebViewClient(new GetUrl());
                comwebview.getSettings().setJavaScriptEnabled(true);
            } else {
                // Offline branch: the text title stays visible, but neither the WebView nor a
                // progress dialog is shown.
                img_title_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_nonetwork.setVisibility(View.VISIBLE);
                comwebview.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field to its layout id; the fields stay null until this runs.
     */
    private void setID() {
        txt_title = findViewById(R.id.txt_title);
        txt_nonetwork = findViewById(R.id.txt_nonetwork);
        comwebview = findViewById(R.id.webview_mewartimes);
        drawerlayout = findViewById(R.id.drawerlayout);
        img_menu = findViewById(R.id.img_menu);
        img_close_drawer = findViewById(R.id.img_close_drawer);
        img_title_logo = findViewById(R.id.img_title_logo);
        linear_district_sub = findViewById(R.id.linear_district_sub);
        linear_imoprtent_sub = findViewById(R.id.linear_imoprtent_sub);
        linear_imoprtent = findViewById(R.id.linear_imoprtent);
        linear_business_sub = findViewById(R.id.linear_business_sub);
        linear_business = findViewById(R.id.linear_business);
        linear_district = findViewById(R.id.linear_district);
        linear_contact = findViewById(R.id.linear_contact);
        linear_home = findViewById(R.id.linear_home);
        linear_shok_sandesh = findViewById(R.id.linear_shok_sandesh);
        txt_udaipur_districe = findViewById(R.id.txt_udaipur_districe);
        txt_rajsamand_districe = findViewById(R.id.txt_rajsamand_districe);
        txt_bhilwara_districe = findViewById(R.id.txt_bhilwara_districe);
        txt_chittor_districe = findViewById(R.id.txt_chittor_districe);
        txt_pratapaghar_districe = findViewById(R.id.txt_pratapaghar_districe);
        txt_dungerpur_districe = findViewById(R.id.txt_dungerpur_districe);
        txt_banswara_districe = findViewById(R.id.txt_banswara_districe);
        txt_udaipur_bus_dir = findViewById(R.id.txt_udaipur_bus_dir);
        txt_rajsamand_bus_dir = findViewById(R.id.txt_rajsamand_bus_dir);
        txt_bhilwara_bus_dir = findViewById(R.id.txt_bhilwara_bus_dir);
        txt_chittor_bus_dir = findViewById(R.id.txt_chittor_bus_dir);
        txt_pratapaghar_bus_dir = findViewById(R.id.txt_pratapaghar_bus_dir);
        txt_dungerpur_bus_dir = findViewById(R.id.txt_dungerpur_bus_dir);
        txt_banswara_bus_dir = findViewById(R.id.txt_banswara_bus_dir);
        txt_khas_khabar = findViewById(R.id.txt_khas_khabar);
        txt_mewar_dairectry = findViewById(R.id.txt_mewar_dairectry);
        txt_mewar_pratifa = findViewById(R.id.txt_mewar_pratifa);
        txt_bat_pateki = findViewById(R.id.txt_bat_pateki);
        txt_shok_shandesh = findViewById(R.id.txt_shok_shandesh);
    }

    /**
     * Every drawer entry uses this activity as its listener, so all of them are dispatched by view
     * id in onClick.
     */
    private void setClickListeners() {
        txt_udaipur_districe.setOnClickListener(this);
        txt_rajsamand_districe.setOnClickListener(this);
        txt_bhilwara_districe.setOnClickListener(this);
        txt_chittor_districe.setOnClickListener(this);
        txt_pratapaghar_districe.setOnClickListener(this);
        txt_dungerpur_districe.setOnClickListener(this);
        txt_banswara_districe.setOnClickListener(this);
        //business_dic
        txt_udaipur_bus_dir.setOnClickListener(this);
        txt_rajsamand_bus_dir.setOnClickListener(this);
        txt_bhilwara_bus_dir.setOnClickListener(this);
        txt_chittor_bus_dir.setOnClickListener(this);
        txt_pratapaghar_bus_dir.setOnClickListener(this);
        txt_dungerpur_bus_dir.setOnClickListener(this);
        txt_banswara_bus_dir.setOnClickListener(this);
        //Left side Navigation
        linear_contact.setOnClickListener(this);
        linear_home.setOnClickListener(this);
        linear_shok_sandesh.setOnClickListener(this);
        txt_khas_khabar.setOnClickListener(this);
        txt_mewar_dairectry.setOnClickListener(this);
        txt_mewar_pratifa.setOnClickListener(this);
        txt_bat_pateki.setOnClickListener(this);
        txt_shok_shandesh.setOnClickListener(this);
        img_close_drawer.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case loads one page, sets the header title from a string resource, collapses the
        // section the entry belongs to if it is open, and closes the drawer. District entries
        // build a news URL from a city name, e.g. "Udaipur" gives urlM +
        // "city_newsM.php?city=Udaipur"; the order of closing the drawer and collapsing varies
        // between cases, and since both only start animations, the order does not change the
        // outcome.
        switch (view.getId()) {
            case R.id.txt_udaipur_districe:
                Toast.makeText(this, "Udaipur", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Udaipur");
                txt_title.setText(getResources().getString(R.string.udaipur));
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_rajsamand_districe:
                Toast.makeText(this, "Rajsamand", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Rajsamand");
                txt_title.setText(getResources().getString(R.string.rajsamand));
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_bhilwara_districe:
                Toast.makeText(this, "Bhilwada", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Bhilwada");
                txt_title.setText(getResources().getString(R.string.Bhilwara));
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_chittor_districe:
                Toast.makeText(this, "Chittorgarh", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Chittorgarh");
                txt_title.setText(getResources().getString(R.string.chittorghar));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                break;
            case R.id.txt_pratapaghar_districe:
                Toast.makeText(this, "Pratapgarh", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Pratapgarh");
                txt_title.setText(getResources().getString(R.string.pratapghar));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                break;
            case R.id.txt_dungerpur_districe:
                Toast.makeText(this, "Dungarpur", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Dungarpur");
                txt_title.setText(getResources().getString(R.string.dungarpur));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                break;
            case R.id.txt_banswara_districe:
                Toast.makeText(this, "Banswara", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_newsM.php?city=Banswara");
                txt_title.setText(getResources().getString(R.string.banswara));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                break;
            //Business directory
            case R.id.txt_udaipur_bus_dir:
                Toast.makeText(this, "Udaipur", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Udaipur");
                txt_title.setText(getResources().getString(R.string.udaipur));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                break;
            case R.id.txt_rajsamand_bus_dir:
                Toast.makeText(this, "Rajsamand", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Rajsamand");
                txt_title.setText(getResources().getString(R.string.rajsamand));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_bhilwara_bus_dir:
                Toast.makeText(this, "Bhilwada", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Bhilwada");
                txt_title.setText(getResources().getString(R.string.Bhilwara));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_chittor_bus_dir:
                Toast.makeText(this, "Chittorgarh", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Chittorgarh");
                txt_title.setText(getResources().getString(R.string.chittorghar));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_pratapaghar_bus_dir:
                Toast.makeText(this, "Pratapgarh", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Pratapgarh");
                txt_title.setText(getResources().getString(R.string.pratapghar));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_dungerpur_bus_dir:
                Toast.makeText(this, "Dungarpur", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Dungarpur");
                txt_title.setText(getResources().getString(R.string.dungarpur));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.txt_banswara_bus_dir:
                Toast.makeText(this, "Banswara", Toast.LENGTH_SHORT).show();
                webviewCall(urlM + "city_businessM.php?city=Banswara");
                txt_title.setText(getResources().getString(R.string.banswara));
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            //left drawer layout
            case R.id.linear_contact:
                Toast.makeText(this, "contact", Toast.LENGTH_SHORT).show();
                webviewCall("http://news.example/contactM.php");
                txt_title.setText(getResources().getString(R.string.contact));
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                drawerlayout.closeDrawer(Gravity.START);
                break;
            case R.id.img_close_drawer:
                drawerlayout.closeDrawer(Gravity.START);
                break;
            // Home reloads the start page and, like contact, collapses every open section.
            case R.id.linear_home:
                webviewCall(url);
                txt_title.setText(getResources().getString(R.string.home));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            // The important-news entries live inside one section, so they collapse only that
            // section.
            case R.id.txt_khas_khabar:
                webviewCall(urlM + "kuchh_khashM.php");
                txt_title.setText(getResources().getString(R.string.khas_khaber));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            case R.id.txt_mewar_dairectry:
                webviewCall(urlM + "bus_dire_mewar_sambhag_khashM.php");
                txt_title.setText(getResources().getString(R.string.mewar_directry));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            case R.id.txt_mewar_pratifa:
                webviewCall(urlM + "mewar_partibhaye_khashM.php");
                txt_title.setText(getResources().getString(R.string.mewar_pratifaye));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            case R.id.txt_bat_pateki:
                webviewCall(urlM + "student_creativityM.php");
                txt_title.setText(getResources().getString(R.string.bat_pate_ki));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            // This drawer entry and txt_shok_shandesh load the same page with the same title; this
            // one sits outside the sections and so collapses all three, while the other collapses
            // only the important-news section.
            case R.id.linear_shok_sandesh:
                webviewCall(urlM + "social_media_khashM.php");
                txt_title.setText(getResources().getString(R.string.shok_sandesh));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_district_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_district_sub);
                }
                if (linear_business_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_business_sub);
                }
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
            case R.id.txt_shok_shandesh:
                webviewCall(urlM + "social_media_khashM.php");
                txt_title.setText(getResources().getString(R.string.shok_sandesh));
                drawerlayout.closeDrawer(Gravity.START);
                if (linear_imoprtent_sub.getVisibility() == View.VISIBLE) {
                    collapse(linear_imoprtent_sub);
                }
                break;
        }
    }
    /**
     * Steps back through the WebView's own history first, and only falls back to the default
     * activity behaviour when there is nothing left to go back to.
     */
    @Override
    public void onBackPressed() {
        if (comwebview.canGoBack()) {
            comwebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the back key on key-down: if the WebView has history, it reads the previous entry's
     * URL, goes back, and picks a header title from that URL; with no history it finishes the
     * activity. Returning true marks the key as handled, so the super.onKeyDown call at the end is
     * reached only for other keys and actions.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (comwebview.canGoBack()) {
                // canGoBack being true means the current index is at least 1, so currentIndex - 1
                // is a valid entry in the copied list.
                WebBackForwardList mWebBackForwardList = comwebview.copyBackForwardList();
                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                Log.e("ccheckurl", "onKeyDown: historyUrl   " + historyUrl);
                comwebview.goBack();
                // The title checks are independent ifs rather than else-ifs, so when several
                // patterns match the same URL, the last matching one sets the final title.
                if (historyUrl.equals("http://news.example/")) {
                    txt_title.setText("Daily Herald");
                }
                // The pattern accepts both city_news.php and city_newsM.php. Splitting on "city="
                // takes whatever follows the marker, e.g. "...city_newsM.php?city=Udaipur" splits
                // into ["...city_newsM.php?", "Udaipur"] and sets the title "Udaipur".
                if (historyUrl.matches(".*city_newsM?\\.php\\?city=.*")) {
                    String[] title = historyUrl.split("city=");
                    Log.e("ccheckurl", "onKeyDown: " + title[1]);
                    txt_title.setText(title[1]);
                }
                // Same split for business pages, e.g. "...city_businessM.php?city=Rajsamand" gives
                // the title "Rajsamand Business".
                if (historyUrl.matches(".*city_businessM?\\.php\\?city=.*")) {
                    String[] title = historyUrl.split("city=");
                    Log.e("ccheckurl", "onKeyDown: " + title[1]);
                    txt_title.setText(title[1] + " Business");
                }
                if (historyUrl.matches(".*city_businessM?\\.php\\?city=.*")) {
                    String[] title = historyUrl.split("city=");
                    txt_title.setText(title[1] + " Business");
                }
                if (historyUrl.contains("mewar_partibhaye_khash")) {
                    txt_title.setText("Telents of Mewar");
                }
                if (historyUrl.contains("student_creativity")) {
                    txt_title.setText("Student Creativity");
                }
                if (historyUrl.contains("kuchh_khash")) {
                    txt_title.setText("Importent News");
                }
                if (historyUrl.contains("social_media_khash")) {
                    txt_title.setText("Social media viral");
                }
                // After going back, if the WebView reports the home URL as its current page, the
                // activity is finished.
                if (comwebview.getUrl().equals(url)) {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network the platform returns null, and the null check turns that into false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Attached by webviewCall. The two shouldInterceptRequest overloads only log and return the
     * default result, so requests are neither replaced nor blocked here. shouldOverrideUrlLoading
     * makes links open in this same WebView and updates the header title from the target URL.
     */
    private class GetUrl extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.e("CheckResponse", "request: " + request);
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Log.e("CheckResponse", "URL: " + url);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlstr) {

            Log.e("checkloadurl", "shouldOverrideUrlLoading: **" + urlstr);
            // The target is loaded explicitly into this WebView, and the two script settings are
            // applied again before the title is chosen.
            comwebview.loadUrl(urlstr);
            comwebview.getSettings().setJavaScriptEnabled(true);
            comwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The title rules mirror those in onKeyDown, with independent ifs where the last match
            // wins. They differ from it here: this check is for index.php, not the bare site root.
            if (urlstr.equals("http://news.example/index.php")) {
                txt_title.setText("Daily Herald");
            }
            // e.g. "...city_newsM.php?city=Banswara" splits on "city=" and sets the title
            // "Banswara".
            if (urlstr.matches(".*city_newsM?\\.php\\?city=.*")) {
                String[] title = urlstr.split("city=");
                txt_title.setText(title[1]);
            }
            if (urlstr.matches(".*city_businessM?\\.php\\?city=.*")) {
                String[] title = urlstr.split("city=");
                txt_title.setText(title[1] + " Business");
            }

            if (urlstr.contains("mewar_partibhaye_khash")) {
                txt_title.setText("Telents of Mewar");
            }
            if (urlstr.contains("student_creativity")) {
                txt_title.setText("Student Creativity");
            }
            if (urlstr.contains("kuchh_khash")) {
                txt_title.setText("Importent News");
            }
            if (urlstr.contains("social_media_khash")) {
                txt_title.setText("Social media viral");
            }
            // Returns the base class result after the explicit loadUrl above.
            return super.shouldOverrideUrlLoading(view, urlstr);
        }

        /**
         * Logs the finished URL only; closing the progress dialog is handled by onProgressChanged
         * in the chrome client, not here.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("checkloadurl", "onPageFinished: " + view.getUrl() + " " + url);
        }
    }



    /**
     * Chooses the prebuilt animator by the string key passed from the header click handlers; a key
     * that matches none of the three does nothing. The section is made visible before its
     * 0-to-full-height animator starts, because a GONE view would not show the height changes; a
     * null animator here means the pre-draw listener has not run yet.
     */
    private void expand(LinearLayout linearLayout, String layout) {
        if (layout.equals("linear_imoprtent_sub")) {
            linearLayout.setVisibility(View.VISIBLE);
           mAnimator_importent.start();
        }
        if (layout.equals("linear_district_sub")) {
            linearLayout.setVisibility(View.VISIBLE);
            mAnimator_district.start();
        }
        if (layout.equals("linear_business_sub")) {
            linearLayout.setVisibility(View.VISIBLE);
            mAnimator_business.start();
        }
    }
    /**
     * A fresh animator runs from the section's current on-screen height down to 0, so collapsing
     * from a part-expanded state starts where the section is. Only when it ends is the section set
     * to GONE, which is the state the header handlers test to decide on expanding next time. The
     * height left at 0 is what the next expand animation starts from.
     */
    private void collapse(final LinearLayout linearLayout) {
        ValueAnimator mAnimator = slideAnimator(linearLayout.getHeight(),0,linearLayout);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                linearLayout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        mAnimator.start();
    }

    /**
     * Builds, but does not start, an integer animator from start to end with the platform default
     * duration. On every frame the current value is written into the layout's height and the
     * params are set again, which makes the section re-layout at that height. For example,
     * ofInt(0, 420) grows the section from 0 to 420 pixels. Both expand and collapse use this, so
     * it is the only place where section heights change.
     */
    private ValueAnimator slideAnimator(int start, int end, final LinearLayout linearLayout) {

        // animates the layout height from start to end
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = value;
                linearLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


}
