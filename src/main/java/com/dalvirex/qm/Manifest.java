/*
 * Declares the app's Baidu push permission name as a constant.
 */
package com.dalvirex.qm;

public final class Manifest {
  public static final class permission {
    public static final String qm = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.dalvirex.qm";
  }
}
