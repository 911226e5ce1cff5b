/*
 * Lazily creates process-wide singletons: the speed-up interface, with a LinkageError fallback,
 * and a NetworkSelector built on it.
 */
package com.rensania.jni;

import android.content.Context;

public class ProxyCreator {

    private static IGameSpeedup impl = null;
    private static NetworkSelector _networkSelector = null;

    /**
     * Returns null until getProxyInterface has created impl and a non-null context is passed in.
     */
    public static synchronized NetworkSelector getNetIdSelector(Context context){
        if((_networkSelector == null) && (context != null) ){
            if(impl != null){
                _networkSelector = new NetworkSelector((INetworkNetIdChange)impl);
            }
        }
        return _networkSelector;
    }

    public static synchronized IGameSpeedup getProxyInterface(){
        if(impl == null){
            try {
                impl = new GameSpeedupImpl();
            } catch (LinkageError e) {
                // native-lib can't be loaded: the speed-up answers "module not running"
                impl = new UnavailableGameSpeedup();
            }
        }
        return impl;
    }

    /**
     * Does nothing until getProxyInterface has run.
     */
    public static void setVpnProtectContext(Context context){
        if(null != impl){
            impl.setVpnProtectContext(context);
        }
    }
}
