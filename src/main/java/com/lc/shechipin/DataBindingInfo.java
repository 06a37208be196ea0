/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.lc.shechipin;

/**
 * 数据绑定所需要加的Cls
 */
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
