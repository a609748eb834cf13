// Stand-in for the AMap navigation SDK (tbt engine): a listener parameter type; the app reads none of its data.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
