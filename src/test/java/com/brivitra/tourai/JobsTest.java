/*
 * Robolectric tests drive the app the way a user would: they launch it from the manifest, follow
 * each activity it starts, click views and check preferences, text and map state. The helpers turn
 * a started-activity intent into a running activity and step past screens that finish themselves
 * on launch. They also idle the main looper while waiting for work done on background threads. The
 * chat test posts to a local HTTP server that echoes the prompt and counts its words.
 */
package com.brivitra.tourai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.tourai.chatbot.NomadicaActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.sun.net.httpserver.HttpServer;

import llmserver.StandInLlmServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Holds the controller of the latest activity built by start, so a test can drive that
     * activity's lifecycle, as the intro test does with destroy.
     */
    private static ActivityController<?> last;

    private static Activity start(Intent intent) throws Exception {
        // The class is looked up by name from the intent's component, so the intent must name one.
        // setup runs create, start and resume before the activity is returned.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (last = Robolectric.buildActivity(type, intent).setup()).get();
    }

    private static Activity follow(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the manifest's launcher and follows the screens that hand on, as the phone would. */
    private Activity startApp() throws Exception {
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Screens that hand on finish during setup, so the loop follows them until it reaches one
        // that stays open.
        while (activity.isFinishing()) {
            activity = follow(activity);
        }
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 20 ms sleeps, about four seconds in all, and idles the main
        // looper each round so posted work runs. On timeout it returns quietly, and the caller's
        // assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void introTypesAndGetStartedOpensLanguagePickerOnce() throws Exception {
        Activity intro = startApp();
        View typing = intro.findViewById(R.id.typewriterText);
        StringBuilder typed = new StringBuilder();
        // 80 steps of 100 ms simulate eight seconds of typing, and the text is recorded after each
        // step with | between snapshots.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            typed.append(text(typing)).append('|');
        }
        // Each phrase must appear as a whole snapshot between two separators, and Anytime must
        // appear again after Always with you, which shows the phrases cycle.
        assertTrue(typed.toString().matches(".*\\| Anytime\\|.*\\| Anywhere\\|.*\\| Always with you\\|.*\\| Anytime\\|.*"));
        intro.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(prefs("appPreferences").getBoolean("isIntroShown", false));
        String shown = text(typing);
        last.destroy();
        // Two more simulated seconds after destroy must leave the text unchanged, so the typing
        // stops with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, text(typing));
        assertTrue(follow(intro) instanceof LanguageActivity);
        assertTrue(startApp() instanceof LanguageActivity);
    }

    @Test
    public void languagePickAppliesLocaleAndOpensSignIn() throws Exception {
        prefs("appPreferences").edit().putBoolean("isIntroShown", true).commit();
        Activity picker = startApp();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getChildCount());
        picker.findViewById(R.id.btnConfirm).performClick();
        // Pressing confirm with no row picked must not leave the screen.
        assertFalse(picker.isFinishing());
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap rebinds the rows, so the third row's background now has the selected colour.
        assertEquals(app.getColor(R.color.selectedColor), ((ColorDrawable) grid.getChildAt(2).getBackground()).getColor());
        picker.findViewById(R.id.btnConfirm).performClick();
        assertEquals("French", prefs("AppSettings").getString("AppLanguage", null));
        android.view.ViewGroup google = follow(picker).findViewById(R.id.rGoogle);
        // The sign-in screen opened after the pick must already show its French label, so the
        // chosen locale is in effect when that screen is built.
        assertEquals("Continuer avec Google", text(google.getChildAt(0)));
        assertTrue(startApp() instanceof MainActivity);
    }

    @Test
    public void googleSignInSavesProfileAndOpensHome() throws Exception {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.rGoogle).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must keep the login screen open and save no profile.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing() || prefs("MyAppPrefs").contains("userName"));

        // The photo URI points at a drawable bundled in the app, so the image can load without the
        // network.
        String photo = "android.resource://" + app.getPackageName() + "/" + R.drawable.flag_hindi;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, null, "Asha", null, null, Uri.parse(photo), 0L, "1", new HashSet<>());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        Activity home = follow(login);
        assertEquals("Asha", text(home.findViewById(R.id.username)));
        ImageView photoView = home.findViewById(R.id.userPhotoImageView);
        // The photo may be set after the home screen appears, so the test waits for a drawable
        // first.
        await(() -> photoView.getDrawable() != null);
        assertNotNull(photoView.getDrawable());
    }

    @Test
    public void homeBarAndMapButtonOpenMapAndNomadica() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("User", text(home.findViewById(R.id.username)));
        home.findViewById(R.id.navigation_home).performClick();
        // Tapping the home item starts no new screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.navigation_dashboard).performClick();
        assertTrue(follow(home) instanceof MapActivity);
        home.findViewById(R.id.navigation_settings).performClick();
        assertTrue(follow(home) instanceof NomadicaActivity);
        home.findViewById(R.id.offlineMapBtn).performClick();
        assertTrue(follow(home) instanceof MapActivity);
    }

    @Test
    public void myLocationCentresMapOnLastKnownFix() throws Exception {
        Activity screen = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView map = screen.findViewById(R.id.map);
        View myLocation = screen.findViewById(R.id.fabMyLocation);
        // Permission is granted after setup, so the first tap gets past the permission check and
        // finds no last known fix, leaving the centre unchanged.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        double latitude = map.getMapCenter().getLatitude();
        myLocation.performClick();
        assertEquals(latitude, map.getMapCenter().getLatitude(), 1e-6);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.9);
        fix.setLongitude(75.8);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        myLocation.performClick();
        assertEquals(26.9, map.getMapCenter().getLatitude(), 1e-3);
        assertEquals(75.8, map.getMapCenter().getLongitude(), 1e-3);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String line(Activity nomadica, int i) throws Exception {
        RecyclerView list = nomadica.findViewById(R.id.Rview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for message i instead of reading laid-out rows, so
        // the check does not depend on layout or scrolling. The prefix shows which bubble is
        // visible.
        await(() -> adapter.getItemCount() > i);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        boolean right = holder.itemView.findViewById(R.id.right_chat_view).getVisibility() == View.VISIBLE;
        return (right ? "R: " : "L: ") + text(holder.itemView.findViewById(right ? R.id.right_chat_text : R.id.left_chat_text));
    }

    @Test
    public void nomadicaAnswersThroughTheModelAndShowsFailures() throws Exception {
        // Port 0 lets the system pick a free port, which is written into apiUrl so the screen
        // posts to this local server.
        HttpServer server = StandInLlmServer.start(0);
        prefs("AppSettings").edit().putString("apiUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        Activity nomadica = Robolectric.buildActivity(NomadicaActivity.class).setup().get();
        TextView input = nomadica.findViewById(R.id.editText);
        View send = nomadica.findViewById(R.id.Sendbtn);
        // A whitespace-only question must be ignored, so the real question becomes message 0.
        input.setText("   ");
        send.performClick();
        input.setText("Best beach in Goa?");
        send.performClick();
        assertEquals("", text(input));
        assertEquals("R: Best beach in Goa?", line(nomadica, 0));
        assertEquals("L: You asked: Best beach in Goa? (4 words)", line(nomadica, 1));
        nomadica.findViewById(R.id.prompt3).performClick();
        String prompt = text(nomadica.findViewById(R.id.prompt3));
        assertEquals("R: " + prompt + "L: You asked: " + prompt + " (5 words)", line(nomadica, 2) + line(nomadica, 3));
        // With the server stopped the request fails, so message 4 is the question and message 5 is
        // the apology.
        server.stop(0);
        input.setText("Hello?");
        send.performClick();
        assertEquals("L: Sorry, Nomadica could not answer right now.", line(nomadica, 5));
    }
}
