/*
 * Wraps a list reply of cities; each ResultBean pairs a cityId with a cityName, and both are kept
 * as Strings.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The cities of a province.
 */
public class BeanCity extends BaseBean {

    /**
     * Null until set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a chosen city can travel in an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        /**
         * The id is a String, so compare it with equals rather than ==.
         */
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
