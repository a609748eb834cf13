package cn.ixmetra.driver.bean.base;

/**
 * The envelope of every server reply: {"status_code":..,"message":..,"data":..}. Only 200 is
 * success. Subclasses declare their own getData().
 */
public class BaseResult<T> {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
