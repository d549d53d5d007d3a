/*
 * Enum of device kinds, from music through automation; it carries no numeric ids of its own.
 */
package com.mivilia.e_tech.core.gateway;

public enum GWCatagory {
    ETDeviceMusic, ETDeviceLight, ETDeviceFan, ETDeviceAC, ETDeviceFloorHeat, ETDeviceTV, ETDeviceCurtain, ETDeviceShade, ETDeviceShutter, ETDeviceScene, ETDeviceAutomation
}
