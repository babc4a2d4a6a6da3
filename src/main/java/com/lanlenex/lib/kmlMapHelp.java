/*
 * Holds per-application tables of product keys and prices, and selects the table whose outer key
 * equals the running app's package name. getInstace lazily creates one shared instance and builds
 * the tables from the Activity passed on the first call; the arguments of later calls are ignored.
 * getMapKeyStr records the key it is given as the latest one, which getRealKeyStr then returns.
 */
package com.lanlenex.lib;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class kmlMapHelp {
	/**
	 * Stays null when no table matches the package name.
	 */
	private Map<String,Float> curKeyList;
	/**
	 * Outer key is an application package name; the inner map goes from product key to price.
	 */
	Map<String, Map<String, Float>> mms = new HashMap<String, Map<String, Float>>();
	private static kmlMapHelp _instance;
	private Activity mActivity;
	private String realKeyString;

	public static  kmlMapHelp getInstace(Activity act)
	{

		// The first caller's Activity is kept for the package-name lookup.
		if (_instance==null) {
		 _instance = new kmlMapHelp();
		 _instance.initMap(act);
		}
		return _instance;
	}
	
	// Key whose price is the closest one not above gold
	private String  getMapStr(String key,float gold)
	{
		float temp;
		// code holds the best difference so far (price minus gold, never positive); starting at
		// Integer.MIN_VALUE lets the first qualifying key win. With prices 2, 6 and 12 and gold
		// 10, the differences are -8 and -4, so the key priced 6 is chosen; if no price is at or
		// below gold, the empty string is returned.
		float code=Integer.MIN_VALUE;
		String tar_str="";
		Iterator<String> iterator = curKeyList.keySet().iterator();
		while (iterator.hasNext()) 
		{
			// The loop reuses the key parameter, so its incoming value plays no part in the
			// result.
			key = iterator.next();
			temp=curKeyList.get(key);
			if (temp<=gold) {
				temp = temp-gold;
				// An exact price match ends the scan at once.
				if (temp==0) {
					tar_str=key;
				break;
				}
				if (temp>code) {
					tar_str = key;
					code = temp;
				}
			}	
		}
		return tar_str;		
	}
	
	private String getpackageName()
	{
		String pn = this.mActivity.getPackageName();
		Log.i("pacakge", pn);
		return pn;
	}
	private void initMap(Activity act)
	{
		mActivity = act;
		{
			Map<String, Float> subwayMap = new HashMap<String, Float>();
			subwayMap.put("com.killo.subwaysurfers.customizationGift02", 2.0f);
			subwayMap.put("com.kiloo.subwaysurfers.coinstier45",  6.0f);
			subwayMap.put("com.kiloo.subwaysurfers.coinstier2", 8.0f);
			subwayMap.put("com.kiloo.subwaysurfers.coinstier3", 18.0f);
			subwayMap.put("com.kiloo.subwaysurfers.coinstier5", 30.0f);
			mms.put("com.kiloo.subwaysurf", subwayMap);
		}
		{
			Map<String, Float> templeMap = new HashMap<String, Float>();
			templeMap.put("TempleRun2_4Diamonds_V2_1", 1.0f);
			templeMap.put("TempleRun2_SuperAward", 3.0f);
			templeMap.put("TempleRun2_24Diamonds_V2", 6.0f);
			templeMap.put("TempleRun2_48Diamonds_V2", 12.f);
			templeMap.put("TempleRun2_120Diamonds_V2", 30.0f);
			mms.put("com.imangi.templerun2", templeMap);
		}
		{
			Map<String, Float> fruitMap = new HashMap<String, Float>();
			fruitMap.put("com.centurysoft.fruityrobo.chs.goldcoin20", 2.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.goldcoin60", 5.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.goldcoin150", 10.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.goldcoin300", 20.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.goldcoin500", 30.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.vip1", 6.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.cheapgift", 1.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.monthcard", 25.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.buyoncegift", 28.0f);
			fruitMap.put("com.centurysoft.fruityrobo.chs.guodonggift", 0.1f);
			mms.put("com.centurysoft.fruityrobo", fruitMap);
		}
		{
			Map<String, Float> roboMap = new HashMap<String,Float>();
			roboMap.put("goldcoin1", 2.0f);
			roboMap.put("goldcoin2", 6.0f);
			roboMap.put("goldcoin3", 12.0f);
			roboMap.put("goldcoin4", 20.0f);
			roboMap.put("goldcoin5", 30.0f);
			
			mms.put("com.centurysoft.roboking", roboMap);
		}
		// The current table is picked only after every table has been registered in mms.
		setCurKeyList();
	}
	
	private void setCurKeyList()
	{
		String sn = getpackageName();
		Set<String> ss = mms.keySet();
		if (ss.contains(sn)) {
			curKeyList = mms.get(sn);
		}else {
			// On a miss, curKeyList keeps its previous value.
			Log.i("error", "error pacakge name::"+sn);
		}
	}
	
	public String getMapKeyStr(String key,float gold)
	{
		// The gold argument is not used; the key is stored and returned as given.
		realKeyString=key;
		return realKeyString;
	}
	
	public String getRealKeyStr()
	{
		return realKeyString;
	}

}
