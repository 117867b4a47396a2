/*
 * Decides on launch whether to show the policy. When the stored "ABC" preference is already true,
 * it forwards to FirstActivity at once. Otherwise it inflates the policy layout and gives the
 * accept button and the disclaimer text each a listener built with this activity.
 */
package com.melbeno.eng2talugu.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.melbeno.eng2talugu.R;

import unnamed.BaseActivity;
import unnamed.DisclaimerClickListener;
import unnamed.PreferencesHolder;
import unnamed.PrivacyPolicyClickListener;

/**
 * Launcher: asks the user to accept the privacy policy once, then goes straight on to FirstActivity.
 */
public class Privacypolicy_Action extends BaseActivity {
    public CheckBox privacyCheckBox;
    public PreferencesHolder preferencesHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesHolder = new PreferencesHolder(this);
        if (preferencesHolder.preferences.getBoolean("ABC", false)) {
            startActivity(new Intent(this, FirstActivity.class));
            // finish() drops this screen from the back stack, and the return keeps the policy
            // layout from being inflated.
            finish();
            return;
        }
        setContentView(R.layout.activity_privacy_policy);
        privacyCheckBox = findViewById(R.id.privacyCheckBox);
        findViewById(R.id.btnAccept).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.txtDisclaimer).setOnClickListener(new DisclaimerClickListener(this));
    }
}
