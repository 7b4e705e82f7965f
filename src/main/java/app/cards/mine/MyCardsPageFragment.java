/*
 * Page fragment that inflates the test3 layout and binds its annotated views to it with
 * ButterKnife.
 */
package app.cards.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.BaseFragment;

import butterknife.ButterKnife;

public class MyCardsPageFragment extends BaseFragment {

    // Inflates the page layout and binds its views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(com.zalmevel.mblnepal.R.layout.test3, container, false);
        // Binding must happen after inflation, since it looks the views up in v.
        ButterKnife.bind(this, v);
        return v;
    }
}
