/*
 * Reads and writes values in one SharedPreferences file named by PREF_NAME, opened in mode 0 on
 * every call. The boolean and int helpers do nothing, or return the default, when given a null
 * context. Saves use commit, which writes synchronously before returning.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class PreferenceHelper {

	private static final String PREF_NAME = "CHUMOB+CO.,+LTD.";

	/**
	 * A missing key gives null JSON, for which Gson returns null, so the method returns a new
	 * empty list.
	 */
	public static ArrayList<String> getListString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				PREF_NAME, 0);
		String jsonFav = settings.getString(key, null);
		com.google.gson.Gson gson = new GsonBuilder().create();
		ArrayList<String> favorites = gson.fromJson(jsonFav,
				ArrayList.class);

		if (favorites == null)
			favorites = new ArrayList<>();
		return favorites;
	}

	/**
	 * Reads a count from "<name>_size" and then one entry per index; for example, size 2 reads
	 * names_0 and names_1. A missing entry comes back as null. Unlike the other helpers, it is an
	 * instance method.
	 */
	public ArrayList<String> loadArray(String arrayName, Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, 0);
		int size = prefs.getInt(arrayName + "_size", 0);
		ArrayList<String> array = new ArrayList<>();
		for (int i = 0; i < size; i++)
			array.add(prefs.getString(arrayName + "_" + i, null));
		return array;
	}

	public static void saveBoolean(Context context, String key,
								   boolean value) {
		if (context == null)
			return;
		SharedPreferences settings = context.getSharedPreferences(
				PREF_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key,
									 boolean defValue) {
		if (context == null)
			return defValue;
		SharedPreferences settings = context.getSharedPreferences(
				PREF_NAME, 0);
		return settings.getBoolean(key, defValue);
	}

	public static void saveInt(Context context, String key,
							   int value) {
		if (context == null)
			return;
		SharedPreferences settings = context.getSharedPreferences(
				PREF_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(Context context, String key,
							 int defValue) {
		if (context == null)
			return defValue;
		SharedPreferences settings = context.getSharedPreferences(
				PREF_NAME, 0);
		return settings.getInt(key, defValue);
	}
}
