/*
 * Lets the user pick the app language once and sends them onward. On launch it checks whether the
 * "AppLanguage" entry exists in the "AppSettings" preferences. If it does, the stored locale is
 * applied and control passes straight to MainActivity. Otherwise a three-column grid of languages
 * is shown. The adapter reports taps through onLanguageSelected, and the confirm button then
 * applies the locale, saves the language name and opens ActivityLogin, so the saved entry makes
 * every later launch skip this screen.
 */
package com.brivitra.tourai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.tourai.adapters.LanguageAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RelativeLayout btnConfirm;
    String selectedLanguage;
    private  int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if language is already set
        SharedPreferences sharedPref = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // The return after finish() stops the rest of onCreate, including setContentView, from
        // running on this path.
        if (sharedPref.contains("AppLanguage")) {
            loadLanguagePreference();
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_language_select);

        recyclerView = findViewById(R.id.recyclerView);
        btnConfirm = findViewById(R.id.btnConfirm);

        // The two lists are matched by index, so the language at position i shows the flag at
        // position i. Adding a language needs an entry in both lists.
        List<String> languages = Arrays.asList("English", "Hindi", "French");
        List<Integer> flags = Arrays.asList(R.drawable.flag_english, R.drawable.flag_hindi, R.drawable.flag_french);

        LanguageAdapter adapter = new LanguageAdapter(this, languages, flags, this::onLanguageSelected);
        // Set GridLayoutManager with 3 columns
        int spanCount = 3; // Number of columns
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        btnConfirm.setOnClickListener(v -> {
            // Tapping confirm before choosing a grid item does nothing, because selectedLanguage
            // stays null until the adapter callback fires.
            if (selectedLanguage != null) {
                setAppLocale(selectedLanguage);
                saveLanguagePreference(selectedLanguage);
                startActivity(new Intent(this, ActivityLogin.class));
                finish();
            }
        });
        makeFullScreen();
    }

    private void onLanguageSelected(String language, int position) {
        selectedLanguage = language;
        selectedPosition = position;
    }

    private void setAppLocale(String language) {
        Locale locale;
        // Matching uses the exact display names from the grid. Any other string, even with
        // different case, falls to the default and gives English.
        switch (language) {
            case "Hindi":
                locale = new Locale("hi");  // Hindi
                break;
            case "French":
                locale = new Locale("fr");  // French
                break;
            case "English":
            default:
                locale = new Locale("en");  // English
                break;
        }

        // Setting both the JVM default locale and the resource configuration before startActivity
        // means the new locale is in place when the next screen is created.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    private void saveLanguagePreference(String language) {
        SharedPreferences sharedPref = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("AppLanguage", language);
        editor.apply();
    }

    private void loadLanguagePreference() {
        SharedPreferences sharedPref = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        String selectedLanguage = sharedPref.getString("AppLanguage", "English");  // Default to English
        setAppLocale(selectedLanguage);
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
