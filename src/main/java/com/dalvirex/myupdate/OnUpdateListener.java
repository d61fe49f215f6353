/*
 * Callback receiving one of three update-check outcomes.
 */
package com.dalvirex.myupdate;

public interface OnUpdateListener {
    void noNeedUpdate();

    void needUpdate(UpdateBean updateBean);

    void needForceUpdate(UpdateBean updateBean);
}
