package cn.ixmetra.driver.bill.eventbus;

/**
 * The car picked in the car list (CarListActivity), posted to the bill form.
 */
public class CarBean {
    private int car_id;
    private String car_number;

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }
}
