/*
 * Runs Google sign-in and, when it succeeds, saves the account's display name and photo URI to the
 * MyAppPrefs preferences, then replaces itself with MainActivity. The button starts the sign-in
 * screen for a result. onActivityResult ignores other request codes. Any failure only shows a
 * toast and leaves this screen open for another try.
 */
package com.brivitra.tourai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

public class ActivityLogin extends AppCompatActivity {

    /**
     * onActivityResult checks this request code to know that a result came from the sign-in intent
     * started below.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, options);
        findViewById(R.id.rGoogle).setOnClickListener(v ->
                startActivityForResult(client.getSignInIntent(), RC_SIGN_IN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. That skips the
            // save and goes straight to the toast.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            Uri photoUrl = account.getPhotoUrl();
            SharedPreferences.Editor editor = getSharedPreferences("MyAppPrefs", MODE_PRIVATE).edit();
            editor.putString("userName", account.getDisplayName());
            // An account without a photo is stored as an empty string, so every successful sign-in
            // writes the key.
            editor.putString("userPhoto", photoUrl == null ? "" : photoUrl.toString());
            editor.apply();
            startActivity(new Intent(this, MainActivity.class));
            // Finishing takes the login screen off the back stack, so Back from home does not
            // return here.
            finish();
        } catch (ApiException e) {
            Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show();
        }
    }
}
