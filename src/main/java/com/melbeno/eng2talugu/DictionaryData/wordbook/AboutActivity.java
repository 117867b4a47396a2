/*
 * About screen. It shows the installed version name and wires four buttons. One opens the app's
 * store page, trying the store app first and then the web page. One opens the privacy-policy link
 * from resources. One starts an email intent to the support address. One shows a raw license text
 * file in a dialog. All the work happens in onCreate: views are looked up first, and then each
 * listener captures the activity through the context field.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.BaseActivity;
import unnamed.CloseDialogListener;

public class AboutActivity extends BaseActivity {
    public Button privacyPolicyButton, updateButton, copyrightLicenseButton, contactUsButton;
    public TextView versionNameView;
    public Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Definitionsare and Instances are made
        setContentView(R.layout.activity_about);
        // Kept in a field so the anonymous listeners below can build dialogs and read resources.
        context=this;
        privacyPolicyButton = findViewById(R.id.buttonP_Policy);
        updateButton = findViewById(R.id.buttonUpdate);
        contactUsButton = findViewById(R.id.buttonContactUs);
        versionNameView = findViewById(R.id.versionName);
        copyrightLicenseButton = findViewById(R.id.buttonCopyrightLicense);


        PackageInfo pinfo = null;
        try {
            // Flag 0 asks for the basic package info, which already includes versionName.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String str_versionName = pinfo.versionName;
        versionNameView.setText("Version: " + str_versionName);

        //update button is clicked
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent market_intent = new Intent(Intent.ACTION_VIEW);
                market_intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                boolean marketFound = false;

                try {
                    startActivity(market_intent);
                    marketFound = true;
                } catch (ActivityNotFoundException e) {
                }

                // if GP not present on device, open web browser
                if (!marketFound) {
                    // The same intent is reused with the https store page, so a browser can handle
                    // it. If no browser exists either, the exception is swallowed and the tap does
                    // nothing.
                    market_intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    try {
                        startActivity(market_intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }


            }
        });
        //Privacy Policy Link is clicked
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
                startActivity(i);
            }
        });
        //Email Intent is generated and done
        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXTRA_EMAIL must be a String array, even for a single recipient.
                final String[] to = { context.getString(R.string.string_email_address) };
                Intent email = new Intent(Intent.ACTION_SEND);
                // The MIME type "message/rfc822" limits the apps offered to those that handle
                // email messages.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                email.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here......");
                email.putExtra(Intent.EXTRA_EMAIL, to);
                startActivity(email);
            }

        });
        //Licence informition is displayed
        copyrightLicenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license file is found by name at runtime. This needs a raw resource called
                // "aa_credit_lice_file" in the package.
                Integer rawId = context.getResources().getIdentifier("aa_credit_lice_file","raw",context.getPackageName());
                BufferedReader inStream = new BufferedReader(
                        new InputStreamReader(context.getResources().openRawResource(rawId)));
                StringBuilder buf = new StringBuilder();
                String str=null;
                try {
                    String line;
                    // readLine strips line endings, so each line gets a '\n' added back. The
                    // dialog then keeps the file's line breaks, with a trailing newline after the
                    // last line.
                    while ((line = inStream.readLine()) != null)
                        buf.append(line).append('\n');
                    inStream.close();
                    str = buf.toString();
                } catch (IOException e) {
                }

                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle(getString(R.string.string_copyright_license));
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the Ok button is the only way out.
                alert.setMessage(str).setCancelable(false)
                        .setNegativeButton("Ok", new CloseDialogListener(AboutActivity.this));

                AlertDialog helpDialog = alert.create();
                helpDialog.show();

            }
        });
    }
}
