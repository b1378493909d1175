/*
 * Builds a vertical RecyclerView in code that lists the brushes BrushRegistry gives for the type
 * in the arguments. The brush whose index equals the "brushId" argument is highlighted. Tapping a
 * brush ends the hosting activity with RESULT_OK and that brush's index under the same "brushId"
 * key.
 */
package com.seldetro.textdesign.editor.brush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetro.textdesign.editor.adapter.BrushAdapter;
import com.seldetro.textdesign.editor.drawing.Brush;
import com.seldetro.textdesign.editor.drawing.BrushRegistry;
import com.seldetro.textdesign.editor.listener.OnBrushClickListener;

/**
 * Lists the brushes of one type with the current one marked; picking one returns its index as "brushId".
 */
public class BrushFragment extends Fragment {

    /**
     * The arguments go in a Bundle so they survive the fragment being recreated. onCreateView
     * reads both keys, so it needs this factory: with a plain constructor, getArguments() would be
     * null.
     */
    public static BrushFragment newInstance(int brushId, int brushType) {
        Bundle args = new Bundle();
        args.putInt("brushId", brushId);
        args.putInt("brushType", brushType);
        BrushFragment fragment = new BrushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        BrushAdapter adapter = new BrushAdapter(inflater.getContext(),
                BrushRegistry.getBrushes(inflater.getContext(), getArguments().getInt("brushType")));
        adapter.setSelectedBrush(getArguments().getInt("brushId"));
        adapter.setOnBrushClickListener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(View view, Brush brush, int position) {
                // The activity, not the fragment, returns the result, so the caller gets it in its
                // onActivityResult.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("brushId", brush.index));
                getActivity().finish();
            }
        });
        list.setAdapter(adapter);
        return list;
    }
}
