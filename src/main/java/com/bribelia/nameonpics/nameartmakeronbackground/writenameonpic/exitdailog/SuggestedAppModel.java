package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

/**
 * One promoted app shown in the exit dialog; image fields are full URLs.
 */
public class SuggestedAppModel {
    public String appName;
    public String icon;
    public String description;
    public String installs;
    public String rating;
    public String promotionPhoto;
    public String promotionLink;
    public String packageName;
}
