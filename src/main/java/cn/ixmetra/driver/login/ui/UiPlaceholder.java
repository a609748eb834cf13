/*
 * Defines an empty class that holds no fields, methods or behaviour.
 */
package cn.ixmetra.driver.login.ui;

public class UiPlaceholder{
}
