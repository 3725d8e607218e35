/*
 * Shows an osmdroid map at zoom 15. Tapping the location button moves the map's centre to the
 * device's last known GPS fix. Without fine location permission, the tap only asks for it and
 * returns, so a second tap is needed once it is granted. With no fix yet, the tap shows a toast
 * and leaves the map where it was.
 */
package com.brivitra.tourai;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class MapActivity extends AppCompatActivity {

    private MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid sends this value as the HTTP user agent when it downloads map tiles.
        Configuration.getInstance().setUserAgentValue(getPackageName());
        setContentView(R.layout.activity_map);

        map = findViewById(R.id.map);
        map.getController().setZoom(15.0);

        findViewById(R.id.fabMyLocation).setOnClickListener(v -> centreOnMyLocation());
    }

    private void centreOnMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            Toast.makeText(this, "No location fix yet", Toast.LENGTH_SHORT).show();
            return;
        }
        map.getController().setCenter(new GeoPoint(location.getLatitude(), location.getLongitude()));
    }
}
