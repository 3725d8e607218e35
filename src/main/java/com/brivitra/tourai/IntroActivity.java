package com.brivitra.tourai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {

    private TextView typewriterText;
    private final String[] textArray = {" Anytime", " Anywhere", " Always with you"};
    private int currentTextIndex = 0;
    private int currentCharIndex = 0;
    /**
     * This Handler is created on the main thread and uses its looper, so the posted runnables may
     * update views.
     */
    private final Handler handler = new Handler();
    /**
     * Each run shows one more character and reposts itself every 100 ms. After a string is
     * complete it waits 1000 ms, then restarts on the next string and wraps to the first, so the
     * cycle runs until onDestroy. For example, " Anytime" has 8 characters, so it takes 8 ticks, about 0.8
     * s.
     */
    private final Runnable typewriterRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentCharIndex < textArray[currentTextIndex].length()) {
                // Reveal one character at a time
                typewriterText.setText(textArray[currentTextIndex].substring(0, currentCharIndex + 1));
                currentCharIndex++;
                handler.postDelayed(this, 100); // Delay for typing effect
            } else {
                // Move to the next string after a pause
                currentTextIndex++;
                if (currentTextIndex < textArray.length) {
                    currentCharIndex = 0;
                    handler.postDelayed(() -> startTypewriter(), 1000); // Pause before next text
                } else {
                    // Loop back to the first string after a pause
                    currentTextIndex = 0;
                    handler.postDelayed(() -> startTypewriter(), 1000);}}
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
        boolean isIntroShown = sharedPreferences.getBoolean("isIntroShown", false);
        // The flag is written only when Get Started is tapped, so leaving the intro any other way
        // shows it again on the next launch.
        if (isIntroShown) {
            startLanguageActivity();
        } else {setContentView(R.layout.activity_intro);
            typewriterText = findViewById(R.id.typewriterText);
            startTypewriter();
            RelativeLayout btnGetStarted = findViewById(R.id.btnGetStarted);
            btnGetStarted.setOnClickListener(new View.OnClickListener() {@Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isIntroShown", true);
                    editor.apply();
                    startLanguageActivity();
                }
            });
        }}

    private void startTypewriter() {
        // Clearing pending callbacks first keeps only one typing chain alive, so a restart cannot
        // stack chains and double the speed.
        handler.removeCallbacks(typewriterRunnable);
        currentCharIndex = 0;
        typewriterText.setText("");
        handler.postDelayed(typewriterRunnable, 100);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
    private void startLanguageActivity() {
        Intent intent = new Intent(this,LanguageActivity.class);
        startActivity(intent);
        // Finishing drops the intro from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }
    private void makeFullScreen() {
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
