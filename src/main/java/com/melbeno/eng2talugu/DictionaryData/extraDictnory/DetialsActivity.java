/*
 * Shows one word and its meaning taken from the launching intent's "engword" and "engmeaning"
 * extras, with a banner ad below and an interstitial ad loaded in onCreate. The "Mediation" config
 * value picks which of two interstitial managers is built and stored in mediator, and
 * onBackPressed checks the same value to cast it back. A system back press shows the interstitial
 * when one has loaded and otherwise finishes, while the on-screen back button always finishes
 * directly.
 */
package com.melbeno.eng2talugu.DictionaryData.extraDictnory;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;

public class DetialsActivity extends BaseActivity {
    public LinearLayout adContainer;
    /**
     * Holds either an InterstitialAdManager or an InterstitialAdManager2, chosen in onCreate, so
     * it is typed as Object and cast wherever it is used.
     */
    public Object mediator;
    public String meaning;
    public String mediation;
    public TextView wordView, meaningView;

    public String word;
    public FrameLayout backButton;

    @Override
    public void onBackPressed() {
        // Does not call super, so this method closes the activity only through finish(). When an
        // ad is shown it does not finish here, and if mediator is not the type expected for the
        // current mediation value, the press does nothing.
        if (mediation.equals("0")) {
            if (mediator instanceof InterstitialAdManager) {
                InterstitialAdManager manager = (InterstitialAdManager) mediator;
                if (manager.isAdLoaded()) {
                    manager.showAd();
                } else {
                    finish();
                }
            }
        } else {
            if (mediator instanceof InterstitialAdManager2) {
                InterstitialAdManager2 manager = (InterstitialAdManager2) mediator;
                if (manager.isAdLoaded()) {

                    manager.showAd();
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detials);
        // "0" builds InterstitialAdManager with FinishOnAdClosedListener, and any other value
        // builds InterstitialAdManager2 with FinishOnAdClosedListener2. In both cases the listener
        // is assigned before loadAd, so it is in place for that load.
        mediation = AdConfig.getString("Mediation","0");
        if (mediation.equals("0")) {
            mediator =new InterstitialAdManager();
            InterstitialAdManager manager = (InterstitialAdManager)mediator;
            manager.listener = new FinishOnAdClosedListener(this);
            manager.loadAd(this);
        } else {
            mediator =new InterstitialAdManager2();
            InterstitialAdManager2 manager = (InterstitialAdManager2)mediator;
            manager.listener = new FinishOnAdClosedListener2(this);
            manager.loadAd(this);
        }
        wordView = findViewById(R.id.txtengword);
        meaningView = findViewById(R.id.txtengwordmeaning);
        backButton = findViewById(R.id.ivback);
        adContainer = findViewById(R.id.hscrollContainer);


        word = getIntent().getStringExtra("engword");
        meaning = getIntent().getStringExtra("engmeaning");
        wordView.setText(word);
        meaningView.setText(meaning);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without offering the interstitial, unlike the system back press.
                DetialsActivity.this.finish();
            }
        });
        // The banner is built in code with an ad unit id read from config, and it is added to the
        // container before its request is loaded.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AdConfig.getString("google_app_banner", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
