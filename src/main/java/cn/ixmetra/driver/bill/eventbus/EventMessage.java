/*
 * A plain data holder that pairs an int success_code with a String messgae, both set in the
 * constructor and readable or replaceable through getters and setters.
 */
package cn.ixmetra.driver.bill.eventbus;

public class EventMessage {
    private int success_code;
    private String messgae;

    public EventMessage(int success_code, String messgae) {
        this.success_code = success_code;
        this.messgae = messgae;
    }

    public int getSuccess_code() {
        return success_code;
    }

    public void setSuccess_code(int success_code) {
        this.success_code = success_code;
    }

    public String getMessgae() {
        return messgae;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }
}
