/*
 * Lets the user type a destination, shows matching address suggestions and hands the chosen one to
 * the booking screen. Each text change that leaves the box non-empty sends a suggestion request
 * for App.Current_City. The result listener refills dataSource and tells the adapter to refresh. A
 * row tap passes the matching entry to BookCarActivity and closes this screen. The three listener
 * helpers rely on suggestionSearch and adapter being assigned before any text change or result
 * arrives.
 */
package com.dalvirex.qm.fragment.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.adapter.SelectEndAddressListViewAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.inter.App;

import java.util.LinkedList;

public class SelectEndAddressActivity extends ZhongtfccActivity {
	
	


	@Bind(R.id.search_endaddress_edit)
	EditText searchEndaddressEdit;
	@Bind(R.id.search_endaddress_listview)
	ListView searchEndaddressListview;
	@Bind(R.id.select_endaddress_goback)
	ImageView selectEndaddressGoback;
	private SuggestionSearch suggestionSearch;
	/**
	 * Holds only the current result's usable suggestions. It is cleared and refilled on each
	 * result, and row positions index straight into it.
	 */
	private LinkedList<SuggestionResult.SuggestionInfo> dataSource = new LinkedList<SuggestionResult.SuggestionInfo>();
	private SelectEndAddressListViewAdapter adapter;
		@Override
		public void initView() {
			
		}

		@Override
		protected void addListener() {
		}

		@Override
		public void initData() {
			
		}

		@Override
		public int setLayoutId() {
			return R.layout.activity_select_end_address;
		}

		@OnClick(R.id.select_endaddress_goback)
		public void onClick() {
			finish();
		}
		private void searchEditaddTextChangedListener() {
			searchEndaddressEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Empty text sends no request, so clearing the box leaves the last suggestions
					// on screen.
					if (s.length() > 0) {
						// Typing "air" sends the keyword "air" limited to the city in
						// App.Current_City.
						suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city(App.Current_City));
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

		}

		private void searchListViewsetOnItemClickListener() {
			searchEndaddressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(SelectEndAddressActivity.this,BookCarActivity.class);
					// The tapped row's position is used as the index, so the list rows must follow
					// dataSource's order.
					intent.putExtra("locationInfo", dataSource.get(position));
					startActivity(intent);
					// Finishing here keeps Back in the booking screen from returning to this
					// search.
					finish();
				}
			});
		}

		private void suggestionSearchAddOnGetSuggestionResultListener() {
			suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
				@Override
				public void onGetSuggestionResult(SuggestionResult suggestionResult) {
					// A missing result or missing list returns early and leaves the previous
					// suggestions in place.
					if (null == suggestionResult || suggestionResult.getAllSuggestions() == null) {
						return;
					}
					dataSource.clear();
					for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
						// Entries with a null key are skipped, so dataSource can hold fewer items
						// than the result returned.
						if (info.key != null) {
							dataSource.add(info);
						}
					}
					// Refreshes the list after the refill so rows and dataSource stay matched for
					// item clicks.
					adapter.notifyDataSetChanged();
				}
			});
		}
}
