/*
 * Wraps a list reply of counties; each ResultBean pairs a countyId with a countyName, both kept as
 * Strings.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The counties of a city.
 */
public class BeanCounty extends BaseBean {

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
     * Serializable, so a chosen county can travel in an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String id, so compare it with equals rather than ==.
         */
        private String countyId;
        private String countyName;

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }
    }
}
