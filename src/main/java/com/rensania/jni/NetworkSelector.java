/*
 * Brings up a cellular or Wi-Fi network on request and keeps the latest Network and its numeric id
 * for each transport, so that native socket descriptors can later be bound to one of them.
 * StartUpNetwork chooses a path by SDK level. At or below Lollipop it works synchronously through
 * the legacy NetworkInfo and a reflective startUsingNetworkFeature call, polling until the network
 * connects, then passes the result to the caller's callback at once. Above Lollipop it registers a
 * ConnectivityManager.NetworkCallback whose onAvailable and onLost update the selector state and
 * report id changes to the INetworkNetIdChange implementation. BindSocketToNetwork reads that
 * state, and StopDownNetwork unregisters the callback.
 */
package com.rensania.jni;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkSelector {

    /**
     * When this is null, onNetworkNetIdChange returns before storing anything, so the selectors'
     * netid fields stay 0.
     */
    private INetworkNetIdChange NetworkNetIdChangeCb = null;

    /**
     * Receives the network that was found or became available. On the legacy path it is called
     * exactly once, possibly with null.
     */
    public interface NetworkRegisterEvent{
        void OnRegisterNetworkCbEnd(ConnectivityManager connManager, Network n);
    }

    public NetworkSelector(INetworkNetIdChange impl){
        NetworkNetIdChangeCb = impl;
    }

    /**
     * Per-transport state: the registered callback, the last available Network (null when there is
     * none or it was lost), and the last reported net id, where 0 means none.
     */
    class NetworkInfoSelector{
        public ConnectivityManager.NetworkCallback cb = null;
        public Network network = null;
        public int  netid = 0;
    }

    NetworkInfoSelector _cellularSel = new NetworkInfoSelector();
    NetworkInfoSelector _wifiSel = new NetworkInfoSelector();

    private static void AccLog(int level, String msg)
    {
        ProxyCreator.getProxyInterface().accLog(level, msg);
    }

    /**
     * Legacy path for the high-priority mobile network, which can block the calling thread for
     * about 30 seconds. It returns the matching Network when the state is already connected or
     * connecting, when startUsingNetworkFeature returns 0, or when polling sees CONNECTED. It
     * returns null when the manager or the NetworkInfo is null, the call fails, polling times out
     * or the thread is interrupted.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Network forceMobileConnectionDown21(ConnectivityManager connManager, Context context) {
        Network n = null;

        if (connManager == null) {
           AccLog(Log.VERBOSE, "ConnectivityManager is null, cannot try to force a mobile connection");
            return n;
        }

        //check if mobile connection is available and connected
        NetworkInfo netInfoHp = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        if (netInfoHp == null) {
            return n;
        }
        NetworkInfo.State state = netInfoHp.getState();
       AccLog(Log.VERBOSE, "TYPE_MOBILE_HIPRI network state: " + state);
        if (state.compareTo(NetworkInfo.State.CONNECTED) == 0
                || state.compareTo(NetworkInfo.State.CONNECTING) == 0) {
            n = getNetworkFromNetworkInfo(connManager, netInfoHp);
            return n;
        }

        // Stays -1 if the reflective call throws, which leads into the error branch below.
        int ret = -1;

        try {
            Method requestRouteToHost = ConnectivityManager.class.getDeclaredMethod("startUsingNetworkFeature", int.class, String.class);
            requestRouteToHost.setAccessible(true);
            ret = (Integer) requestRouteToHost.invoke(connManager, ConnectivityManager.TYPE_MOBILE_HIPRI, "enableHIPRI");
        } catch (Exception e) {
            e.printStackTrace();
        }

       AccLog(Log.VERBOSE, "startUsingNetworkFeature for enableHIPRI result: " + ret);
        // -1 means errors
        if (-1 == ret) {
           AccLog(Log.INFO, "Wrong result of startUsingNetworkFeature, maybe problems");
            return n;
        } else if (0 == ret) {
           AccLog(Log.VERBOSE, "No need to perform additional network settings");
            n = getNetworkFromNetworkInfo(connManager, netInfoHp);
            return n;
        }
        // Polls 30 times, one second apart, for the feature to reach CONNECTED.
        for( int i = 0; i < 30; i++) {
            try {
                netInfoHp = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
                if (netInfoHp.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                    n = getNetworkFromNetworkInfo(connManager, netInfoHp);
                    return n;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Asks the system for a cellular network with internet capability and returns at once; the
     * result arrives later through the callbacks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void forceMobileConnectionUp21(final Context context,final NetworkRegisterEvent cb){
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unregistering the old callback first keeps at most one request alive per transport,
        // since a new callback object replaces it below.
        if(_cellularSel.cb != null){
            connManager.unregisterNetworkCallback(_cellularSel.cb);
            _cellularSel.cb = null;
        }
        _cellularSel.cb = new ConnectivityManager.NetworkCallback(){
            @Override
            public void onAvailable(Network network) {
                try{
                    _cellularSel.network = network;
                    // The id is reported before the caller's callback runs. That callback runs
                    // again on every later onAvailable.
                    onNetworkNetIdChange(_cellularSel, networkToNetId(network));
                    if(cb != null){
                        cb.OnRegisterNetworkCbEnd(connManager, network);
                    }
                    AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onAvailable(CELLULAR) ");
                }catch (IllegalStateException e){
                    AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onAvailable(CELLULAR): " + e);
                }
            }
            @Override
            public void onLost(Network network) {
                // Clearing the network and reporting 0 stops BindSocketToNetwork from matching the
                // lost network's id.
                _cellularSel.network = null;
                onNetworkNetIdChange(_cellularSel, 0);
                AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onLost(CELLULAR)");
            }
        };
        // Resetting the id means the next onAvailable is reported even if the system hands back
        // the same network id as before.
        _cellularSel.netid = 0;
        _cellularSel.network = null;
        connManager.requestNetwork(request, _cellularSel.cb);
    }

    /**
     * Wi-Fi counterpart of forceMobileConnectionDown21, with the same early returns, result codes
     * and 30-second polling.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Network forceWifiConnectionDown21(ConnectivityManager connManager, Context context) {
        Network n = null;

        if (connManager == null) {
           AccLog(Log.VERBOSE, "ConnectivityManager is null, cannot try to force a mobile connection");
            return n;
        }

        //check if wifi connection is available and connected
        NetworkInfo netInfoHp = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = netInfoHp.getState();
       AccLog(Log.VERBOSE, "TYPE_MOBILE_HIPRI network state: " + state);
        if (state.compareTo(NetworkInfo.State.CONNECTED) == 0
                || state.compareTo(NetworkInfo.State.CONNECTING) == 0) {
            n = getNetworkFromNetworkInfo(connManager, netInfoHp);
            return n;
        }

        int ret = -1;

        try {
            Method requestRouteToHost = ConnectivityManager.class.getDeclaredMethod("startUsingNetworkFeature", int.class, String.class);
            requestRouteToHost.setAccessible(true);
            ret = (Integer) requestRouteToHost.invoke(connManager, ConnectivityManager.TYPE_WIFI, "wifi");
        } catch (Exception e) {
            e.printStackTrace();
        }

       AccLog(Log.VERBOSE, "startUsingNetworkFeature for enableHIPRI result: " + ret);

        // -1 means errors
        if (-1 == ret) {
           AccLog(Log.INFO, "Wrong result of startUsingNetworkFeature, maybe problems");
            return n;
        } else if (0 == ret) {
           AccLog(Log.VERBOSE, "No need to perform additional network settings");
            n = getNetworkFromNetworkInfo(connManager, netInfoHp);
            return n;
        }

        for( int i = 0; i < 30; i++) {
            try {
                netInfoHp = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfoHp.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                    n = getNetworkFromNetworkInfo(connManager, netInfoHp);
                    return n;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wi-Fi counterpart of forceMobileConnectionUp21, with the same register, reset and callback
     * order, applied to _wifiSel.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void forceWifiConnectionUp21(final Context context,final NetworkRegisterEvent cb){
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(_wifiSel.cb != null){
            connManager.unregisterNetworkCallback(_wifiSel.cb);
            _wifiSel.cb = null;
        }
        _wifiSel.cb = new ConnectivityManager.NetworkCallback(){
            @Override
            public void onAvailable(Network network) {
                try{
                    _wifiSel.network = network;
                    onNetworkNetIdChange(_wifiSel, networkToNetId(network));
                    if(cb != null){
                        cb.OnRegisterNetworkCbEnd(connManager, network);
                    }
                    AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onAvailable(WIFI)");
                }catch (IllegalStateException e) {
                    AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onAvailable(WIFI) " + e.toString());
                }
            }
            @Override
            public void onLost(Network network) {
                _wifiSel.network = null;
                onNetworkNetIdChange(_wifiSel, 0);
                AccLog(Log.INFO, "ConnectivityManager.NetworkCallback.onLost(WIFI)");
            }
        };
        _wifiSel.netid = 0;
        _wifiSel.network = null;
        connManager.requestNetwork(request, _wifiSel.cb);
    }


    /**
     * Finds the Network whose current NetworkInfo prints the same text as the given one, or
     * returns null when none matches.
     */
    private static Network getNetworkFromNetworkInfo(ConnectivityManager connManager, NetworkInfo netInfo){
        for(Network n : connManager.getAllNetworks()){
            NetworkInfo info = connManager.getNetworkInfo(n);
            if(info != null && info.toString().equals(netInfo.toString())){
                return n;
            }
        }
        return null;
    }

    /**
     * Network.toString() gives the platform's numeric net id, and a null network maps to -1.
     */
    private static int networkToNetId(Network n){
        if(n == null){ return -1; }
        return Integer.parseInt( n.toString() );
    }

    /**
     * Reports an id only when it differs from the stored one, picks the cellular or Wi-Fi callback
     * by selector identity, and only after that stores the new id. For example, a second
     * onAvailable with the same id 100 is ignored.
     */
    private void onNetworkNetIdChange(NetworkInfoSelector sel, int newTnetId){
        if((sel == null) || (NetworkNetIdChangeCb == null)) {
            return;
        }
        if(sel.netid == newTnetId){
            return;
        }
        if(sel == _cellularSel){
            NetworkNetIdChangeCb.OnCellularNetIdChange(newTnetId);
        }else if(sel == _wifiSel){
            NetworkNetIdChangeCb.OnWifiNetIdChange(newTnetId);
        }
        sel.netid = newTnetId;
    }


    /**
     * Binds a raw native descriptor to the tracked network whose id equals netid, checking Wi-Fi
     * first. The int is written into a new FileDescriptor's descriptor field by reflection.
     * Returns false below API 23, when neither id matches, or when any step throws, including when
     * a matched selector's network is null.
     */
    public boolean BindSocketToNetwork(int fd, int netid) {
        boolean ret = false;
        try {
            FileDescriptor fileDescriptor = new FileDescriptor();
            Field field = FileDescriptor.class.getDeclaredField("descriptor");
            if(field != null) {
                field.setAccessible(true);
                field.setInt(fileDescriptor, fd);
            }

            if(Build.VERSION.SDK_INT >= 23) {
                if(_wifiSel.netid == netid) {
                    _wifiSel.network.bindSocket(fileDescriptor);
                    ret = true;
                } else if(_cellularSel.netid == netid) {
                    _cellularSel.network.bindSocket(fileDescriptor);
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The legacy result goes to cb synchronously and may be null; above Lollipop, cb fires later
     * from onAvailable.
     */
    public void StartUpNetwork(Context context,NetworkRegisterEvent cb, boolean bMobile){
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
           Network n = bMobile ? forceMobileConnectionDown21(connManager, context) : forceWifiConnectionDown21(connManager, context);
           if(cb != null){
               cb.OnRegisterNetworkCbEnd(connManager, n);
           }
        }else{
            if (bMobile) {
                forceMobileConnectionUp21(context, cb);
            } else {
                forceWifiConnectionUp21(context, cb);
            }
       }
    }

    /**
     * Only the callback path has anything to release, so at or below Lollipop this does nothing.
     */
    public void StopDownNetwork(Context context, boolean bMobile){
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(bMobile){
                if(_cellularSel.cb != null){
                    connManager.unregisterNetworkCallback(_cellularSel.cb);
                    _cellularSel.cb = null;
                }
            }else{
                if(_wifiSel.cb != null){
                    connManager.unregisterNetworkCallback(_wifiSel.cb);
                    _wifiSel.cb = null;
                }
            }
        }
    }
}
