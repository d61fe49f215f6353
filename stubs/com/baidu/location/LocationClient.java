// Stand-in for the Baidu location SDK's LocationClient (no GPS or network positioning): delivers the position from the
// qm.location* system properties (see DevicePosition) to its listeners on the main looper, once after start() and then
// every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(fix);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = new LocationClientOption(option);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation currentFix() {
        double[] p = DevicePosition.latLng();
        boolean address = option.isNeedAddress;
        // The SDK converts its fix into the coordinate system set by setCoorType, such as gcj02 or
        // bd09ll; here the same latitude and longitude come back for any coorType, which is only
        // carried into the fix.
        return new BDLocation(p[0], p[1], DevicePosition.radius(), option.coorType,
                address ? DevicePosition.city() : null,
                address ? DevicePosition.district() : null,
                System.currentTimeMillis());
    }
}
