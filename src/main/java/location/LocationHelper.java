/*
 * Gets one location fix and its address. startLocation picks a provider and registers a listener
 * on the main looper. It also posts a 30-second timeout tagged with that listener as its token.
 * The first fix cancels the timeout and unregisters, then resolveAddress geocodes on a new thread
 * and posts the outcome through the shared main-thread Handler. The no-provider error is reported
 * at once, on the calling thread.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.os.HandlerCompat;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：系统 LocationManager 取一次位置，Geocoder 把经纬度转为地址；结果在主线程回调。调用前先取得定位权限
 */
public class LocationHelper {
    private static final long TIMEOUT_MS = 30_000;
    private static volatile LocationHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context, LocationCallback callback) {
        Context app = context.getApplicationContext();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred, and the network provider is used only when GPS is off.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.locationError("定位服务未开启");
            return;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Removing by this listener as token cancels the timeout posted with the same
                // token, so a fix that arrives is not later also reported as a timeout.
                mainHandler.removeCallbacksAndMessages(this);
                manager.removeUpdates(this);
                new Thread(() -> resolveAddress(app, location, callback)).start();
            }
        };
        // A minimum time and distance of zero ask for the first available update. Updates arrive
        // on the main looper, where the timeout also runs, so the two never run at the same time.
        manager.requestLocationUpdates(provider, 0, 0f, listener, Looper.getMainLooper());
        // 一直等不到位置（如在室内）时，到时停止定位并回调失败
        HandlerCompat.postDelayed(mainHandler, () -> {
            manager.removeUpdates(listener);
            callback.locationError("定位超时");
        }, listener, TIMEOUT_MS);
    }

    // 地址查询会访问网络，在子线程做
    private void resolveAddress(Context context, Location location, LocationCallback callback) {
        String address = null;
        try {
            // Asks for at most one matching address.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address first = addresses.get(0);
                StringBuilder line = new StringBuilder();
                // Address lines run from 0 to getMaxAddressLineIndex inclusive and are joined with
                // no separator. When there are no lines, the index is -1 and the text is empty.
                for (int i = 0; i <= first.getMaxAddressLineIndex(); i++) {
                    line.append(first.getAddressLine(i));
                }
                address = line.toString();
            }
        } catch (IOException e) {
            String msg = e.getMessage();
            // A geocoder I/O failure reports an error, even though the coordinates are already
            // known.
            mainHandler.post(() -> callback.locationError(msg));
            return;
        }
        // An empty geocoder result still counts as success, with a null address. This constructor
        // takes longitude before latitude.
        LocationResultEntity result = new LocationResultEntity(location.getLongitude(), location.getLatitude(), address);
        mainHandler.post(() -> callback.locationSuccess(result));
    }
}
