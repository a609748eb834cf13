/*
 * Plain holder for a single integer position, with a getter and a setter.
 */
package cn.ixmetra.driver.car.bean;

public class HomeRefreshBean {
    private int refreshPos;

    public int getRefreshPos() {
        return refreshPos;
    }

    public void setRefreshPos(int refreshPos) {
        this.refreshPos = refreshPos;
    }
}
