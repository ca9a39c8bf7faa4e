/*
 * Application subclass that sets up third-party SDKs at process start. attachBaseContext first
 * prepares ControlCenter's dex and the ad entry with the base context. onCreate then loads plugin
 * config, starts Bugly crash reporting and initializes ControlCenter and the ad entry.
 */
package com.sdk.fitfun;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.hb.api.HbAdEntry;
import com.mt.util.ControlCenter;
import com.plugin.config.PluginConfig;
import com.tencent.bugly.crashreport.CrashReport;

public class GameApplication extends Application {
	
	private String buglyAppid;
	
	@Override  
	public void onCreate() {  
	  super.onCreate();
	  // PluginConfig must be initialized first because the next step reads buglyAppid from it,
	  // falling back to "3000".
	  PluginConfig.init(this);
	  Log.i("FitfunSDK","bugly初始化");
	  buglyAppid = PluginConfig.getConfig("buglyAppid", "3000");
	  CrashReport.initCrashReport(this,buglyAppid, false); 
	  Log.i("FitfunSDK","bugly初始化完成");
	  ControlCenter.init(this);
	  HbAdEntry.onApplicationCreate();
	}  
	    
	 @Override  
	 public void attachBaseContext(Context base) {  
		super.attachBaseContext(base);
		ControlCenter.initDex(this);
		HbAdEntry.attachBaseContext(base);
	 } 
}
