/*
 * Declares an empty class with no fields or methods.
 */
package cn.ixmetra.driver.gps.utils;

public class ALiTTS {
}
