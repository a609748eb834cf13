package cn.ixmetra.driver.gps.utils;

/**
 * Voice guidance controller of the navigation screen; the screen keeps a field of this type and
 * never sets it (the navigation engine speaks by itself).
 */
public class TTSController {
}
