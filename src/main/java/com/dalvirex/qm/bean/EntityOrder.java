/*
 * Carries one order's details as a serializable value. It can be built empty, with a
 * thirteen-argument constructor that sets everything except comment and star, or with a
 * fifteen-argument constructor that sets every field; afterwards each field is read or replaced
 * through its own getter and setter. toString prints all fields on one line in declaration order,
 * and nothing checks or relates field values to one another.
 */
package com.dalvirex.qm.bean;

import java.io.Serializable;

/**
 * Implementing Serializable without a serialVersionUID means the runtime derives the version from
 * the class structure, so adding, removing or retyping a field can make previously serialized
 * instances fail to load with InvalidClassException. All fields are String, int or double, which
 * are themselves serializable.
 */
public class EntityOrder implements Serializable {
    private String creat_time;//订单生成时间
    private String appointment_time;//预约乘车时间
    private String aboard_time;//到达时间
    private String debus_time;//下车时间
    private String startaddress;//出发地址
    private String endaddress;//到达地址
    private String driver_name;//司机姓名
    private String driver_phone;//司机电话
    private String car_color;//车辆颜色
    private String car_platenumber;//车牌号
    /**
     * Is 0 after the no-argument constructor; nothing limits which int values are accepted.
     */
    private int order_state;//订单状态
    private double money;//费用
    private String driver_avatar;//司机头像;
    private String comment;//评论
    private int star;//星级

    /**
     * Leaves every String null, order_state and star at 0 and money at 0.0, so fields must be
     * filled through setters before they hold data.
     */
    public EntityOrder() {
    }

    @Override
    public String toString() {
        // Concatenates each field after its name. String fields are wrapped in single quotes, so a
        // null one prints as creat_time='null', while numbers print bare, e.g. money=12.5 and
        // star=0.
        return "EntityOrder{" +
                "creat_time='" + creat_time + '\'' +
                ", appointment_time='" + appointment_time + '\'' +
                ", aboard_time='" + aboard_time + '\'' +
                ", debus_time='" + debus_time + '\'' +
                ", startaddress='" + startaddress + '\'' +
                ", endaddress='" + endaddress + '\'' +
                ", driver_name='" + driver_name + '\'' +
                ", driver_phone='" + driver_phone + '\'' +
                ", car_color='" + car_color + '\'' +
                ", car_platenumber='" + car_platenumber + '\'' +
                ", order_state=" + order_state +
                ", money=" + money +
                ", driver_avatar='" + driver_avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", star=" + star +
                '}';
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * No range check is applied, so any int, including a negative one, can be stored as the star
     * value.
     */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Assigns each argument to the field of the same name. Because ten String parameters sit next
     * to each other, swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public EntityOrder(String creat_time, String appointment_time, String aboard_time, String debus_time, String startaddress, String endaddress, String driver_name, String driver_phone, String car_color, String car_platenumber, int order_state, double money, String driver_avatar, String comment, int star) {
        this.creat_time = creat_time;
        this.appointment_time = appointment_time;
        this.aboard_time = aboard_time;
        this.debus_time = debus_time;
        this.startaddress = startaddress;
        this.endaddress = endaddress;
        this.driver_name = driver_name;
        this.driver_phone = driver_phone;
        this.car_color = car_color;
        this.car_platenumber = car_platenumber;
        this.order_state = order_state;
        this.money = money;
        this.driver_avatar = driver_avatar;
        this.comment = comment;
        this.star = star;
    }

    /**
     * Matches the fifteen-argument form without its last two parameters, so comment stays null and
     * star stays 0, and a 0 star from here looks the same as one set explicitly.
     */
    public EntityOrder(String creat_time, String appointment_time, String aboard_time, String debus_time, String startaddress, String endaddress, String driver_name, String driver_phone, String car_color, String car_platenumber, int order_state, double money, String driver_avatar) {
        this.creat_time = creat_time;
        this.appointment_time = appointment_time;
        this.aboard_time = aboard_time;
        this.debus_time = debus_time;
        this.startaddress = startaddress;
        this.endaddress = endaddress;
        this.driver_name = driver_name;
        this.driver_phone = driver_phone;
        this.car_color = car_color;
        this.car_platenumber = car_platenumber;
        this.order_state = order_state;
        this.money = money;
        this.driver_avatar = driver_avatar;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getAboard_time() {
        return aboard_time;
    }

    public void setAboard_time(String aboard_time) {
        this.aboard_time = aboard_time;
    }

    public String getDebus_time() {
        return debus_time;
    }

    public void setDebus_time(String debus_time) {
        this.debus_time = debus_time;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getCar_platenumber() {
        return car_platenumber;
    }

    public void setCar_platenumber(String car_platenumber) {
        this.car_platenumber = car_platenumber;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDriver_avatar() {
        return driver_avatar;
    }

    public void setDriver_avatar(String driver_avatar) {
        this.driver_avatar = driver_avatar;
    }
}
