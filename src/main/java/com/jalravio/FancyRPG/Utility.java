/*
 * Supplies device and app facts to the native game: initialize stores the context and computes two
 * identifiers once, which the getters then return, falling back to a UUID kept in preferences when
 * the platform gives none. Other methods read build and package info, pass buffer swaps to the GL
 * surface view, show toasts and read a stored remote notification token. Before initialize runs,
 * the getters return fixed "uninitialize" strings and the methods that read _context need it set.
 */
package com.jalravio.FancyRPG;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class Utility 
{

    /** 存储设备magic */
    protected static final String PREFS_FILE = "device_uuid.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static final String PREFS_MAC_ID = "mac_id";
    
    protected static String s_deviceID = "uninitialize_deviceID";
    protected static String s_macID = "uninitialize_macID";
    
    private static Object _lock = new Object();
    protected static Context _context = null;
    protected static Cocos2dxRenderer prevContext = null;
    protected static Cocos2dxRenderer auxilaryContext = null;
	
	//辅助方法
	protected static String getUUIDWith(Context context, String key)
	{
        // Returns the id stored under key, or creates, commits and returns "uuid_" plus a random
        // UUID; the key parameter is reused to hold the result. Each key keeps its own id, so the
        // device and MAC fallbacks differ.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE); 
        
        String id = prefs.getString(key, null);  
        
        if (id != null) {  
        	key = id;  
        } else { 
        	id = "uuid_" + UUID.randomUUID().toString();
        	
            prefs.edit().putString(key, id).commit();  
            key = id;
        }
        
        return key;
	}
    
    public static String getDeviceId()
    {
    	return s_deviceID;
    }
    
    public static String getMACID()
    {
    	return s_macID;
    }
    
    public static String getAppVersion()
    {
        // Falls back to "1.0.0" if the package lookup throws NameNotFoundException.
        String version = "1.0.0";
        PackageManager packageManager = _context.getPackageManager();
        
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(_context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        return version;
    }
    
    public static String getOSVersion()
    {
    	// Example: a device on release 13 gives "Android 13".
    	StringBuilder str = new StringBuilder("Android");
    	str.append(" ");
    	str.append(Build.VERSION.RELEASE);
    	
    	return str.toString();
    }
    
    public static String getPlatform()
    {
    	return Build.MODEL;
    }
    
    public static void initialize(Context context) {
    	_context = context;
        
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        // Priority: the telephony id with prefix "dvc_", then ANDROID_ID with "and_", then the
        // stored UUID; blank strings count as missing.
        s_deviceID = tm.getDeviceId();
        if (s_deviceID != null && s_deviceID.trim().length() > 0) 
        {
        	s_deviceID = "dvc_" + s_deviceID;
        } 
        else 
        {
	        s_deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        if (s_deviceID != null && s_deviceID.trim().length() > 0) 
	        {
	        	s_deviceID = "and_" + s_deviceID;
	        } 
	        else 
	        {
	        	s_deviceID = getUUIDWith(context, PREFS_DEVICE_ID);
	        }
        }
        
        WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);  
        WifiInfo wifiInf = wifiMan.getConnectionInfo(); 
        // Falls back to a separate stored UUID under PREFS_MAC_ID when there is no MAC address, or
        // only the placeholder that the platform gives every app.
        s_macID = wifiInf.getMacAddress();
        if (s_macID != null && s_macID.trim().length() > 0 && !"02:00:00:00:00:00".equals(s_macID))
        {
        	s_macID = "mac_" + s_macID;
        }
        else
        {
        	s_macID = getUUIDWith(context, PREFS_MAC_ID);
        }
    }

	/**
	 * Always returns true and does nothing, as leaveAuxiliaryContext does nothing.
	 */
	public static boolean enterAuxiliaryContext() {
		return true;
	}
	
	public static void leaveAuxiliaryContext() {
	}
	
	public static void swapBuffers() {
		Cocos2dxGLSurfaceView.getInstance().swap();
	}
	
	public static void setDisableEGLSwapBuffersInRunLoop(boolean bDisable) {
		Cocos2dxGLSurfaceView.getInstance().setDisableEGLSwapBuffersInRunLoop(bDisable);
	}
	
	public static void showToastText(String strText) {
		// Replaces _context with the GL view's context before showing, so later users of _context
		// see that context too.
		_context = Cocos2dxGLSurfaceView.getInstance().getContext();
        Toast.makeText(_context, strText, Toast.LENGTH_SHORT).show();
	}
	
	public static String getRemoteNotificationToken() {
		// Reads a separate "fancyrpg" preferences file and returns an empty string when no token
		// has been stored.
		SharedPreferences mPrefs = _context.getSharedPreferences(
				"fancyrpg", Context.MODE_PRIVATE);

		String strToken = mPrefs.getString("_remoteNotificationToken", "");
		return strToken;
	}
}
