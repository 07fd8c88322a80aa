/*
 * Opens a location in a map app through a geo: intent. If a callback is given, it hands back the
 * same coordinates and address right away.
 */
package map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qianfanyun.base.entity.MapAddressResultData;

import callback.AddressCallback;

/**
 * 地图：用系统的地图应用打开一个位置
 */
public class MapUtils {

    public static class MapAddressLauncher {

        /** 打开 geo: 地址；readOnly 为 true 时只看位置，回调拿到的就是这个位置 */
        public static void launch(Context context, String lat, String lng, String address, boolean readOnly,
                                  AddressCallback<MapAddressResultData> callback) {
            // Builds geo:lat,lng?q=address, with the address URI-encoded and lat and lng inserted
            // as given.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address)));
            // NEW_TASK lets a Context that is not an Activity start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (callback != null) {
                MapAddressResultData data = new MapAddressResultData();
                data.lat = lat;
                data.lng = lng;
                data.address = address;
                callback.getData(data);
            }
        }
    }
}
