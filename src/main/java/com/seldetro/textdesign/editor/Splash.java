/*
 * Shows the splash layout, sets up AppState with this activity, and after 2500 ms opens MenuScreen
 * and finishes itself so it leaves the back stack.
 */
package com.seldetro.textdesign.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.seldetro.textdesign.editor.utils.AppState;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        AppState.init(Splash.this);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), MenuScreen.class));
                Splash.this.finish();
            }
        }, 2500);
    }
}
