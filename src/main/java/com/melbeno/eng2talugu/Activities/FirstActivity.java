/*
 * Builds the first screen after the launcher. It inflates the layout, then asks AdHelper to fill
 * the banner container, giving it an AdLoadedHider that wraps the placeholder image to receive the
 * banner's events. The start button opens the MainActivity hub.
 */
package com.melbeno.eng2talugu.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.R;

import unnamed.AdHelper;
import unnamed.AdLoadedHider;
import unnamed.BaseActivity;

/**
 * First screen after the policy and slides: a banner whose placeholder hides once it loads, and
 * the way into the app.
 */
public class FirstActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ImageView placeholder = findViewById(R.id.adPlaceholder);
        LinearLayout bannerContainer = findViewById(R.id.bannerContainer);
        // The container comes from the inflated layout, so setContentView has to run before this
        // call.
        AdHelper.loadBanner(this, bannerContainer, new AdLoadedHider(this, placeholder));
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so Back from the hub returns to it.
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
            }
        });
    }
}
