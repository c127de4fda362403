/*
 * Holds the app's custom permission name as a string constant.
 */
package com.example.xinenhuadaka;

public final class Manifest {
  public static final class permission {
    public static final String xinenhuadaka = "getui.permission.GetuiService.com.example.xinenhuadaka";
  }
}
