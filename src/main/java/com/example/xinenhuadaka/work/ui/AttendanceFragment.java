/*
 * Shows one tab's text rows in an XListView with pull-to-refresh and pull-to-load turned off, and
 * a MultiStateView switching between content and empty. The activity pushes rows through adddata,
 * which may run before onCreateView; the rows then wait in list and appear when the view is built.
 * list is handed to the adapter by reference, so it is filled in place, never replaced.
 */
package com.example.xinenhuadaka.work.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.adapter.AttendanceAdapter;
import com.example.xinenhuadaka.view.XListView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;

public class AttendanceFragment extends Fragment {
    private XListView xListView;
    public ArrayList<String> list = new ArrayList<>();
    private MultiStateView multiStateView;
    private AttendanceAdapter adapter;
    private String mTitle;

    public AttendanceFragment() {
        // Required empty public constructor
    }

    public static AttendanceFragment getInstance(String title) {
        AttendanceFragment fragment = new AttendanceFragment();
        // The title lives only in this field, not in the arguments, so a fragment restored through
        // the empty constructor has a null mTitle.
        fragment.mTitle = title;
        return fragment;
    }

    /**
     * Requires data to be non-null. Before onCreateView the rows wait in list for the view. Empty
     * data leaves the state set in onCreateView.
     */
    public void adddata(ArrayList<String> data) {
        // Clearing and refilling keeps the same list instance the adapter holds; assigning a new
        // list would leave the adapter showing the old rows.
        list.clear();
        list.addAll(data);
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (data.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        xListView = view.findViewById(R.id.xlist_campaign);
        multiStateView = view.findViewById(R.id.multiStateView);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        // Context.getDrawable(int) needs API 21, which is why onCreateView carries the RequiresApi
        // annotation.
        xListView.setHeaderProgressDrawable(getActivity().getDrawable(R.mipmap.default_ptr_rotate));
        xListView.setRefreshTime();
        xListView.setPULL_LOAD_MORE_DELTA(60);
        xListView.setSCROLL_DURATION(400);
        xListView.setOFFSET_RADIO(3f);
        adapter = new AttendanceAdapter(getActivity(), list);
        xListView.setAdapter(adapter);
        // Rows that arrived before the view existed decide the first state here.
        multiStateView.setViewState(list.size() > 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
