/*
 * Holds the member's vehicle list, whose rows carry exactly the fields of CarDetailBean.
 */
package com.jalrolin.transport.bean.mine;

import com.jalrolin.transport.bean.home.CarDetailBean;

import java.util.List;

/**
 * 车辆列表
 */
public class MyCarListBean {
    private List<CarBean> rows;

    public List<CarBean> getRows() {
        return rows;
    }

    /**
     * 列表中的车辆即车辆详情
     */
    public static class CarBean extends CarDetailBean {
    }
}
