/*
 * Carries three int counters, waiting, working and finish, each read and written directly; it
 * mirrors NumbersBean in TaskListBean but is a separate class, so neither converts to the other.
 */
package cn.ixmetra.driver.task.bean;

public class TaskRefreshBean {

    /**
     * waiting : 1
     * working : 1
     * finish : 1
     */

    private int waiting;
    private int working;
    private int finish;

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getWorking() {
        return working;
    }

    public void setWorking(int working) {
        this.working = working;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
