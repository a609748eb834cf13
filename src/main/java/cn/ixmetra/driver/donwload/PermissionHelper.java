/*
 * Declares a public class whose body is empty, with no fields or methods.
 */
package cn.ixmetra.driver.donwload;

public class PermissionHelper {
}
