/*
 * Shows the home screen, which greets the user and leads to the map and chat screens. onCreate
 * binds the views and marks the home chip as selected. It then reads the user's name and photo URL
 * from the "MyAppPrefs" preferences, falling back to "User" and an empty URL. Glide loads the
 * photo only when a URL is stored. The offline-map button and the dashboard chip both open
 * MapActivity, and the settings chip opens NomadicaActivity. Each one is stacked on top of this
 * activity, because this activity is never finished.
 */
package com.brivitra.tourai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.brivitra.tourai.chatbot.NomadicaActivity;

public class MainActivity extends AppCompatActivity {

    TextView userNameTextView;
    ImageView userPhotoView;
    ImageView offlineMap;
    ChipNavigationBar chipNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        userNameTextView = findViewById(R.id.username);
        userPhotoView = findViewById(R.id.userPhotoImageView);
        chipNavigationBar = findViewById(R.id.bottonBar);
        offlineMap = findViewById(R.id.offlineMapBtn);

        //bottom button navigation
        chipNavigationBar.setItemSelected(R.id.navigation_home, true);
        // The home chip is selected before this listener is attached, so that first selection
        // cannot trigger onItemSelected.
        bottomMenu();

        // Retrieve User data from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        String userName = sharedPreferences.getString("userName", "User");
        String userPhotoUrl = sharedPreferences.getString("userPhoto", "");

        // Update UI
        userNameTextView.setText(userName);

        // An empty string means no photo URL was stored, so the ImageView keeps whatever its
        // layout defines.
        if (!userPhotoUrl.isEmpty()) {
            Glide.with(this)
                    .load(userPhotoUrl)
                    .into(userPhotoView);
        }

        offlineMap.setOnClickListener(view -> {
            openmap();
        });
    }

    private void openmap() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    private void bottomMenu() {
        chipNavigationBar.setOnItemSelectedListener(new ChipNavigationBar.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id) {
                Intent intent = null;
                // Selecting home returns early, since the user is already on this screen.
                // Unrecognised ids leave intent null, so nothing is started.
                if (id == R.id.navigation_home) {
                    return;
                } else if (id == R.id.navigation_dashboard) {
                    intent = new Intent(MainActivity.this, MapActivity.class);
                } else if (id == R.id.navigation_settings) {
                    intent = new Intent(MainActivity.this, NomadicaActivity.class);
                }

                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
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
