/*
 * Holds one of three request types for adding a device: UDP, TCP or remote. The source-only IntDef
 * lets lint check constructor arguments against these three values.
 */
package com.dortevia.application.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddDevReqType {
  public static final int ADD_DEV_REQTYPE_UDP = 0;

  public static final int ADD_DEV_REQTYPE_TCP = 1;

  public static final int ADD_DEV_REQTYPE_REMOTE = 2;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ADD_DEV_REQTYPE_UDP, ADD_DEV_REQTYPE_TCP, ADD_DEV_REQTYPE_REMOTE})
  @interface AddDevReqTypeDef {

  }

  public final int addDevReqType;

  public AddDevReqType(@AddDevReqTypeDef int type) {
    addDevReqType = type;
  }
}
