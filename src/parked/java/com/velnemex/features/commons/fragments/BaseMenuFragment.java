/*
 * Base menu screen that shows a headline and a vertical RecyclerView of menu cells. A subclass
 * creates mPresenter in initPresenter, and the fragment forwards view-created, start and destroy
 * events to it. The presenter passes sections to showContent, which flattens them into typed rows
 * for a multi-type adapter.
 */
package com.velnemex.features.commons.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnemex.core.models.entities.offers.nodes.CellType;
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter;
import com.velnemex.features.commons.binders.MenuButtonBinder;
import com.velnemex.features.commons.binders.MenuImageBinder;
import com.velnemex.features.commons.binders.MenuRadioGroupBinder;
import com.velnemex.features.commons.binders.MenuSwitchBinder;
import com.velnemex.ui.shared.cell.MenuTitleBinder;
import com.velnemex.features.commons.binders.MenuValueBinder;
import com.velnemex.features.commons.presenters.BasePresenter;
import com.velnemex.features.commons.presenters.IMenuView;

import io.didomi.sdk.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMenuFragment<T extends BasePresenter<?>> extends BaseFragment
        implements IMenuView {
    /**
     * Both fields are filled by the ButterKnife binding that the superclass performs in
     * onCreateView.
     */
    @BindView(R.id.headline)
    protected TextView mHeadline;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected T mPresenter;

    protected abstract String getHeaderLabel();

    /**
     * Must assign mPresenter, because the lifecycle callbacks below call it without a null check.
     */
    protected abstract void initPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, because the superclass inflates the layout and binds mHeadline and
        // mRecyclerView, which are used next.
        View itemView = super.onCreateView(inflater, container, savedInstanceState);
        initPresenter();
        mHeadline.setText(getHeaderLabel());

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onViewStarted();
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so the presenter is told while the view and its disposables still
        // exist.
        mPresenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        // Fully qualified because the imported R is a different class.
        return com.velnemex.R.layout.fragment_recycler_view;
    }

    @Override
    public void showContent(@NonNull List<SectionData> menuListData) {
        // The map links each cell type to the binder that draws it and is rebuilt on each call, so
        // every call installs a new adapter.
        Map binders = new EnumMap<>(CellType.class);
        binders.put(CellType.HEADER, new MenuTitleBinder());
        binders.put(CellType.MENU_BUTTON, new MenuButtonBinder());
        binders.put(CellType.MENU_VALUE, new MenuValueBinder());
        binders.put(CellType.MENU_SWITCH, new MenuSwitchBinder());
        binders.put(CellType.MENU_RADIO_GROUP, new MenuRadioGroupBinder<>());
        binders.put(CellType.MENU_IMAGE, new MenuImageBinder());

        // The capacity is only an initial size guess; the list grows as needed.
        List items = new ArrayList<>(2 * menuListData.size());
        for (SectionData section : menuListData) {
            // Each titled section adds a header row ahead of its menus, so two sections (the first
            // titled with two menus, the second untitled with one) give four rows: header, menu,
            // menu, menu.
            if (section.title != null) {
                items.add(new Pair<>(CellType.HEADER, section));
            }
            for (MenuData menu : section.menuList) {
                // The first matching type wins; a menu of none of these types is left out without
                // any error.
                if (menu instanceof MenuValueData) {
                    items.add(new Pair<>(CellType.MENU_VALUE, menu));
                } else if (menu instanceof MenuButtonData) {
                    items.add(new Pair<>(CellType.MENU_BUTTON, menu));
                } else if (menu instanceof MenuSwitchData) {
                    items.add(new Pair<>(CellType.MENU_SWITCH, menu));
                } else if (menu instanceof MenuRadioGroupData) {
                    items.add(new Pair<>(CellType.MENU_RADIO_GROUP, menu));
                } else if (menu instanceof MenuImageData) {
                    items.add(new Pair<>(CellType.MENU_IMAGE, menu));
                }
            }
        }
        mRecyclerView.setAdapter(new MultiTypeRecyclerViewAdapter(binders, items, null));
    }
}
