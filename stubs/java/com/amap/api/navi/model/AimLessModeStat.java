// Stand-in for the AMap navigation SDK: a listener parameter type; the app reads none of its data.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
