/*
 * Adds no behaviour to SelectEndAddressListViewAdapter. It only narrows the constructor to
 * SuggestionInfo lists, so every row takes the suggestion branch.
 */
package com.dalvirex.qm.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * 返程车终点的关键字模糊查询结果：名称，以及所在城市和区县（与地址搜索结果的行相同）。
 */
public class MyFanChengSelectEndStationSuggestListAdapter extends SelectEndAddressListViewAdapter {

    public MyFanChengSelectEndStationSuggestListAdapter(List<SuggestionResult.SuggestionInfo> dataSource) {
        super(dataSource);
    }
}
