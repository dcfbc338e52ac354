/*
 * Search bar fragment. xUtils injects its layout and the edit box, and a click on the search
 * button opens ResultActivity with the typed text as the "key" extra.
 */
package com.obdevel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obdevel.app.R;
import com.obdevel.app.activity.ResultActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.search_bar)
public class MainFragment extends Fragment {

	@ViewInject(R.id.edittext)
	private EditText searchEdit;

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return x.view().inject(this, inflater, container);
	}

	@Event(value = { R.id.search_tv })
	private void setEvent(View v) {
		// Empty input starts nothing, as SearchTest checks. Whitespace alone is not empty by this
		// test, so it is sent as a keyword.
		if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
			Intent intent = new Intent(getActivity(), ResultActivity.class);
			intent.putExtra("key", searchEdit.getText().toString());
			startActivity(intent);
		}
	}
}
