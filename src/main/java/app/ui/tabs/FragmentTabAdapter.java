package app.ui.tabs;

import androidx.fragment.app.Fragment;

import c.o.d.r;
import c.o.d.w;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends w {

    /**
     * fragments and titles are parallel lists and must be added to in the same order. d reads
     * titles by the page index that c counts from fragments.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();


    public FragmentTabAdapter(r manager) {
        super(manager, 1);
    }


    // Number of pages
    @Override
    public int c() {
        return fragments.size();
    }


    // Title of the page at the given position
    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }


    // Fragment shown at the given position
    @Override
    public Fragment h(int position) {
        return fragments.get(position);
    }
}
