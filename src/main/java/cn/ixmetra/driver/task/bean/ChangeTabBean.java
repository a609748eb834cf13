/*
 * Holds a single int position, read and written through one getter/setter pair.
 */
package cn.ixmetra.driver.task.bean;

public class ChangeTabBean {
    private int changePos;

    public int getChangePos() {
        return changePos;
    }

    public void setChangePos(int changePos) {
        this.changePos = changePos;
    }
}
