package com.ralsato.ui.map;

import com.ralsato.framework.model.Device;

/** Actions offered by the location-alert dialogs. */
public interface TimeoutCallback {
  /**
   * Each action gets the device to act on as its argument.
   */
  void callDevice(Device device);

  void messageDevice(Device device);

  void locateDevice(Device device);
}
