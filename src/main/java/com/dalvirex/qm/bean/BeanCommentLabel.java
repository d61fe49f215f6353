/*
 * Wraps a list reply of labels, each ResultBean carrying only a name string.
 */
package com.dalvirex.qm.bean;

import com.dalvirex.baseproject.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Comment labels offered as tags on the rating screen.
 */
public class BeanCommentLabel extends BaseBean {

    /**
     * Null until set, so check it before building tags.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a label row can go into an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
