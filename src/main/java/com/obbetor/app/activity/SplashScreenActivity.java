/*
 * Lets the user reach the main menu only after the READ_PHONE_STATE and CALL_PHONE runtime
 * permissions are granted. If both are already granted, a Handler waits SPLASH_INTERVAL and then
 * opens MainMenuActivity. Otherwise both are requested, and onRequestPermissionsResult decides the
 * next step. If both come back granted it opens the menu at once; if either is refused it shows a
 * toast and finishes. goToMainActivity also finishes this activity, so Back does not return to the
 * splash.
 */
package com.obbetor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obbetor.app.R;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Android passes this code back to onRequestPermissionsResult, where it identifies this
     * request.
     */
    private static final int REQUEST_CODE_PERMISSION = 5;
    private static final String PERMISSION_FAIL = "Permission Denied";
    private static final String PERMISSION_OK = "Permission Granted";
    /**
     * In milliseconds, so the wait is 2 seconds.
     */
    private static final int SPLASH_INTERVAL = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        if(!checkPermission()){
            requestPermission();
        }else{
            this.displaySplashScreen();
        }
    }

    /**
     * Returns true only when both permissions are granted; one missing permission is enough to
     * trigger a request.
     */
    private boolean checkPermission(){
        int isPhoneStatePermGranted = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE);
        int isCallPhonePermGranted = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);
        if( isPhoneStatePermGranted == PackageManager.PERMISSION_GRANTED && isCallPhonePermGranted == PackageManager.PERMISSION_GRANTED){
            return true;
        }

        return false;
    }

    private void requestPermission(){
        // The array order matters: result index 0 is READ_PHONE_STATE and index 1 is CALL_PHONE.
        ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE }, REQUEST_CODE_PERMISSION );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result, as when the request is interrupted, matches neither branch, so the
        // splash stays on screen without navigating.
        if( requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 ){
            boolean isPhoneStatePermGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            boolean isPhoneCallPermGranted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

            // After a grant, the main menu opens immediately, without the splash delay.
            if( isPhoneStatePermGranted && isPhoneCallPermGranted ){
                Toast.makeText(getApplicationContext(), PERMISSION_OK, Toast.LENGTH_LONG).show();
                this.goToMainActivity();
            }else{
                Toast.makeText(getApplicationContext(), PERMISSION_FAIL, Toast.LENGTH_LONG).show();
                this.finish();
            }
        }
    }

    private void displaySplashScreen(){
        // The Handler is created on the main thread, so the runnable runs on that thread after the
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashScreenActivity.this.goToMainActivity();
            }
        }, SPLASH_INTERVAL);
    }

    private void goToMainActivity(){
        Intent intent = new Intent( SplashScreenActivity.this, MainMenuActivity.class );
        // Finishing right after starting removes the splash from the back stack.
        startActivity( intent );
        finish();
    }
}
