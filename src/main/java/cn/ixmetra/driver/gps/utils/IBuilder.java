/*
 * Defines a generic builder contract whose single method returns the built value.
 */
package cn.ixmetra.driver.gps.utils;

/**
 * @func：Builder 模式构建者工具
 */

public interface IBuilder<T> {
    T build();
}
