/*
 * Three alignment values: start, center and end.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

public enum GravityEnum {
  START,

  CENTER,

  END
}
