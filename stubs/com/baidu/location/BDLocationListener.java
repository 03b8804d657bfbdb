/*
 * Stand-in for the Baidu location SDK (not served): receives a fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
