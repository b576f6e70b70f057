package com.talsarix.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;
import com.talsarix.page.activity.MainActivity;
import com.talsarix.page.adapter.MainAdapter;
import com.talsarix.page.entity.Page;

/**
 * Home content of the page module: the stored pages. A tap shows that page here, in a
 * PageFragment on the back stack.
 */
public class MainFragment extends DefaultFragment {

    private MainAdapter pageAdapter;

    @Override
    protected int layout() {
        return R.layout.page_fragment_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listPage = (ListView) view.findViewById(R.id.list_page);
        pageAdapter = new MainAdapter(getActivity(), R.layout.page_adapter_main, Page.find(Page.class, null));
        listPage.setAdapter(pageAdapter);
        listPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", pageAdapter.getItem(position).getRefId());
                PageFragment pageFragment = new PageFragment();
                pageFragment.setArguments(bundle);
                ((MainActivity) getActivity()).replaceFragment(pageFragment, "page");
            }
        });
    }
}
