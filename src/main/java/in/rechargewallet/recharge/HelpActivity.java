/*
 * Shows a help screen whose phone, email and link text views each hand off to another app when
 * tapped. Both phone entries go through callNumber, which places a direct call only when
 * CALL_PHONE is already granted. Otherwise it asks for the permission with request code 1, and
 * onRequestPermissionsResult handles that code without retrying the call, so the user must tap
 * again. The email view opens a chooser of mail apps addressed to its own displayed text, and the
 * link view opens its displayed text as a URL.
 */
package in.rechargewallet.recharge;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import in.rechargewallet.recharge.userContent.Messages;

public class HelpActivity extends AppCompatActivity {

    TextView emailView, linkView;
    TextView landlineView;
    TextView contactView;
    /**
     * Kept as a field so the anonymous listeners and callNumber can pass the activity as a
     * Context; inside a listener, this would be the listener itself.
     */
    Context context = this;


    /**
     * Sends the request only when the platform reports that no rationale is needed. That covers
     * the first request, and also a denial marked never ask again, in which case the platform
     * returns the denial without showing a dialog.
     */
    private void requestCallPermission() {

        // Permission has not been granted.
        final String[] PERMISSIONS_REQUEST_CALL_PHONE = {Manifest.permission.CALL_PHONE};


        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);

        if (shouldProvideRationale) {
            // A previously denied request is not repeated.
        } else {
            // Request permission. The result is received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUEST_CALL_PHONE, 1);
        }

    }


    /**
     * ACTION_CALL dials without asking the user, which is why the permission check gates
     * startActivity. When the check fails, the built intent is dropped and only the permission
     * request happens.
     */
    public void callNumber(String callNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + callNumber));
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        } else {
            requestCallPermission();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help");
        SpannableString s = new SpannableString("Help");
        // The span runs from 0 to the text's length, 4 for Help, so the whole title is drawn
        // white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Help".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable home = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(home);

        landlineView = (TextView) findViewById(R.id.landlineNumber);

        landlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(Messages.supportPhonePrimary);
            }
        });

        contactView = (TextView) findViewById(R.id.txtContactNumber);

        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(Messages.supportPhoneSecondary);
            }
        });


        emailView = (TextView) findViewById(R.id.txtEmail);
        linkView = (TextView) findViewById(R.id.txtLink);

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = "";

                // The recipient is the view's visible text, trimmed, so editing that text in the
                // layout changes the address the mail is sent to.
                Intent email = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", emailView.getText().
                                toString().trim(), null));
                email.putExtra(Intent.EXTRA_SUBJECT, "subject");
                email.putExtra(Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(email, "Choose an Email client :"));

            }
        });

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only ActivityNotFoundException is caught, which happens when no installed app
                // can view the parsed text; it is printed and the tap then does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(linkView.getText().toString().trim()));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this activity, returning to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            // Code 1 matches the request code passed in requestCallPermission; any other code
            // falls through with no action.
            case 1: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Granted: the next tap on a number places the call.
                } else {

                    // Denied: calls stay unavailable.
                }
                return;
            }

        }
    }
}
