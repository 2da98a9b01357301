/*
 * Adapts the network receiver's change callback to CoreService by passing each reported network
 * type to setNetState unchanged.
 */
package com.lanvatia.core;

import com.lanvatia.cube.android.NetworkReceiver;

/**
 * Passes network state changes on to the CoreService.
 */
class CoreNetStateListener implements NetworkReceiver.NetworkChangeListener {

  final CoreService service;

  CoreNetStateListener(CoreService service) {
    this.service = service;
  }

  @Override
  public void onNetworkChanged(NetworkReceiver.NetworkType type) {
    service.setNetState(type);
  }

}
