// Stand-in for the image loader's connectivity monitor: registers SystemEventReceiver kind 2 for connectivity changes.
package connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.tasks.SystemEventReceiver;
import com.bumptech.glide.RequestManagerConnectivityListener;

public class NetworkMonitor {
    public final Context context;
    public final RequestManagerConnectivityListener listener;
    public boolean connected;
    private SystemEventReceiver receiver;

    public NetworkMonitor(Context context, RequestManagerConnectivityListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static boolean isConnected(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }

    public void register() {
        if (receiver != null) return;
        connected = isConnected(context);
        receiver = new SystemEventReceiver(this, 2);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregister() {
        if (receiver != null) context.unregisterReceiver(receiver);
        receiver = null;
    }
}
