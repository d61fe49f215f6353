// Stand-in for the Baidu search SDK's SuggestionSearch (no online service): matches the keyword against the built-in
// place names, places in the given city first, answered on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        final SuggestionResult result = search(option.keyword, option.city);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetSuggestionResultListener l = listener;
                if (l != null) {
                    l.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    private static SuggestionResult search(String keyword, String city) {
        List<StandInPlaces.Place> inCity = new ArrayList<>();
        List<StandInPlaces.Place> elsewhere = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (StandInPlaces.matches(place, keyword)) {
                if (city != null && sameCity(city, place.city)) {
                    inCity.add(place);
                } else {
                    elsewhere.add(place);
                }
            }
        }
        inCity.addAll(elsewhere);
        if (inCity.isEmpty()) {
            return new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (StandInPlaces.Place place : inCity) {
            if (infos.size() >= MAX_SUGGESTIONS) {
                break;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.location;
            info.uid = place.uid;
            infos.add(info);
        }
        return new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, infos);
    }

    private static boolean sameCity(String a, String b) {
        String x = a.endsWith("市") ? a.substring(0, a.length() - 1) : a;
        String y = b.endsWith("市") ? b.substring(0, b.length() - 1) : b;
        return x.equals(y);
    }
}
