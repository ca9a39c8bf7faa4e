/*
 * Static facade that a Unity host calls into: it holds the game Activity, loads one concrete
 * subclass by reflection, and forwards Activity lifecycle events, pay, login, ad, exit and key
 * events to that subclass's abstract hooks. initial should run first, because it stores the
 * Activity that the runOnUiThread calls, the SIM and meta-data lookups and setToast all
 * dereference. Pay and login calls record a Unity object and method name before invoking the
 * subclass. OnPayResult or OnLoginResult later send the result code back to that target through
 * PluginUnityMsg. Most forwarders swallow exceptions and return quietly when no subclass could be
 * loaded.
 */
package com.sdk.fitfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.plugin.config.FitfunSettings;
import com.plugin.unitymsg.PluginUnityMsg;

public abstract class FitfunPay {
	/**
	 * Target object and method for pay results. They are set on the UI thread just before ShowPay
	 * and read by OnPayResult, and are empty strings until the first showPay.
	 */
	private String m_pay_callback_object_name = "";
	private String m_pay_callback_function_name = "";
	/**
	 * Login target names. SetLoginCallBack also copies them into FitfunSettings, and OnLoginResult
	 * reads them back from there rather than from these fields.
	 */
	private String m_login_callback_object_name = "";
	private String m_login_callback_function_name = "";
	private static FitfunPay s_instance = null;
	public static Activity s_gameActivity = null;
	/**
	 * GetPayChannel returns this as-is until SetPayChannel replaces it. It is static, so every
	 * caller shares the value.
	 */
	private static String m_payChannel = "1";
	private static int simPrefix;
	private static String tburl = "http://tcc.taobao.com/cc/json/mobile_tel_segment.htm?";
	/**
	 * Hooks the concrete subclass implements; the static methods below call them on the instance
	 * that getInstance loads.
	 */
	protected abstract void initialize(Bundle savedInstanceState);
	protected abstract void resume();
	protected abstract void pause();
	protected abstract void saveInstanceState(Bundle savedInstanceState);
	protected abstract void activityResult(int requestCode, int resultCode, Intent data);
	protected abstract int  getChannelID();
	protected abstract void restart();
	protected abstract void start();
	protected abstract void stop();
	protected abstract void destroy();
	protected abstract void newIntent(final Intent intent);
	protected abstract void callExit(int status);
	protected abstract void onKeyDown(int keyCode,KeyEvent event);
	protected abstract void ShowPay(String payCode, String serial, String serVer, String buyCount);
	protected abstract void ShowLogin();
	protected abstract void MoreGame();
	protected abstract void fitfunSetAny(String funName,String value);
	protected abstract String fitfunGetAny(String funName,String v);
	protected abstract void ShowSplashAd();
	protected abstract void ShowInterstitialAd();
	/**
	 * The subclass is loaded by name, so this class compiles without it. On the three caught
	 * failures this returns null and leaves s_instance null, so the next call tries again.
	 */
	public static FitfunPay getInstance()
	{
		try
		{
			if(null == s_instance)
			{
				// asSubclass throws ClassCastException if the loaded class does not extend
				// FitfunPay. None of the catches below handles that, so it reaches the caller,
				// where the try blocks of most forwarders absorb it.
				s_instance = Class.forName("com.sdk.fitfun.FitfunDragon").asSubclass(FitfunPay.class).newInstance();
				Log.e("FitfunSDK","init_yes");
			}
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
			Log.e("FitfunSDK","InstantiationException");
			return null;
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
			Log.e("FitfunSDK","IllegalAccessException");
			return null;
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			Log.e("FitfunSDK","ClassNotFoundException");
			return null;
		}
		return s_instance;
	}
	
	public static void initial(Activity n_activity,Bundle savedInstanceState)
	{
		// The Activity is stored before the instance is loaded, so it is available to the static
		// helpers even when no subclass can be created.
		s_gameActivity = n_activity;
		try
		{
	    	// After the null check, the second getInstance call returns the cached s_instance, so
	    	// reflection runs only until a load succeeds.
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().initialize(savedInstanceState);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public static void onResume()
	{
		Log.e("FitfunSDK","onResume");
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().resume();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}

	public static void onPause()
	{
		  Log.e("FitfunSDK","onPause");
		  try
		  { 
    	    	if(null  == FitfunPay.getInstance() )return ;
    	    	FitfunPay.getInstance().pause();
		  }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }	
	}
	
	public static void onSaveInstanceState(Bundle outState)
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().saveInstanceState(outState);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public static void onNewIntent(Intent intent)
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().newIntent(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	

	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().activityResult(requestCode, resultCode, data);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public static void onRestart()
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().restart();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	

	}
	public static void onStart()
	{
	    	try
	    	{
		    	if(null  == FitfunPay.getInstance() )return ;
		    	FitfunPay.getInstance().start();
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}	
	}
	public static void onStop()
	{
    	try
    	{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().stop();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	

	}
	
	public static void onDestroy()
	{
	    	try
	    	{
		    	if(null  == FitfunPay.getInstance() )return ;
		    	FitfunPay.getInstance().destroy();
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}	
	}
	
	public static void exit(final int status)
	{
    	try
    	{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	// callExit runs later on the UI thread, outside this try, so exceptions it throws are
	    	// not caught here.
	    	s_gameActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						getInstance().callExit(status);
					}
		    	});
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	
	}
	
