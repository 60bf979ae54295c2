/*
 * Holds the string keys that screens use to pass values to each other, such as the symbol
 * SymbolActivity returns, plus the integer codes 777 and 888.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.constants;

public class AppConstants {

    public static String ADD_BG = "ADD_BG";
    public static String ADD_SYMBOL = "ADD_SYMBOL";
    public static String ADD_NAME = "ADD_NAME";
    public static String TEXT_COLOR = "TEXT_COLOR";
    public static String TEXT_FONT = "TEXT_FONT";
    public static int SELECT_GALLERY = 777;
    public static int SELECT_CAMERA = 888;
    public static String IS_BG = "IS_BG";
}
