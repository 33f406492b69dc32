package in.rechargewallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.rechargewallet.recharge.login.LoginActivity;

public class SplashScreenActivity extends AppCompatActivity {
    public static SharedPreferences loginPreferences;
    public static SharedPreferences.Editor loginEditor;
    public Boolean logoutStatus;
    public Boolean saveLogin = true;
    protected boolean _active = true;
    protected int _splashTime = 2000;
    Context context = this;

    /**
     * Polls every 500 ms until _splashTime has passed (2000 ms, so four sleeps) or _active turns
     * false, then opens the login screen and finishes this activity. onCreate starts it once.
     */
    private void startSplashTimer() {
        // The thread to wait for splash screen events
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (_active && (waited < _splashTime)) {

                        sleep(500);
                        if (_active) {
                            waited += 500;
                        }
                    }
                } catch (Exception e) {
                    // Interrupted: the login screen is still opened below
                } finally {

                    final Intent loginIntent = new Intent(context, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                }

            }
        };


        splashTread.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Both flags read as false when the keys have never been written.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        logoutStatus = loginPreferences.getBoolean("logoutStatus", false);

        // The editor is static, so it can be reached without a reference to this activity.
        loginEditor = loginPreferences.edit();

        // Start timer and launch the login screen
        startSplashTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