	public static void onKeyDowns(int keyCode,KeyEvent event)
	{
		try
    	{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().onKeyDown(keyCode, event);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}
	
	public static void showPay(final String payCode, final String serial, final String serVer, final String buyCount,final String objName,final String funName)
	{
		// Unlike the lifecycle forwarders this has no try block. Instead it returns early when
		// either the instance or the Activity is missing.
		if(null  == FitfunPay.getInstance() )
		return ;

		if(null == s_gameActivity) 
		return ;
			s_gameActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Log.i("FitfunSDK","showPay===》"+serVer+"objName:"+objName+",funName:"+funName);
					// The callback is registered in the same UI-thread task as ShowPay, so it is
					// in place before the subclass can report through OnPayResult. A later showPay
					// overwrites it, so only the latest target receives results.
					getInstance().SetPayCallBack(objName,funName);
					FitfunPay.getInstance().ShowPay(payCode, serial, serVer, buyCount);
				}
    		});
	}
	
	public static void showLogin(final String tagName,final String funName)
	{
		if(null  == FitfunPay.getInstance() )
		return ;

		if(null == s_gameActivity) 
		return ;
			s_gameActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Stores the target both in fields and in FitfunSettings before ShowLogin,
					// because OnLoginResult reads it from FitfunSettings.
					FitfunPay.getInstance().SetLoginCallBack(tagName,funName);
					Log.i("FitfunSDK","showLogin===》"+"tagName:"+tagName+",funName:"+funName);
					FitfunPay.getInstance().ShowLogin();
				}
    		});
	}
	
	/**
	 * Reads DC_CHANNEL from the app's manifest meta-data. String.valueOf turns a missing key into
	 * the text "null", not "unknow". "unknow" comes only when the package manager, application
	 * info or meta-data bundle is null, or when the package lookup fails.
	 */
	public static String GetChannelID()
	{
		try {
			PackageManager metaPackageManager = s_gameActivity.getPackageManager();
			if(null != metaPackageManager)
			{
				ApplicationInfo  metaApplicationInfo = metaPackageManager.getApplicationInfo(s_gameActivity.getPackageName(), PackageManager.GET_META_DATA);
				if(null != metaApplicationInfo)
				{
					Bundle meta = metaApplicationInfo.metaData;
					if(null != meta)
					{
						String ChannelID = String.valueOf(meta.get("DC_CHANNEL"));
						System.out.println("dataeye的渠道id="+ChannelID);
						return ChannelID;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("火星的渠道id="+"unknow");
		return "unknow";
	}
	 /**
	  * Returns the two characters at positions 8 and 9 of the SIM serial when the serial has at
	  * least 19 characters and starts with 898600 or 898602. In every other case, including a null
	  * serial, it returns "00".
	  */
	 public static String getRegionID() {
         TelephonyManager tm = (TelephonyManager) s_gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
         // This call sits outside the try below, so an exception it throws reaches the caller.
         String simSerial=tm.getSimSerialNumber();
         String operator = "00";
         if(simSerial!=null && simSerial.length()>=19){
             System.out.println("length="+simSerial.length()+",value="+simSerial);

             try{
                 String prefix = simSerial.substring(0,6);
                 if(prefix.equals("898600") || prefix.equals("898602")){
                	 operator = simSerial.substring(8, 10);
                	 return operator;
                 }
             }
             catch (Exception e)
             {
             }
         }
         else{
             System.out.println("value="+simSerial);
         }
         return operator;
     }

	public static void SetPayChannel(String channelID)
	{	    	
		System.out.println("payChannel:"+channelID);
		m_payChannel = channelID;
	}
	
	public static String GetPayChannel()
	{
		return m_payChannel;
	}
	
	/**
	 * Sends the code to whichever target showPay last registered; before any showPay both names
	 * are empty strings.
	 */
	protected void OnPayResult(String code)
	{
		 PluginUnityMsg.SendUnityMessage(m_pay_callback_object_name, m_pay_callback_function_name, code);
		 Log.i("FitfunSDK","PaytagName:"+m_pay_callback_object_name+",PayfunName:"+m_pay_callback_function_name);
	}

	protected void SetPayCallBack(String objName, String funName)
	{
		m_pay_callback_object_name = objName;
		m_pay_callback_function_name = funName;
	}
	
	protected void SetLoginCallBack(String objName, String funName)
	{
		m_login_callback_object_name = objName;
		m_login_callback_function_name = funName;	
		FitfunSettings.getInstance().setLoginStates(m_login_callback_object_name);
		FitfunSettings.getInstance().setLoginStates1(m_login_callback_function_name);
	}
	
	/**
	 * Unlike OnPayResult this is public, and it takes the target from FitfunSettings, where
	 * SetLoginCallBack stored it during showLogin.
	 */
	public void OnLoginResult(String code)
	{
		 String tagName = FitfunSettings.getInstance().getLoginStates();
		 String funName = FitfunSettings.getInstance().getLoginStates1();
		 PluginUnityMsg.SendUnityMessage(tagName, funName, code);
		 Log.i("FitfunSDK","LogintagName:"+tagName+",LoginfunName:"+funName);
	}
	/**
	 * Parses the first six characters of the SIM serial and maps fixed prefix pairs to "1", "0" or
	 * "2". It returns "3" when the serial is null, shorter than 19 characters, or matches no pair.
	 * Example: a serial starting 898609 parses to 898609 and yields "1".
	 */
	public static String getNumType() {
		TelephonyManager tm = (TelephonyManager) s_gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String simSerial=tm.getSimSerialNumber();
		String operator = "3";
		if(simSerial!=null && simSerial.length()>=19){
			System.out.println("length="+simSerial.length()+",value="+simSerial);

			try{
				String prefix = simSerial.substring(0,6);
				simPrefix=Integer.parseInt(prefix);
			}
			catch (Exception e)
			{
			}
			if(simPrefix == 898601||simPrefix == 898609){
				operator = "1";
			}
			else if(simPrefix == 898600||simPrefix == 898602){
				operator = "0";
			}
			else if(simPrefix == 898603||simPrefix == 898606){
				operator = "2";
			}
		}
		else{
		    System.out.println("value="+simSerial);
	    }
		return operator;
	}
	
	/**
	 * The task is only queued and the method returns at once. ShowSplashAd runs on the UI thread
	 * outside this catch.
	 */
	public static void showSplashAd()
	{
		try
    	{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	s_gameActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						getInstance().ShowSplashAd();
					}
		    	});
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	
	}
	
	public static void showInterstitialAd()
	{
		try
    	{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	// Same pattern as showSplashAd: the catch covers only the lookup and posting, not the
	    	// ad call itself.
	    	s_gameActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						getInstance().ShowInterstitialAd();
					}
		    	});
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	
	}
	/**
	 * Calls the hook directly without the null check the other forwarders make. If getInstance
	 * returns null, the NullPointerException goes to the caller.
	 */
	public static void moreGame()
	{
		getInstance().MoreGame();
	}

	/**
	 * Same lookup as GetChannelID, but it reads MSDK_CHANNELID with getInt. getInt yields 0 when
	 * the key is missing or not an int, so the result is then "0" rather than "null".
	 */
	public static String GetMarChannelID()
	{
		try {
			PackageManager metaPackageManager = s_gameActivity.getPackageManager();
			if(null != metaPackageManager)
			{
				ApplicationInfo  metaApplicationInfo = metaPackageManager.getApplicationInfo(s_gameActivity.getPackageName(), PackageManager.GET_META_DATA);
				if(null != metaApplicationInfo)
				{
					Bundle meta = metaApplicationInfo.metaData;
					if(null != meta)
					{
						String ChannelID = String.valueOf(meta.getInt("MSDK_CHANNELID"));
						System.out.println("火星的渠道id="+ChannelID);
						return ChannelID;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("火星的渠道id="+"unknow");
		return "unknow";
	}
	/**
	 * Passes a named setting through to the subclass; nothing happens when no subclass is loaded.
	 */
	public static void FitfunSetAny(String funName,String value)
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return ;
	    	FitfunPay.getInstance().fitfunSetAny(funName, value);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Returns "unknow" when no subclass is loaded or the hook throws; otherwise it returns the
	 * subclass's result unchanged.
	 */
	public static String FitfunGetAny(String funName,String v)
	{
		try
		{
	    	if(null  == FitfunPay.getInstance() )return "unknow";
	    	else
	    		return FitfunPay.getInstance().fitfunGetAny(funName, v);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "unknow";
	}
    public static void setToast(final String tstString)
    {
        // Posting to the UI thread lets callers on any thread show the toast, but s_gameActivity
        // must already be set by initial.
        s_gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(s_gameActivity, tstString, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
