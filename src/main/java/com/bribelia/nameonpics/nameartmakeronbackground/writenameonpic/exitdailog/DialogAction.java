/*
 * Names the three dialog buttons: positive, neutral and negative.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

public enum DialogAction {

  POSITIVE,

  NEUTRAL,

  NEGATIVE
}
