/*
 * Pager adapter backed by two parallel public lists that callers fill. The page count is the size
 * of the fragment list, and each position reads its fragment and its title at the same index. Both
 * lists must grow in step, or getPageTitle throws IndexOutOfBoundsException for positions that
 * have a fragment but no title.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);

        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    
    @Override
    public int getCount() {
        return fragments.size();
    }

    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
