// Small working replacement of the SwipeMenuListView library: fills the menu of a row type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
